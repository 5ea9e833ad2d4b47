/*
 * Volley request that delivers the raw response body as bytes instead of decoding JSON.
 */
package com.solsarix.master.net.volley;

import com.android.volley.*;
import com.android.volley.toolbox.HttpHeaderParser;

public class VolleyDownLoadRequest extends VolleyGetRequest<byte[]> {

    /**
     * Takes the error listener before the success listener, the reverse of the parent
     * constructor's order.
     */
    public VolleyDownLoadRequest(int method, String url, Response.ErrorListener errorListener, Response.Listener<byte[]> listener) {
        super(method, url, byte[].class, listener, errorListener);
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // Skips the parent's Gson step, so a zip or APK body passes through unchanged.
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }
}

/*
 * Generic Volley request that decodes a UTF-8 JSON body into the given class with Gson and hands
 * the object to a listener. Subclasses choose the HTTP method through the protected constructor
 * and may override parsing, as the byte download does.
 */
package com.solsarix.master.net.volley;

import com.android.volley.*;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

public class VolleyGetRequest<T> extends Request<T> {

    private final Class<T> clazz;
    private final Response.Listener<T> listener;

    public VolleyGetRequest(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, clazz, listener, errorListener);
    }

    protected VolleyGetRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.listener = listener;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // Gson fills fields by reflection, protected ones included. For example,
        // {"code":0,"message":"patch"} with DownloadData gives code 0 and message "patch". This
        // runs on a Volley worker thread.
        T data = new Gson().fromJson(new String(response.data, StandardCharsets.UTF_8), clazz);
        return Response.success(data, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(T response) {
        // Volley calls this on the main thread after a successful parse.
        listener.onResponse(response);
    }
}

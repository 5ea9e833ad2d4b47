/*
 * Same JSON-decoding request, sent with POST; it adds no body or parameters of its own.
 */
package com.solsarix.master.net.volley;

import com.android.volley.Response;

public class VolleyPostRequest<T> extends VolleyGetRequest<T> {

    public VolleyPostRequest(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, clazz, listener, errorListener);
    }
}

/*
 * Maps any Volley failure to an ErrorConnectModel whose message is always the same network-error
 * string, so callers can tell causes apart only by code.
 */
package com.solsarix.master.net.volley;

import android.content.Context;

import com.android.volley.VolleyError;
import com.solsarix.master.R;
import com.solsarix.master.net.data.ErrorConnectModel;

public class VolleyErrorUtil {

    // code：HTTP状态码，无响应时为-1
    public static ErrorConnectModel disposeError(Context context, VolleyError error) {
        return new ErrorConnectModel(error.networkResponse == null ? -1 : error.networkResponse.statusCode, context.getString(R.string.net_error));
    }
}

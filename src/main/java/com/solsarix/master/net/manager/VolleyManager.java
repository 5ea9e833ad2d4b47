/*
 * Creates one process-wide Volley request queue on first use and hands it out through a
 * synchronized singleton.
 */
package com.solsarix.master.net.manager;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleyManager {

    private static VolleyManager instance;
    private RequestQueue normalQueue;

    public static synchronized VolleyManager getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyManager();
            // Uses the application context so the queue holds no activity. Later calls ignore
            // their context argument.
            instance.normalQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return instance;
    }

    public RequestQueue getNormalQueue() {
        return normalQueue;
    }
}

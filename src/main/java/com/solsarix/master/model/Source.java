/*
 * Base for network sources: keeps the context and reads the news and update base URLs from string
 * resources on each call.
 */
package com.solsarix.master.model;

import android.content.Context;

import com.solsarix.master.R;

public abstract class Source {

    protected Context mContext;

    public Source(Context context) {
        mContext = context;
    }

    public String getNewsUrl() {
        return mContext.getResources().getString(R.string.req_url);

    }

    public String getUpdateUrl() {
        return mContext.getResources().getString(R.string.update_url);

    }
}

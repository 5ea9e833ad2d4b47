/*
 * Fetches download information with a GET to the news URL. Code-0 responses go to the callback's
 * onSuccess. Other codes and Volley errors are wrapped as ErrorConnectModel and go to onError.
 */
package com.solsarix.master.model;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.solsarix.master.data.DownloadData;
import com.solsarix.master.net.callback.NetWorkCallBack;
import com.solsarix.master.net.constants.NetConstants;
import com.solsarix.master.net.data.ErrorConnectModel;
import com.solsarix.master.net.manager.VolleyManager;
import com.solsarix.master.net.volley.VolleyErrorUtil;
import com.solsarix.master.net.volley.VolleyGetRequest;

/**
 * 下载接口
 */
public class DownloadSource extends Source implements NetConstants {

    public DownloadSource(Context context) {
        super(context);
    }

    public void getDownload(boolean isCache, final NetWorkCallBack callBack) {
        String newsUrl = getNewsUrl();
        VolleyGetRequest<DownloadData> request = new VolleyGetRequest<>(
                newsUrl,
                DownloadData.class,
                new Response.Listener<DownloadData>() {
                    @Override
                    public void onResponse(DownloadData data) {
                        if (data.getCode() == 0) {
                            callBack.onSuccess(data);
                        } else {
                            callBack.onError(new ErrorConnectModel(data));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
            }
        });
        // With isCache on, the stored entry is soft-expired rather than removed. Volley may then
        // deliver the cached copy first and refresh it from the network, reaching the callback
        // twice.
        request.setShouldCache(isCache);
        //判断是否需要缓存
        if (isCache) {
            VolleyManager.getInstance(mContext).getNormalQueue().getCache().invalidate(request.getCacheKey(), false);
        }
        // The tag lets requests be cancelled per screen. mContext must be an Activity, or this
        // cast throws ClassCastException.
        request.setTag(((Activity) mContext).getLocalClassName());
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }
}

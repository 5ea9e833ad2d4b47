/*
 * Network calls for app updates. A form POST asks the update server whether a newer version
 * exists, and a GET downloads a package into a download folder on external storage. Both go on the
 * shared Volley queue with caching off and report through NetWorkCallBack, turning server codes
 * and Volley errors into ErrorConnectModel.
 */
package com.solsarix.master.model;

import android.content.Context;
import android.os.Environment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.solsarix.master.data.UpdateData;
import com.solsarix.master.net.callback.NetWorkCallBack;
import com.solsarix.master.net.constants.NetConstants;
import com.solsarix.master.net.data.ErrorConnectModel;
import com.solsarix.master.net.manager.VolleyManager;
import com.solsarix.master.net.volley.VolleyDownLoadRequest;
import com.solsarix.master.net.volley.VolleyErrorUtil;
import com.solsarix.master.net.volley.VolleyPostRequest;
import com.solsarix.master.util.AccountUtils;
import com.solsarix.master.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 更新数据接口
 */
public class CheckUpdateModel extends Source implements NetConstants {

    public CheckUpdateModel(Context context) {
        super(context);
    }

    /**
     * 检测更新
     *
     * @param callBack
     */
    public void checkUpdate(final NetWorkCallBack callBack) {
        // The update base URL resource must end with a slash, since the path is appended directly.
        String url = getUpdateUrl() + "china/news/users/checkVersion";
        VolleyPostRequest<UpdateData> request = new VolleyPostRequest<UpdateData>(
                url,
                UpdateData.class,
                new Response.Listener<UpdateData>() {
                    @Override
                    public void onResponse(UpdateData data) {
                        // Code 0 means success. Any other code goes to onError with the server's
                        // code and message.
                        if (data.getCode() == 0) {
                            callBack.onSuccess(data);
                        } else {
                            callBack.onError(new ErrorConnectModel(data.getCode(), data.getMessage()));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                // Sent as form fields: platform, language, current version name and a fixed app
                // id.
                params.put("type", "android");
                params.put("language", "zh");
                params.put("version", AccountUtils.getVersionName());
                params.put("appId", "deyudaren");
                return params;
            }
        };
        // Uncached, so each check reaches the server.
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }

    /**
     * 下载apk
     *
     * @param url
     * @param callBack
     */
    public void getDownLoad(final String url, final NetWorkCallBack callBack) {
        VolleyDownLoadRequest request = new VolleyDownLoadRequest(Request.Method.GET, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
            }
        }, new Response.Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                try {
                    // Saves the whole response body, already held in memory, under external
                    // storage/download, named after the URL's last segment. The saved File is then
                    // handed to onSuccess.
                    String path = isExistDir("download");
                    File f = new File(path, getNameFromUrl(url));
                    FileUtils.saveFile(response, f);
                    callBack.onSuccess(f);

                } catch (Exception e) {
                    // Any failure while saving is reported as code -1 with the exception message.
                    callBack.onError(new ErrorConnectModel(-1, e.getMessage()));
                }
            }
        }
        );
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }

    //这里需要判断文件是否存在
    private String isExistDir(String saveDir) throws IOException {
        // 下载位置为SD卡的saveDir文件夹中
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(Environment.getExternalStorageDirectory(), saveDir);
            // mkdirs returns false when the folder already exists as well as on failure; the path
            // is returned either way.
            if (!dir.mkdirs()) {
                dir.createNewFile();
            }
            return dir.getAbsolutePath();
        } else {
            // Returned when external storage is not mounted.
            return null;
        }
    }

    //根据路径得到文件名字
    private String getNameFromUrl(String url) {

        // Keeps the text after the last slash, e.g. a/b/app.apk gives app.apk. With no slash, -1 +
        // 1 = 0 keeps the whole string.
        int end = url.lastIndexOf("/");
        return url.substring(end + 1);
    }
}

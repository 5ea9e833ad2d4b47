/*
 * Fetches patch info from DownloadSource and passes the outcome to the view: success as
 * DownloadData, and failure with the source's error unchanged. It holds no state beyond its view
 * and source, so a caller can create it, call getDownload once and drop it.
 */
package com.solsarix.master.presenter;

import android.content.Context;

import com.solsarix.master.contract.DownloadContract;
import com.solsarix.master.data.DownloadData;
import com.solsarix.master.model.DownloadSource;
import com.solsarix.master.net.callback.NetWorkCallBack;
import com.solsarix.master.net.data.ErrorConnectModel;

public class DownloadPresenter implements DownloadContract.Presenter, NetWorkCallBack {

    private final DownloadContract.View view;
    private final DownloadSource source;

    public DownloadPresenter(Context context, DownloadContract.View view) {
        this.view = view;
        this.source = new DownloadSource(context);
    }

    @Override
    public void getDownload() {
        source.getDownload(false, this);
    }

    @Override
    public void onSuccess(Object data) {
        // The cast assumes the source reports a DownloadData on success.
        view.getDownloadSuccess((DownloadData) data);
    }

    @Override
    public void onError(ErrorConnectModel error) {
        view.getDownloadFailure(error);
    }
}

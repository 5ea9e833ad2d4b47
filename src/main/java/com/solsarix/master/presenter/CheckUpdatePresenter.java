/*
 * Links an update view to CheckUpdateModel. It starts either the version check or the file
 * download and passes itself as the callback for both. Because one onSuccess serves both calls,
 * results are told apart by type: a File is a finished download, and anything else is treated as
 * UpdateData. An error from either call gives the same view.loadFailure.
 */
package com.solsarix.master.presenter;

import android.content.Context;

import com.solsarix.master.contract.CheckUpdateContract;
import com.solsarix.master.data.UpdateData;
import com.solsarix.master.model.CheckUpdateModel;
import com.solsarix.master.net.callback.NetWorkCallBack;
import com.solsarix.master.net.data.ErrorConnectModel;

import java.io.File;

public class CheckUpdatePresenter implements CheckUpdateContract.Presenter, NetWorkCallBack {

    private final CheckUpdateContract.View view;
    private final CheckUpdateModel model;

    public CheckUpdatePresenter(Context context, CheckUpdateContract.View view) {
        this.view = view;
        this.model = new CheckUpdateModel(context);
    }

    @Override
    public void checkUpdate() {
        model.checkUpdate(this);
    }

    @Override
    public void startDownload(String url) {
        model.getDownLoad(url, this);
    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof File) {
            view.downloadfinish((File) data);
        } else {
            view.checkoutfinish((UpdateData) data);
        }
    }

    @Override
    public void onError(ErrorConnectModel error) {
        view.loadFailure();
    }
}

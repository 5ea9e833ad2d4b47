/*
 * Pairs a view and a presenter for download information. The presenter requests it, and the view
 * gets either the parsed data on success or an error model describing the failure.
 */
package com.solsarix.master.contract;

import com.solsarix.master.BasePresenter;
import com.solsarix.master.BaseView;
import com.solsarix.master.data.DownloadData;
import com.solsarix.master.net.data.ErrorConnectModel;

public class DownloadContract {

    public interface View extends BaseView {


        /**
         * 获取下载信息成功
         * @param data
         */
        void getDownloadSuccess(DownloadData data);

        /**
         * 失败
         */
        void getDownloadFailure(ErrorConnectModel error);

    }
    public interface Presenter extends BasePresenter {

        /**
         * 获取下载信息
         */
        void getDownload();
    }
}

/*
 * Pairs a view and a presenter for update checking. The presenter asks for update info and
 * downloads the package by URL. The view receives the parsed info, a failure, or the downloaded
 * file.
 */
package com.solsarix.master.contract;

import com.solsarix.master.BasePresenter;
import com.solsarix.master.BaseView;
import com.solsarix.master.data.UpdateData;

import java.io.File;

public class CheckUpdateContract {

    public interface View extends BaseView {


        /**
         * 获取更新检测成功
         * @param info
         */
        void checkoutfinish(UpdateData info);

        /**
         * 失败
         */
        void loadFailure();

        /**
         * app下载完成
         * @param file
         */
        void downloadfinish(File file);
    }
    public interface Presenter extends BasePresenter {

        /**
         * 获取是否更新信息
         */
        void checkUpdate();

        void startDownload(String url);
    }
}

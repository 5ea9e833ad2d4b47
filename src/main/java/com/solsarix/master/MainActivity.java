/*
 * Full-screen WebView page served by the local server, plus two network flows that start when the
 * screen opens. The update check goes through a kept presenter. A version that differs from the
 * installed one opens a dialog, and accepting it downloads the file and opens it with the package
 * installer. The patch-info request uses a presenter that is not kept. Its address is fetched here
 * as raw bytes, saved to external storage and flagged in preferences. Both flows report failures
 * as short toasts.
 */
package com.solsarix.master;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.Toast;

import com.android.volley.Request;
import com.solsarix.master.activity.BaseActivity;
import com.solsarix.master.constant.PathConstants;
import com.solsarix.master.contract.*;
import com.solsarix.master.data.*;
import com.solsarix.master.net.data.ErrorConnectModel;
import com.solsarix.master.net.manager.VolleyManager;
import com.solsarix.master.net.volley.*;
import com.solsarix.master.presenter.*;
import com.solsarix.master.sharedpreferences.DownLoadSp;
import com.solsarix.master.util.*;

import java.io.*;

import butterknife.BindView;

public class MainActivity extends BaseActivity implements CheckUpdateContract.View, DownloadContract.View {

    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Kept in a field because the dialog's OK button calls startDownload on this same presenter
     * later.
     */
    private CheckUpdateContract.Presenter checkUpdatePresenter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle param) {
        checkUpdatePresenter = new CheckUpdatePresenter(this, this);
    }

    @Override
    public void initView() {
        // The page comes from the NanoHTTPD server in ServerUtil, so that server must already be
        // listening on its port for the page to load.
        webView.loadUrl(ServerUtil.URL + "index.html");
    }

    @Override
    public void initActions() {
        // Both requests are queued at once and finish in any order. The DownloadPresenter is not
        // stored, but the pending request holds it as its callback.
        checkUpdatePresenter.checkUpdate();
        new DownloadPresenter(this, this).getDownload();
    }

    @Override
    public void checkoutfinish(final UpdateData info) {
        // Plain string equality. Installed "1.0" with offered "1.0" returns without a dialog.
        // Offered "2.0", or an empty installed name from a failed lookup, shows the dialog.
        if (info.info.newVersion.equals(AccountUtils.getVersionName())) {
            return;
        }
        // OK starts the download through the kept presenter, and cancel only dismisses. A finished
        // download arrives in the presenter as a File and calls downloadfinish.
        new AlertDialog.Builder(this)
                .setMessage(info.info.updateInfo)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> checkUpdatePresenter.startDownload(info.info.downloadUrl))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void loadFailure() {
        Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void downloadfinish(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The file is opened as an APK so the system package installer handles it.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    @Override
    public void getDownloadSuccess(DownloadData data) {
        // 补丁包存到 External/german.zip，下次启动时解压
        VolleyDownLoadRequest request = new VolleyDownLoadRequest(Request.Method.GET, data.downloadUrl,
                error -> getDownloadFailure(VolleyErrorUtil.disposeError(this, error)), response -> {
            try {
                // The path is built by string concatenation, so ZIP_PATH must begin with a
                // separator. An existing zip is overwritten.
                FileUtils.saveFile(response, new File(Environment.getExternalStorageDirectory() + PathConstants.ZIP_PATH));
                // The flag is set only after the write succeeds. On an IOException it keeps its
                // old value.
                DownLoadSp.saveDownLoad(this, true);
            } catch (IOException e) {
                // Uses code -1, the same code VolleyErrorUtil gives when no response arrived.
                getDownloadFailure(new ErrorConnectModel(-1, e.getMessage()));
            }
        });
        // No caching, so each call fetches the zip from the server again.
        request.setShouldCache(false);
        // Uses the one shared queue. Volley calls both listeners on the main thread.
        VolleyManager.getInstance(this).getNormalQueue().add(request);
    }

    @Override
    public void getDownloadFailure(ErrorConnectModel error) {
        // Shows the model's own message, such as the network-error string or the server's message.
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}

/*
 * Splash screen that waits for two things before opening MainActivity: a 1.8 s timer and the
 * preparation of unpacked content on external storage. After storage permission is granted, it
 * copies the bundled assets on first launch, extracts a downloaded patch zip, or has nothing to
 * do, and each of these paths ends in zipFinish. handleMessage and zipFinish each set their own
 * flag and navigate only if the other flag is already set, so whichever finishes second opens the
 * main screen.
 */
package com.solsarix.master.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.solsarix.master.MainActivity;
import com.solsarix.master.R;
import com.solsarix.master.constant.PathConstants;
import com.solsarix.master.sharedpreferences.DownLoadSp;
import com.solsarix.master.util.FileUtils;
import com.solsarix.master.util.ServerUtil;
import com.solsarix.master.util.SystemBarManager;
import com.solsarix.master.util.ThreadPoolUtil;
import com.solsarix.master.util.ZipExtractorTask;

public class SplashActivity extends BaseActivity implements Handler.Callback {


    private Handler handler;
    private boolean isCountdownTime = false;
    private boolean zipTime = false;
    private final int HANDLER_TAG = 0x1001;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(Bundle param) {
        SystemBarManager.setSystemUi(SplashActivity.this);
    }

    @Override
    public void initView() {
        // Created on the main thread, so the delayed timer message is handled there.
        handler = new Handler(this);
    }

    @Override
    public void initActions() {

        ServerUtil.createHttpServer("");
        setRequestPermissionCode();

    }


    @Override
    public synchronized boolean handleMessage(Message msg) {
        // Synchronized with zipFinish so the two flag checks cannot both miss each other.
        // Returning false leaves the message to the Handler's own handleMessage as well.
        isCountdownTime = true;
        if (zipTime) {
            toMainActivity();
        }
        return false;
    }

    public void setRequestPermissionCode() {
        if (Build.VERSION.SDK_INT >= 23) {
            ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
        } else {
            // Before API 23, storage access is granted at install, so a granted result is fed
            // straight into the callback.
            onRequestPermissionsResult(123, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // requestCode即为Android 6.0动态授权的返回码，需要进行校验
        if (requestCode == 123) {
            // Only the last entry decides, which is READ_EXTERNAL_STORAGE in the request above. An
            // empty result, as when the request is interrupted, counts as denied.
            boolean allow = grantResults.length >= 1
                    && grantResults[grantResults.length - 1] == PackageManager.PERMISSION_GRANTED;
            if (allow) {
                // The timer starts before preparation, so the two run in parallel.
                handler.sendEmptyMessageDelayed(HANDLER_TAG, 1800);
                // 判断解压缩哪一个
                if (DownLoadSp.getFirst(this)) {
                    // Copying runs on a pool thread, and the first-run flag is cleared only after
                    // the copy returns.
                    ThreadPoolUtil.threadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            FileUtils.copyAssets(SplashActivity.this, PathConstants.ASSETS_DIR, Environment.getExternalStorageDirectory().toString() + PathConstants.UN_ZIP_PATH);
                            DownLoadSp.saveFirst(SplashActivity.this, false);
                            zipFinish();
                        }
                    });
                } else {
                    // 是否有补丁包需要更新
                    if (DownLoadSp.getDownLoad(this)) {
                        // Extracts the downloaded zip into the same directory. The
                        // pending-download flag is cleared only in success, so it stays set if
                        // success is never called.
                        ZipExtractorTask task = new ZipExtractorTask(Environment.getExternalStorageDirectory() + PathConstants.ZIP_PATH, Environment.getExternalStorageDirectory().toString() + PathConstants.UN_ZIP_PATH, SplashActivity.this, true, new ZipExtractorTask.CallBack() {
                            @Override
                            public void success() {
                                DownLoadSp.saveDownLoad(SplashActivity.this, false);
                                zipFinish();
                            }
                        });
                        task.execute();
                    } else {
                        // Nothing to unpack, so this side is ready at once.
                        zipFinish();
                    }


                }
            } else {
                Toast.makeText(this, "请开启权限", Toast.LENGTH_SHORT).show();
                // Asks again while the system still allows a rationale. Otherwise the user chose
                // not to be asked, and the screen closes.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    setRequestPermissionCode();
                } else {
                    finish();
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    private void toMainActivity() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }


    private synchronized void zipFinish() {
        zipTime = true;
        if (isCountdownTime) {
            toMainActivity();
        }

    }

}

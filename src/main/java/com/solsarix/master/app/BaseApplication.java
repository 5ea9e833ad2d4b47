/*
 * Process-wide setup and shared state. onCreate stores the application context and this instance
 * in statics, starts Fresco, installs a default cookie manager, and configures analytics and
 * sharing. The static getters return null until onCreate has run.
 */
package com.solsarix.master.app;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.List;

public class BaseApplication extends MultiDexApplication {

    private static Context appContext;
    private static boolean mIsRunningApp = false;


    /**
     * Only a flag that other code sets through setIsRunningApp; nothing here updates it.
     */
    public static boolean isRunningApp() {
        return mIsRunningApp;
    }

    public static void setIsRunningApp(boolean mIsRunningApp) {
        BaseApplication.mIsRunningApp = mIsRunningApp;
    }


    /**
     * Finds this package's process and reports whether its importance is background. Returns false
     * when no process matches, and true on any exception, including a null process list.
     */
    public static boolean isBackground() {
        try {
            ActivityManager activityManager = (ActivityManager) BaseApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (TextUtils.equals(BaseApplication.getAppContext().getPackageName(), appProcess.processName)) {
                    return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return true;
        }

        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        Fresco.initialize(appContext);
        // Application.onCreate runs on the main thread, so this handler posts there.
        mHandler = new Handler();
        self = this;
        // Gives HttpURLConnection-based calls a shared in-memory cookie store.
        CookieHandler.setDefault(new CookieManager());
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY","umeng",UMConfigure.DEVICE_TYPE_PHONE,"");
        setumeng();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    public static Context getAppContext() {
        return appContext;
    }

    private static BaseApplication self;

    public static BaseApplication getInstance() {
        return self;
    }

    public Handler mHandler;

    /**
     * Collects page views automatically and registers share platform credentials.
     */
    private void setumeng() {
        //设置页面收集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //新浪微博 appkey appsecret
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET","http://sns.whalecloud.com");
        // QQ和Qzone appid appkey
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }



}

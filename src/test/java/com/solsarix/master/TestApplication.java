package com.solsarix.master;

import com.solsarix.master.app.BaseApplication;

/** The manifest's BaseApplication with the native library folder that a device sets and Robolectric leaves null. */
public class TestApplication extends BaseApplication {

    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getCacheDir().getPath();
        super.onCreate();
    }
}

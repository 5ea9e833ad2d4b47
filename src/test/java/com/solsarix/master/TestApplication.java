package com.solsarix.master;

import com.solsarix.master.app.BaseApplication;

/** Sets the native library folder that Robolectric leaves null. */
public class TestApplication extends BaseApplication {

    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getCacheDir().getPath();
        super.onCreate();
    }
}

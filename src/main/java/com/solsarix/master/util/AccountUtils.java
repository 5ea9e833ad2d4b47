/*
 * Reads the installed package's versionName through the application context. Returns an empty
 * string if the package lookup fails, so the context must exist before the call.
 */
package com.solsarix.master.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.solsarix.master.app.BaseApplication;

public class AccountUtils {

    public static String getVersionName() {
        Context context = BaseApplication.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

/*
 * Static accessors for two boolean flags in the private "download" preferences file. If never
 * written, first reads true and download reads false. Writes use apply, so the new value is
 * readable at once and reaches disk asynchronously.
 */
package com.solsarix.master.sharedpreferences;

import android.content.*;

public class DownLoadSp {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("download", Context.MODE_PRIVATE);
    }

    public static boolean getFirst(Context context) {
        return sp(context).getBoolean("first", true);
    }

    public static void saveFirst(Context context, boolean first) {
        sp(context).edit().putBoolean("first", first).apply();
    }

    public static boolean getDownLoad(Context context) {
        return sp(context).getBoolean("download", false);
    }

    public static void saveDownLoad(Context context, boolean download) {
        sp(context).edit().putBoolean("download", download).apply();
    }
}

/*
 * Hides the status bar by putting the activity's window into fullscreen mode.
 */
package com.solsarix.master.util;

import android.app.Activity;
import android.view.WindowManager;

public class SystemBarManager {

    public static void setSystemUi(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}

/*
 * Robolectric scenario that starts the app twice against the stub backend and prints what each
 * step shows. It prints the permissions the splash asks for, the local page MainActivity loads,
 * the saved patch and the install intent after the update dialog is accepted. The static helpers
 * drive the permission answer, wait on the paused main looper, fetch URLs and accept the dialog.
 * AppTest imports these helpers too.
 */
package com.solsarix.master;

import android.app.*;
import android.content.Intent;
import android.os.*;
import android.widget.TextView;

import com.solsarix.master.activity.SplashActivity;
import com.solsarix.master.sharedpreferences.DownLoadSp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import stub.BackendServer;

import static android.content.pm.PackageManager.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        BackendServer backend = new BackendServer(BackendServer.DATA);
        backend.start();
        // The second start runs with the preferences and files left by the first, so it covers a
        // later start rather than a first one.
        for (int start = 1; start <= 2; start++) {
            SplashActivity splash = launch();
            System.out.println("== start " + start + ": SplashActivity asks for " + Arrays.toString(shadowOf(splash).getLastRequestedPermission().requestedPermissions));
            MainActivity main = open(splash);
            String url = shadowOf(main.webView).getLastLoadedUrl();
            System.out.println("MainActivity shows " + url + ":\n" + fetch(url));
            // The patch download finishes on Volley's threads and its main-thread delivery, so the
            // test polls until the flag is written.
            waitFor(() -> DownLoadSp.getDownLoad(main));
            System.out.println("patch saved to External/german.zip, download flag set");
            Intent install = acceptUpdate(main);
            System.out.println("install " + install.getData() + " " + install.getType());
            // Finished so the next start builds a fresh MainActivity from a new splash.
            main.finish();
        }
        backend.stop();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times, sleeping 20 ms and advancing the main looper 20 ms each time.
        // That is about 10 s at most, and the final assert fails the test if the condition never
        // held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    static String fetch(String url) throws Exception {
        // The \A delimiter makes next return the whole stream as one token.
        return new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    static SplashActivity launch() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return Robolectric.setupActivity(SplashActivity.class);
    }

    static void answerPermissions(Activity activity, boolean grant) {
        // The permission request appears as a started activity, and its extras hold the requested
        // names.
        Intent request = shadowOf(activity).getNextStartedActivity();
        String[] names = request.getStringArrayExtra(EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (grant) {
            shadowOf(activity.getApplication()).grantPermissions(names);
        }
        int result = grant ? PERMISSION_GRANTED : PERMISSION_DENIED;
        // The results array has two entries, so this assumes two permissions were requested.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result, result}));
    }

    static MainActivity open(SplashActivity splash) throws InterruptedException {
        answerPermissions(splash, true);
        // The splash finishing shows that it has started MainActivity, whose intent is then used
        // to build it.
        waitFor(splash::isFinishing);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    static Intent acceptUpdate(MainActivity main) throws InterruptedException {
        // The dialog appears only after the version-check response is delivered on the main
        // looper.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("update dialog: " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
        // button1 is the positive button, which starts the APK download.
        dialog.findViewById(android.R.id.button1).performClick();
        // peek leaves the intent queued so getNextStartedActivity can return it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }
}

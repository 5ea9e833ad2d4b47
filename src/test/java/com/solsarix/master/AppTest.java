/*
 * Robolectric tests of startup and both network flows. The stub backend serves either its bundled
 * data or a temporary folder that holds only a latest.properties record. They cover permission
 * refusal, rationale and the countdown, and first-start asset copying versus later-start patch
 * extraction. They also cover the activity registry, window flags and tap filtering, the update
 * dialog with both downloads, and error toasts.
 */
package com.solsarix.master;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.*;
import android.view.MotionEvent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.solsarix.master.activity.SplashActivity;
import com.solsarix.master.app.BaseApplication;
import com.solsarix.master.net.manager.VolleyManager;
import com.solsarix.master.sharedpreferences.DownLoadSp;
import com.solsarix.master.util.ServerUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import stub.BackendServer;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static com.solsarix.master.AppStart.*;
import static com.solsarix.master.util.ActivityController.activities;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Robolectric's external storage folder, where the app writes german.zip and the download
     * folder.
     */
    private final File external = Environment.getExternalStorageDirectory();
    private BackendServer backend;

    /**
     * With null no backend is started, so nothing listens on port 8090 and both requests fail
     * without a response.
     */
    private MainActivity openWith(File data) throws Exception {
        if (data != null) {
            backend = new BackendServer(data);
            backend.start();
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * The folder has no files/german.zip, so the stub answers the patch request with code 1 and
     * "no patch".
     */
    private static File record(String appId, String version) throws Exception {
        File data = Files.createTempDirectory("backend").toFile();
        Files.write(new File(data, "latest.properties").toPath(), ("appId=" + appId + "\nnewVersion=" + version).getBytes());
        return data;
    }

    @After
    public void stop() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void startUpSetsUpTheApp() {
        assertSame(BaseApplication.getInstance(), BaseApplication.getAppContext());
        assertTrue(Fresco.hasBeenInitialized() && CookieHandler.getDefault() instanceof CookieManager);
    }

    @Test
    public void firstStartAsksUntilGrantedThenCopiesAssetsAndServesThemAfterTheCountdown() throws Exception {
        SplashActivity refused = launch();
        answerPermissions(refused, false);
        assertTrue(refused.isFinishing() && shadowOf(refused).getNextStartedActivity() == null);
        SplashActivity splash = launch();
        // With a rationale set, a refusal shows the toast and the splash asks again, which open
        // then answers with a grant.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        assertEquals(FLAG_FULLSCREEN, splash.getWindow().getAttributes().flags & FLAG_FULLSCREEN);
        answerPermissions(splash, false);
        assertEquals("请开启权限", ShadowToast.getTextOfLatestToast());
        long start = SystemClock.uptimeMillis();
        MainActivity main = open(splash);
        // At least 1800 ms must pass between the grant and MainActivity, and the first-start flag
        // must be cleared by then.
        assertTrue(SystemClock.uptimeMillis() - start >= 1800 && !DownLoadSp.getFirst(splash));
        assertEquals(ServerUtil.URL + "index.html", shadowOf(main.webView).getLastLoadedUrl());
        // The page served locally must equal the bundled asset, which shows the assets were copied
        // to external storage.
        assertEquals(new String(Files.readAllBytes(new File("src/main/assets/german/index.html").toPath()), "UTF-8"), fetch(ServerUtil.URL + "index.html"));
    }

    @Test
    public void startBelowAndroid6GoesOnWithoutAsking() throws Exception {
        // At API 22 there are no runtime permissions, so the splash must finish without any
        // permission answer.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        waitFor(launch()::isFinishing);
    }

    @Test
    public void laterStartUnzipsTheDownloadedPatchOverTheContent() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Sets up a later start with a pending patch: first-start flag off, download flag on, an
        // old index.html, and the bundled zip already in place.
        DownLoadSp.saveFirst(app, false);
        DownLoadSp.saveDownLoad(app, true);
        new File(external, "german").mkdirs();
        Files.write(new File(external, "german/index.html").toPath(), "old".getBytes());
        Files.copy(new File(BackendServer.DATA, "files/german.zip").toPath(), new File(external, "german.zip").toPath());
        open(launch());
        assertTrue(fetch(ServerUtil.URL + "index.html").contains("patched"));
        // After extraction the served page comes from the zip and the download flag must be
        // cleared.
        assertFalse(DownLoadSp.getDownLoad(app));
    }

    @Test
    public void liveActivitiesAreTrackedBoundSubscribedImmersiveAndFilterFastTaps() {
        assertNotEquals(Color.TRANSPARENT, launch().getWindow().getStatusBarColor());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertTrue(activities.get(MainActivity.class) == main && EventBus.getDefault().isRegistered(main));
        assertTrue(main.webView != null && main.getWindow().getStatusBarColor() == Color.TRANSPARENT);
        // Idles 400 ms before the first isFastDoubleClick call and 300 ms more before the touch.
        // The test expects neither to count as a fast tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(main.isFastDoubleClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
        controller.destroy();
        // Destroying must remove the activity from both the registry and EventBus.
        assertFalse(activities.containsValue(main) || EventBus.getDefault().isRegistered(main));
    }

    @Test
    public void offeredUpdateAndPatchAreDownloaded() throws Exception {
        MainActivity main = openWith(BackendServer.DATA);
        // The stub offers master-2.0.apk, which must be saved under download/ in external storage
        // at the served file's size.
        File apk = new File(external, "download/master-2.0.apk");
        assertEquals(Uri.fromFile(apk), acceptUpdate(main).getData());
        assertTrue(apk.length() == new File(BackendServer.DATA, "files/master-2.0.apk").length());
        // The patch download runs alongside the update, so wait for its flag before comparing zip
        // sizes.
        waitFor(() -> DownLoadSp.getDownLoad(main));
        assertTrue(new File(external, "german.zip").length() == new File(BackendServer.DATA, "files/german.zip").length());
    }

    @Test
    public void serverErrorsAndNetworkFailuresReachTheViews() throws Exception {
        openWith(null);
        // Both requests fail without a response and each shows the network-error string, giving
        // two toasts.
        waitFor(() -> ShadowToast.shownToastCount() == 2 && ShadowToast.getTextOfLatestToast().equals("网络连接失败"));
        openWith(record("other", "2.0"));
        // Toast counts add up across the whole test, so 4 means two more toasts from the unknown
        // appId run.
        waitFor(() -> ShadowToast.shownToastCount() == 4 && ShadowToast.showedToast("no patch"));
    }

    @Test
    public void noDialogWhenTheAppsOwnVersionIsOffered() throws Exception {
        AtomicInteger finished = new AtomicInteger();
        // Counts finished requests on the shared queue. Two means both the version check and the
        // patch request have completed.
        VolleyManager.getInstance(RuntimeEnvironment.getApplication()).getNormalQueue().addRequestFinishedListener(request -> finished.incrementAndGet());
        openWith(record("deyudaren", "1.0"));
        waitFor(() -> finished.get() == 2);
        // The record offers 1.0 under a known appId. The test expects this to match the installed
        // version, so checkoutfinish returns without a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}

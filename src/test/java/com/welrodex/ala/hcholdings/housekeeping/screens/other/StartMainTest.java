/*
 * Drives the app's launch and home screens against the backend. It covers the chooser leading to
 * the cover screen, which counts down and opens the home; the home's service and banner lists; the
 * update dialog, which downloads a package and starts its installer; and the hotline, unread badge
 * and order and mine tabs. Each screen test grants PERMISSIONS before starting, then polls with
 * TestSupport.waitFor for whatever the network replies fill in. One test drives the request
 * threads directly: cancelling their key before they start ends each with an error and writes no
 * file.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.LoadingActivity;
import com.welrodex.ala.hcholdings.housekeeping.LoadingChooseActivity;
import com.welrodex.ala.hcholdings.housekeeping.MainActivity;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.TheApplication;
import com.welrodex.ala.hcholdings.housekeeping.WebViewActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;
import com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2.OrderDetailActivity2;
import com.welrodex.ala.hcholdings.housekeeping.screens.a.A;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.b.HttpGetRequest;
import com.welrodex.ala.hcholdings.housekeeping.utils.b.HttpRequestThread;
import com.welrodex.ala.hcholdings.housekeeping.utils.b.MultipartUploadRequest;
import com.welrodex.ala.hcholdings.housekeeping.utils.b.RequestRegistry;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLooper;

/** The other version's start: the permission check, the cover and its countdown, the home with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartMainTest extends BackendTest {
    /**
     * Granted in each test before a screen starts, so the permission check passes without a
     * prompt.
     */
    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};

    @Test
    public void coverThenMain() {
        shadowOf(MyApp.getInstance()).grantPermissions(PERMISSIONS);
        LoadingChooseActivity choose = TestSupport.start(LoadingChooseActivity.class);
        // The chooser opens the cover screen by itself. waitNext returns that started intent, and
        // open() runs it.
        LoadingActivity loading = TestSupport.open(A.waitNext(choose));
        // The skip label starts at 3, the countdown's first value.
        assertEquals("点击跳过(3)", A.text(loading.getWindow().getDecorView(), R.id.textViewSkip));
        // Picasso hands its images over after a short delay on the main looper
        ImageView cover = (ImageView) loading.findViewById(R.id.networkImageView);
        TestSupport.waitFor("the cover", () -> {
            // Runs main looper tasks 20 ms at a time, so delayed image delivery gets its turn
            // between checks.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return cover.getDrawable() != null;
        });
        // Three seconds of main looper time let the countdown run out, after which the cover
        // screen opens the home.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), A.waitNext(loading).getComponent().getClassName());
    }

    @Test
    public void bannersOpenWhatTheyName() {
        shadowOf(MyApp.getInstance()).grantPermissions(PERMISSIONS);
        MainActivity main = TestSupport.start(MainActivity.class);
        LinearLayout list = (LinearLayout) main.findViewById(R.id.linearLayoutList);
        // The home fills this list from the backend, and four rows means the services have
        // arrived.
        TestSupport.waitFor("the services", () -> list.getChildCount() == 4);
        // After the banners tab, the same list holds banners, so rows 0 and 1 below are banners.
        main.findViewById(R.id.textViewBanners).performClick();
        list.getChildAt(0).performClick();
        // A banner that names a service opens that service's page with its key.
        assertEquals("clock_worker", A.waitNext(main).getStringExtra("serverType_key"));
        list.getChildAt(1).performClick();
        Intent web = A.waitNext(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web view is told to show its navigation bar, and receives the whole banner as a
        // serializable extra to read its URL from.
        assertEquals(1, web.getIntExtra("navigationBar_key", 0));
        assertEquals("http://backend.example/h5/yuesao", ((HomeBanner) web.getSerializableExtra("banner_key")).getUrl());
    }

    @Test
    public void updateDownloadsThePackageForTheInstaller() throws Exception {
        shadowOf(MyApp.getInstance()).grantPermissions(PERMISSIONS);
        // Mounted external storage lets the app choose a download directory there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ReflectionHelpers.setStaticField(TheApplication.class, "externalDataPath", null); // an earlier test's storage, kept
        MainActivity main = TestSupport.start(MainActivity.class);
        // Lets the home's first delayed tasks run before the wait starts.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The dialog is found through updatePopup() rather than as the latest popup, since another
        // popup may come after it.
        TestSupport.waitFor("the update", () -> updatePopup() != null);
        assertEquals("V1.0.0", A.text(updatePopup(), R.id.textViewTitle));
        updatePopup().findViewById(R.id.textViewConfirm).performClick();
        // Confirming replaces the update dialog with the progress popup, which is now the latest
        // popup.
        View progress = Pay.popup();
        assertEquals("正在下载", A.text(progress, R.id.textViewTitle));
        // The installer intent is checked alongside a progress of 100% below, so the download has
        // finished by the time it is started.
        Intent install = A.waitNext(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("100%", A.text(progress, R.id.textViewProgress));
        // The file name is the last segment of the intent's data URI, inside the app's external
        // data path.
        File apk = new File(TheApplication.getExternalDataPath(), install.getData().getLastPathSegment());
        // The progress bar's maximum is the full download size, so a file of exactly that length
        // was written completely.
        assertEquals(((ProgressBar) progress.findViewById(R.id.progressBar)).getMax(), apk.length());
        // APK files are ZIP archives, which begin with the bytes P and K. ISO-8859-1 maps each
        // byte to one char, so the first two bytes can be compared as text.
        assertEquals("PK", new String(Files.readAllBytes(apk.toPath()), 0, 2, "ISO-8859-1"));
    }

    /** A download or upload cancelled (as a screen that goes cancels its key) before it has sent is told so, and loads nothing. */
    @Test
    public void aRequestCancelledBeforeItSendsLoadsNothing() throws Exception {
        // One slot per request, written by its Answer callback. A slot left null means no callback
        // reached the main thread.
        String[] answers = new String[2];
        File apk = new File(MyApp.getInstance().getCacheDir(), "cancelled.apk");
        HttpRequestThread download = new HttpGetRequest("gone", "http://backend.example/download/app.apk", apk.getPath(), null,
                new Answer(answers, 0));
        HttpRequestThread upload = new MultipartUploadRequest("gone", "https://backend.example/api2/upload/index", null, null,
                new String[] {"mobile"}, new String[] {TestSupport.SEED_MOBILE}, null, null, new Answer(answers, 1), null);
        // Both requests were made under this key, and it is cancelled before either thread starts.
        RequestRegistry.getInstance().cancelAll("gone");
        download.start();
        upload.start();
        // join waits for both threads to end. Their callbacks then run when the main looper is
        // idled.
        download.join();
        upload.join();
        ShadowLooper.idleMainLooper();
        assertEquals("请求已取消!", answers[0]);
        assertEquals("请求已取消!", answers[1]);
        // The download's target file must not have been created.
        assertFalse(apk.exists());
    }

    /**
     * Records each request's outcome in its own slot of a shared array. A success is prefixed with
     * success:, so it can never equal the message an error leaves.
     */
    static class Answer implements HttpRequestThread.RequestCallback {
        final String[] answers;
        final int index;

        Answer(String[] answers, int index) {
            this.answers = answers;
            this.index = index;
        }

        @Override
        public void onSuccess(String result) {
            answers[index] = "success: " + result;
        }

        @Override
        public void onError(String reason) {
            answers[index] = reason;
        }
    }

    /** The update popup among the windows shown: the home's ad, whose reply may come later, can be the last popup. */
    static View updatePopup() {
        // Reads the window manager's private list of root views by reflection and returns the
        // first root with both a confirm view and a title view, or null when none has both.
        for (View root : ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews")) {
            if (root.findViewById(R.id.textViewConfirm) != null && root.findViewById(R.id.textViewTitle) != null) {
                return root;
            }
        }
        return null;
    }

    @Test
    public void mainShowsHotlineBadgeAndTabs() {
        TestSupport.login();
        // Logs in and creates an order for a visit a day from now, so the orders tab has a row to
        // show.
        int orderId = A.order(System.currentTimeMillis() / 1000 + 86400, false);
        shadowOf(MyApp.getInstance()).grantPermissions(PERMISSIONS);
        MainActivity main = TestSupport.start(MainActivity.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View root = main.getWindow().getDecorView();
        TestSupport.waitFor("the hotline", () -> A.text(root, R.id.textViewPhoneNumber).equals("400-000-0000"));
        // The expected badge is the unread total the backend reports for the same user.
        int unread = A.post("message/index", "mobile=" + TestSupport.SEED_MOBILE).getAsJsonObject("data").get("all_num").getAsInt();
        TestSupport.waitFor("the badge", () -> A.text(root, R.id.textViewTips).equals(String.valueOf(unread)));
        assertEquals("北京市", A.text(root, R.id.textViewCity));

        // home: the seed's services, then its banners; a service opens its page by its key
        LinearLayout list = (LinearLayout) main.findViewById(R.id.linearLayoutList);
        TestSupport.waitFor("the services", () -> list.getChildCount() == 4);
        assertEquals("日常保洁", ((TextView) list.getChildAt(0)).getText().toString());
        list.getChildAt(0).performClick();
        Intent service = A.waitNext(main);
        assertEquals("com.welrodex.ala.hcholdings.housekeeping.ServerDetailsActivity", service.getComponent().getClassName());
        assertEquals("clock_worker", service.getStringExtra("serverType_key"));
        main.findViewById(R.id.textViewBanners).performClick();
        // After the banners tab, the list's first row is a banner title.
        assertEquals("新人专享", ((TextView) list.getChildAt(0)).getText().toString());

        // orders: the user's order, opening its detail
        main.findViewById(R.id.linearLayoutOrderTab).performClick();
        // A one-element array lets the lambda below hand back the row it found.
        View[] row = new View[1];
        TestSupport.waitFor("the order", () -> {
            RecyclerView orders = (RecyclerView) main.findViewById(R.id.orders_list);
            // The list must have more than one child before its first row is taken.
            row[0] = orders != null && orders.getChildCount() > 1 ? orders.getChildAt(0) : null;
            return row[0] != null && A.text(row[0], R.id.order_status).equals("待支付");
        });
        row[0].performClick();
        Intent detail = A.waitNext(main);
        assertEquals(OrderDetailActivity2.class.getName(), detail.getComponent().getClassName());

        // mine: the user, and the unread count on its messages entry
        main.findViewById(R.id.linearLayoutMyTab).performClick();
        // The mine tab's views exist only once its fragment has been added, so the wait looks for
        // the account name view.
        TestSupport.waitFor("the account tab", () -> main.findViewById(R.id.account_name_tv) != null);
        // The account name shows the phone number with its middle four digits hidden.
        assertEquals("138****0000", A.text(root, R.id.account_name_tv));
        // The messages badge is read from the mine fragment's own view, found by its tag, since
        // the home has a textViewTips of its own.
        View mine = main.getSupportFragmentManager().findFragmentByTag("mainActivity_Fragment_My").getView();
        assertEquals(String.valueOf(unread), A.text(mine, R.id.textViewTips));
    }
}

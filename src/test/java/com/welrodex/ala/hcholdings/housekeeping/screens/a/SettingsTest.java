/*
 * Runs the settings screen's logout, a feedback sent with a camera photo, and the problem-type
 * list with its answers. Each test opens its screen through TestSupport.start and follows the
 * intents that screen starts. Where another screen would answer, the test feeds the result back
 * through Robolectric's shadows. The first helper polls a RecyclerView until it shows a loaded
 * title before a row is used.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.logo_selection.CameraActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_setting.FeedbackActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_setting.ProbelmResolveActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_setting.ProbelmTypeActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_setting.SettingActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Settings (logout), feedback with an image, problem types and their answers. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends BackendTest {
    @Test
    public void logout() {
        TestSupport.login();
        SettingActivity s = TestSupport.start(SettingActivity.class);
        // Exit asks for confirmation. After A.confirm the user must be logged out, LoginActivity
        // must be started with the FROM_EXIT marker, and settings must be finishing.
        s.findViewById(R.id.relativeLayoutExit).performClick();
        A.confirm();
        assertFalse(MyApp.getInstance().userManager.isLogin());
        Intent next = A.waitNext(s);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LoginActivity.FROM_EXIT, next.getStringExtra(LoginActivity.FROM_KEY));
        assertTrue(s.isFinishing());
    }

    @Test
    public void feedbackWithPhoto() throws Exception {
        TestSupport.login();
        // Read-storage permission is granted before the screen opens, so choosing an image does
        // not stop at a permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        FeedbackActivity f = TestSupport.start(FeedbackActivity.class);
        A.type(f, R.id.subject_content, "下单后一直没有人联系我，请尽快处理");
        GridView grid = (GridView) f.findViewById(R.id.subject_grid);
        // The first grid cell opens a popup, and that popup's camera item starts CameraActivity.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        Intent camera = A.waitNext(f);
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // the camera screen answers with the photo's path
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"));
        }
        // Delivers RESULT_OK with the file path under picturePath to the feedback screen, as
        // CameraActivity's result.
        Shadows.shadowOf(f).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("picturePath", photo.getPath()));
        // With text of at least ten characters and one image, the commit is accepted and the
        // screen finishes.
        f.findViewById(R.id.subject_commit).performClick();
        A.waitToast("已收到您的反馈!");
        assertTrue(f.isFinishing());
    }

    @Test
    public void problemTypesAndAnswers() {
        ProbelmTypeActivity t = TestSupport.start(ProbelmTypeActivity.class);
        // No login here; clicking the account-problem row starts ProbelmResolveActivity, which is
        // then opened with that same intent.
        View first = first(t, "账户问题");
        first.performClick();
        Intent next = A.waitNext(t);
        assertEquals(ProbelmResolveActivity.class.getName(), next.getComponent().getClassName());
        ProbelmResolveActivity r = TestSupport.start(ProbelmResolveActivity.class, next);
        // The first answer row must hold the login-password question and this answer text.
        assertEquals("在设置-密码管理中通过短信验证码修改。", A.text(first(r, "如何修改登录密码？"), R.id.textViewContent));
    }

    /** The first row of the screen's list once it shows the title. */
    static View first(Activity a, String title) {
        // Polls until the list has more than one child and the first row carries the given title,
        // so the returned row comes from loaded data, not an empty list.
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
        TestSupport.waitFor(title, () -> list.getChildCount() > 1 && A.text(list.getChildAt(0), R.id.textViewTitle).equals(title));
        return list.getChildAt(0);
    }
}

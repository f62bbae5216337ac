/*
 * Runs the avatar flow against the backend. The logged-in user opens the head-image popup and
 * picks the gallery; the gallery and crop requests are answered by hand through Robolectric's
 * recorded activities-for-result. The test then waits for the success toast and for the server to
 * report an uploaded image. A second case checks the gallery screen itself: it asks the system
 * picker and finishes with a picture path.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.logo_selection.GalaryActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.logo_selection.SelectLogoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/** Avatar choice: gallery pick, crop, kept and uploaded as the user's head image. */
@RunWith(RobolectricTestRunner.class)
public class AvatarTest extends BackendTest {
    /**
     * Reads the account straight from the backend, so the upload is checked on the server rather
     * than on the screen.
     */
    static String coverImage() {
        return A.post("member/getaccount", "mobile=" + TestSupport.SEED_MOBILE + "&p=1").getAsJsonObject("data").get("cover_image").getAsString();
    }

    @Test
    public void galleryPickCropThenUpload() {
        TestSupport.login();
        SelectLogoActivity s = TestSupport.start(SelectLogoActivity.class);
        // The header shows the seed number unmasked.
        assertEquals(TestSupport.SEED_MOBILE, A.text(s.getWindow().getDecorView(), R.id.select_username));
        s.findViewById(R.id.select_headimg).performClick();
        // The popup is reached through the application's latest popup window.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popu_myphotos).performClick();
        ShadowActivity.IntentForResult gallery = Shadows.shadowOf(s).getNextStartedActivityForResult();
        assertEquals(GalaryActivity.class.getName(), gallery.intent.getComponent().getClassName());
        // The gallery's answer carries a file path under picturePath; the screen is then expected
        // to ask for a crop.
        Shadows.shadowOf(s).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putExtra("picturePath", "/sdcard/PhotoImg/aaa.jpg"));
        Intent crop = Shadows.shadowOf(s).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop answer hands back a 140 by 140 bitmap under data, after which the upload is
        // expected.
        Shadows.shadowOf(s).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(140, 140, Bitmap.Config.ARGB_8888)));
        A.waitToast("新头像设置成功");
        // The upload finishes asynchronously, so the server is polled until the image path shows
        // an upload.
        TestSupport.waitFor("the uploaded head image", () -> coverImage().contains("/upload/"));
    }

    @Test
    public void galleryAnswersWithThePickedPicture() {
        // External storage is set to mounted before the gallery starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GalaryActivity g = TestSupport.start(GalaryActivity.class);
        Intent pick = Shadows.shadowOf(g).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Shadows.shadowOf(g).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // The gallery screen finishes itself after the pick.
        assertTrue(g.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(g).getResultCode());
        assertTrue(Shadows.shadowOf(g).getResultIntent().hasExtra("picturePath"));
    }
}

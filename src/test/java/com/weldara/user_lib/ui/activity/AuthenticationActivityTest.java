/*
 * Drives the real-name check through the UI. Photos for both ID card sides are picked through a
 * faked gallery result, then the name and ID number are typed and submitted. Afterwards the stub
 * server's user record is checked. setUp registers a small JPEG under PHOTO so the activity can
 * read the picked picture through the content resolver. Native graphics mode gives the Bitmap real
 * pixels to compress. The second test covers the input checks in their order and an upload made
 * with an expired token.
 */
package com.weldara.user_lib.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;

import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.Screens;
import com.weldara.fengniaonewretail.common.help.SignMarkJumpHelper;
import com.weldara.fengniaonewretail.ui.activity.SettingActivity;
import com.weldara.frame.util.MemberUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The real-name check, opened from the settings screen's real-name row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthenticationActivityTest {

    /**
     * The same address is returned as the gallery's answer for both card sides.
     */
    private static final Uri PHOTO = Uri.parse("content://media/external/images/media/5");

    @Before
    public void setUp() {
        Screens.point();
        // The storage permission is held before any screen runs, so the photo flow is tested with
        // it already granted.
        shadowOf(Screens.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The gallery's picture (the phone's media store is not in Robolectric).
        Bitmap card = Bitmap.createBitmap(160, 100, Bitmap.Config.ARGB_8888);
        card.eraseColor(Color.BLUE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        card.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The supplier builds a new stream on every open, so the same picture can be read once for
        // each side.
        shadowOf(Screens.app().getContentResolver()).registerInputStreamSupplier(PHOTO, () -> new ByteArrayInputStream(jpeg.toByteArray()));
    }

    /**
     * Sets both fields and taps commit; the validation toasts come from this tap.
     */
    private static void fill(Activity a, String name, String id) {
        ((EditText) a.findViewById(R.id.cet_name)).setText(name);
        ((EditText) a.findViewById(R.id.cet_cardId)).setText(id);
        Screens.tap(a.findViewById(R.id.tv_commit));
    }

    /**
     * Replies to the activity's picker request with RESULT_OK and PHOTO, then waits for the latest
     * dialog to close. A dialog must have been shown, or getLatestDialog() returns null and the
     * wait fails.
     */
    private static void pick(Activity a, int side) {
        Screens.tap(a.findViewById(side));
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(PHOTO));
        Screens.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void photosAndIdAreSubmittedAndStored() {
        Screens.newUser("13900007002", "123456");
        Screens.login("13900007002", "123456");
        // The intent this call starts is the one used to open the settings screen next.
        SignMarkJumpHelper.goSignMark(1011, 0, "", "");
        SettingActivity setting = Screens.start(SettingActivity.class, Screens.nextStarted());
        Screens.tap(setting.findViewById(R.id.ll_authentication));
        AuthenticationActivity a = Screens.start(AuthenticationActivity.class, Screens.nextStarted());
        pick(a, R.id.iv_card_front);
        pick(a, R.id.iv_card_back);
        // The ID ends in a lowercase x, but the stored value must end in an uppercase X.
        fill(a, "张三", "11010519491231002x");
        Screens.waitFor(a::isFinishing);
        assertEquals(Screens.app().getString(R.string.str_authen_submitted_feedback_results_wait_patiently), Screens.lastToast());
        Map<String, String> user = Screens.point().user("13900007002");
        assertEquals("张三", user.get("trueName"));
        assertEquals("11010519491231002X", user.get("cardNumber"));
        assertTrue(user.get("cardFrontPhoto").startsWith("/upload/"));
        assertTrue(user.get("cardBackPhoto").startsWith("/upload/"));
        // Different paths show that each side is uploaded on its own, even though both use the
        // same picture.
        assertNotEquals(user.get("cardFrontPhoto"), user.get("cardBackPhoto"));
    }

    @Test
    public void nameAndIdAreCheckedAndAFailedUploadIsReported() {
        Screens.login("13800138000", "123456");
        AuthenticationActivity a = Screens.start(AuthenticationActivity.class);
        fill(a, "", "");
        assertEquals("请输入真实姓名", Screens.lastToast());
        // An ID of a single space is refused as missing, like an empty one.
        fill(a, "张三", " ");
        assertEquals("请输入身份证号", Screens.lastToast());
        fill(a, "张三", "12345");
        // The format error arrives asynchronously, hence waitFor instead of an immediate
        // assertion.
        Screens.waitFor(() -> "身份证号格式不正确".equals(Screens.lastToast()));
        // With an expired token, the picture upload fails with the "login invalid" toast, and
        // pick's wait still ends.
        MemberUtils.saveLoginToken("tk_expired0");
        pick(a, R.id.iv_card_front);
        assertEquals("登录已失效，请重新登录", Screens.lastToast());
    }
}

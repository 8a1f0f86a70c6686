/*
 * Opens the invitation poster through the router with sign 1004 after logging in. The tests wait
 * on TookeenCodeFragment's static listCode until nine entries have the images they need, and
 * native graphics mode gives those bitmaps real pixels for QR and PNG decoding. With storage
 * granted, the first poster's QR decodes to the register page with the user as inviter. Saving
 * writes a PNG into Constants.ROOT_FILE_PATH, toasts the path and shares that file through a
 * chooser. The preview shows its long-press hint once, shares on a long press and closes on a tap.
 * Without permission a toast asks for it and listCode stays empty.
 */
package com.weldara.fengniaonewretail.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.Screens;
import com.weldara.fengniaonewretail.common.help.SignMarkJumpHelper;
import com.weldara.fengniaonewretail.constants.Constants;
import com.weldara.fengniaonewretail.ui.activity.CodePreviewActivity;
import com.weldara.fengniaonewretail.ui.activity.TookeenCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import static com.weldara.fengniaonewretail.ui.fragment.TookeenCodeFragment.listCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The invitation poster (router 1004) and its full-screen preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TookeenCodeFragmentTest {

    /**
     * Both storage permissions are granted through the application shadow in two tests, and denied
     * in the same order through onRequestPermissionsResult in the third.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void setUp() {
        Screens.point();
        Screens.login("13800138000", "123456");
    }

    private static TookeenCodeActivity open() {
        SignMarkJumpHelper.goSignMark(1004, 0, "", "");
        return Screens.start(TookeenCodeActivity.class, Screens.nextStarted());
    }

    private static ViewPager pager(android.app.Activity a) {
        return ((ConvenientBanner) a.findViewById(R.id.cb_banner)).getViewPager();
    }

    /**
     * Takes the started chooser intent and returns the ACTION_SEND intent wrapped inside it,
     * asserting both actions on the way.
     */
    private static Intent shared() {
        Intent chooser = Screens.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    @Test
    public void posterCarriesTheInviteQrAndIsSavedAndShared() throws Exception {
        shadowOf(Screens.app()).grantPermissions(STORAGE);
        TookeenCodeActivity a = open();
        Screens.waitFor(() -> listCode.size() == 9 && listCode.get(0).getCodeBit() != null);
        // The QR bitmap of the first entry must decode to the register page with the logged-in
        // user as inviter.
        assertEquals(Screens.point().baseUrl() + "h5/register?inviter=13800138000", QRCodeDecoder.syncDecodeQRCode(listCode.get(0).getCodeBit()));
        Screens.tap(a.findViewById(R.id.tv_save));
        // The first entry's posters path stays empty until saving has finished.
        Screens.waitFor(() -> !listCode.get(0).getPostersPath().isEmpty());
        File poster = new File(listCode.get(0).getPostersPath());
        // The file is written directly into the root folder, not into a subfolder.
        assertEquals(new File(Constants.ROOT_FILE_PATH), poster.getParentFile());
        byte[] png = Files.readAllBytes(poster.toPath());
        // Decoding the saved bytes to a bitmap with a height above zero shows that a real image
        // was written.
        assertTrue(BitmapFactory.decodeByteArray(png, 0, png.length).getHeight() > 0);
        assertEquals(Screens.app().getString(R.string.str_img_save_phone_path, poster.getPath()), Screens.lastToast());
        // The shared stream must point at the file that was just saved.
        assertTrue(shared().getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(poster.getName()));
    }

    @Test
    public void previewHintsOnceLongPressSharesTapCloses() {
        shadowOf(Screens.app()).grantPermissions(STORAGE);
        TookeenCodeActivity a = open();
        // The covers of the first three entries must be loaded before the banner page is tapped.
        Screens.waitFor(() -> listCode.size() == 9 && listCode.get(0).getCoverBit() != null
                && listCode.get(1).getCoverBit() != null && listCode.get(2).getCoverBit() != null);
        Screens.tap(pager(a).getChildAt(0));
        // The preview is created from the intent the tap produced, so it gets the same extras.
        CodePreviewActivity preview = Screens.start(CodePreviewActivity.class, Screens.nextStarted());
        assertEquals(Screens.app().getString(R.string.long_press_share), Screens.lastToast());
        View photo = pager(preview).getChildAt(0).findViewById(R.id.pv_cover);
        assertTrue(photo.performLongClick());
        assertNotNull(shared().getParcelableExtra(Intent.EXTRA_STREAM));
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the centre of the photo form a tap, and that tap is what
        // finishes the preview.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, photo.getWidth() / 2f, photo.getHeight() / 2f, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, photo.getWidth() / 2f, photo.getHeight() / 2f, 0));
        assertTrue(preview.isFinishing());
        // Starting the preview a second time adds no toast, so the long-press hint is shown only
        // once.
        int toasts = ShadowToast.shownToastCount();
        Screens.start(CodePreviewActivity.class);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void withoutStoragePermissionItSaysSo() {
        TookeenCodeActivity a = open();
        // Answers the permission request the activity made with denials for both permissions,
        // reusing its request code so the activity treats it as its own.
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(Screens.app().getString(R.string.please_settings_phone_save_permissions), Screens.lastToast());
        assertTrue(listCode.isEmpty());
    }
}

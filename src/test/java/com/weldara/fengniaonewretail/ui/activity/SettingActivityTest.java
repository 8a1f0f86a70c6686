/*
 * Tests changing the avatar from the settings screen. A tap on the header needs storage
 * permission, then starts a pick; the picked picture goes to CropActivity, whose crop button
 * squares it and uploads it, and the header then shows the new avatar. Gallery answers the app's
 * media-store insert and query, and registerOutputStream sends the bytes written for the inserted
 * URI into Gallery.file, so the lookup finds them. A second test covers a denied permission, a
 * pick with no data, an unreadable URI and an upload while logged out, each reported by its toast.
 */
package com.weldara.fengniaonewretail.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.weldara.fengniaonewretail.R;
import com.weldara.fengniaonewretail.Screens;
import com.weldara.fengniaonewretail.common.help.SignMarkJumpHelper;
import com.weldara.frame.data.event.LoginEvent;
import com.weldara.frame.data.event.UpdateHeadEvent;
import com.weldara.frame.util.MemberUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change the avatar (SettingActivity, router 1011) through the picker, CropActivity and the upload. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingActivityTest {

    /** The phone's media store (Robolectric's own cannot write here): the picture the app inserts lands in one file, which it then looks up. */
    public static class Gallery extends ContentProvider {
        /**
         * The path every query answers with; the test sets it before the provider is registered.
         */
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The row holds one value, so a query must ask for exactly one column, and it gets the
            // file path.
            MatrixCursor row = new MatrixCursor(columns);
            row.addRow(new Object[]{file.getPath()});
            return row;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates report one row changed.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes report none.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /**
     * LoginEvent success flags and UpdateHeadEvent URLs, in arrival order, in one list.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void on(LoginEvent e) {
        events.add(e.isSuccess);
    }

    @Subscribe
    public void on(UpdateHeadEvent e) {
        events.add(e.url);
    }

    @Before
    public void setUp() {
        Screens.point();
    }

    private static boolean red(int pixel) {
        // Thresholds rather than an exact match, so red that went through scaling and encoding
        // still counts.
        return Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60;
    }

    @Test
    public void pickedPictureIsCroppedUploadedAndShown() throws Exception {
        Screens.newUser("13900007001", "123456");
        Screens.login("13900007001", "123456");
        // Granted up front so the header tap goes straight to the picker.
        shadowOf(Screens.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery.file = new File(Screens.app().getCacheDir(), "stored.jpg");
        Robolectric.setupContentProvider(Gallery.class, "media");
        // Bytes the app writes to the inserted picture's URI land in Gallery.file, which the query
        // then returns.
        shadowOf(Screens.app().getContentResolver()).registerOutputStream(Uri.parse("content://media/external/images/media/1"), new FileOutputStream(Gallery.file));
        EventBus.getDefault().register(this);

        SignMarkJumpHelper.goSignMark(1011, 0, "", "");
        SettingActivity setting = Screens.start(SettingActivity.class, Screens.nextStarted());
        Screens.tap(setting.findViewById(R.id.iv_header));
        Intent pick = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // The pick answers with a 120x80 red bitmap in the data extra.
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // CropActivity is started with the intent the settings screen produced from that result.
        CropActivity crop = Screens.start(CropActivity.class, Screens.nextStarted());
        Screens.tap(crop.findViewById(R.id.iv_crop));
        assertTrue(crop.isFinishing());
        // Crop finishes at once, and the success toast comes only after the upload.
        Screens.waitFor(() -> "头像更新成功".equals(Screens.lastToast()));

        // The server records the avatar under base + upload/.
        String avatar = Screens.point().user("13900007001").get("avatar");
        assertTrue(avatar.startsWith(Screens.point().baseUrl() + "upload/"));
        byte[] uploaded;
        try (java.io.InputStream in = new URL(avatar).openStream()) {
            uploaded = in.readAllBytes();
        }
        Bitmap square = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        // Squared to the shorter side, 120x80 becomes 80x80, and its centre (40, 40) is still red.
        assertEquals(80, square.getWidth());
        assertEquals(80, square.getHeight());
        assertTrue(red(square.getPixel(40, 40)));
        ImageView header = setting.findViewById(R.id.iv_header);
        // The header picture changes only after loading, so the test waits for a red bitmap.
        Screens.waitFor(() -> header.getDrawable() instanceof BitmapDrawable
                && red(((BitmapDrawable) header.getDrawable()).getBitmap().getPixel(8, 8)));
        EventBus.getDefault().unregister(this);
        // Both a successful LoginEvent and an UpdateHeadEvent with the avatar URL arrived.
        assertTrue(events.contains(true) && events.contains(avatar));
    }

    @Test
    public void deniedPermissionNoImageAndFailedUploadAreReported() throws Exception {
        // Logged out, so the final upload is rejected.
        MemberUtils.cleanUserInfo();
        SettingActivity setting = Screens.start(SettingActivity.class);
        Screens.tap(setting.findViewById(R.id.iv_header));
        // Without the permission the tap asks for it, and answering with a denial gives the
        // go-to-settings toast.
        setting.onRequestPermissionsResult(shadowOf(setting).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请去手机设置里开启权限", Screens.lastToast());

        shadowOf(Screens.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.tap(setting.findViewById(R.id.iv_header));
        // A RESULT_OK pick that returns no data intent.
        shadowOf(setting).receiveResult(shadowOf(setting).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // CropActivity started with neither data nor path closes itself with the image-failed
        // toast.
        assertTrue(Screens.start(CropActivity.class).isFinishing());
        assertEquals("图片获取失败", Screens.lastToast());
        // Reset so the next check sees only the next screen's toast.
        ShadowToast.reset();
        // A URI that no provider answers fails the same way.
        assertTrue(Screens.start(CropActivity.class, new Intent().setData(Uri.parse("content://nowhere/1"))).isFinishing());
        assertEquals("图片获取失败", Screens.lastToast());

        // A readable 60x60 PNG passed by path gets through to the upload, which fails with the
        // login-expired toast because no one is logged in.
        File picture = new File(Screens.app().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CropActivity crop = Screens.start(CropActivity.class, new Intent().putExtra("path", picture.getPath()));
        Screens.tap(crop.findViewById(R.id.iv_crop));
        Screens.waitFor(() -> "登录已失效，请重新登录".equals(Screens.lastToast()));
    }
}

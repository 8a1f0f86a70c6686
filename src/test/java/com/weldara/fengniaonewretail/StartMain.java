/*
 * Drives the app from its launcher intent under Robolectric until it goes quiet. Each pending
 * intent is resolved. Screens of this package are built through setup, given 500 ms of looper
 * time, logged and drawn to a numbered PNG, and a privacy consent dialog found by its tag is
 * accepted. With nothing pending, each round runs one second of looper time, creates any services
 * the app asked for, and checks for a new activity.
 */
package com.weldara.fengniaonewretail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): Robolectric stands in for the phone. Starts the stand-in server, points the
 * app's server setting at it, starts the manifest's launcher activity and runs the main looper; prints each
 * activity reached and saves a picture of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMain {

    @Test
    public void start() throws Exception {
        Screens.point();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        int n = 0;
        // Runs while an intent is pending or fewer than ten quiet rounds have passed; reaching an
        // activity resets the count, so the run ends ten looper seconds after the last new screen.
        for (int idle = 0; intent != null || idle < 10; ) {
            if (intent == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                // Robolectric only records startService calls, so each queued service is created
                // and given one start command here, with flags 0 and start id 1.
                for (Intent service; (service = shadowOf((android.app.Application) app).getNextStartedService()) != null; ) {
                    System.out.println("Service started: " + service.getComponent().getClassName());
                    Class<? extends android.app.Service> cls = Class.forName(service.getComponent().getClassName()).asSubclass(android.app.Service.class);
                    Robolectric.buildService(cls, service).create().startCommand(0, 1);
                }
                intent = shadowOf((android.app.Application) app).getNextStartedActivity();
                idle++;
                continue;
            }
            android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            // No match, or a match in another package, is logged and dropped rather than built.
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                System.out.println("Left to the system: " + intent);
                intent = null;
                continue;
            }
            Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            System.out.println("Activity reached: " + cls.getName());
            // Numbers rise across the run, e.g. the second screen reached, of class X, is saved as
            // 2-X.png.
            save(activity, new File(dir, (++n) + "-" + cls.getSimpleName() + ".png"));
            android.app.DialogFragment consent = (android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag("privacy");
            if (consent != null) {
                System.out.println("Privacy consent shown: tapping OK");
                // The click may start the next screen, which the read just below picks up.
                consent.getDialog().findViewById(R.id.tv_ok).performClick();
            }
            intent = shadowOf((android.app.Application) app).getNextStartedActivity();
            idle = 0;
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Lays the decor view out at a fixed 1080 by 1920, so the picture does not depend on the
        // test display size; PNG is lossless, so quality 100 has no effect.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

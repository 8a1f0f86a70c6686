package com.weldara.fengniaonewretail;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.GsonUtils;
import com.weldara.frame.data.bean.LibUserInfoBean;
import com.weldara.frame.data.entity.LibUserInfoEntity;
import com.weldara.frame.util.MemberUtils;
import com.weldara.frame.util.SPUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: one stand-in server per run, the app's server setting pointed at it, screens started as the
 * app starts them, and the main looper run while real requests come back.
 */
public final class Screens {

    private static StubServer server;

    /** Starts the server once and writes the app's server setting (the one DebugActivity saves). */
    public static synchronized StubServer point() {
        if (server == null) {
            server = StubServer.start(0);
        }
        SPUtil.put("debug_api", server.baseUrl());
        SPUtil.put("debug_apih5", server.baseUrl());
        return server;
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(app(), cls)).setup().get();
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper for the given virtual time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (real requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Calls the JS bridge as a page does, on another thread (the WebView's bridge thread); fails if the call threw. */
    public static void page(Runnable bridgeCall) {
        try {
            Executors.newSingleThreadExecutor().submit(bridgeCall).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks as a user does: past the app's 500 ms double-click guard (real time), then runs the main looper. */
    public static void tap(View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Set-up through the server's own API: registers a new user with this password and returns its login token. */
    public static String newUser(String phone, String password) {
        post("api/sms/send", "type=1&phone=" + phone);
        String reply = post("api/user/register", "scene=2&phone=" + phone + "&password=" + password + "&captcha=" + point().lastSmsCode(phone));
        return reply.replaceAll(".*\"token\":\"(\\w+)\".*", "$1");
    }

    /** Logs in through the server's own API (password login) and keeps the token and user as the app's login does. */
    public static void login(String phone, String password) {
        LibUserInfoBean user = GsonUtils.fromJson(post("api/user/login", "scene=1&username=" + phone + "&password=" + password), LibUserInfoEntity.class).getData();
        MemberUtils.saveLoginToken(user.getToken());
        MemberUtils.saveUserInfo(user);
    }

    private static String post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(point().baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                return in.useDelimiter("\\A").next();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Pulls the layout down as a user does; Robolectric draws no spinner animation, whose end calls the listener, so it is called here. */
    public static void pull(SwipeRefreshLayout layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        for (int i = 0; i <= 11; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x, 10 + i * 40, 0));
        }
        if (!layout.isRefreshing()) throw new AssertionError("not pulled");
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        waitFor(() -> !layout.isRefreshing());
        idle(100);
    }

    /** Runs the main looper until the list has rows from the server and 100 ms on (its footer comes 50 ms after a first page); returns the row count. */
    public static int rows(RecyclerView list) {
        idle(100);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        idle(100);
        return list.getAdapter().getItemCount();
    }

    /** Scrolls the list to its last row as a user does for more, then runs the main looper until it grows or says it has no more. */
    public static void scrollToEnd(RecyclerView list) {
        int before = list.getAdapter().getItemCount();
        list.scrollToPosition(before - 1);
        idle(100);
        waitFor(() -> list.getAdapter().getItemCount() != before || ended(list));
    }

    /** Whether the list's last row shows the footer's "no more data". */
    public static boolean ended(RecyclerView list) {
        RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        ArrayList<View> found = new ArrayList<>();
        if (footer != null) footer.itemView.findViewsWithText(found, "没有更多数据", View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty() && found.get(0).isShown();
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Text of the latest toast (utilcode shows its own view), or null. */
    public static String lastToast() {
        if (ShadowToast.getLatestToast() == null) return null;
        View view = ShadowToast.getLatestToast().getView();
        if (view == null) return ShadowToast.getTextOfLatestToast();
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }
}

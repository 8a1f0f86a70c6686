// Stand-in for OkGo 3 (not served here): builds the OkHttp request, runs it and delivers the
// callbacks on the main thread.

package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected HttpParams params = new HttpParams();
    private HttpHeaders headers = new HttpHeaders();
    private Object tag;

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        // Replaces the headers set so far in this stub, unlike OkGo 3, which merges the given ones
        // into them.
        this.headers = headers;
        return (R) this;
    }

    public R params(HttpParams params) {
        // Replaces the params set so far, unlike OkGo 3, which merges them.
        this.params = params;
        return (R) this;
    }

    /** url 与请求方法（含请求体） */
    protected abstract okhttp3.Request.Builder generateRequest(Callback<T> callback);

    /** onStart，然后 onSuccess 或 onError，最后 onFinish，都在主线程 */
    public void execute(final Callback<T> callback) {
        Runnable start = () -> {
            callback.onStart(this);
            okhttp3.Request request;
            try {
                Headers.Builder hb = new Headers.Builder();
                for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
                    hb.addUnsafeNonAscii(e.getKey(), e.getValue());
                }
                request = generateRequest(callback).headers(hb.build()).tag(tag).build();
            } catch (Exception e) {
                deliver(callback, new Response<>(null, e));
                return;
            }
            OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliver(callback, new Response<>(null, e));
                }

                @Override
                public void onResponse(Call call, okhttp3.Response raw) {
                    Response<T> result;
                    try {
                        // Any non-2xx code fails here; OkGo 3 fails only 404 and 500 upward and
                        // converts the rest.
                        if (!raw.isSuccessful()) {
                            throw new IOException("HTTP " + raw.code() + " " + raw.message());
                        }
                        result = new Response<>(callback.convertResponse(raw), null);
                    } catch (Throwable t) {
                        result = new Response<>(null, t);
                    } finally {
                        raw.close();
                    }
                    deliver(callback, result);
                }
            });
        };
        if (Looper.myLooper() == Looper.getMainLooper()) start.run();
        else mainHandler.post(start);
    }

    private void deliver(Callback<T> callback, Response<T> response) {
        mainHandler.post(() -> {
            if (response.getException() == null) callback.onSuccess(response);
            else callback.onError(response);
            callback.onFinish();
        });
    }
}

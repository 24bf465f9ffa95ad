/*
 * Hands out Retrofit services that share one OkHttp client and runs the Rx calls made on them,
 * sending each reply back to the listener of the request that asked for it. A caller first passes
 * its BaseApi to initRetrofit, which remembers it for the calling thread and for the whole manager
 * and returns a service for its base URL. The call built on that service then goes to runHttp,
 * which takes the remembered BaseApi, runs the call on an io thread and reports the reply, error
 * or cancel on the main thread, tagged with the BaseApi's method. The two calls belong together in
 * that order: runHttp has no other way to know which request it is running.
 */
package com.lgc.garylianglib.retrofitlib.http;

import com.lgc.garylianglib.retrofitlib.Api.BaseApi;
import com.lgc.garylianglib.retrofitlib.listener.HttpOnNextListener;
import com.lgc.garylianglib.util.L;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs the app's requests. A request is made in two steps: {@link #initRetrofit} takes the
 * request's settings (BaseApi) and hands out the service for its base URL, then
 * {@link #runHttp} runs the call made on that service and reports to the BaseApi's listener.
 */
public class HttpManager {

    /**
     * Timeouts are in seconds: 15 to connect, 30 for each read and each write.
     */
    private static final String TAG = "HttpManager";
    private static final int CONNECT_TIMEOUT = 15;
    private static final int READ_TIMEOUT = 30;

    /**
     * Volatile, so the double-checked lock in getInstance never hands another thread a half-built
     * manager.
     */
    private static volatile HttpManager instance;

    /**
     * One client serves every Retrofit built here, so rebuilding Retrofit for a new base URL keeps
     * the same connection pool and timeouts.
     */
    private final OkHttpClient client;
    private Retrofit retrofit;
    /**
     * The base URL the current retrofit was built with, already ending in "/", so getRetrofit can
     * compare it with a normalized new URL.
     */
    private String retrofitBaseUrl;
    /**
     * The settings handed to the latest initRetrofit; runHttp reports to them when the calling
     * thread has none of its own.
     */
    private BaseApi api;
    /**
     * The settings handed to the latest initRetrofit on each thread, taken by that thread's runHttp.
     */
    private final ThreadLocal<BaseApi> threadApi = new ThreadLocal<>();

    private HttpManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    public static HttpManager getInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two racing threads from each building one.
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the request's settings for the next runHttp and returns the service for the
     * request's base URL (Retrofit is built again whenever the base URL changes).
     */
    public synchronized <T> T initRetrofit(BaseApi baseApi, Class<T> serviceClass) {
        // Both copies are kept: the ThreadLocal stops concurrent callers from taking each other's
        // settings, and the field serves a runHttp on a thread that never called initRetrofit.
        this.api = baseApi;
        threadApi.set(baseApi);
        // Being synchronized keeps the check and rebuild of the shared retrofit in getRetrofit
        // from interleaving between threads.
        return getRetrofit(baseApi.getBaseUrl()).create(serviceClass);
    }

    private Retrofit getRetrofit(String baseUrl) {
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        // Requests alternating between two hosts rebuild Retrofit each time; requests to the same
        // host reuse it.
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }

    /**
     * Runs the call on an io thread and delivers its reply on the main thread to the listener of
     * the latest initRetrofit on the calling thread (else of the latest initRetrofit), with that
     * request's method tag. The call is dropped when the activity is destroyed.
     */
    @SuppressWarnings("unchecked")
    public void runHttp(Observable observable) {
        final BaseApi baseApi;
        BaseApi ownApi = threadApi.get();
        // Cleared once taken, so a later runHttp on this thread without a new initRetrofit falls
        // back to the field instead of reusing old settings.
        threadApi.remove();
        // Locked like initRetrofit, so the read of api sees the latest settings written on any
        // thread.
        synchronized (this) {
            baseApi = ownApi != null ? ownApi : api;
        }
        // Listener and method are read now, so a later initRetrofit for another request cannot
        // redirect this reply.
        final HttpOnNextListener listener = baseApi.getListener();
        final String method = baseApi.getMethod();
        Observable<Object> run = ((Observable<Object>) observable)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        RxAppCompatActivity activity = baseApi.getRxAppCompatActivity();
        if (activity != null) {
            // The stream ends when the activity is destroyed; that unsubscribe runs the hook added
            // in onStart, which reports onCancel.
            run = run.compose(activity.<Object>bindUntilEvent(ActivityEvent.DESTROY));
        }
        run.subscribe(new Subscriber<Object>() {
            // Set by onError and onCompleted, so the unsubscribe RxJava performs after a normal
            // end is not reported as a cancel.
            private boolean finished;

            @Override
            public void onStart() {
                // Runs on every unsubscribe, whether from the activity's destroy or after the
                // stream ends; only the first case reaches the listener.
                add(rx.subscriptions.Subscriptions.create(() -> {
                    if (!finished && listener != null) {
                        listener.onCancel();
                    }
                }));
            }

            @Override
            public void onNext(Object o) {
                if (listener != null) {
                    listener.onNext(o, method);
                }
            }

            @Override
            public void onError(Throwable e) {
                finished = true;
                // The raw error is turned into an ApiException and logged with the method tag
                // before the listener gets it.
                ApiException ex = ExceptionEngine.handleException(e);
                L.e(TAG, method + " " + ex.toString());
                if (listener != null) {
                    listener.onError(ex, method);
                }
            }

            @Override
            public void onCompleted() {
                finished = true;
            }
        });
    }
}

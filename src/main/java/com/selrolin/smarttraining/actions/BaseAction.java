/*
 * Gives each screen action a shared way to send a Retrofit request and get its answer back as an
 * event. requestWithCache builds a SubjectPostApi around httpListener for a named method, obtains
 * HttpPostService, and passes it to a ServiceListener callback that starts the call through
 * httpManager. httpListener turns every outcome except cancellation into sendEvent with a status
 * code, 200 for success, which subclasses read in their EventBus handlers after register. The
 * class also holds the view and the no-login listener, each under several alias names.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.net.api.SubjectPostApi;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.util.config.MyApp;
import com.selrolin.smarttraining.util.data.MySp;
import com.google.gson.Gson;
import com.lgc.garylianglib.actions.ActionCreator;
import com.lgc.garylianglib.event.EventBusUtils;
import com.lgc.garylianglib.net.CollectionsUtils;
import com.lgc.garylianglib.retrofitlib.Api.BaseResultEntity;
import com.lgc.garylianglib.retrofitlib.http.ApiException;
import com.lgc.garylianglib.retrofitlib.http.ExceptionEngine;
import com.lgc.garylianglib.retrofitlib.http.HttpManager;
import com.lgc.garylianglib.retrofitlib.http.cookie.CookieResulte;
import com.lgc.garylianglib.retrofitlib.listener.HttpOnNextListener;
import com.lgc.garylianglib.util.L;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.Map;

public class BaseAction<V> extends ActionCreator {
    public V view;
    /**
     * The same view, under the name some actions use.
     */
    public V baseView;

    public void setView(V view) {
        this.view = view;
        this.baseView = view;

    }

    /**
     * Clears both view aliases together so neither still refers to the detached view.
     */
    public void detachView() {
        view = null;
        baseView = null;

    }

    /**
     * The object last passed to register. The no-argument unregister uses it, and
     * unregister(Object) sets it back to null.
     */
    public Object registered;

    /**
     * Receives the service built for one request; subclasses pass lambdas that call
     * httpManager.runHttp on it.
     */
    public interface ServiceListener {
        public void callBackService(HttpPostService httpPostService);

    }

    /**
     * A ServiceListener under the callback name some actions implement.
     */
    public interface HttpCode extends ServiceListener {
        void requestHttp(HttpPostService httpPostService);

        @Override
        default void callBackService(HttpPostService httpPostService) {
            requestHttp(httpPostService);
        }
    }

    /**
     * A ServiceListener under the callback name some actions implement.
     */
    public interface CacheListener extends ServiceListener {
        void requestCache(HttpPostService httpPostService);

        @Override
        default void callBackService(HttpPostService httpPostService) {
            requestCache(httpPostService);
        }
    }


    /**
     * The activity is handed to every SubjectPostApi this action builds.
     */
    public BaseAction(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    // 封装网络请求的基本信息
    protected SubjectPostApi postApi;
    /**
     * Replaced on every request before the callback runs, which is why subclass callbacks can use
     * this field directly.
     */
    protected HttpManager httpManager;
    RxAppCompatActivity activity;

    /**
     * The three default methods forward to onNoLogin, so implementing that one method covers every
     * name.
     */
    public interface NoLoginListener {
        public void onNoLogin();

        default void onNotLogin() {
            onNoLogin();
        }

        default void onTokenInvalid() {
            onNoLogin();
        }

        default void onResultInvalid() {
            onNoLogin();
        }
    }


    /**
     * One listener serves all requests of this action. Its string argument is passed to sendEvent
     * as both the first and third arguments, and subclasses switch on the resulting identifier.
     */
    HttpOnNextListener httpListener = new HttpOnNextListener() {
        @Override
        public void onNext(Object o, String s) {
            BaseResultEntity result = (BaseResultEntity) o;
            handleEntity(result, s);

        }

        public void handleEntity(BaseResultEntity result, String s) {
            // For example, a result of 1 is re-serialised to JSON and sent with code 200, so a
            // subclass's isOk gives true and it parses that JSON into its DTO.
            if (result.getResult() == 1) {
                Gson gson = new Gson();
                String json = gson.toJson(result);
                try {
                    sendEvent(s, 200, s, "key_default_action_obj_", json);
                } catch (Exception e) {
                    L.e("BaseAction", "   4 缓存返回 错误信息 ：\n" + ExceptionEngine.handleException(e).toString());
                }
            } else {
                // For -2 the no-login listener fires here, and the -1 event below still goes out,
                // so a subclass also reports the message through its failure path.
                if (result.getResult() == -2 && noLoginListener != null) {
                    noLoginListener.onNoLogin();
                }
                sendEvent(s, -1, s,
                        "KEY_MSG", result.getMsg());
            }

        }

        // A cached answer carries its own code and raw result text, which are forwarded as they
        // are; any code other than 200 makes subclasses treat it as a failure.
        @Override
        public void onNext(CookieResulte resulte, String su) {
            super.onNext(resulte, su);
            L.e("BaseAction", "  4 缓存返回：" + " 方法\n" + su);
            try {
                sendEvent(su, resulte.getCode(), su,
                        "key_default_action_obj_", resulte.getResulte());
            } catch (Exception e) {
                L.e("BaseAction", "   4 缓存返回 错误信息 ：\n" + ExceptionEngine.handleException(e).toString());
            }


        }

        @Override
        public void onError(int code, String error, String s) {
            super.onError(code, error, s);
            L.e("BaseAction", "失败1：\n" + code + " error " + error);
            sendEvent(s, code, s,
                    "KEY_MSG", error);
        }

        // Exceptions are reported under the inherited netError code with the exception's message.
        @Override
        public void onError(ApiException e, String s) {
            super.onError(e, s);
            L.e("BaseAction", "失败2：\n" + e.toString());
            sendEvent(s, netError, s,
                    "KEY_MSG", e.message);
        }

        // Only logs; no event is sent, so the view gets no callback for a cancelled request.
        @Override
        public void onCancel() {
            super.onCancel();
            L.e("BaseAction", "取消請求\n");
        }
    };

    /**
     * Same steps as requestWithCache, but the cache flag is left at SubjectPostApi's default.
     */
    public void request(String methond, ServiceListener serviceListener) {
        postApi = new SubjectPostApi(httpListener, activity);
        httpManager = HttpManager.getInstance();
        postApi.setMethod(methond);
        HttpPostService httpPostService = (HttpPostService) httpManager.initRetrofit(postApi, HttpPostService.class);
        if (serviceListener != null)
            serviceListener.callBackService(httpPostService);

    }

    public void request(String methond, boolean isCache, ServiceListener serviceListener) {
        requestWithCache(methond, isCache, serviceListener);
    }

    // 设置缓存
    public void requestWithCache(String methond, boolean isCache, ServiceListener serviceListener) {
        // A fresh SubjectPostApi per call carries the method name and cache flag. httpManager must
        // be assigned before the callback, because the callback uses it.
        postApi = new SubjectPostApi(httpListener, activity);
        httpManager = HttpManager.getInstance();
        postApi.setMethod(methond);
        postApi.setCache(isCache);
        HttpPostService httpPostService = (HttpPostService) httpManager.initRetrofit(postApi, HttpPostService.class);
        if (serviceListener != null)
            serviceListener.callBackService(httpPostService);

    }

    //注册eventbus事件
    public void register(Object object) {
        registered = object;
        EventBusUtils.register(object);
    }

    //注册eventbus事件
    public void register() {
        register(this);
    }

    //取消注册eventbus事件
    public void unregister(Object object) {
        registered = null;
        EventBusUtils.unregister(object);
    }

    //取消注册eventbus事件
    public void unregister() {
        EventBusUtils.unregister(registered);
    }

    /**
     * Stores one listener under all four names, so code reading any alias reaches the same object.
     */
    public void setNoLoginListener(NoLoginListener noLoginListener) {
        this.noLoginListener = noLoginListener;
        this.notLoginListener = noLoginListener;
        this.tokenInvalidListener = noLoginListener;
        this.resultListener = noLoginListener;

    }

    public NoLoginListener noLoginListener;
    /**
     * The same listener, under the names some actions use.
     */
    public NoLoginListener notLoginListener, tokenInvalidListener, resultListener;

    // -1 leaves out "caId" or "id"
    public void requestChecks(int compId, int id, String type) {
        // compId goes under "id" and id under "caId". If both are -1 the first branch wins: (-1,
        // -1, "t") sends caId -1 and type t, while (3, 5, "t") sends all three.
        Map map = null;
        if (compId == -1) {
            map = CollectionsUtils.generateMap("caId", id, "type", type);
        } else if (id == -1) {
            map = CollectionsUtils.generateMap("id", compId, "type", type);
        } else
            map = CollectionsUtils.generateMap("caId", id, "type", type, "id", compId);
        // A lambda can capture only an effectively final local, and map is reassigned above, hence
        // this copy.
        final Map finalMap = map;
        requestWithCache("checks/checks", false, httpPostService -> requestChecksService(finalMap, httpPostService));
    }

    /**
     * Posts the map to checks/checks with the stored access token; the answer is sent as an event
     * identified by checks/checks.
     */
    private void requestChecksService(Map map, HttpPostService httpPostService) {
        httpManager.runHttp(httpPostService.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()), "checks/checks", map));
    }


}

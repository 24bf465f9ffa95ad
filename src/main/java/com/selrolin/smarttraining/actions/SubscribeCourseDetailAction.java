/*
 * Loads the detail of a subscribed course and submits an audit decision on it, then routes the
 * server replies to a SubscribeCourseDetailView. Each public method gives the inherited request
 * helper an endpoint path and a lambda that makes the actual call through http.runHttp. The reply
 * comes back later as an Action delivered to MessageEvent. MessageEvent tells the two replies
 * apart only by comparing action.getIdentifying() with the same path strings, so a path must be
 * changed in both places together. Replies are received only after registerEvents has subscribed
 * this object to the event bus.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.SubscribeCourseDetailDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.SubscribeCourseDetailView;
import com.selrolin.smarttraining.util.config.MyApp;
import com.selrolin.smarttraining.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lgc.garylianglib.actions.Action;
import com.lgc.garylianglib.model.BaseDto;
import com.lgc.garylianglib.net.CollectionsUtils;
import com.lgc.garylianglib.util.L;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 认购课程详情
 */

public class SubscribeCourseDetailAction extends BaseAction<SubscribeCourseDetailView> {
    /**
     * The view is stored through setView before any request can be issued, because every reply
     * branch in MessageEvent calls methods on it.
     */
    public SubscribeCourseDetailAction(RxAppCompatActivity activity, SubscribeCourseDetailView fetchFutureView) {
        super(activity);
        setView(fetchFutureView);
    }

    /**
     * 获取详情页数据
     */
    public void fetchDetail(final Map<String, String> params) {
        // The params map is passed on unchanged as query parameters of a GET request, and the path
        // given first is also the identifier MessageEvent later matches.
        request("course/makeCourse/detail", false, httpPostService -> requestDetail(params, httpPostService));
    }

    private void requestDetail(Map<String, String> map, HttpPostService httpPostService) {
        http.runHttp(httpPostService.getWithQuery("course/makeCourse/detail", MySp.getAccessToken(MyApp.getContext()), map));
    }

    /**
     * 提交认购课程审核
     */
    public void submitAudit(final String id, final String status, final String cause) {
        request("course/makeCourse/makeCourseAudit", false, httpPostService -> requestAudit(id, status, cause, httpPostService));
    }

    private void requestAudit(String id, String status, String cause, HttpPostService httpPostService) {
        // The body is built from three key/value pairs, so the cause argument is sent under the
        // key auditRemark. The token is read from shared preferences on each call, so a refreshed
        // token is used without recreating the action.
        http.runHttp(httpPostService.postWithMapBody(MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.generateMap("id", id, "status", status,"auditRemark", cause), "course/makeCourse/makeCourseAudit"));
    }

    /**
     * As a sticky subscriber this also receives the most recent sticky Action already posted when
     * it registers. It runs on the main thread, so the view can be updated directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        final String msg = action.getMsg(action);
        // all() on a single-item Observable emits one Boolean, which is true only when the
        // transport code is 200. For example, a code of 500 gives result false, and that 500 is
        // passed to view.onError.
        Observable.just(action.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) throws Exception {
                        return integer == 200;
                    }
                }).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                boolean result = (Boolean) o;
                L.e("xx", "输出返回结果 " + result);
                // Actions carrying any other identifier match no case and are ignored here.
                switch (action.getIdentifying()) {
                    case "course/makeCourse/detail"://查看课程详情
                        if (result) {
                            Gson gson = new Gson();
                            SubscribeCourseDetailDto dto = gson.fromJson(action.getUserData().toString(), new TypeToken<SubscribeCourseDetailDto>() {
                            }.getType());
                            // A transport success can still be a business failure: only result 1
                            // shows the data, and any other result goes to handleError with the
                            // server's message.
                            if (dto.getResult() == 1) {
                                view.showSubscribeDetail(dto);
                            } else {
                                handleError(dto.getResult(), action, dto.getMsg());
                            }
                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                    case "course/makeCourse/makeCourseAudit"://课程审核
                        if (result) {
                            Gson gson = new Gson();
                            BaseDto dto = gson.fromJson(action.getUserData().toString(), new TypeToken<BaseDto>() {
                            }.getType());
                            if (dto.getResult() == 1) {
                                // After a successful audit the view is notified through
                                // onSubscribeEmpty and is not given the parsed reply.
                                view.onSubscribeEmpty();
                            } else {
                                handleError(dto.getResult(), action, dto.getMsg());
                            }
                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                }
            }
        });
    }

    /**
     * Result -2 only triggers the no-login listener and shows no error, and nothing happens if no
     * listener is set. Any other code, for example 0, is passed to the view together with the
     * server message.
     */
    private void handleError(int resultCode, Action action, String msg) {
        // 结果码为 -2 时通知未登录监听
        if (resultCode == -2) {
            if (null != noLoginListener)
                noLoginListener.onNoLogin();
        } else {
            view.onError(msg, resultCode);
        }
    }

    @Override
    public void registerEvents() {
        register(this);
    }

    @Override
    public void unregisterEvents() {
        unregister(this);
    }
}

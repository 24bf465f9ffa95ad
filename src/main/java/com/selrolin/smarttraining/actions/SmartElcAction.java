/*
 * Drives the electric box screen in the same way the door screen is driven. loadDetails, refresh
 * and operate pass an endpoint path and a request lambda to requestWithCache, attaching the stored
 * access token. MessageEvent receives the reply Action, maps transport code 200 to success,
 * matches the identifying string to a path, parses the body with Gson and calls SmartElcView. Body
 * result 1 means success, -2 goes to noLoginListener if set, and other results go to the view.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.SmartElcDetailDto;
import com.selrolin.smarttraining.model.smart.SmartElcPost;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.SmartElcView;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartElcAction extends BaseAction<SmartElcView> {

    /**
     * The stored view is called directly in every reply branch, so it must be set here.
     */
    public SmartElcAction(RxAppCompatActivity activity, SmartElcView view) {
        super(activity);
        setView(view);
    }

    /**
     * Used only for type 2, this adds arrangeCourseId next to id and type, as name and value
     * pairs.
     */
    private void requestDetailWithArrange(int id, int arrangeCourseId, int type, HttpPostService myApiService) {
        httpRunner.runHttp(myApiService.getWithQuery("smart/electric/box/detail", MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.changeMapToNet("id", id,"arrangeCourseId", arrangeCourseId,"type", type)));
    }

    /**
     * For type 2, for example device 3 and course 7, the query is id=3, arrangeCourseId=7 and
     * type=2; for any other type, arrangeCourseId is dropped. Both variants share one path and one
     * reply branch.
     */
    public void loadDetails(final int deviceId, final int arrangeCourseId, final int type) {
        if (type == 2) {
            requestWithCache("smart/electric/box/detail", false, myApiService -> requestDetailWithArrange(deviceId, arrangeCourseId, type, myApiService));
        } else {
            requestWithCache("smart/electric/box/detail", false, myApiService -> requestDetailByType(deviceId, type, myApiService));
        }
    }

    private void requestDetailByType(int id, int type, HttpPostService myApiService) {
        httpRunner.runHttp(myApiService.getWithQuery("smart/electric/box/detail", MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.changeMapToNet("id", id,"type", type)));
    }

    /**
     * A POST whose body holds only the box id.
     */
    private void requestRefresh(int id, HttpPostService myApiService) {
        httpRunner.runHttp(myApiService.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()),
                "smart/electric/box/refresh", CollectionsUtils.changeMapToNet("id", id)));
    }

    public void refresh(int id) {
        requestWithCache("smart/electric/box/refresh", false, myApiService -> requestRefresh(id, myApiService));
    }


    /**
     * Unlike the door operation, this also sends the post's type next to id and status.
     */
    private void requestOperation(SmartElcPost post, HttpPostService myApiService) {
        httpRunner.runHttp(myApiService.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()),
                "smart/electric/box/operation", CollectionsUtils.changeMapToNet("id", post.getId(), "status", post.getStatus(), "type", post.getType())));
    }

    public void operate(SmartElcPost post) {
        requestWithCache("smart/electric/box/operation", false, myApiService -> requestOperation(post, myApiService));
    }


    /**
     * A sticky subscription delivers the last matching sticky Action on registration; MAIN runs it
     * on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + "" + " action.getErrorType() : " + action.getErrorType());
        // This message is shown only when the transport code is not 200.
        final String msg = action.getMsg(action);
        // Emits one Boolean, true only when the error type equals 200; for example, 404 gives
        // false and leads to onError.
        Observable.just(action.getErrorType()).all(new Predicate<Integer>() {
            @Override
            public boolean test(Integer integer) throws Exception {
                return isSuccess(integer);
            }

            public boolean isSuccess(Integer integer) {
                return integer == 200;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean o) throws Exception {
                handleResult(o);
            }

            public void handleResult(Boolean success) {
                L.e("xx", "输出返回结果 " + success);
                // Actions whose identifying string matches none of these paths are ignored.
                switch (action.getIdentifying()) {
                    case "smart/electric/box/detail":
                        if (success) {
                            SmartElcDetailDto smartElcDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<SmartElcDetailDto>() {
                            }.getType());
                            // -2 is checked inline because, unlike refresh and operation, the
                            // fallback for detail is showElcStatus rather than onError.
                            if (smartElcDto.getResult() == 1) {
                                view.showSmartElcDetail(smartElcDto);
                            } else if (smartElcDto.getResult() == -2) {
                                if (noLoginListener != null) {
                                    noLoginListener.onNoLogin();
                                }
                            } else {
                                // The error type here is always 200, because this branch needs
                                // transport success.
                                view.showElcStatus(smartElcDto.getMsg(), action.getErrorType());
                            }
                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                    case "smart/electric/box/refresh":
                        if (success) {
                            BaseDto baseDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<BaseDto>() {
                            }.getType());
                            // A successful refresh calls onElcRefresh, and a successful operation
                            // calls onElcEmpty.
                            if (baseDto.getResult() == 1) {
                                view.onElcRefresh();
                            } else {
                                handleFailure(baseDto.getResult(), action, baseDto.getMsg());
                            }
                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                    case "smart/electric/box/operation":
                        if (success) {
                            BaseDto baseDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<BaseDto>() {
                            }.getType());
                            if (baseDto.getResult() == 1) {
                                view.onElcEmpty();
                            } else {
                                handleFailure(baseDto.getResult(), action, baseDto.getMsg());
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
     * -2 triggers noLoginListener only if it is set, and the view gets nothing. Other codes, such
     * as 0, reach onError with the server message and transport code 200.
     */
    private void handleFailure(int result, Action action, String message) {
        if (result == -2) {
            if (noLoginListener != null) {
                noLoginListener.onNoLogin();
            }
        } else {
            view.onError(message, action.getErrorType());
        }
    }


    /**
     * Gives this object to the base class's register so that MessageEvent starts receiving
     * replies.
     */
    @Override
    public void registerBus() {
        register(this);
    }

    @Override
    public void unregisterBus() {
        unregister(this);
    }
}

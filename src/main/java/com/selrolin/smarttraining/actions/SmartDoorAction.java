/*
 * Drives the access-control door screen. loadDetails, refresh and operate each hand
 * requestWithCache an endpoint path and a lambda that sends the GET or POST with the stored access
 * token. The reply comes back as an Action to MessageEvent. MessageEvent turns the transport code
 * into a success flag, picks the branch whose path equals the action's identifying string, parses
 * the JSON body with Gson and calls SmartDoorView. A body result of 1 is success, -2 goes to
 * noLoginListener when one is set, and any other result is shown to the view.
 */
package com.selrolin.smarttraining.actions;

import android.util.Log;

import com.selrolin.smarttraining.model.SmartDoorDetailDto;
import com.selrolin.smarttraining.model.smart.SmartElcPost;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.SmartDoorView;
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

public class SmartDoorAction extends BaseAction<SmartDoorView> {

    /**
     * setView stores the view that every MessageEvent branch calls without a null check, so a view
     * has to be set before any reply is handled.
     */
    public SmartDoorAction(RxAppCompatActivity activity, SmartDoorView view) {
        super(activity);
        setView(view);
    }

    /**
     * Only type 2 also sends arrangeCourseId. For example, type 2, device 5 and course 9 query
     * id=5, arrangeCourseId=9 and type=2, while type 1 sends only id and type. Both requests use
     * the same path, so their replies land in the same detail branch.
     */
    public void loadDetails(final int deviceId, final int arrangeCourseId, final int type) {
        Log.e("信息", "getElcDetails:deviceId:" + deviceId + "  arrangeCourseId:" + arrangeCourseId + " type:" + type);
        final String detailUrl = "smart/access/control/detail";
        if (type == 2) {
            requestWithCache(detailUrl, false, myApiService -> requestDetailWithArrange(deviceId, arrangeCourseId, type, myApiService));
        } else {
            requestWithCache(detailUrl, false, myApiService -> requestDetailByType(deviceId, type, myApiService));
        }
    }


    /**
     * changeMapToNet takes the query as name and value pairs, in the order they are written.
     */
    private void requestDetailWithArrange(int id, int arrangeCourseId, int type, HttpPostService myApiService) {
        httpRunner.runHttp(myApiService.getWithQuery("smart/access/control/detail", MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.changeMapToNet("id", id, "arrangeCourseId", arrangeCourseId, "type", type)));
    }

    private void requestDetailByType(int id, int type, HttpPostService myApiService) {
        httpRunner.runHttp(myApiService.getWithQuery("smart/access/control/detail", MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.changeMapToNet("id", id, "type", type)));
    }


    /**
     * Refresh is a POST whose body carries only the device id.
     */
    private void requestRefresh(int id, HttpPostService myApiService) {
        httpRunner.runHttp(myApiService.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()),
                "smart/access/control/refresh", CollectionsUtils.changeMapToNet("id", id)));
    }

    public void refresh(int id) {
        requestWithCache("smart/access/control/refresh", false, myApiService -> requestRefresh(id, myApiService));
    }


    /**
     * Only id and status are sent from the post; the electric box operation also sends type.
     */
    private void requestOperation(SmartElcPost post, HttpPostService myApiService) {
        httpRunner.runHttp(myApiService.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()),
                "smart/access/control/operation", CollectionsUtils.changeMapToNet("id", post.getId(), "status", post.getStatus())));
    }

    public void operate(SmartElcPost post) {
        requestWithCache("smart/access/control/operation", false, myApiService -> requestOperation(post, myApiService));
    }

    /**
     * With sticky = true, EventBus also delivers the latest matching sticky Action when this
     * object registers. ThreadMode.MAIN runs the handler on the UI thread, so the view methods are
     * called there.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + "" + " action.getErrorType() : " + action.getErrorType());
        // This transport-level message is used only when the code is not 200; failures reported in
        // the body use the DTO's own msg instead.
        final String msg = action.getMsg(action);
        // just(...).all(...) emits one Boolean, true only when the error type equals 200: 200
        // gives true, while 401 or 500 gives false. With no scheduler, the Consumer gets it right
        // away on the same thread.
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
                // Identifying strings not listed match no case, so Actions meant for other screens
                // pass through here with no effect.
                switch (action.getIdentifying()) {
                    case "smart/access/control/detail":
                        if (success) {
                            // Gson parses the text that getUserData's toString returns.
                            SmartDoorDetailDto smartElcDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<SmartDoorDetailDto>() {
                            }.getType());
                            if (smartElcDto.getResult() == 1) {
                                view.showSmartDoorDetail(smartElcDto);
                            } else if (smartElcDto.getResult() == -2) {
                                if (noLoginListener != null) {
                                    noLoginListener.onNoLogin();
                                }
                            } else {
                                // The error type passed here is always 200, since this branch runs
                                // only on transport success.
                                view.showDoorStatus(smartElcDto.getMsg(), action.getErrorType());
                            }
                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                    case "smart/access/control/refresh":
                        if (success) {
                            BaseDto baseDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<BaseDto>() {
                            }.getType());
                            if (baseDto.getResult() == 1) {
                                // A successful refresh calls onDoorEmpty, and a successful
                                // operation calls onDoorRefresh.
                                view.onDoorEmpty();
                            } else {
                                handleFailure(baseDto.getResult(), action, baseDto.getMsg());
                            }
                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                    case "smart/access/control/operation":
                        if (success) {
                            BaseDto baseDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<BaseDto>() {
                            }.getType());
                            if (baseDto.getResult() == 1) {
                                view.onDoorRefresh();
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
     * This is the shared path for failures reported in the body. -2 notifies noLoginListener if
     * one is set and otherwise does nothing. Any other code, for example 0, reaches onError with
     * the server message and transport code 200.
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

    @Override
    public void registerBus() {
        register(this);
    }

    @Override
    public void unregisterBus() {
        unregister(this);
    }

}

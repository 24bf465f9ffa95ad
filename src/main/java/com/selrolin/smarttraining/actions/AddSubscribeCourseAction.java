/*
 * Loads the data for a new course booking and submits it. That is three requests: the basic lookup
 * data, a class lookup by course-class id, and the booking itself, each sending the stored access
 * token. Every public method registers an identifier equal to the request path with
 * requestWithCache and gives it a lambda that performs the call. Replies come back as Action
 * events, and MessageEvent switches on the identifier to parse the matching DTO and call the
 * matching AddSubscribeCourseView method. The view therefore receives results asynchronously, only
 * while the bus is registered, and never directly from the load or submit calls.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.AddArrangeCourseSumbit;
import com.selrolin.smarttraining.model.BasicDataDto;
import com.selrolin.smarttraining.model.ClassesDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.AddSubscribeCourseView;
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

/**
 * <p/>
 * describe：新建预约课程web请求
 */

public class AddSubscribeCourseAction extends BaseAction<AddSubscribeCourseView> {
    /**
     * Keeps the view for all result and error callbacks. The activity goes to BaseAction.
     */
    public AddSubscribeCourseAction(RxAppCompatActivity activity, AddSubscribeCourseView view) {
        super(activity);
        setView(view);
    }

    private void selectClassRequest(int id, HttpPostService service) {
        // The id travels as the single field courseClassesId. This is the same request
        // AddArrangingAction makes, and its reply is handled here as case 1 rather than 0.
        rxHttp.runHttp(service.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()), "commonality/selectClass", CollectionsUtils.changeMapToNet("courseClassesId", id)));
    }

    public void loadSelectedClass(int id) {
        requestWithCache("commonality/selectClass", false, service -> selectClassRequest(id, service));
    }

    private void basicDataRequest(HttpPostService service) {
        // Uses getUrl with only the token and no parameters, unlike the other two requests, which
        // post data.
        rxHttp.runHttp(service.getUrl(MySp.getAccessToken(MyApp.getContext()), "course/arrangeCourse/basicData"));
    }

    public void loadBasicData() {
        requestWithCache("course/arrangeCourse/basicData", false, service -> basicDataRequest(service));
    }

    private void makeCourseRequest(AddArrangeCourseSumbit submit, HttpPostService service) {
        // Reuses the AddArrangeCourseSumbit model but posts it to the makeCourse path. Only the
        // path decides which server operation runs.
        rxHttp.runHttp(service.postWithBody(MySp.getAccessToken(MyApp.getContext()), submit, "course/makeCourse/addMakeCourse"));
    }

    public void submitMakeCourse(AddArrangeCourseSumbit submit) {
        // The identifier must equal the case label in MessageEvent, or the booking result is never
        // shown.
        requestWithCache("course/makeCourse/addMakeCourse", false, service -> makeCourseRequest(submit, service));
    }

    /**
     * Sticky main-thread delivery hands over a previously posted Action as soon as registerBus
     * runs, and keeps view updates on the UI thread. Every Action on the bus reaches this method
     * regardless of which action sent it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {

        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        String msg = action.getMsg(action);

        // Reduces the status to one Boolean: true only for 200. A status of 401, for instance,
        // gives false and goes straight to onError.
        Observable.just(action.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer s) throws Exception {
                        return isSuccess(s);
                    }

                    public boolean isSuccess(Integer error) {
                        return (error == 200);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        handleResult(aBoolean);
                    }

                    public void handleResult(Boolean isSuccessed) {
                        L.e("xx", "输出返回结果 " + isSuccessed);
                        int code = -1;
                        // Codes 0 to 2 pick the reply type. An unrelated identifier keeps code -1
                        // and falls through both switches without any view call.
                        switch (action.getIdentifying()) {
                            case "course/arrangeCourse/basicData":
                                code = 0;
                                break;
                            case "commonality/selectClass":
                                code = 1;
                                break;
                            case "course/makeCourse/addMakeCourse":
                                code = 2;
                                break;
                        }

                        switch (code) {
                            case 0:
                                if (isSuccessed) {
                                    Gson gson = new Gson();
                                    BasicDataDto dto = gson.fromJson(action.getUserData().toString(), new TypeToken<BasicDataDto>() {
                                    }.getType());
                                    // Success needs both status 200 and business result 1. Result
                                    // -2 goes to the no-login listener, and any other result to
                                    // onError with the DTO's message.
                                    if (dto.getResult() == 1) {
                                        view.showBasicData(dto);
                                    } else {
                                        handleFailure(dto.getResult(), action, dto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                                break;
                            case 1:
                                if (isSuccessed) {
                                    Gson gson = new Gson();
                                    ClassesDto dto = gson.fromJson(action.getUserData().toString(), new TypeToken<ClassesDto>() {
                                    }.getType());
                                    if (dto.getResult() == 1) {
                                        view.showClasses(dto);
                                    } else {
                                        handleFailure(dto.getResult(), action, dto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                                break;
                            case 2:
                                if (isSuccessed) {
                                    Gson gson = new Gson();
                                    // The booking reply is read only as a BaseDto, so only its
                                    // result and message are used and showSubscribeResult gets no
                                    // data.
                                    BaseDto dto = gson.fromJson(action.getUserData().toString(), new TypeToken<BaseDto>() {
                                    }.getType());
                                    if (dto.getResult() == 1) {
                                        view.showSubscribeResult();
                                    } else {
                                        handleFailure(dto.getResult(), action, dto.getMsg());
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
     * Uses the DTO's message rather than the Action's. With -2 and no listener set, the failure
     * produces no callback.
     */
    private void handleFailure(int dtoCode, Action action, String msg) {
        // -2 is handed to the no-login listener instead of being shown as an error
        if (dtoCode == -2) {
            if (noLoginListener != null) {
                noLoginListener.onNoLogin();
            }
        } else {
            view.onError(msg, action.getErrorType());
        }
    }

    @Override
    public void registerBus() {
        // Results reach the view only after this call, through MessageEvent.
        register(this);
    }

    @Override
    public void unregisterBus() {
        unregister(this);
    }
}

/*
 * Sends the two course-arranging requests, a class lookup by course-class id and the submission of
 * a new arrangement, and turns each reply into a call on AddArrangingView. Each public method
 * passes requestWithCache an identifier string equal to the request path, plus a lambda that
 * issues the POST with the stored access token. The reply arrives later as an Action on EventBus.
 * MessageEvent matches that Action's identifier against the same strings to choose the DTO type
 * and the view method. Replies only reach MessageEvent between registerBus and unregisterBus.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.AddArrangeCourseSumbit;
import com.selrolin.smarttraining.model.ClassesDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.AddArrangingView;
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
 * describe：新建排课web请求
 */

public class AddArrangingAction extends BaseAction<AddArrangingView> {
    /**
     * Stores the view that MessageEvent and handleFailure report to. The activity is handed up to
     * BaseAction.
     */
    public AddArrangingAction(RxAppCompatActivity activity, AddArrangingView view) {
        super(activity);
        setView(view);
    }

    private void addArrangeCourseRequest(AddArrangeCourseSumbit submit, HttpPostService service) {
        // The submit object goes out as the request body. Keep this path, the identifier in
        // submitArrangeCourse and the case label in MessageEvent identical, because MessageEvent
        // only recognises the exact strings it lists.
        rxHttp.runHttp(service.postWithBody(MySp.getAccessToken(MyApp.getContext()), submit, "course/arrangeCourse/addArrangeCourse"));
    }

    public void submitArrangeCourse(AddArrangeCourseSumbit submit) {
        requestWithCache("course/arrangeCourse/addArrangeCourse", false, service -> addArrangeCourseRequest(submit, service));
    }

    private void selectClassRequest(int id, HttpPostService service) {
        // The id is sent as the single field courseClassesId through the url-body variant of the
        // post, not as an object body.
        rxHttp.runHttp(service.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()), "commonality/selectClass", CollectionsUtils.changeMapToNet("courseClassesId", id)));
    }

    public void loadSelectedClass(int id) {
        requestWithCache("commonality/selectClass", false, service -> selectClassRequest(id, service));
    }

    /**
     * Sticky delivery means an Action posted before registration is still handed over once
     * registerBus runs. MAIN delivery means the view methods below run on the UI thread. Any
     * Action on the bus lands here, so the handler has to filter by identifier.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {

        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        // This message is only used for transport-level failures. Business failures use the
        // message parsed from the reply instead.
        String msg = action.getMsg(action);

        // all() over the single status value emits exactly one Boolean, which is true only for
        // 200. For example, a 500 yields false and ends in onError with the Action's message.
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
                        // Turns the identifier into a local code. An identifier not listed here
                        // leaves code at -1, which matches no case below, so replies belonging to
                        // other requests are ignored.
                        switch (action.getIdentifying()) {
                            case "commonality/selectClass":
                                code = 0;
                                break;
                            case "course/arrangeCourse/addArrangeCourse":
                                code = 1;
                                break;
                        }

                        switch (code) {
                            case 0:
                                if (isSuccessed) {
                                    Gson gson = new Gson();
                                    ClassesDto dto = gson.fromJson(action.getUserData().toString(), new TypeToken<ClassesDto>() {
                                    }.getType());
                                    // A 200 reply can still carry a failing business result. Only
                                    // result 1 counts as success, and any other value goes through
                                    // handleFailure with the server's own message.
                                    if (dto.getResult() == 1) {
                                        view.showClasses(dto);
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
                                    BaseDto dto = gson.fromJson(action.getUserData().toString(), new TypeToken<BaseDto>() {
                                    }.getType());
                                    if (dto.getResult() == 1) {
                                        view.showArrangingResult();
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
     * When the code is -2 and no listener is set, nothing is reported at all: neither the listener
     * nor the view is called.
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
        // Must run before a reply is expected, because results only come back through
        // MessageEvent.
        register(this);
    }

    @Override
    public void unregisterBus() {
        unregister(this);
    }
}

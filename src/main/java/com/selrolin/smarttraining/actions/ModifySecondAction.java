/*
 * Requests the site and teacher checkout data and routes each reply to a ModifySecondView. Each
 * fetch method passes a tag and a lambda to requestWithCache, and the lambda makes a GET with the
 * stored access token. MessageEvent matches the reply by that tag and parses it into the specific
 * DTO for that request. If the JSON does not fit that DTO, it re-parses the body as a generic
 * ReturnDto so the result code and message can still be handled.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.ReturnDto;
import com.selrolin.smarttraining.model.WorkStation2Dto;
import com.selrolin.smarttraining.model.mofiyclass.TeacherListDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.ModifySecondView;
import com.selrolin.smarttraining.util.config.MyApp;
import com.selrolin.smarttraining.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lgc.garylianglib.actions.Action;
import com.lgc.garylianglib.net.CollectionsUtils;
import com.lgc.garylianglib.util.L;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifySecondAction extends BaseAction<ModifySecondView> {

    public ModifySecondAction(RxAppCompatActivity activity, ModifySecondView view) {
        super(activity);
        setView(view);
    }

    /**
     * 场地签出
     */
    private void requestSiteCheckout(int id, int areasId, HttpPostService service) {
        http.runHttp(service.getWithQuery("checkout/siteCheckout", MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.changeMapToNet("id", id,
                        "areasId", areasId)));
    }

    /**
     * The tag must equal the case label in MessageEvent, otherwise the reply matches no branch.
     */
    public void fetchSiteCheckout(int id, int areasId) {
        requestWithCache("checkout/siteCheckout", false, service -> requestSiteCheckout(id, areasId, service));
    }

    /**
     * 老师签出
     */
    private void requestTeacherCheckout(int id, HttpPostService service) {
        http.runHttp(service.getWithQuery("checkout/teacherCheckout", MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("id", id)));
    }

    public void fetchTeacherCheckout(int id) {
        requestWithCache("checkout/teacherCheckout", false, service -> requestTeacherCheckout(id, service));
    }


    /**
     * Sticky, main-thread delivery lets a reply posted before registration still arrive, and it
     * keeps view calls on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        final String msg = action.getMsg(action);
        // Emits true only when the error type equals 200; any other code takes the view.onError
        // branch with the prepared msg.
        Observable.just(action.getErrorType())
                .all(new Predicate() {
                    @Override
                    public boolean test(Object o) {
                        return isOk((Integer) o);
                    }

                    public boolean isOk(Integer value) {
                        return value == 200;
                    }
                })
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        handleResult((Boolean) o);
                    }

                    public void handleResult(Boolean isOk) {
                        L.e("xx", "输出返回结果 " + isOk);
                        switch (action.getIdentifying()) {

                            /*场地签出*/
                            case "checkout/siteCheckout":
                                if (isOk) {
                                    // If the body's JSON types do not fit WorkStation2Dto, Gson
                                    // throws JsonSyntaxException. The catch below then re-reads
                                    // the same text as a ReturnDto.
                                    try {
                                        WorkStation2Dto workStation2Dto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<WorkStation2Dto>() {
                                        }.getType());
                                        if (workStation2Dto.getResult() == 1) {
                                            view.showWorkStation(workStation2Dto);
                                        } else {
                                            handleResultError(workStation2Dto.getResult(), action, workStation2Dto.getMsg());
                                        }
                                    } catch (JsonSyntaxException e) {
                                        // The fallback sends its result to handleResultError
                                        // whatever the value. A -2 still triggers the login
                                        // prompt, and any other value shows the body's message.
                                        ReturnDto dto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<ReturnDto>() {
                                        }.getType());
                                        handleResultError(dto.getResult(), action, dto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                                break;

                            /*老师签出*/
                            case "checkout/teacherCheckout":
                                if (isOk) {
                                    try {
                                        // This case uses the same two-step parse as the site
                                        // checkout case, with TeacherListDto as the expected
                                        // shape.
                                        TeacherListDto teacherListDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<TeacherListDto>() {
                                        }.getType());
                                        if (teacherListDto.getResult() == 1) {
                                            view.showTeacherList(teacherListDto);
                                        } else {
                                            handleResultError(teacherListDto.getResult(), action, teacherListDto.getMsg());
                                        }
                                    } catch (JsonSyntaxException e) {
                                        ReturnDto dto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<ReturnDto>() {
                                        }.getType());
                                        handleResultError(dto.getResult(), action, dto.getMsg());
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
     * A result of -2 calls the no-login listener if one is set. Any other result shows msg
     * together with the action's error type.
     */
    private void handleResultError(int error, Action action, String msg) {
        if (error == -2) {
            if (noLoginListener != null)
                noLoginListener.onNoLogin();
        } else {
            view.onError(msg, action.getErrorType());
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

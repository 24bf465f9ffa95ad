/*
 * Fetches an attendance detail and posts an entry id to studentCheck/checkLeave, reporting both to
 * an AttendanceDetailView. Each public method names its endpoint to requestWithCache. The answer
 * returns through EventBus to MessageEvent, where handleResponse branches on that endpoint name.
 * The two branches differ on failure: a failed detail call goes to onError, while a failed
 * checkLeave call goes to showAttendanceMessage.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.AttendanceDetailDto;
import com.selrolin.smarttraining.model.ReturnDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.AttendanceDetailView;
import com.selrolin.smarttraining.util.config.MyApp;
import com.selrolin.smarttraining.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lgc.garylianglib.actions.Action;
import com.lgc.garylianglib.net.CollectionsUtils;
import com.lgc.garylianglib.util.L;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 考勤详情

public class AttendanceDetailAction extends BaseAction<AttendanceDetailView> {
    public AttendanceDetailAction(RxAppCompatActivity activity, AttendanceDetailView view) {
        super(activity);
        setView(view);
    }

    /**
     * The caller's map becomes the query of the detail request.
     */
    private void requestCheckDetail(Map map, HttpPostService httpPostService) {
        httpManager.runHttp(httpPostService.getWithQuery("studentCheck/checkDetail", MySp.getAccessToken(MyApp.getContext()), map));
    }

    public void getCheckDetail(Map<String, String> map) {
        requestWithCache("studentCheck/checkDetail", false, httpPostService -> requestCheckDetail(map, httpPostService));
    }

    /**
     * Posts a map body holding only the int id.
     */
    private void requestCheckLeave(int id, HttpPostService httpPostService) {
        httpManager.runHttp(httpPostService.postWithMapBody(MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.generateMap("id", id), "studentCheck/checkLeave"));
    }

    public void checkLeave(int id) {
        requestWithCache("studentCheck/checkLeave", false, httpPostService -> requestCheckLeave(id, httpPostService));
    }

    /**
     * Logs the identifier and error type first; the flag is true only for error type 200.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action event) {
        L.e("xx", "action   接收到数据更新....." + event.getIdentifying() + " action.getErrorType() : " + event.getErrorType());
        final String msg = event.getMsg(event);
        Observable.just(event.getErrorType()).all((Predicate<Integer>) integer -> isOk(integer))
                .subscribe((Consumer<Boolean>) flag -> handleResponse(event, msg, flag));

    }

    private boolean isOk(Integer integer) {
        return integer == 200;
    }

    /**
     * A successful checkLeave answer is read only for its result and message, so it parses into
     * the plain ReturnDto and ends in showAttendanceEmpty.
     */
    private void handleResponse(Action event, String msg, boolean flag) {
        L.e("xx", "输出返回结果 " + flag);

        switch (event.getIdentifying()) {
            case "studentCheck/checkDetail":
                if (flag) {
                    AttendanceDetailDto dto = new Gson().fromJson(event.getUserData().toString(), new TypeToken<AttendanceDetailDto>() {
                    }.getType());
                    if (dto.getResult() == 1) {
                        view.showAttendanceDetail(dto);
                    } else
                        handleResultError(dto.getResult(), event, dto.getMsg());
                } else {
                    view.onError(msg, event.getErrorType());
                }
                break;
            case "studentCheck/checkLeave":
                if (flag) {
                    ReturnDto dto = new Gson().fromJson(event.getUserData().toString(), new TypeToken<ReturnDto>() {
                    }.getType());
                    if (dto.getResult() == 1) {
                        view.showAttendanceEmpty();
                    } else
                        handleResultError(dto.getResult(), event, dto.getMsg());
                } else {
                    // A failed checkLeave event shows msg through showAttendanceMessage rather
                    // than onError, so the error type is not passed on.
                    view.showAttendanceMessage(msg);
                }
                break;
        }

    }

    /**
     * A result of -2 goes only to the no-login listener, if one is set; other results reach
     * onError.
     */
    private void handleResultError(int result, Action event, String msg) {
        if (result == -2) {
            if (noLoginListener != null)
                noLoginListener.onNoLogin();
        } else
            view.onError(msg, event.getErrorType());

    }


    /**
     * Stops EventBus delivery to MessageEvent and clears the base registered field.
     */
    public void unregisterSelf() {
        unregister(this);
    }

    public void registerSelf() {
        register(this);
    }
}

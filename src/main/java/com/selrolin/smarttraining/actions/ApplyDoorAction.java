/*
 * Handles two parallel pairs of server operations, looking up an audit record by id and submitting
 * an application. The applyOpen flag decides whether the open-the-door endpoints or the apply-use
 * endpoints are used. Each pair shares one reply type, so MessageEvent maps both lookup
 * identifiers to ApplyDoorShowDto and showDoorApply, and both submission identifiers to
 * ApplyResponeDto and showApplyResponse. Requests are registered through requestWithCache with an
 * identifier equal to the path, and their replies return asynchronously as Action events. The
 * caller must pass the same applyOpen for lookup and submit if both should hit the same family of
 * endpoints.
 */
package com.selrolin.smarttraining.actions;

import android.util.Log;

import com.selrolin.smarttraining.model.ApplyDoorShowDto;
import com.selrolin.smarttraining.model.ApplyResponeDto;
import com.selrolin.smarttraining.model.door.ApplyPost;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.ApplyDoorView;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyDoorAction extends BaseAction<ApplyDoorView> {
    /**
     * Stores the view receiving all results and errors. The activity is given to BaseAction.
     */
    public ApplyDoorAction(RxAppCompatActivity activity, ApplyDoorView view) {
        super(activity);
        setView(view);
    }

    public void loadAuditByState(int id, int applyOpen) {
        Log.e("信息", "获取applyOpen:" + applyOpen);
        // Only 1 and 3 select the open-the-door lookup. Any other value, such as 0 or 2, selects
        // the apply-use lookup.
        if (applyOpen == 1 || applyOpen == 3) {
            requestWithCache("smart/openthedoor/findAudit", false, service -> openDoorFindAuditRequest(id, service));
        } else {
            requestWithCache("smart/applyuse/findAudit", false, service -> applyUseFindAuditRequest(id, service));
        }
    }

    private void openDoorFindAuditRequest(int id, HttpPostService service) {
        // The id is sent as the single field id. The two lookup methods differ only in their path.
        rxHttp.runHttp(service.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()), "smart/openthedoor/findAudit", CollectionsUtils.changeMapToNet("id", id)));
    }

    private void applyUseFindAuditRequest(int id, HttpPostService service) {
        rxHttp.runHttp(service.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()), "smart/applyuse/findAudit", CollectionsUtils.changeMapToNet("id", id)));
    }


    public void submitApply(final ApplyPost post, int applyOpen) {
        Log.e("信息", "applyOpen:" + applyOpen);
        // Uses the same 1-or-3 test as loadAuditByState. For example, applyOpen 3 posts to addOpen
        // and is answered through code 2, while applyOpen 2 posts to addApply and is answered
        // through code 3.
        if (applyOpen == 1 || applyOpen == 3) {
            requestWithCache("smart/openthedoor/addOpen", false, service -> openDoorAddRequest(post, service));
        } else {
            requestWithCache("smart/applyuse/addApply", false, service -> applyUseAddRequest(post, service));
        }

    }

    private void openDoorAddRequest(ApplyPost post, HttpPostService service) {
        // The ApplyPost is passed directly to the url-body post. Its path must match both the
        // identifier in submitApply and the case label in MessageEvent.
        rxHttp.runHttp(service.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()), "smart/openthedoor/addOpen",
                post));
    }

    private void applyUseAddRequest(ApplyPost post, HttpPostService service) {
        rxHttp.runHttp(service.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()), "smart/applyuse/addApply",
                post));
    }

    /**
     * Sticky main-thread delivery hands over an already posted Action when registerBus runs and
     * keeps view calls on the UI thread. Every bus Action comes here, so unrelated identifiers
     * must be filtered out.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {

        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        String msg = action.getMsg(action);

        // all() on the single status emits one Boolean, true only for 200. A 500, for example,
        // leads to onError with the Action's message.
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
                        // Four identifiers map to codes 0 to 3. Anything else leaves -1, which no
                        // case matches, so the event is ignored.
                        switch (action.getIdentifying()) {
                            case "smart/openthedoor/findAudit":
                                code = 0;
                                break;
                            case "smart/applyuse/findAudit":
                                code = 1;
                                break;
                            case "smart/openthedoor/addOpen":
                                code = 2;
                                break;
                            case "smart/applyuse/addApply":
                                code = 3;
                                break;
                        }

                        switch (code) {
                            // Cases 0 and 1 fall through together, because both lookup endpoints
                            // answer with the same ApplyDoorShowDto.
                            case 0:
                            case 1:
                                if (isSuccessed) {
                                    Gson gson = new Gson();
                                    ApplyDoorShowDto dto = gson.fromJson(action.getUserData().toString(), new TypeToken<ApplyDoorShowDto>() {
                                    }.getType());
                                    // A 200 status is not enough on its own: only result 1 reaches
                                    // showDoorApply.
                                    if (dto.getResult() == 1) {
                                        view.showDoorApply(dto);
                                    } else {
                                        handleFailure(dto.getResult(), action, dto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                                break;
                            // Both submission endpoints share ApplyResponeDto, so the view cannot
                            // tell from this callback which endpoint answered.
                            case 2:
                            case 3:
                                if (isSuccessed) {
                                    Gson gson = new Gson();
                                    ApplyResponeDto dto = gson.fromJson(action.getUserData().toString(), new TypeToken<ApplyResponeDto>() {
                                    }.getType());
                                    if (dto.getResult() == 1) {
                                        view.showApplyResponse(dto);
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
     * The server's message is used for business failures. When the result is -2 and no listener is
     * set, neither the listener nor the view is called.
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
        // Replies only reach the view after this registration, through MessageEvent.
        register(this);
    }

    @Override
    public void unregisterBus() {
        unregister(this);
    }
}

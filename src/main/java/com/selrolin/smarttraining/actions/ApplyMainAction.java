/*
 * Sends authenticated GET requests to one of four list endpoints chosen by a numeric type, then
 * turns the reply, which arrives as an EventBus Action, into view calls. requestByType passes
 * requestWithCache a lambda that calls httpHelper.runHttp with the matching getWithQuery request.
 * MessageEvent matches the reply's identifier against the same four paths. All four share one
 * ApplyMainDto parse and the result-code handling in handleResultError, so showApplyMain must be
 * able to render any of the four lists.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.ApplyMainDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.ApplyDoorMainView;
import com.selrolin.smarttraining.util.config.MyApp;
import com.selrolin.smarttraining.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lgc.garylianglib.actions.Action;
import com.lgc.garylianglib.util.L;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyMainAction extends BaseAction<ApplyDoorMainView> {
    public ApplyMainAction(RxAppCompatActivity activity, ApplyDoorMainView baseView) {
        super(activity);
        setView(baseView);
    }

    /**
     * Type 45, 46, 49 and 50 map to openthedoor/list, openthedoor/auditList, applyuse/list and
     * applyuse/auditList. Any other value sends no request, so the view gets no callback at all.
     * The query map is passed to getWithQuery unchanged.
     */
    public void requestByType(Map<String, String> query, int type) {
        switch (type) {
            case 45:
                requestWithCache("smart/openthedoor/list", false, httpPostService -> fetchDoorList(query, httpPostService));
                break;
            case 46:
                requestWithCache("smart/openthedoor/auditList", false, httpPostService -> fetchDoorAuditList(query, httpPostService));
                break;
            case 49:
                requestWithCache("smart/applyuse/list", false, httpPostService -> fetchApplyUseList(query, httpPostService));
                break;
            case 50:
                requestWithCache("smart/applyuse/auditList", false, httpPostService -> fetchApplyUseAuditList(query, httpPostService));
                break;
        }
    }

    /**
     * Each fetch method reads the access token from MySp when the request is built, not when the
     * action is constructed, so a token stored later is picked up on the next request.
     */
    private void fetchDoorList(Map<String, String> query, HttpPostService httpPostService) {
        httpHelper.runHttp(httpPostService.getWithQuery("smart/openthedoor/list", MySp.getAccessToken(MyApp.getContext()), query));
    }

    private void fetchDoorAuditList(Map<String, String> query, HttpPostService httpPostService) {
        httpHelper.runHttp(httpPostService.getWithQuery("smart/openthedoor/auditList", MySp.getAccessToken(MyApp.getContext()), query));
    }

    private void fetchApplyUseList(Map<String, String> query, HttpPostService httpPostService) {
        httpHelper.runHttp(httpPostService.getWithQuery("smart/applyuse/list", MySp.getAccessToken(MyApp.getContext()), query));
    }

    private void fetchApplyUseAuditList(Map<String, String> query, HttpPostService httpPostService) {
        httpHelper.runHttp(httpPostService.getWithQuery("smart/applyuse/auditList", MySp.getAccessToken(MyApp.getContext()), query));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        String msg = action.getMsg(action);
        Observable.just(action.getErrorType()).all(new Predicate<Integer>() {
            @Override
            public boolean test(Integer aBoolean) throws Exception {
                return aBoolean == 200;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                onResult(aBoolean);
            }

            public void onResult(Boolean aBoolean) {
                L.e("xx", "输出返回结果 " + aBoolean);
                // Only these four identifiers are handled. Events carrying any other identifier
                // pass through this switch with no effect.
                switch (action.getIdentifying()) {
                    case "smart/openthedoor/list"://开门申请列表
                    case "smart/applyuse/list":
                    case "smart/openthedoor/auditList":
                    case "smart/applyuse/auditList":
                        // On errorType 200 the user data is parsed as ApplyMainDto. Result 1 shows
                        // the list and any other result goes to handleResultError. Otherwise the
                        // view gets the message from action.getMsg together with the error type.
                        if (aBoolean) {
                            ApplyMainDto userDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<ApplyMainDto>() {
                            }.getType());
                            if (userDto.getResult() == 1)
                                view.showApplyMain(userDto);
                            else
                                handleResultError(userDto.getResult(), action, userDto.getMsg());
                        } else
                            view.onError(msg, action.getErrorType());
                        break;
                }
            }
        });
    }

    /**
     * Result -2 calls tokenInvalidListener, or does nothing if no listener is set. Any other
     * result shows the server's msg. This method is only reached after errorType was 200, so the
     * code passed on is 200: for example, result 0 with msg "x" gives onError("x", 200).
     */
    private void handleResultError(int code, Action action, String msg) {
        if (code == -2) {
            if (tokenInvalidListener != null) {
                tokenInvalidListener.onTokenInvalid();
            }
        } else {
            view.onError(msg, action.getErrorType());
        }
    }

    @Override
    public void registerEventBus() {
        // MessageEvent receives Actions only between this call and unregisterEventBus, so the
        // owner has to pair the two with its own lifecycle.
        register(this);
    }

    @Override
    public void unregisterEventBus() {
        unregister(this);
    }
}

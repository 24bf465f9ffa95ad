/*
 * Loads the consumables list for a ConsumeView using a filter map supplied by the caller.
 * loadConsumeList registers "consume/list" with requestWithCache, and the callback sends the map
 * as query parameters along with the access token stored in MySp. Replies reach MessageEvent as
 * Action events. There an anonymous Predicate turns the status into a success flag, and an
 * anonymous Consumer decodes the body. A body result of 1 shows the list, -2 goes to
 * resultListener, and any other code or a non-200 status becomes an onError call.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.ConsumeDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.ConsumeView;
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

public class ConsumablesAction extends BaseAction<ConsumeView> {

    public ConsumablesAction(RxAppCompatActivity RxAC, ConsumeView view) {
        super(RxAC);
        setView(view);
    }


    /**
     * 获取耗材列表
     */
    public void loadConsumeList(Map<String, String> map) {
        // Must stay equal to the "consume/list" case label in the result handler, since replies
        // are matched by this identifier.
        final String url = "consume/list";
        requestWithCache(url, false, (HttpPostService service) -> {
            requestConsumeList(map,service);
        });
    }

    private void requestConsumeList(Map map,HttpPostService service) {
        // The map is passed through unchanged as query parameters. The token is read from MySp
        // each time this method runs, so a token changed between calls is picked up.
        httpHelper.runHttp(service.getWithQuery("consume/list", MySp.getAccessToken(MyApp.getContext()), map));
    }


    /**
     * Sticky and on the main thread: on registration it may get an Action posted earlier, and it
     * sees every Action, so only "consume/list" is acted on.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        final String errmsg = action.getMsg(action);
        final Observable<Integer> obs = Observable.just(action.getErrorType());
        // Observable.just(...).all(...) yields exactly one Boolean for the one status: 200 gives
        // true, anything else false.
        obs.all(new Predicate<Integer>() {
            @Override
            public boolean test(Integer errorType) throws Exception {
                return isStatusOk(errorType);
            }

            private boolean isStatusOk(Integer errorType) {
                return errorType == 200;
            }
        })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {
                        handleResult(success);
                    }

                    private void handleResult(Boolean success) {
                        L.e("xx", "输出返回结果 " + success);
                        // The action parameter is declared final, which lets this anonymous class
                        // read its identifier and payload.
                        switch (action.getIdentifying()) {
                            case "consume/list":
                                if (success) {
                                    ConsumeDto consumeDto = new Gson().fromJson(action.getUserData().toString(),
                                            new TypeToken<ConsumeDto>() {
                                            }.getType());
                                    // A 200 status alone is not enough: the decoded body must also
                                    // carry result 1, or handleFailure chooses between the
                                    // invalid-result callback and an error message.
                                    if (consumeDto.getResult() == 1) {
                                        baseView.showConsume(consumeDto);
                                    } else {
                                        handleFailure(consumeDto.getResult(), action, consumeDto.getMsg());
                                    }
                                } else {
                                    // 失败
                                    baseView.onError(errmsg, action.getErrorType());
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    private void handleFailure(int result, Action action, String msg) {
        // Result -2 goes to resultListener.onResultInvalid instead of the view, and nothing is
        // shown when no listener is set. For any other code, e.g. result 0 with msg "x", the view
        // gets onError("x", 200), since this is reached only after a 200 status.
        if (result == -2) {
            if (resultListener != null) {
                resultListener.onResultInvalid();
            }
        } else {
            baseView.onError(msg, action.getErrorType());
        }
    }

    public void attachToBus() {
        register(this);
    }

    public void detachFromBus() {
        unregister(this);
    }
}

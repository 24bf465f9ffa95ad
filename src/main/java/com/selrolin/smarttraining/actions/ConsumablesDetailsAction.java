/*
 * Handles replies carrying consumable details for a ConsumeDetailView. MessageEvent reduces each
 * Action's status to a success flag. For actions identified as "consume/detail" it decodes the
 * body into ConsumeDetailsDto. A body result of 1 shows the detail, -2 goes to resultListener, and
 * any other result or a non-200 status reaches onError. attachToBus and detachFromBus bracket the
 * time in which replies are taken in.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.ConsumeDetailsDto;
import com.selrolin.smarttraining.ui.impl.ConsumeDetailView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lgc.garylianglib.actions.Action;
import com.lgc.garylianglib.util.L;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsumablesDetailsAction extends BaseAction<ConsumeDetailView> {


    public ConsumablesDetailsAction(RxAppCompatActivity RxAC, ConsumeDetailView view) {
        super(RxAC);
        setView(view);
    }


    /**
     * Sticky and on the main thread: on registration it may be handed an Action posted earlier.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        final String errmsg = action.getMsg(action);
        final Observable<Integer> obs = Observable.just(action.getErrorType());
        // all() over the single status emits one Boolean: 200 gives true, 500 gives false.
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
                        // Only "consume/detail" is handled. Every other identifier falls to
                        // default and is ignored, which matters because this subscriber can be
                        // handed any Action.
                        switch (action.getIdentifying()) {
                            case "consume/detail":
                                if (success) {
                                    ConsumeDetailsDto consumeDetailsDto = new Gson().fromJson(action.getUserData().toString(),
                                            new TypeToken<ConsumeDetailsDto>() {
                                            }.getType());
                                    // A 200 status is not enough on its own: the decoded body must
                                    // also carry result 1 before the detail is shown.
                                    if (consumeDetailsDto.getResult() == 1) {
                                        baseView.showConsumeDetail(consumeDetailsDto);
                                    } else {
                                        handleFailure(consumeDetailsDto.getResult(), action, consumeDetailsDto.getMsg());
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
        // Result -2 calls resultListener.onResultInvalid only when a listener is set, and the view
        // gets nothing. Other codes, e.g. result 0 with msg "x", give onError("x", 200).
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

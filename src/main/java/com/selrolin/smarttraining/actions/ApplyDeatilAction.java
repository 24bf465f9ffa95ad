/*
 * Fetches the detail of a consume application by its string id and submits an audit decision for
 * it. Both go through requestWithCache with an identifier equal to the request path and a lambda
 * that posts with the stored access token. The server's answer returns as an Action event that
 * MessageEvent routes by identifier, showing the parsed detail or the audit message on
 * ApplyDeatilView. Nothing is delivered to the view until registerBus has been called.
 */
package com.selrolin.smarttraining.actions;

import android.util.Log;

import com.selrolin.smarttraining.model.borrow.BorrowAuditDto;
import com.selrolin.smarttraining.model.consume.ConsumeApplyDeatilDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.ApplyDeatilView;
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

public class ApplyDeatilAction extends BaseAction<ApplyDeatilView> {

    /**
     * Sets the view used by every callback. The activity is passed up to BaseAction.
     */
    public ApplyDeatilAction(RxAppCompatActivity activity, ApplyDeatilView view) {
        super(activity);
        setView(view);
    }

    private void detailRequest(String id, HttpPostService service) {
        // Unlike the class lookups, the id is a String here. It is sent as the single field id.
        rxHttp.runHttp(service.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()), "consume/consumeApply/detail"
                , CollectionsUtils.changeMapToNet("id", id)));
    }

    public void loadDetail(String id) {
        requestWithCache("consume/consumeApply/detail", false, service -> detailRequest(id, service));
    }

    public void submitAudit(final BorrowAuditDto post) {
        // The audit object is reused from the borrow module but posted to the consume audit path.
        // The identifier must match the case label in MessageEvent.
        requestWithCache("consume/consumeApply/audit", false, service -> auditRequest(post, service));
    }

    private void auditRequest(BorrowAuditDto post, HttpPostService service) {
        // The audit object is handed to the url-body post as-is, rather than being wrapped with
        // changeMapToNet like the id requests.
        rxHttp.runHttp(service.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()), "consume/consumeApply/audit",
                post));
    }

    /**
     * Sticky delivery on the main thread lets an Action posted before registration still arrive,
     * and runs the view calls on the UI thread. All Actions on the bus come here, so identifiers
     * are filtered below.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        String msg = action.getMsg(action);
        L.e("信息", "MessageEvent输出返回结果 " + msg);
        // Emits a single Boolean: true only when the status equals 200, false for any other value
        // such as 403.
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
                        L.e("信息", "输出返回结果 " + isSuccessed);
                        int code = -1;
                        // An identifier outside the two paths leaves code at -1, so no branch runs
                        // and the view is not touched.
                        switch (action.getIdentifying()) {
                            case "consume/consumeApply/detail":
                                code = 0;
                                break;
                            case "consume/consumeApply/audit":
                                code = 1;
                                break;
                        }

                        switch (code) {
                            case 0:
                                if (isSuccessed) {
                                    L.e("信息", "------- " + action.getUserData().toString());
                                    Gson gson = new Gson();
                                    ConsumeApplyDeatilDto dto = gson.fromJson(action.getUserData().toString(), new TypeToken<ConsumeApplyDeatilDto>() {
                                    }.getType());
                                    // This branch checks only for a missing DTO and never reads a
                                    // result code. So a parsed reply is always shown, and
                                    // handleFailure and the no-login path are not reached from
                                    // here.
                                    if (dto != null) {
                                        view.showConsumeApplyDetail(dto);
                                    } else {
                                        view.onError(msg, action.getErrorType());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                                break;
                            case 1:
                                if (isSuccessed) {
                                    Log.e("信息", action.getUserData().toString() + "---");
                                    Gson gson = new Gson();
                                    MsgBeaDto dto = gson.fromJson(action.getUserData().toString(), new TypeToken<MsgBeaDto>() {
                                    }.getType());
                                    // The audit reply follows the usual rule: 1 means success, -2
                                    // goes to the no-login listener, and anything else goes to
                                    // onError with the server message.
                                    if (dto.getResult() == 1) {
                                        view.showMessage(dto);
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
     * Business failures carry the DTO's message, while the Action's message is only used for
     * non-200 status. A -2 with no listener set is dropped silently.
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
        // Must precede any request whose reply should reach the view.
        register(this);
    }

    @Override
    public void unregisterBus() {
        unregister(this);
    }
}

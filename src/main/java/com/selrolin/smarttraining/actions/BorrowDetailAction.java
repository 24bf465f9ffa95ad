/*
 * Loads one borrow record's details and submits an audit decision for a borrow, then turns the
 * server replies into calls on a BorrowDetailView. Each public method passes its endpoint path to
 * requestWithCache with a lambda that builds the HTTP call and hands it to httpRunner. Replies
 * come back as Action events to MessageEvent, which routes them by that same path string. The view
 * set in the constructor is shared by every reply branch, and replies arrive only while this
 * object is registered through registerEventBus.
 */
package com.selrolin.smarttraining.actions;

import android.util.Log;

import com.selrolin.smarttraining.model.borrow.BorrowAuditDto;
import com.selrolin.smarttraining.model.borrow.BorrowDetailDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.BorrowDetailView;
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

//管理借用详情
public class BorrowDetailAction extends BaseAction<BorrowDetailView> {

    /**
     * The view is stored during construction, so MessageEvent has a target even if a sticky Action
     * is delivered the moment registerEventBus is called.
     */
    public BorrowDetailAction(RxAppCompatActivity activity, BorrowDetailView view) {
        super(activity);
        setView(view);
    }

    //    加载借用详情
    public void loadBorrowDetail(String id) {
        Log.d("信息", "getBorrowDetail" + id);
        // This path must equal the case label in MessageEvent, because replies are routed only by
        // that string; an unmatched identifier falls through the switch and is ignored.
        requestWithCache("assets/borrow/detail", false, httpPostService -> {
            requestBorrowDetail(id, httpPostService);
        });
    }

    private void requestBorrowDetail(String id, HttpPostService httpPostService) {
        // url holds the access token read from MySp. getWithQuery takes the path first, then this
        // token, then a one-entry query map built from the id.
        String url = MySp.getAccessToken(MyApp.getContext());

        httpRunner.runHttp(httpPostService.getWithQuery("assets/borrow/detail",
                url, CollectionsUtils.changeMapToNet("id", id)));

    }


    //    借用审核
    public void submitBorrowAudit(BorrowAuditDto borrowAudit) {
        requestWithCache("assets/borrow/audit", false, httpPostService -> {
            sendBorrowAudit(borrowAudit, httpPostService);
        });
    }

    private void sendBorrowAudit(BorrowAuditDto borrowAudit, HttpPostService httpPostService) {
        // postWithUrlBody takes the token first and the path second, the reverse of getWithQuery,
        // with the audit DTO sent as the body.
        String url = MySp.getAccessToken(MyApp.getContext());

        httpRunner.runHttp(httpPostService.postWithUrlBody(url,
                "assets/borrow/audit", borrowAudit));
    }


    /**
     * EventBus calls this reflectively, hence the unused suppression. Sticky means the latest
     * Action posted as sticky is delivered on registration, and MAIN runs this on the Android main
     * thread so the view can be updated directly.
     */
    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        final String msg = action.getMsg(action);
        L.e("信息", "MessageEvent输出返回结果 " + msg);
        // just(...).all(...) turns the single error type into one Boolean: 200 gives true, while
        // 500 gives false and leads to view.onError(msg, 500). With no scheduler, accept runs
        // synchronously inside this call.
        Observable
                .just(action.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) {
                        return integer == 200;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean returntype) {
                        L.e("信息", "输出返回结果 " + returntype);
                        switch (action.getIdentifying()) {
//                            详情
                            case "assets/borrow/detail":
                                if (returntype) {
                                    Log.e("信息", action.getUserData().toString() + "---");
                                    BorrowDetailDto borrowDetail = new Gson().fromJson(
                                            action.getUserData().toString(),
                                            new TypeToken<BorrowDetailDto>() {
                                            }.getType());//解析数据
                                    // A result of 1 means success. Any other result reports the
                                    // DTO's own msg and passes its result code, not the error
                                    // type, to onError.
                                    if (borrowDetail.getResult() == 1) {
                                        view.showBorrowDetail(borrowDetail);

                                    } else {
                                        view.onError(borrowDetail.getMsg(),borrowDetail.getResult());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                                break;
//                            审核
                            case "assets/borrow/audit":
                                if (returntype) {
                                    Log.e("信息", action.getUserData().toString() + "---");
                                    MsgBeaDto msgBeadDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<MsgBeaDto>() {
                                    }.getType());//解析数据
                                    // Non-1 audit results go through handleError, so a result of
                                    // -2 can trigger the no-login callback instead of an error
                                    // message.
                                    if (msgBeadDto.getResult() == 1) {
                                        view.showMessage(msgBeadDto);
                                    } else {
                                        handleError(msgBeadDto.getResult(), action, msgBeadDto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                                break;
                        }
                    }

                    // Result -2 calls noLoginListener when one is set and otherwise does nothing.
                    // Every other code shows msg with the action's error type, which is always 200
                    // on this path.
                    private void handleError(int result, Action action, String msg) {
                        if (result == -2) {
                            if (noLoginListener != null) {
                                noLoginListener.onNoLogin();

                            }
                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                    }
                });
    }

    //订阅注册
    public void registerEventBus() {
        register(this);
    }

    //订阅注销
    public void unregisterEventBus() {
        unregister(this);
    }
}

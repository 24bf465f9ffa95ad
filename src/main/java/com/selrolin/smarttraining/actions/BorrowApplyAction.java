/*
 * Looks up the approvers for a set of assets and submits a borrow application for a
 * BorrowApplyView. Both public methods key a requestWithCache call by the endpoint path and defer
 * the GET or POST to a private send method run through httpRunner with the access token from MySp.
 * MessageEvent matches replies by that path and parses them with Gson. It passes them to
 * showBorrowApply or showMessage, or reports failures through view.onError. Unlike the other
 * actions it has no handleError, so a result of -2 is never routed to a no-login listener.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.borrow.BorrowAddPostDto;
import com.selrolin.smarttraining.model.property.ApplyDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.BorrowApplyView;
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

public class BorrowApplyAction extends BaseAction<BorrowApplyView> {
    /**
     * Passes the activity to BaseAction and stores the view that MessageEvent calls.
     */
    public BorrowApplyAction(RxAppCompatActivity activity, BorrowApplyView borrowApplyView) {
        super(activity);
        setView(borrowApplyView);
    }
    // 查询审批人
    private void sendFindAudit(String ids, HttpPostService httpPostService) {
        // The ids string is sent unchanged as the single query parameter named ids.
        httpRunner.runHttp(httpPostService.getWithQuery("assets/borrow/findAudit", MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("ids",ids)));
    }

    public void loadFindAudit(final String ids) {
        // The key matches the findAudit case label in MessageEvent.
        requestWithCache("assets/borrow/findAudit", false, new HttpCode() {
            @Override
            public void requestHttp(HttpPostService httpPostService) {
                sendFindAudit(ids,httpPostService);
            }
        });

    }



    // 添加借用申请
    public void submitBorrow(final BorrowAddPostDto borrowAddPostDto) {
        requestWithCache("assets/borrow/addBorrows", false, new HttpCode() {
            @Override
            public void requestHttp(HttpPostService httpPostService) {
                sendBorrow(borrowAddPostDto, httpPostService);
            }
        });
    }

    private void sendBorrow(BorrowAddPostDto borrowAddPostDto, HttpPostService httpPostService) {

        // Token comes first and path second, and borrowAddPostDto is sent as the request body.
        httpRunner.runHttp(httpPostService.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()),"assets/borrow/addBorrows", borrowAddPostDto));
    }

    /**
     * Sticky and delivered on the main thread; replies for paths not in the switch are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        final String msg = action.getMsg(action);
        L.e("信息", "MessageEvent输出返回结果 " + msg);
        // Emits one Boolean that is true only when the transport status is 200; for example, a 403
        // status goes straight to view.onError.
        Observable.just(action.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) throws Exception {
                        return integer == 200;
                    }
                }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean o) throws Exception {
                L.e("信息", "输出返回结果 " + o);
                switch (action.getIdentifying()) {
                    case "assets/borrow/findAudit":// 查询审批人
                        if (o) {
                            L.e("信息", "查询审批人 "+action.getUserData().toString());
                            // Gson returns null for empty text, so the null check then skips
                            // showBorrowApply. No result field is checked on this path.
                            ApplyDto applyDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<ApplyDto>() {
                            }.getType());
                            if (applyDto != null) {
                                BorrowApplyAction.this.view.showBorrowApply(applyDto);
                            }
                        } else {
                            BorrowApplyAction.this.view.onError(msg, action.getErrorType());
                        }
                        break;
                    case "assets/borrow/addBorrows":// 添加借用申请
                        if (o) {

                            L.e("信息", "查询审批人 "+action.getUserData().toString());
                            MsgBeaDto msgBeaDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<MsgBeaDto>() {
                            }.getType());
                            // The branch depends on httpRunner being non-null, not on the reply's
                            // result field, so showMessage receives the parsed reply whatever
                            // result it holds.
                            if (httpRunner != null) {
                                BorrowApplyAction.this.view.showMessage(msgBeaDto);
                            } else {
                                BorrowApplyAction.this.view.onError(msg, action.getErrorType());
                            }
                        } else {
                            BorrowApplyAction.this.view.onError(msg, action.getErrorType());
                        }


                        break;

                }

            }
        });
    }


    @Override
    public void registerEventBus() {
        // MessageEvent receives Action events only between this call and unregisterEventBus.
        register(this);
    }

    @Override
    public void unregisterEventBus() {
        unregister(this);
    }
}

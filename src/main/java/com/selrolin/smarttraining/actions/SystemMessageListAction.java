/*
 * Sends three authenticated requests for the system message screen (a paged message list, one
 * message's detail, and a role switch) and turns the replies into calls on SystemMessageListView.
 * Each public request method gives requestWithCache an endpoint string and a lambda. Given an
 * HttpPostService, the lambda builds the call with the stored access token and runs it through
 * httpHelper. Replies come back as Action events to MessageEvent, which picks its branch by that
 * same endpoint string, so the key passed to requestWithCache and the case label must match
 * exactly.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.ReturnDto;
import com.selrolin.smarttraining.model.SystemMessageDetailDto;
import com.selrolin.smarttraining.model.SystemMessageListDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.SystemMessageListView;
import com.selrolin.smarttraining.util.Constanst;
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

public class SystemMessageListAction extends BaseAction<SystemMessageListView> {
    public SystemMessageListAction(RxAppCompatActivity context, SystemMessageListView view) {
        super(context);
        setView(view);
    }

    private void loadMessageList(int pageNo, HttpPostService httpPostService) {
        // The page size is fixed by Constanst.pageSize, so the caller only picks the page; the
        // arguments to changeMapToNet alternate key and value.
        httpHelper.runHttp(httpPostService.getWithQuery("message/systemList", MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("pageNo", pageNo, "pageSize", Constanst.pageSize)));
    }

    public void requestMessageList(int pageNo) {
        // The endpoint string is also the reply key that MessageEvent switches on; pageNo is
        // captured by the lambda and used once it receives a service.
        requestWithCache("message/systemList", false, (a) -> {
            loadMessageList(pageNo, a);
        });
    }

    private void loadMessageDetail(int id, HttpPostService httpPostService) {
        httpHelper.runHttp(httpPostService.getWithQuery("message/systemMsgDetail", MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("id", id)));
    }

    public void requestMessageDetail(int id) {
        requestWithCache("message/systemMsgDetail", false, a -> {
            loadMessageDetail(id, a);
        });
    }

    private void sendSwitchRole(String roleName, HttpPostService httpPostService) {
        // Sends a PUT whose body is a one-entry map of roleName, with the token first and the path
        // last, the reverse of getWithQuery's argument order.
        httpHelper.runHttp(httpPostService.putWithMapBody(MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.generateMap("roleName", roleName), "roleAuthority/switchRole"));
    }

    public void requestSwitchRole(String roleName) {
        requestWithCache("roleAuthority/switchRole", false, a -> {
            sendSwitchRole(roleName, a);
        });
    }

    /**
     * Because the subscription is sticky, the latest Action posted before registration is
     * delivered right after register, and MAIN mode runs the view calls on the UI thread.
     * Observable.just(...).all(...) emits one Boolean that is true only when the transport error
     * type is 200: 200 gives true, 404 or 500 gives false.
     */
    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        String error = action.getMsg(action);
        Observable.just(action.getErrorType()).all(new Predicate<Integer>() {
            @Override
            public boolean test(Integer integer) throws Exception {
                return integer == 200;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                L.e("xx", "输出返回结果 " + aBoolean);
                switch (action.getIdentifying()) {
                    case "message/systemList":
                        if (aBoolean) {
                            // A 200 reply can still carry a business failure: result 1 means
                            // success, and any other value goes to handleResultError with the
                            // server's own message.
                            SystemMessageListDto systemMessageListDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<SystemMessageListDto>() {
                            }.getType());
                            if (systemMessageListDto.getResult() == 1) {
                                view.showSystemMessageList(systemMessageListDto);
                            } else
                                handleResultError(systemMessageListDto.getResult(), action, systemMessageListDto.getMsg());
                        } else {
                            view.onError(error, action.getErrorType());
                        }
                        break;
                    case "message/systemMsgDetail":
                        if (aBoolean) {
                            SystemMessageDetailDto systemMessageListDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<SystemMessageDetailDto>() {
                            }.getType());
                            if (systemMessageListDto.getResult() == 1) {
                                view.showSystemMessageDetail(systemMessageListDto);
                            } else
                                handleResultError(systemMessageListDto.getResult(), action, systemMessageListDto.getMsg());
                        } else {
                            view.onError(error, action.getErrorType());
                        }
                        break;
                    // A successful role switch has no payload to show, so view.onEmpty is the
                    // success signal.
                    case "roleAuthority/switchRole":
                        if (aBoolean) {
                            ReturnDto returnDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<ReturnDto>() {
                            }.getType());
                            if (returnDto.getResult() == 1) {
                                view.onEmpty();
                            } else
                                handleResultError(returnDto.getResult(), action, returnDto.getMsg());
                        } else {
                            view.onError(error, action.getErrorType());
                        }
                        break;
                }
            }
        });
    }

    /**
     * Result -2 goes to the no-login listener, if one is set, instead of the view. Any other code,
     * for example result 0 with a server msg, becomes view.onError(msg, 200), since this is
     * reached only after the 200 check passed.
     */
    private void handleResultError(int result, Action action, String msg) {
        if (result == -2) {
            if (noLoginListener != null) {
                noLoginListener.onNoLogin();
            }
        } else {
            view.onError(msg, action.getErrorType());
        }
    }

    /**
     * Must be called before MessageEvent can receive replies; pair it with unregisterEvents so a
     * finished screen stops getting them.
     */
    @Override
    public void registerEvents() {
        register(this);
    }

    @Override
    public void unregisterEvents() {
        unregister(this);
    }
}

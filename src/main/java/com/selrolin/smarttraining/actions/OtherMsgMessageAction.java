/*
 * Loads one page of messages for a given id and can switch the current role, with one shared reply
 * handler. loadOtherMsg and switchRole queue requests keyed by path constants. Their lambdas build
 * the HTTP calls with the current access token. Replies arrive as Actions on the event bus, where
 * MessageEvent picks a branch by identifier, checks the transport status and then the body's
 * result field, and calls the view. The role-switch key is the same string OtherMessageAction
 * uses, so with EventBus a switch reply reaches both classes when both are registered.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.OtherMsgMessageDto;
import com.selrolin.smarttraining.model.ReturnDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.OtherMsgMessageView;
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

/**
 * 功能:消息中心
 */

public class OtherMsgMessageAction extends BaseAction<OtherMsgMessageView> {

    public OtherMsgMessageAction(RxAppCompatActivity context, OtherMsgMessageView otherMsgMessageView) {
        super(context);
        this.setView(otherMsgMessageView);
    }

    /**
     * 消息分页
     */
    private static final String OTHERMSGPAGE = "message/otherMsg";
    private void postOtherMsgPage(int id, int pageNumber, HttpPostService service) {
        // Sends id, pageNo and pageSize as query parameters. Page size comes from
        // Constanst.pageSize, so for example loadOtherMsg(5, 2) asks for page 2 of id 5 at that
        // fixed size.
        http.runHttp(service.getWithQuery(OTHERMSGPAGE, MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.changeMapToNet("id", id,
                        "pageNo", pageNumber, "pageSize", Constanst.pageSize)));
    }

    public void loadOtherMsg(int id, int pageNumber) {
        // The key must equal the OTHERMSGPAGE case in MessageEvent, or the reply is ignored by the
        // default branch.
        requestWithCache(OTHERMSGPAGE, false,
                (service) -> postOtherMsgPage(id, pageNumber, service));
    }

    /**
     * 切换角色
     */
    private static final String SWITCHROLECODE = "roleAuthority/switchRole";

    private void postSwitchRole(String roleName, HttpPostService service) {
        // The role is sent in a map body under roleName, and the path literal equals
        // SWITCHROLECODE.
        http.runHttp(service.putWithMapBody(MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.generateMap("roleName", roleName),
                "roleAuthority/switchRole"));
    }

    public void switchRole(String id) {
        // The id argument becomes the roleName value; success only calls view.onEmpty.
        requestWithCache(SWITCHROLECODE, false,
                (service) -> postSwitchRole(id, service));
    }


    /**
     * Sticky delivery means an Action posted before registerBus still arrives once registered;
     * handling runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        String msg = action.getMsg(action);
        // Produces a single Boolean, true only for error type 200. For example 500 yields false
        // and view.onError with the action's message.
        Observable.just(action.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) throws Exception {
                        return integer == 200;
                    }
                }).subscribe(new Consumer<Boolean>() {
            // res: 错误码是否为200
            @Override
            public void accept(Boolean res) throws Exception {
                L.e("xx", "输出返回结果 " + res);
                switch (action.getIdentifying()) {
                    case OTHERMSGPAGE:
                        if (res) {
                            final OtherMsgMessageDto otherMsgMessageDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<OtherMsgMessageDto>() {
                            }.getType());
                            // Only result 1 shows the page; any other value is passed on with the
                            // body's own message.
                            if(otherMsgMessageDto.getResult() ==1){
                                view.showOtherMessage(otherMsgMessageDto);
                            }else {
                                handleErrorResult(otherMsgMessageDto.getResult(),action,otherMsgMessageDto.getMsg());
                            }

                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                    case SWITCHROLECODE:
                        if (res) {
                            final ReturnDto returnDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<ReturnDto>() {
                            }.getType());
                            if(returnDto.getResult() ==1){
                                view.onEmpty();
                            }else {
                                handleErrorResult(returnDto.getResult(),action,returnDto.getMsg());
                            }

                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void handleErrorResult(int resultCode,Action action,String msg){
        // -2 calls noLoginListener if it is set, and otherwise nothing happens. Other codes reach
        // onError, whose error type is 200 on this path.
        if(resultCode==-2){
            if(noLoginListener!=null){
                noLoginListener.onNoLogin();
            }
        }else{
            view.onError(msg,action.getErrorType());
        }
    }


    public void registerBus() {
        // Until this runs, MessageEvent gets no replies; unregisterBus stops delivery.
        register(this);
    }


    public void unregisterBus() {
        unregister(this);
    }
}

/*
 * Loads the borrow list or the audit list and submits a borrow audit, turning the asynchronous
 * responses into BaseBorrowView calls. Each public method passes an identifier, a false flag and a
 * lambda to the inherited requestWithCache. The lambda sends either a GET with query parameters or
 * a POST with the DTO as its body, each carrying the stored access token. MessageEvent later
 * receives an Action tagged with the same identifier and parses its body with Gson. Unlike the
 * other action classes here, it never routes a -2 result to a no-login listener.
 */
package com.selrolin.smarttraining.actions;

import android.util.Log;

import com.selrolin.smarttraining.model.borrow.BorrowAuditDto;
import com.selrolin.smarttraining.model.borrow.BorrowListDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.BaseBorrowView;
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

public class BaseBorrowAction extends BaseAction<BaseBorrowView>{

    public BaseBorrowAction(RxAppCompatActivity mActivity, BaseBorrowView view) {
        super(mActivity);
        setView(view);
    }

    /*------借阅列表--展示----*/
    public void loadBorrowList(int type,Map<String, String> params){
        // Logs each parameter pair before the request is queued; an empty map logs nothing.
        for (Map.Entry<String,String> mEntry:params.entrySet()){
            Log.e("信息","key= "+mEntry.getKey()+" and value= "+mEntry.getValue());
        }
        String url = null;
        // The type picks the endpoint: 29 gives the borrow list and 30 the audit list, and both
        // identifiers share one branch in MessageEvent.
        if(type == 29){   //借阅
            url = "assets/borrow/borrowsList";
        }else if(type == 30){ //审核
            url = "assets/borrow/auditList";
        }
        // Copied into a new local because url is reassigned above, and the lambda can only capture
        // effectively final variables.
        String requestUrl = url;
        requestWithCache(url,false,service -> requestBorrow(requestUrl,params,service));
    }

    private void requestBorrow(String url,Map<String, String> params, HttpPostService service) {
        httpRunner.runHttp(service.getWithQuery(url, MySp.getAccessToken(MyApp.getContext()),params));
    }

    /*----------借阅审核提交----------*/
    public void submitAudit(BorrowAuditDto borrowAuditDto){
        requestWithCache("assets/borrow/audit",false,service -> requestAudit(borrowAuditDto,service));
    }

    private void requestAudit(BorrowAuditDto map, HttpPostService service) {
        // The argument order differs from getWithQuery: token first, then the path, then the DTO
        // sent as the request body.
        httpRunner.runHttp(service.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()),"assets/borrow/audit", map));
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action){
        String msg=action.getMsg(action);
        Observable.just(action.getErrorType())
                .all(new Predicate() {    //判断是否为正常返回
                    @Override
                    public boolean test(Object o) {
                        return ((Integer) o) == 200;
                    }
                })
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        L.e("信息", "输出返回结果 " + o);
                        switch (action.getIdentifying()) {
                            // Both list endpoints are parsed as BorrowListDto and shown through
                            // the same view method.
                            case "assets/borrow/borrowsList":
                            case "assets/borrow/auditList":
                                if ((boolean) o) {
                                    L.e("信息","输出返回结果--> "+action.getUserData().toString());
                                    BorrowListDto borrowListDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<BorrowListDto>() {}.getType());
                                    // Only a result of 1 reaches the view; any other result inside
                                    // a 200 response produces no callback.
                                    if (borrowListDto.getResult()==1){
                                        view.showBorrowList(borrowListDto);
                                    }
                                } else {
                                    view.onError(msg,action.getErrorType());
                                }
                                break;
                            case "assets/borrow/audit":
                                if ((boolean) o) {
                                    Log.e("信息",action.getUserData().toString()+"---");
                                    MsgBeaDto msgBeaDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<MsgBeaDto>() {}.getType());
                                    // A rejected audit reports the Action's own message and
                                    // status, not the msg field of the parsed body.
                                    if (msgBeaDto.getResult()==1){
                                        view.showMessage(msgBeaDto);
                                    }else {
                                        view.onError(msg,action.getErrorType());
                                    }
                                }else {
                                    view.onError(msg, action.getErrorType());
                                }
                                break;
                        }
                    }
                });
    }

    public void registerEventBus() {
        // Pairs with unregisterEventBus; both hand this object to the inherited register and
        // unregister.
        register(this);
    }

    public void unregisterEventBus() {
        unregister(this);
    }

}

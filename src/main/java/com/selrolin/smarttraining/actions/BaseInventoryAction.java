/*
 * Queries the inventory check list and reacts to check results, forwarding parsed DTOs to a
 * BaseInventoryView. loadChecksList queues a GET with the stored access token through the
 * inherited requestWithCache. Responses return as Actions to MessageEvent, which switches on the
 * identifier. A 200 status is required before the body is parsed, and the body's result then
 * chooses among showing data, the no-login listener for -2, and view.onError.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.InventooryDtoo;
import com.selrolin.smarttraining.model.ReturnDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.BaseInventoryView;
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

public class BaseInventoryAction extends BaseAction<BaseInventoryView> {

    /**
     * The view is assigned right after super so it exists before registerEventBus, when a sticky
     * Action may be delivered at once.
     */
    public BaseInventoryAction(RxAppCompatActivity mActivity, BaseInventoryView view) {
        super(mActivity);
        setView(view);
    }


    /*------查询-----*/

    public void loadChecksList(Map<String,String> params){
        // The identifier passed here is the same string MessageEvent matches, so both must change
        // together.
        requestWithCache("checks/checksList",false, service -> requestChecksList(params,service));
    }

    private void requestChecksList(Map<String, String> params, HttpPostService service) {
        // The token is read on each call rather than stored in this object.
        httpRunner.runHttp(service.getWithQuery("checks/checksList", MySp.getAccessToken(MyApp.getContext()),params));
    }


    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action){

        String msg=action.getMsg(action);
        // all() over the single status emits true only when it equals 200, so o below is a
        // Boolean.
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
                            case "checks/checksList":
                                if ((boolean) o) {
                                    L.e("信息","输出返回结果--> "+action.getUserData().toString());
                                    // The parsed list goes to showInventory only for result 1;
                                    // other results go to handleFailure with the body's msg.
                                    InventooryDtoo inventooryDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<InventooryDtoo>() {}.getType());
                                    if (inventooryDto.getResult()==1){
                                        view.showInventory(inventooryDto);
                                    } else {
                                        handleFailure(inventooryDto.getResult(),action,inventooryDto.getMsg());
                                    }

                                } else {
                                    view.onError(msg,action.getErrorType());
                                }
                                break;

                            // A checks/checks Action carries a ReturnDto. Result 1 calls
                            // showInventoryEmpty rather than passing any data on.
                            case "checks/checks":
                                if ((boolean) o) {
                                    ReturnDto returnDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<ReturnDto>() {}.getType());
                                    L.e("WebUrlUtil","returnDto "+returnDto.toString());
                                    if (returnDto.getResult() == 1 ){
                                        view.showInventoryEmpty();
                                    } else {
                                        handleFailure(returnDto.getResult(),action,returnDto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                                break;
                        }

                    }
                });
    }


    /**登陆过期回调**/
    private void handleFailure(int type,Action action,String msg){
        // -2 calls onNoLogin only if a listener is set. Other failing results show msg with status
        // 200, since this branch is reached only after a 200.
        if(type==-2){
            if(null != noLoginListener)
                noLoginListener.onNoLogin();
        }else {
            view.onError(msg,action.getErrorType());
        }
    }

    public void registerEventBus() {
        // Pairs with unregisterEventBus; both pass this object to the inherited register and
        // unregister.
        register(this);
    }

    public void unregisterEventBus() {
        unregister(this);
    }

}

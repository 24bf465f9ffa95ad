/*
 * Requests the standard-manage list for the five-item check screen and hands the parsed
 * FiveCheckDto to a BaseCheckView. loadStandardManageList queues a GET through the inherited
 * requestWithCache, and the response later arrives as an Action at MessageEvent. Only an Action
 * tagged with that same identifier is handled. A 200 status with result 1 shows the data, result
 * -2 calls the no-login listener, and other outcomes reach view.onError.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.FiveCheckDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.BaseCheckView;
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

/**五项检查**/
public class BaseCheckAction extends BaseAction<BaseCheckView> {

    public BaseCheckAction(RxAppCompatActivity mActivity, BaseCheckView view) {
        super(mActivity);
        setView(view);
    }
    public void loadStandardManageList(Map<String,String> params) {
        // The first argument must equal the case label in MessageEvent, since that string is how
        // the response is matched back to this request.
        requestWithCache("standard/manage/standardManageList",false, service -> requestStandardManageList(params,service));
    }

    private void requestStandardManageList(Map<String,String> params ,HttpPostService service) {
        httpRunner.runHttp(service.getWithQuery("standard/manage/standardManageList",
                MySp.getAccessToken(MyApp.getContext()),params));
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action){

        String msg=action.getMsg(action);
        // The status is wrapped so that all() yields a single Boolean, true only for 200.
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
                            case "standard/manage/standardManageList":
                                if ((boolean) o) {
                                    L.e("信息","输出返回结果--> "+action.getUserData().toString());
                                    // For a non-generic class this TypeToken resolves to plain
                                    // FiveCheckDto, the same as passing FiveCheckDto.class.
                                    FiveCheckDto fiveCheckDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<FiveCheckDto>() {}.getType());
                                    if(fiveCheckDto.getResult() == 1){
                                        view.showFiveCheck(fiveCheckDto);
                                    } else {
                                        handleFailure(fiveCheckDto.getResult(),action,fiveCheckDto.getMsg());
                                    }
                                } else {
                                    view.onError(msg,action.getErrorType());
                                }
                                break;

                        }

                    }
                });


    }

    /**登陆过期回调**/
    private void handleFailure(int type,Action action,String msg){
        // A -2 from the server body goes to noLoginListener when one is set. Any other result
        // below 1 or above 1 shows the body's msg with status 200.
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

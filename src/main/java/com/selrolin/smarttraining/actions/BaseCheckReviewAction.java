/*
 * Requests the standard-arrange list and hands the parsed FiveReviewDto to a BaseReviewView.
 * loadStandardArrangeList queues a GET with the stored access token through the inherited
 * requestWithCache. The response later arrives as an Action at MessageEvent, which acts only on
 * the matching identifier. A 200 status with body result 1 shows the review data, result -2 calls
 * the no-login listener, and every other outcome reaches view.onError.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.FiveReviewDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.BaseReviewView;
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
public class BaseCheckReviewAction extends BaseAction<BaseReviewView> {

    public BaseCheckReviewAction(RxAppCompatActivity mActivity, BaseReviewView view) {
        // super runs first and the view is set before any registration, because the sticky handler
        // can fire as soon as this object is registered.
        super(mActivity);
        setView(view);
    }

    public void loadStandardArrangeList(Map<String,String> params) {
        // The identifier must stay identical to the case label in MessageEvent, or the response is
        // ignored.
        requestWithCache("standard/manage/standardArrangeList",false, service -> requestStandardArrangeList(params,service));
    }

    private void requestStandardArrangeList(Map<String,String> params ,HttpPostService service) {
        httpRunner.runHttp(service.getWithQuery("standard/manage/standardArrangeList",
                MySp.getAccessToken(MyApp.getContext()),params));
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action){

        String msg=action.getMsg(action);
        // Emits one Boolean through all(): true for status 200, false for any other code.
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
                            case "standard/manage/standardArrangeList":
                                if ((boolean) o) {
                                    L.e("信息","输出返回结果--> "+action.getUserData().toString());
                                    // Parsing happens only after a 200 status; a false o skips it
                                    // and reports the Action's own message instead.
                                    FiveReviewDto fiveReviewDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<FiveReviewDto>() {}.getType());
                                    if(fiveReviewDto.getResult() == 1){
                                        view.showFiveReview(fiveReviewDto);
                                    } else {
                                        handleFailure(fiveReviewDto.getResult(),action,fiveReviewDto.getMsg());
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
        // Example: result -2 with no listener set does nothing visible, while result 0 calls
        // view.onError with the body's msg and status 200.
        if(type==-2){
            if(null != noLoginListener)
                noLoginListener.onNoLogin();
        }else {
            view.onError(msg,action.getErrorType());
        }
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

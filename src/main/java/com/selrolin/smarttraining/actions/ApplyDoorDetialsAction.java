/*
 * Loads and audits a door-opening or venue-borrowing application and passes the replies to
 * ApplyDoorDetailsView. loadDetail and audit choose between the openthedoor and applyuse endpoints
 * by the isOpenDoorApply flag. Each hands request a lambda that later calls one private sender
 * with an HttpPostService, and that sender posts with the access token through http.runHttp.
 * MessageEvent then matches each reply by its identifying string, so the path given to request and
 * the path posted must both equal a case label there. subscribeEvents and unsubscribeEvents
 * bracket the period in which replies reach MessageEvent.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.ApplyDoorDetailsDto;
import com.selrolin.smarttraining.model.door.ApplyAuditPost;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.ApplyDoorDetailsView;
import com.selrolin.smarttraining.util.config.MyApp;
import com.selrolin.smarttraining.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lgc.garylianglib.actions.Action;
import com.lgc.garylianglib.model.BaseDto;
import com.lgc.garylianglib.net.CollectionsUtils;
import com.lgc.garylianglib.util.L;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开门 & 借场地 详情页面
 */
public class ApplyDoorDetialsAction extends BaseAction<ApplyDoorDetailsView> {

    /**
     * The view is set here so that MessageEvent can call it for any reply that arrives after
     * subscribeEvents.
     */
    public ApplyDoorDetialsAction(RxAppCompatActivity activity, ApplyDoorDetailsView applyDoorDetailsView) {
        super(activity);
        setView(applyDoorDetailsView);
    }

    /**
     * 加载详情
     */
    public void loadDetail(final int id, int isOpenDoorApply) {
        // Only 45 and 46 select the openthedoor endpoint, and every other value, including 0 or a
        // negative number, goes to applyuse; for example 46 posts to smart/openthedoor/detail and
        // 10 posts to smart/applyuse/detail.
        if (isOpenDoorApply != 45 && isOpenDoorApply != 46)
            request("smart/applyuse/detail", false, (HttpPostService httpPostService) -> applyUseDetailRequest(id, httpPostService));
        else request("smart/openthedoor/detail", false, (HttpPostService httpPostService) -> openDoorDetailRequest(id, httpPostService));
    }
    /**
     * Sends the id as the single form field "id", with the access token read from MySp at the
     * moment the request runs.
     */
    private void openDoorDetailRequest(final int id, HttpPostService httpPostService) {
        http.runHttp(httpPostService.postForm(
                "smart/openthedoor/detail",
                MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.changeMapToNet("id", id)
        ));
    }

    private void applyUseDetailRequest(final int id, HttpPostService httpPostService) {
        http.runHttp(httpPostService.postForm(
                "smart/applyuse/detail",
                MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.changeMapToNet("id", id)
        ));
    }

    /**
     * 审核
     */
    public void audit(final ApplyAuditPost applyAuditPost, int isOpenDoorApply) {
        // Uses the same 45/46 split as loadDetail, so the caller must pass the same flag it used
        // to load the record or the audit goes to the other endpoint.
        if (isOpenDoorApply != 45 && isOpenDoorApply != 46)
            request("smart/applyuse/audit", false, (HttpPostService httpPostService) -> applyUseAuditRequest(applyAuditPost, httpPostService));
        else request("smart/openthedoor/audit", false, (HttpPostService httpPostService) -> openDoorAuditRequest(applyAuditPost, httpPostService));
    }

    /**
     * postWithUrlBody takes the token first and the path second, unlike postForm, so the argument order
     * differs from the detail requests.
     */
    private void openDoorAuditRequest(final ApplyAuditPost applyAuditPost, HttpPostService httpPostService) {
        http.runHttp(httpPostService.postWithUrlBody(
                MySp.getAccessToken(MyApp.getContext()),
                "smart/openthedoor/audit",
                applyAuditPost
        ));
    }

    private void applyUseAuditRequest(final ApplyAuditPost applyAuditPost, HttpPostService httpPostService) {
        http.runHttp(httpPostService.postWithUrlBody(
                MySp.getAccessToken(MyApp.getContext()),
                "smart/applyuse/audit",
                applyAuditPost
        ));
    }

    /**
     * With sticky = true, an Action posted as sticky before this object registers is still
     * delivered on registration; ThreadMode.MAIN runs this method on the main thread, so the view
     * calls happen there.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action){
        L.e("xx","action   接收到数据更新....."+action.getIdentifying()+" action.getErrorType() : "+action.getErrorType());
        String message=action.getMsg(action);
        // Observable.just followed by all emits exactly one Boolean, which is true only when the
        // transport error type equals 200; a 404, for example, gives false and ends in
        // view.onError with the action's own message.
        Observable.just(action.getErrorType()).all((Integer errorType)->errorType==200).subscribe((Boolean isSuccess)->{
            L.e("xx","输出返回结果 "+isSuccess);
            Gson gson;
            BaseDto baseDto;
            ApplyDoorDetailsDto applyDoorDetailsDto;
            // An Action with any identifier not listed here falls through the switch and is
            // ignored.
            switch (action.getIdentifying()) {
                case "smart/openthedoor/detail":
                case "smart/applyuse/detail":
                    if (isSuccess) {
                        gson = new Gson();
                        applyDoorDetailsDto = gson.fromJson(action.getUserData().toString(), new TypeToken<ApplyDoorDetailsDto>() {
                        }.getType());
                        // A transport status of 200 can still carry a failure, so only result 1
                        // shows the details and any other code goes to handleFailure.
                        if (applyDoorDetailsDto.getResult() == 1)
                            view.showDoorDetails(applyDoorDetailsDto);
                        else handleFailure(applyDoorDetailsDto.getResult(), action, applyDoorDetailsDto.getMsg());
                    } else {
                        view.onError(message,action.getErrorType());
                    }
                    break;
                case "smart/openthedoor/audit":
                case "smart/applyuse/audit":
                    if (isSuccess) {
                        gson = new Gson();
                        baseDto = gson.fromJson(action.getUserData().toString(), new TypeToken<BaseDto>() {
                        }.getType());
                        // An audit reply is read only for result and msg; result 1 just signals
                        // success to the view.
                        if (baseDto.getResult()==1)
                            view.showDoorApplySuccess();
                        else handleFailure(baseDto.getResult(), action, baseDto.getMsg());
                    } else {
                        view.onError(message,action.getErrorType());
                    }
                    break;
            }
        });
    }

    /**
     * A result of -2 calls noLoginListener when one is set and does nothing otherwise; any other
     * code shows the server msg with the action's error type, which is 200 on the path from
     * MessageEvent.
     */
    private void handleFailure(int result, Action action, String message){
        if (result == -2) {
            if (noLoginListener!=null){
                noLoginListener.onNoLogin();
            }
        } else  {
            //发生异常，进行错误处理
            view.onError(message,action.getErrorType());
        }
    }


    @Override
    public void subscribeEvents() {
        // Must be paired with unsubscribeEvents so that this object stops receiving Action events
        // once its screen is done.
        register(this);
    }

    @Override
    public void unsubscribeEvents() {
        unregister(this);
    }

}

/*
 * Drives the leave detail screen: it loads one leave record, audits it, submits a new leave
 * request and fetches the audit workflow for a set of ids. Each public method hands request a
 * lambda that posts to one course/vacates path with the access token. MessageEvent later routes
 * the reply to ApplyLeaveDetailView by that same path string. Audit and submit send their post
 * object as a body through postWithUrlBody, while detail and findAudit send a single form field.
 * Audit and submit share one parse and both end in showLeaveApplySuccess.
 */
package com.selrolin.smarttraining.actions;

import android.util.Log;

import com.selrolin.smarttraining.model.ApplyLeaveShowDto;
import com.selrolin.smarttraining.model.LeaveApplyPost;
import com.selrolin.smarttraining.model.LeaveAuditPost;
import com.selrolin.smarttraining.model.LeaveDetailsDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.ApplyLeaveDetailView;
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
 * 请假详情页
 */
public class ApplyLeaveDetailAction extends BaseAction<ApplyLeaveDetailView> {

    public ApplyLeaveDetailAction(RxAppCompatActivity activity, ApplyLeaveDetailView view) {
        super(activity);
        setView(view);
    }

    /**
     * 获取请假详情
     */
    public void getLeaveDetail(final String id){
        // The path given to request is also the identifier MessageEvent switches on, so both
        // strings must change together.
        request("course/vacates/detail", false, (HttpPostService httpPostService) -> leaveDetailRequest(id, httpPostService));
    }

    private void leaveDetailRequest(final String id, HttpPostService httpPostService) {
        http.runHttp(httpPostService.postForm(
                "course/vacates/detail",
                MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.changeMapToNet("id", id)
        ));
    }

    /**
     * 审批
     */
    public void auditLeave(final LeaveAuditPost leaveAuditPost){
        // The audit body is the whole LeaveAuditPost object; its reply is handled together with
        // addVacates in MessageEvent.
        request("course/vacates/audit", false, (HttpPostService httpPostService) ->auditLeaveRequest(leaveAuditPost, httpPostService));
    }

    private void auditLeaveRequest(final LeaveAuditPost leaveAuditPost, HttpPostService httpPostService) {
        http.runHttp(httpPostService.postWithUrlBody(
                MySp.getAccessToken(MyApp.getContext()),
                "course/vacates/audit",
                leaveAuditPost
        ));
    }

    /**
     * 申请
     */
    public void applyLeave(final LeaveApplyPost leaveApplyPost){
        request("course/vacates/addVacates", false, (HttpPostService httpPostService) ->applyLeaveRequest(leaveApplyPost, httpPostService));
    }

    private void applyLeaveRequest(final LeaveApplyPost leaveApplyPost, HttpPostService httpPostService) {
        http.runHttp(httpPostService.postWithUrlBody(
                MySp.getAccessToken(MyApp.getContext()),
                "course/vacates/addVacates",
                leaveApplyPost
        ));
    }

    /**
     * 获取审批工作流
     */
    public void findAudit(final String ids){
        request("course/vacates/findAudit", false, (HttpPostService httpPostService) ->findAuditRequest(ids, httpPostService));
    }

    private void findAuditRequest(final String ids, HttpPostService httpPostService) {
        // ids is sent as one string in the form field "ids" and is not split here.
        http.runHttp(httpPostService.postForm(
                "course/vacates/findAudit",
                MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.changeMapToNet("ids", ids)
        ));
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action){
        // The message is read before the success check so that the transport-failure branches can
        // pass it to the view.
        String message=action.getMsg(action);
        L.e("信息","MessageEvent输出返回结果 "+message);
        // Emits one Boolean, true only when the error type equals exactly 200; any other value
        // takes the onError branch of the matching case.
        Observable.just(action.getErrorType()).all((Integer errorType)->errorType==200).subscribe((Boolean isSuccess)->{
            L.e("信息","输出返回结果 "+isSuccess);
            Gson gson;
            BaseDto baseDto;
            switch (action.getIdentifying()) {
                // Both identifiers parse into BaseDto; result 1 calls showLeaveApplySuccess, and
                // other codes, including -2, go through handleFailure.
                case "course/vacates/audit":
                case "course/vacates/addVacates":
                    if (isSuccess) {
                        Log.e("信息", action.getUserData().toString()+"---");
                        gson = new Gson();
                        baseDto = gson.fromJson(action.getUserData().toString(), new TypeToken<BaseDto>() {
                        }.getType());
                        if (baseDto.getResult()==1){
                            view.showLeaveApplySuccess();
                        }else {
                            handleFailure(baseDto.getResult(), action, baseDto.getMsg());
                        }
                    } else {
                        view.onError(message,action.getErrorType());
                    }
                    break;
                case "course/vacates/detail":
                    if (isSuccess) {
                        Log.e("信息", action.getUserData().toString()+"---");
                        //成功，进行数据展示
                        gson = new Gson();
                        LeaveDetailsDto leaveDetailsDto = gson.fromJson(action.getUserData().toString(), new TypeToken<LeaveDetailsDto>() {
                        }.getType());
                        // Unlike the audit cases, a result other than 1 goes straight to onError
                        // with the result code as the error type, so -2 never reaches
                        // noLoginListener; for example result 0 with msg "x" calls onError("x",
                        // 0).
                        if (leaveDetailsDto.getResult() == 1)
                            view.showLeaveDetails(leaveDetailsDto);
                        else {
                            view.onError(leaveDetailsDto.getMsg(), leaveDetailsDto.getResult());
                        }
                    } else {
                        view.onError(message,action.getErrorType());
                    }
                    break;
                case "course/vacates/findAudit":
                    if (isSuccess) {
                        Log.e("信息", action.getUserData().toString()+"---");
                        gson = new Gson();
                        ApplyLeaveShowDto applyLeaveShowDto = gson.fromJson(action.getUserData().toString(), new TypeToken<ApplyLeaveShowDto>() {
                        }.getType());
                        // Failure handling matches the detail case: the server msg and result code
                        // go to onError, and handleFailure is not used.
                        if (applyLeaveShowDto.getResult() == 1)
                            view.showLeaveApply(applyLeaveShowDto);
                        else view.onError(applyLeaveShowDto.getMsg(), applyLeaveShowDto.getResult());
                    } else {
                        view.onError(message,action.getErrorType());
                    }
                    break;
            }
        });
    }

    /**
     * Result -2 triggers noLoginListener only if one is set; other codes show the message with the
     * action's transport error type.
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
        // Must be paired with unsubscribeEvents so that replies stop reaching a view that is no
        // longer shown.
        register(this);
    }

    @Override
    public void unsubscribeEvents() {
        unregister(this);
    }



}

/*
 * Loads a review's details, submits a review result by PUT and uploads an image as Base64 text,
 * each through requestWithCache with the stored access token. The submit body depends on the token
 * from UserPermisson. "TRAININGADMIN" sends the implement* fields; any other token sends the
 * ready, cases, normal, tidiness, content and image fields. Replies arrive as Action events on
 * MessageEvent once registerBus has run. It checks the transport status, switches on the request
 * path, parses the body with Gson into AvatarDto, ReviewDetailsDto or MsgBeaDto and calls the
 * matching view method.
 */
package com.selrolin.smarttraining.actions;

import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.selrolin.smarttraining.model.AvatarDto;
import com.selrolin.smarttraining.model.ReviewDetailsDto;
import com.selrolin.smarttraining.model.ReviewDoOnePost;
import com.selrolin.smarttraining.model.ReviewDoPost;
import com.selrolin.smarttraining.model.ReviewDoTwoPost;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.CheckReviewDetailsView;
import com.selrolin.smarttraining.util.UserPermisson;
import com.selrolin.smarttraining.util.config.MyApp;
import com.selrolin.smarttraining.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lgc.garylianglib.actions.Action;
import com.lgc.garylianglib.net.CollectionsUtils;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.data.StreamUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.io.FileInputStream;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckReviewDetailsAction extends BaseAction<CheckReviewDetailsView> {

    public CheckReviewDetailsAction(RxAppCompatActivity activity, CheckReviewDetailsView view) {
        super(activity);
        setView(view);
    }

    /**
     * The id goes out as the "id" query parameter, and the parsed reply is shown through
     * showReviewDetails.
     */
    public void loadDetail(final int id){
        requestWithCache("standard/manage/detail", false, new ServiceListener() {
            @Override
            public void callBackService(HttpPostService httpPostService) {
                doLoadDetail(id,httpPostService);
            }
        });
    }
    private void doLoadDetail( int id,HttpPostService httpPostService){
        httpHelper.runHttp(httpPostService.getWithQuery("standard/manage/detail", MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.changeMapToNet("id",id)));
    }

    public void submitReview(final ReviewDoPost submitData){
        // Only the fields for the matching token are copied into the DTO that is sent. Both
        // branches PUT to the same path, so one MessageEvent case handles either reply.
        if(UserPermisson.getInstance().getToken().equals("TRAININGADMIN")){
            final ReviewDoOnePost oneDate = new ReviewDoOnePost(submitData.getId(),submitData.getImplementReady()
                    ,submitData.getImplementNormal(),submitData.getImplementCase(),submitData.getImplementTidiness()
                    ,submitData.getImplementStatus(),submitData.getImplementContent());
            L.e(JSON.toJSONString(oneDate));
            requestWithCache("standard/manage/standard", false, new ServiceListener() {
                @Override
                public void callBackService(HttpPostService httpPostService) {
                    doSubmitOnePost(oneDate,httpPostService);
                }
            });
        }else {
            final ReviewDoTwoPost towDate = new ReviewDoTwoPost(submitData.getId(),submitData.getReady()
                    ,submitData.getCases(),submitData.getNormal(),submitData.getTidiness(),submitData.getContent(),submitData.getImges());
            L.e(JSON.toJSONString(towDate));
            requestWithCache("standard/manage/standard", false, new ServiceListener() {
                @Override
                public void callBackService(HttpPostService httpPostService) {
                    doSubmitTwoPost(towDate,httpPostService);
                }
            });
        }
    }
    /**
     * The DTO itself is the request body of the PUT, with the access token passed alongside.
     */
    private void doSubmitOnePost(ReviewDoOnePost doOnePost, HttpPostService httpPostService){
        httpHelper.runHttp(httpPostService.putWithUrlBody(MySp.getAccessToken(MyApp.getContext()),"standard/manage/standard",doOnePost));
    }

    private void doSubmitTwoPost(ReviewDoTwoPost doTwoPost,HttpPostService httpPostService){
        httpHelper.runHttp(httpPostService.putWithUrlBody(MySp.getAccessToken(MyApp.getContext()),"standard/manage/standard",doTwoPost));
    }

    //上传图片（Base64 编码）
    public void uploadImage(String path){
        // If the file cannot be read no request is sent and the view gets onError instead.
        try{
            // The file is read and encoded before any request is made, so a missing or unreadable
            // path throws here and no request is sent. Base64.DEFAULT output contains line breaks,
            // and these become part of the "data" value.
            byte[] imgS = Base64.encode(StreamUtil.read(new FileInputStream(path)), Base64.DEFAULT);
            // Base64 output is plain ASCII, so turning it into a String with the default charset
            // keeps the text unchanged.
            final String data = new String(imgS);
            requestWithCache("upload/image", false, new ServiceListener() {
                @Override
                public void callBackService(HttpPostService apiService) {
                    doUploadImage(data,apiService);
                }
            });
        }catch (Exception e){
            // String.valueOf turns a null exception message into "null". The code -1 marks a local
            // read failure rather than an HTTP status.
            view.onError(String.valueOf(e.getMessage()), -1);
        }

    }

    private void doUploadImage(final String data,HttpPostService apiService){
        // The body is a map with the encoded image under "data" and "type" fixed to "webUser". The
        // reply is parsed as AvatarDto and passed to showAvatar.
        httpHelper.runHttp(apiService.postWithMapBody(MySp.getAccessToken(MyApp.getContext()),CollectionsUtils.generateMap(
                "data",data,"type", "webUser"),
                "upload/image"));
    }

    /**
     * Delivery is on the main thread because the branches call view methods directly. The sticky
     * flag lets an Action posted as sticky before registration still reach this handler.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action event) {

        String msg = event.getMsg(event);
        L.e("信息","MessageEvent输出返回结果 "+msg);

        // This emits true only for transport status 200. On any other status, the branches skip
        // parsing and pass msg with that status to view.onError.
        Observable.just(event.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) throws Exception {
                        return isStatusOk(integer);
                    }

                    private boolean isStatusOk(int status) {
                        return status == 200;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                        handleResult(result);
                    }

                    private void handleResult(boolean result) {
                        L.e("信息","输出返回结果 "+result);
                        // The case labels must match the path strings used by loadDetail,
                        // submitReview and uploadImage. Events with any other identifier are
                        // ignored.
                        switch (event.getIdentifying()) {
                            case "upload/image":
                                if(result){
                                    L.e("信息","上传图片 "+event.getUserData().toString());
                                    Gson gson = new Gson();
                                    AvatarDto avatarDto = gson.fromJson(event.getUserData().toString(), new TypeToken<AvatarDto>() {
                                    }.getType());
                                    // For example, an upload reply with body result 1 goes to
                                    // showAvatar, one with -2 triggers onNoLogin, and one with 0
                                    // reaches onError.
                                    if (avatarDto.getResult() == 1) {
                                        view.showAvatar(avatarDto);
                                    } else {
                                        handleErrorResult(avatarDto.getResult(),event,avatarDto.getMsg());
                                    }
                                }else{
                                    view.onError(msg,event.getErrorType());
                                }
                                break;
                            case "standard/manage/detail":
                                if(result){
                                    L.e("信息","输出返回结果--> "+event.getUserData().toString());
                                    Gson gson = new Gson();
                                    ReviewDetailsDto checkReviewDetailsDto = gson.fromJson(event.getUserData().toString(), new TypeToken<ReviewDetailsDto>() {
                                    }.getType());
                                    if (checkReviewDetailsDto.getResult() == 1) {
                                        view.showReviewDetails(checkReviewDetailsDto);
                                    } else {
                                        handleErrorResult(checkReviewDetailsDto.getResult(),event,checkReviewDetailsDto.getMsg());
                                    }
                                }else{
                                    view.onError(msg,event.getErrorType());
                                }
                                break;
                            // This case handles replies for both submit bodies, since
                            // ReviewDoOnePost and ReviewDoTwoPost share this path.
                            case "standard/manage/standard":
                                if(result){
                                    Gson gson = new Gson();
                                    MsgBeaDto msgBeaDto = gson.fromJson(event.getUserData().toString(), new TypeToken<MsgBeaDto>() {
                                    }.getType());
                                    Log.e("信息",event.getUserData().toString()+"--->");
                                    if (msgBeaDto.getResult() == 1) {
                                        view.showMessage(msgBeaDto);
                                    } else {
                                        Log.e("msgBeaDto.getMsg()",msgBeaDto.getMsg()+"--->");
                                        handleErrorResult(msgBeaDto.getResult(),event,msgBeaDto.getMsg());
                                    }
                                } else {
                                    view.onError(msg,event.getErrorType());
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * A result of -2 is handed only to noLoginListener, and nothing happens when none is set.
     * Every other code is reported with the event's transport status rather than the body's result
     * value.
     */
    private void handleErrorResult(int result,Action event,String msg){
        if (result == -2){
            if(noLoginListener != null){
                noLoginListener.onNoLogin();
            }
        }else {
            view.onError(msg,event.getErrorType());
        }
    }

    /**
     * Without this call MessageEvent never runs, so the replies to loadDetail, submitReview and
     * uploadImage go unhandled.
     */
    public  void  registerBus(){
        register(this);
    }

    public  void  unregisterBus(){
        unregister(this);
    }
}

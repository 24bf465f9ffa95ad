/*
 * Drives the main screen's network calls and routes each reply back to a MainView. Each public
 * method hands requestWithCache a key and a lambda that issues one HTTP call through the shared
 * httpHelper. The reply later arrives as an Action on the EventBus, and MessageEvent switches on
 * its identifying string, so every key must match a case label exactly. Replies with error type
 * 200 are parsed with Gson into the matching DTO. A result of 1 goes to the view, -2 goes to the
 * no-login listener and other results become view errors. Loading user info also sets the push
 * alias to the user id, and a successful logout resets it.
 */
package com.selrolin.smarttraining.actions;

import android.content.Context;
import android.util.Log;

import com.selrolin.smarttraining.model.EventUpdateDto;
import com.selrolin.smarttraining.model.MessageListDto;
import com.selrolin.smarttraining.model.MyInfoDto;
import com.selrolin.smarttraining.model.OtherRoleDto;
import com.selrolin.smarttraining.model.ReturnDto;
import com.selrolin.smarttraining.model.ScanDto;
import com.selrolin.smarttraining.model.UserInfoDto;
import com.selrolin.smarttraining.model.VersionsUpdateDto;
import com.selrolin.smarttraining.model.WorkListDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.MainView;
import com.selrolin.smarttraining.util.config.MyApp;
import com.selrolin.smarttraining.util.data.MySp;
import com.selrolin.smarttraining.util.def.RoleNaneDef;
import com.selrolin.smarttraining.util.jpush.TagAliasOperatorHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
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

public class MainAction extends BaseAction<MainView> {

    /**
     * Keeps the activity in the context field for the push alias calls and the avatar save, while
     * requests read the access token through MyApp.getContext() instead.
     */
    public MainAction(RxAppCompatActivity context, MainView view) {
        super(context);
        setView(view);
        this.context=context;

    }

    /**
     * Activity given to the constructor; used by setAlias, MySp.setAvatarUrl and the logout alias
     * reset.
     */
    Context context;
    /*------------------------------用户信息-------------------------*/
    private void requestUserInfo(HttpPostService httpPostService) {
        // GET authenticated by the stored access token; the reply is handled under the
        // security/userInfo case.
        httpHelper.runHttp( httpPostService.getUrl( MySp.getAccessToken(MyApp.getContext()),"security/userInfo"));
    }


    public void fetchUserInfo() {
        // The first argument is the routing key that MessageEvent switches on, so it must equal
        // the case label character for character.
        requestWithCache("security/userInfo", false, this::requestUserInfo);
    }

    /*--------------获取其它的角色信息-----------------*/

    private void requestOtherRoles(HttpPostService httpPostService) {
        // GET with the access token; the reply is handled under the roleAuthority/otherRole case.
        httpHelper.runHttp( httpPostService.getUrl( MySp.getAccessToken(MyApp.getContext()),"roleAuthority/otherRole"));
    }
    public void fetchOtherRoles() {
        requestWithCache("roleAuthority/otherRole", false, this::requestOtherRoles);
    }

    /*--------------切换---角色-----------------*/
    private void requestSwitchRole(String roleName,HttpPostService httpPostService) {
        // PUT whose body is a one-entry map built from the argument, e.g. switchRole("teacher")
        // sends roleName=teacher.
        httpHelper.runHttp( httpPostService.putWithMapBody(MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.generateMap("roleName",roleName) ,"roleAuthority/switchRole" ));
    }
    public void switchRole(String roleName){
        // roleName is captured by the lambda, so the value given here is the one sent whenever
        // requestWithCache runs the request.
        requestWithCache("roleAuthority/switchRole", false, service->requestSwitchRole(roleName,service));
    }




    /*------------获取我个人信息--------获取我个人信息---------*/
    private void requestMyInfo(HttpPostService httpPostService) {
        // GET with the access token; the reply is handled under the myApi/myInfo case.
        httpHelper.runHttp( httpPostService.getUrl( MySp.getAccessToken(MyApp.getContext()),"myApi/myInfo"));
    }
    public void fetchMyInfo() {
        requestWithCache("myApi/myInfo", false, this::requestMyInfo);
    }

    /*---------消息列表-----------*/
    private void requestMessageList(HttpPostService httpPostService) {
        // GET with the access token; the reply is handled under the message/list case.
        httpHelper.runHttp(httpPostService.getUrl(MySp.getAccessToken(MyApp.getContext()),"message/list"));
    }

    public void fetchMessageList() {
        requestWithCache("message/list", false, this::requestMessageList);
    }


    private void requestVersionUpdate(HttpPostService httpPostService) {
        // Unlike the other requests, this one sends no access token; the query carries only
        // type=1.
        httpHelper.runHttp(httpPostService.getUrlQuery("versions/versionsUpdate",
                CollectionsUtils.changeMapToNet("type",1) ));
    }

    public void checkVersionUpdate(){
        requestWithCache("versions/versionsUpdate", false, this::requestVersionUpdate);
    }


    /*-------扫码签到----*/

    private void requestDeviceScan(String sign,HttpPostService httpPostService) {
        // Sends the scanned sign value as the sign query parameter together with the access token.
        httpHelper.runHttp(httpPostService.getWithQuery("smart/device",
                MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.changeMapToNet("sign",sign)));
    }

    public void  scanDevice(String sign){
        requestWithCache("smart/device", false,
                service-> requestDeviceScan(sign,service)
                );
    }

    /*----退出登陆---*/
    private void requestLogout(String registrationid,HttpPostService httpPostService) {
        // Passes the registration id, not the access token, as the first argument of the POST.
        httpHelper.runHttp( httpPostService.postUrl(registrationid,"security/logout") );
    }

    public void logout(String registrationid){
        requestWithCache("security/logout",false, service-> requestLogout(registrationid,service));
    }
    /*****************************获取数据、数据返回**********************************/

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {

        // Read once up front so the error branches of every case can pass it to the view.
        String msg = action.getMsg(action);
        // Wraps the one error type in an Observable; all(...) emits true only if that single value
        // is 200, so 200 gives success=true and 500 gives false. With no scheduler the subscriber
        // runs at once on the calling thread, which ThreadMode.MAIN makes the main thread.
        Observable.just(action.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) throws Exception {
                        return integer == 200;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) {
                        onResult(success);
                    }

                    public void onResult(Boolean success) {
                        L.e("xx", "输出返回结果 " + success);
                        // Picks the branch by the key the request was made with; a key with no
                        // case label does nothing.
                        switch (action.getIdentifying()) {

                            case "security/userInfo":  //  用户信息
                                if (success) {
                                    Gson gson = new Gson();
                                    // The raw payload text is parsed into the DTO, and its result
                                    // picks the branch: 1 is success, -1 marks the data as failed
                                    // and also reports it, and any other value goes to
                                    // handleError.
                                    UserInfoDto userInfoDto = gson.fromJson(action.getUserData().toString(), new TypeToken<UserInfoDto>() {
                                    }.getType());
                                    if (userInfoDto.getResult() == 1) {

                                        view.showUserInfo(userInfoDto);
                                        // RoleNaneDef.TYPE is static, so the role name from the
                                        // latest user info stays visible across the app until the
                                        // next load replaces it.
                                        RoleNaneDef.TYPE=userInfoDto.getData().getRoleName();
                                        // The avatar URL is persisted through MySp, so it survives
                                        // beyond this screen.
                                        MySp.setAvatarUrl(context,userInfoDto.getData().getUser().getAvatarUrl());
                                        /*---极光推送设置别名----*/
                                        setAlias(  userInfoDto.getData().getUser().getId());
                                    } else if(userInfoDto.getResult()==-1){
                                        // Example: result -1 first calls onDataFailed, then
                                        // handleError, which also calls onError because -1 is not
                                        // -2.
                                        view.onDataFailed();
                                        handleError(userInfoDto.getResult(), action, userInfoDto.getMsg());
                                    }else {
                                        handleError(userInfoDto.getResult(), action, userInfoDto.getMsg());
                                    }
                                } else {
                                    // Transport-level failure: the Action's message and error type
                                    // go straight to the view without parsing the payload.
                                    view.onError(msg, action.getErrorType());
                                }
                                break;

                            case "roleAuthority/otherRole":
                                if (success) {
                                    Gson gson = new Gson();
                                    OtherRoleDto otherRoleDto = gson.fromJson(action.getUserData().toString(), new TypeToken<OtherRoleDto>() {
                                    }.getType());
                                    Log.d("信息", msg + "todo 获取其他角色 成功:" + otherRoleDto.toString());
                                    L.e("信息", "资产  = " + otherRoleDto.getData().getAssetModuleList().size());
                                    L.e("信息", "setData 物品  = " + otherRoleDto.getData().getBorrowModuleList().size());
                                    L.e("信息", "setData data  = " + otherRoleDto.getData().getConsumeModuleList().size());

                                    if (otherRoleDto.getResult() == 1) {
                                        // Only a result of 1 reaches showOtherRole; other results
                                        // go through handleError.
                                        view.showOtherRole(otherRoleDto);
                                    } else {
                                        handleError(otherRoleDto.getResult(), action, otherRoleDto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                                break;

                            case "roleAuthority/switchRole":
                                if (success) {
                                    Gson gson = new Gson();
                                    ReturnDto returnDto = gson.fromJson(action.getUserData().toString(), new TypeToken<ReturnDto>() {
                                    }.getType());
                                    if (returnDto.getResult() == 1) {
                                        // A successful switch passes no payload on; onEmpty is the
                                        // only success signal the view gets.
                                        view.onEmpty();
                                    } else {
                                        handleError(returnDto.getResult(), action, returnDto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                                break;
                            case "roleAuthority/roleList":
                                if (success) {
                                    Gson gson = new Gson();
                                    // If the payload does not fit WorkListDto, Gson throws
                                    // JsonSyntaxException. The catch reparses it as the plain
                                    // ReturnDto so the server's result and msg still reach
                                    // handleError.
                                    try {
                                        WorkListDto workListDto = gson.fromJson(action.getUserData().toString(), new TypeToken<WorkListDto>() {
                                        }.getType());
                                        if (workListDto.getResult() == 1) {
                                            view.showWorkList(workListDto);
                                        } else {
                                            handleError(workListDto.getResult(), action, workListDto.getMsg());
                                        }
                                    }catch (JsonSyntaxException e){
                                        ReturnDto returnDto = gson.fromJson(action.getUserData().toString(), new TypeToken<ReturnDto>() {
                                        }.getType());
                                        handleError(returnDto.getResult(), action, returnDto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                                break;

                            case "myApi/myInfo":
                                if (success) {
                                    Gson gson = new Gson();
                                    MyInfoDto myInfoDto = gson.fromJson(action.getUserData().toString(), new TypeToken<MyInfoDto>() {
                                    }.getType());
                                    if (myInfoDto.getResult() == 1) {
                                        // Only a result of 1 reaches showMyInfo; other results go
                                        // through handleError.
                                        view.showMyInfo(myInfoDto);
                                    } else {
                                        handleError(myInfoDto.getResult(), action, myInfoDto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                                break;

                            case "message/list":
                                if (success) {
                                    Gson gson = new Gson();
                                    MessageListDto messageListDto = gson.fromJson(action.getUserData().toString(), new TypeToken<MessageListDto>() {
                                    }.getType());
                                    if (messageListDto.getResult() == 1) {
                                        // Only a result of 1 reaches showMessageList; other
                                        // results go through handleError.
                                        view.showMessageList(messageListDto);
                                    } else {
                                        handleError(messageListDto.getResult(), action, messageListDto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                                break;

                                /*----更新检测-----*/
                            case "versions/versionsUpdate":
                                if(success){
                                    Gson gson = new Gson();
                                    VersionsUpdateDto versionsUpdateDto = gson.fromJson(action.getUserData().toString(), new TypeToken<VersionsUpdateDto>() {
                                    }.getType());
                                    // Only result 1 reaches the view; any other result, and a
                                    // transport failure, leave the view untouched with no error
                                    // shown.
                                    if (versionsUpdateDto.getResult() == 1) {
                                        view.showVersionUpdate(versionsUpdateDto);
                                    }

                                }
                                break;
                            case "smart/device":
                                if(success){
                                    Gson gson = new Gson();
                                    ScanDto scanDto = gson.fromJson(action.getUserData().toString(), new TypeToken<ScanDto>() {
                                    }.getType());
                                    // Unlike the other cases, a non-1 result is shown through
                                    // showStatus with the server message and result code, not sent
                                    // to handleError, so -2 does not reach the no-login listener
                                    // here.
                                    if (scanDto.getResult() == 1) {
                                        view.showScan(scanDto);
                                    }else {
                                        view.showStatus(scanDto.getMsg(),scanDto.getResult());
                                    }

                                } else {
                                    // BaseAction posts a result other than 1 as a failure with the
                                    // server's message, so that message is shown here too.
                                    view.showStatus(msg, action.getErrorType());
                                }
                                break;

                            case "security/logout":
                                if (success) {
                                    Gson gson = new Gson();
                                    ReturnDto returnDto = gson.fromJson(action.getUserData().toString(), new TypeToken<ReturnDto>() {
                                    }.getType());
                                    L.e("WebUrlUtil", "ReturnDto "+returnDto.toString());
                                    // On success it sends the same alias request that setAlias
                                    // makes, but with alias "0" in place of the user id, and then
                                    // tells the view to log out.
                                    if (returnDto.getResult() == 1) {
                                        /*------解绑推送别名---*/
                                        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                                        tagAliasBean.action = 2;
                                        tagAliasBean.alias="0";
                                        L.e("lsh", "别名  "+tagAliasBean.alias);
                                        tagAliasBean.isAliasAction = true;
                                        TagAliasOperatorHelper.getInstance().handleAction(context, 0, tagAliasBean);
                                        view.onLogout();
                                    } else if(returnDto.getResult()==-1){
                                        // A -1 result shows the server message directly instead of
                                        // going through handleError.
                                        view.showError(returnDto.getMsg());
                                    }else {
                                        handleError(returnDto.getResult(), action, returnDto.getMsg());
                                    }
                                }else {
                                    view.onError(msg, action.getErrorType());
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * EventBus picks this overload by its EventUpdateDto parameter type. Being sticky, it also
     * receives an EventUpdateDto that was posted sticky before this action registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(EventUpdateDto event){
        L.e("xx", "MainAction 消息更新");

        view.onDataLoaded();
    }

    /**
     * The alias is the user id in decimal, e.g. id 42 becomes "42". Action 2 and sequence 0 match
     * what the logout path sends, so the logout request overrides this one.
     */
    private void setAlias(int userId) {
        /*别名为用户id*/
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 2;
        tagAliasBean.alias=userId+"";
        L.e("lgh", "别名  "+tagAliasBean.alias);
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(context, 0, tagAliasBean);
    }

    /*************************   网络错误处理  *****************************/
    private void handleError(int status, Action action, final String msg) {
        // Status -2 goes only to noLoginListener and is dropped if none is set. Every other
        // status, including -1, is shown through view.onError with the Action's error type.
        if (status == -2) {
            if (noLoginListener != null) {
                noLoginListener.onNoLogin();
            }
        } else {
            view.onError(msg, action.getErrorType());
        }
    }

    public void registerEventBus() {
        // Until this is called, no reply reaches MessageEvent; sticky events already posted are
        // delivered as soon as it runs.
        register(this);
    }

    public void unregisterEventBus() {
        // Call this when the view goes away so later replies no longer reach it.
        unregister(this);
    }

}

/*
 * Runs the settings screen's logout and version-check requests and turns their replies into
 * SettingView calls. logout and checkVersionUpdate queue a request tagged with an endpoint string,
 * and MessageEvent receives the matching Action on the main thread and parses it with Gson. After
 * a successful logout it also calls TagAliasOperatorHelper with the Context kept from the
 * constructor.
 */
package com.selrolin.smarttraining.actions;

import android.content.Context;

import com.selrolin.smarttraining.model.ReturnDto;
import com.selrolin.smarttraining.model.VersionsUpdateDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.SettingView;
import com.selrolin.smarttraining.util.jpush.TagAliasOperatorHelper;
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

public class SettingAction extends BaseAction<SettingView> {
    /**
     * Kept so the logout branch can pass a Context to TagAliasOperatorHelper.execute.
     */
    Context context;

    public SettingAction(RxAppCompatActivity context , SettingView view) {
        super(context);
        setView(view);
        this.context = context;
    }

    /**
     * Uses the token supplied by the caller rather than reading it from MySp, and sends it as a
     * POST.
     */
    private void requestLogout(String accessToken,HttpPostService httpPostService) {
        httpRunner.runHttp(httpPostService.postUrl(accessToken,"security/logout"));
    }

    public void logout(String accessToken){
        request("security/logout" ,false, (HttpPostService httpPostService) -> requestLogout(accessToken,httpPostService));
    }

    private void requestVersionUpdate(HttpPostService httpPostService) {
        // No token is sent here; the query holds the single pair type=1 built by changeMapToNet.
        httpRunner.runHttp(httpPostService.getUrlQuery("versions/versionsUpdate", CollectionsUtils.changeMapToNet("type",1)));
    }

    public void checkVersionUpdate(){
        request("versions/versionsUpdate" ,false, (HttpPostService httpPostService)-> requestVersionUpdate(httpPostService));
    }

    @Override
    public void registerBus() {
        register(this);
    }

    @Override
    public void unregisterBus() {
        unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        // Used only when the transport code is not 200.
        final String msg = action.getMsg(action);
        // Emits true only for error type 200. So success reflects the transport outcome, while
        // dto.getResult reflects the server outcome.
        Observable.just(action.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) {
                        return integer == 200;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) {
                        L.e("xx", "输出返回结果 " + success);
                        switch (action.getIdentifying()) {
                            case "security/logout": {
                                if (success) {
                                    ReturnDto dto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<ReturnDto>() {
                                    }.getType());
                                    L.e("WebUrlUtil", "ReturnDto " + dto.toString());
                                    // On result 1, the alias bean is built and
                                    // TagAliasOperatorHelper.execute is called before
                                    // view.onLogout, so the view is told of the logout only after
                                    // that call returns.
                                    if (dto.getResult() == 1) {
                                        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                                        tagAliasBean.action = 2;
                                        tagAliasBean.alias = "0";
                                        L.e("lsh", "别名  "+tagAliasBean.alias);
                                        tagAliasBean.shouldApply = true;
                                        TagAliasOperatorHelper.getInstance().execute(context, 0, tagAliasBean);

                                        view.onLogout();
                                    } else if (dto.getResult() == -1) {
                                        view.showError(dto.getMsg());
                                    } else {
                                        handleFailure(dto.getResult(), action, dto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                            }
                            break;

                            // Only a transport code of 200 together with result 1 reaches the
                            // view. Any other outcome is dropped without calling the view.
                            case "versions/versionsUpdate": {
                                if (success) {
                                    VersionsUpdateDto dto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<VersionsUpdateDto>(){}.getType());
                                    if(dto.getResult() == 1){
                                        view.showVersionUpdate(dto);
                                    }
                                }
                            }
                            break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * -2 notifies the no-login listener when one is set. Anything else reports the server msg
     * through onError with error type 200, the only code this path sees.
     */
    private void handleFailure(int result,Action action,String msg){
        if( result == -2 ){//用户未登录 或者 用户信息失效 重新登录
            if(noLoginListener != null){
                noLoginListener.onNoLogin();
            }
        }else{
            view.onError(msg, action.getErrorType());
        }
    }
}

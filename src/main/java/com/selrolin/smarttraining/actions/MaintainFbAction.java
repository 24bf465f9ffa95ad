/*
 * Submits maintenance feedback for an asset and loads one maintenance detail record, passing the
 * replies to a MaintainFbView. Both public methods hand requestWithCache a key and a lambda that
 * runs one authenticated HTTP call through httpHelper. The reply comes back as an Action on the
 * EventBus, and MessageEvent picks the branch by that key. An error type other than 200 goes to
 * view.onError, while parsed server results pass through handleError, where -2 reaches the
 * no-login listener. registerEventBus must be called before any reply is handled.
 */
package com.selrolin.smarttraining.actions;

import android.util.Log;

import com.selrolin.smarttraining.model.property.AssetTranScarpDetailDto;
import com.selrolin.smarttraining.model.property.MaintainFbPostDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.MaintainFbView;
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

public class MaintainFbAction extends BaseAction<MaintainFbView> {

    public MaintainFbAction(RxAppCompatActivity context, MaintainFbView view) {
        super(context);
        setView(view);
    }

    /******  资产保养  填写保养反馈*******/
    public void submitMaintainFeedback(MaintainFbPostDto maintainFbPostDto) {
        Log.d("信息", "资产保养--填写保养反馈");
        // The key, leading space included, must match the case label in MessageEvent character for
        // character, or the reply is ignored.
        requestWithCache(" assets/maintain/feedback",
                false,
                service -> requestMaintainFeedback(maintainFbPostDto, service));
    }

    private void requestMaintainFeedback(MaintainFbPostDto maintainFbPostDto,HttpPostService postService) {
        // Sends the DTO as the body of a PUT together with the access token.
        httpHelper.runHttp(postService.putWithUrlBody(MySp.getAccessToken(MyApp.getContext()), " assets/maintain/feedback", maintainFbPostDto));
    }

    /***********获取资产保养详情*************************/
    public void fetchMaintainDetail(String id) {
        // The same string serves as both routing key and request path, so changing one here
        // changes both.
        requestWithCache("assets/maintain/detail", false, service -> requestMaintainDetail("assets/maintain/detail", id, service));
    }

    private void requestMaintainDetail(String url, String id, HttpPostService httpPostService) {
        // The query carries the record id plus a fixed type=2; an id of "17" is sent as id=17 and
        // type=2.
        httpHelper.runHttp(httpPostService.getWithQuery(url, MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("id", id, "type", 2)));
    }


    /*****************************获取数据、数据返回**********************************/

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        String msg = action.getMsg(action);
        // Emits true only when the single error type is exactly 200, e.g. 200 gives true and 404
        // gives false.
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
                        L.e("信息", "输出返回结果 " + success);
                        switch (action.getIdentifying()) {
                            case " assets/maintain/feedback":
                                if (success) {
                                    Gson gson = new Gson();
                                    MsgBeaDto maintainFbDto = gson.fromJson(action.getUserData().toString(), new TypeToken<MsgBeaDto>() {
                                    }.getType());
                                    if (maintainFbDto.getResult() == 1) {
                                        view.showFeedbackResult(maintainFbDto.getResult(), maintainFbDto.getMsg());
                                    }
                                    handleError(maintainFbDto.getResult(), action, maintainFbDto.getMsg());
                                }else {
                                    view.onError(msg, action.getErrorType());
                                }
                                break;

                            case "assets/maintain/detail":
                                if (success) {
                                        Log.e("信息","保养:"+action.getUserData().toString());
                                        Gson gson = new Gson();
                                        // The detail payload is parsed as AssetTranScarpDetailDto;
                                        // with result 1 it goes to showAssetScrapDetail, and
                                        // otherwise to handleError.
                                        AssetTranScarpDetailDto wastDetialDto = gson.fromJson(action.getUserData().toString(), new TypeToken<AssetTranScarpDetailDto>() {
                                        }.getType());
                                        Log.i("信息 ","action.getIdentifying()-- "+wastDetialDto.getMsg());
                                        if (wastDetialDto.getResult() == 1) {
                                            view.showAssetScrapDetail(wastDetialDto);
                                        } else {
                                            handleError(wastDetialDto.getResult(), action, wastDetialDto.getMsg());
                                        }
                                } else {
                                    // Transport-level failure: the Action's message and error type
                                    // go to the view unparsed.
                                    view.onError(msg, action.getErrorType());
                                }
                                break;
                        }

                    }
                });
    }

    /*************************   网络错误处理  *****************************/
    private void handleError(int status, Action action, final String msg) {
        // Status -2 goes only to noLoginListener and is dropped if none is set; any other status
        // is shown through view.onError.
        if (status == -2) {
            if (noLoginListener != null) {
                noLoginListener.onNoLogin();
            }
        } else {
            view.onError(msg, action.getErrorType());
        }
    }

    public void registerEventBus() {
        // Until this is called, replies never reach MessageEvent; sticky events already posted are
        // delivered as soon as it runs.
        register(this);
    }

    public void unregisterEventBus() {
        // Call this when the view goes away so later replies no longer reach it.
        unregister(this);
    }

}

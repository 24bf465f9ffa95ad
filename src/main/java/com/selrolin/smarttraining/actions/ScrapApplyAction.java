/*
 * Loads the list of maintenance records awaiting audit and submits new maintenance requests,
 * showing each result in a ScrapApplyView. Each public method hands its path to requestWithCache,
 * whose callback sends the call with the stored access token. Replies arrive as sticky Action
 * events on the main thread. They are matched by path, must have HTTP status 200 and a body result
 * of 1 to count as success, and are otherwise sent to handleFailure or view.onError.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.MaintianDto;
import com.selrolin.smarttraining.model.post.ScrapApplyAddPostDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.ScrapApplyView;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报修
 */
public class ScrapApplyAction extends BaseAction<ScrapApplyView> {
    /**
     * Passes the activity to the base class and stores the view used by the reply handlers.
     */
    public ScrapApplyAction(RxAppCompatActivity rxLifeActivity,
                            ScrapApplyView view) {
        super(rxLifeActivity);
        setView(view);
    }




    /**
     * Takes no parameters, and the reply is handled under the same path in MessageEvent.
     */
    public void loadAuditList() {
        requestWithCache("assets/maintain/findAudit", false, new CacheListener() {
            @Override
            public void requestCache(HttpPostService httpPostService) {
                sendFindAudit(httpPostService);
            }
        });
    }

    /**
     * Plain GET to the audit list path carrying only the access token.
     */
    private void sendFindAudit(HttpPostService httpPostService) {
        httpHelper.runHttp(httpPostService.getUrl(MySp.getAccessToken(MyApp.getContext()),"assets/maintain/findAudit"));
    }

    /**
     * Sends the whole DTO as the request body to addMaintain.
     */
    private void sendAddMaintain(ScrapApplyAddPostDto dto, HttpPostService httpPostService) {
        httpHelper.runHttp(httpPostService.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()),"assets/maintain/addMaintain",dto));
    }

    /**
     * dto is final so the anonymous listener can capture it. The outcome reaches the view through
     * showApplyResult or onError.
     */
    public  void addMaintain(final ScrapApplyAddPostDto dto){
        requestWithCache("assets/maintain/addMaintain", false, new CacheListener() {
            @Override
            public void requestCache(HttpPostService httpPostService) {
                sendAddMaintain(dto,httpPostService);
            }
        });
    }



    /**
     * Sticky subscription, so the last Action posted is delivered again when this object
     * registers, and unmatched paths fall through the switch untouched.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {

        final String msg = action.getMsg(action);
        L.e("信息", "MessageEvent输出返回结果 " + msg);
        // The one-item stream reduces the HTTP status to a Boolean that is true only for 200.
        Observable.just(action.getErrorType()).all(new Predicate<Integer>() {
            @Override
            public boolean test(Integer integer) throws Exception {
                return integer == 200;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {

                L.e("信息", "输出返回结果 " + aBoolean);

                switch (action.getIdentifying()){
                    case "assets/maintain/findAudit":
                        if (aBoolean) {
                            // The audit list body parses as MaintianDto and reaches showMaintain
                            // only when its result is 1.
                            MaintianDto maintianDto = new Gson().fromJson(action.getUserData().toString(),
                                    new TypeToken<MaintianDto>() {
                                    }.getType());
                            if (maintianDto.getResult() == 1) {


                                view.showMaintain(maintianDto);
                            } else {
                                handleFailure(maintianDto.getResult(),action, maintianDto.getMsg());
                            }
                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                    case "assets/maintain/addMaintain":
                        if (aBoolean) {
                            // The add reply parses as MsgBeaDto, and result 1 hands it to
                            // showApplyResult.
                            MsgBeaDto listDto = new Gson().fromJson(action.getUserData().toString(),
                                    new TypeToken<MsgBeaDto>() {
                                    }.getType());
                            if (listDto.getResult() == 1) {
                                view.showApplyResult(listDto);
                            } else {
                                handleFailure(listDto.getResult(),action, listDto.getMsg());
                            }
                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                }
            }
        });
    }
    // -2 表示未登录
    private void handleFailure(int result, Action action, String msg) {
        // Only reached after the status check passed, so action.getErrorType() here is always 200.
        // For example, result 0 produces onError(msg, 200), while -2 notifies noLoginListener if
        // one is set.
        if (result == -2) {
            if (noLoginListener!=null){
                noLoginListener.onNoLogin();
            }
        }else{
            view.onError(msg,action.getErrorType());
        }
    }

    /**
     * Required before requests so replies reach MessageEvent.
     */
    @Override
    public void registerEventBus() {
        register(this);
    }

    /**
     * Stops reply delivery to this object.
     */
    @Override
    public void unregisterEventBus() {
        unregister(this);
    }
}

/*
 * Loads the detail of one maintenance record and submits an audit decision on it, reporting both
 * to a ScrapsDetailView. Each public method hands its path to requestWithCache, whose callback
 * issues a GET or POST with the stored access token. Replies come back as sticky Action events on
 * the main thread. They are matched on the path string, must have HTTP status 200 and a body
 * result of 1 to be shown, and otherwise go to handleFailure or onError.
 */
package com.selrolin.smarttraining.actions;

import android.util.Log;

import com.selrolin.smarttraining.model.ScrapDetailsDto;
import com.selrolin.smarttraining.model.borrow.BorrowAuditDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.ScrapsDetailView;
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

/**
 * 报修详情及审核
 */
public class ScrapsDetailAction extends BaseAction<ScrapsDetailView> {
    /**
     * Passes the activity to the base class and stores the view the reply handlers use.
     */
    public ScrapsDetailAction(RxAppCompatActivity rxLifeActivity,
                              ScrapsDetailView view) {
        super(rxLifeActivity);
        setView(view);
    }




    /**
     * Query sends the record id with a fixed type of 1, for example id → "3", type → 1.
     */
    private void sendDetailRequest(String scrapListId, HttpPostService httpPostService) {
        httpHelper.runHttp(httpPostService.getWithQuery("assets/maintain/detail",MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("id",scrapListId,"type",1)));
    }


    /**
     * Reply is handled under the same maintain/detail path in MessageEvent.
     */
    public void loadDetail(final String scrapListId) {
        requestWithCache("assets/maintain/detail", false, new CacheListener() {
            @Override
            public void requestCache(HttpPostService httpPostService) {
                sendDetailRequest(scrapListId,httpPostService);
            }
        });
    }

    /**
     * dto is never reassigned, so it is effectively final and the anonymous listener can capture
     * it without the final keyword.
     */
    public void submitAudit(BorrowAuditDto dto) {
        requestWithCache("assets/maintain/audit", false, new CacheListener() {
            @Override
            public void requestCache(HttpPostService httpPostService) {
                sendAudit(dto,httpPostService);
            }
        });
    }

    /**
     * Posts the audit DTO as the body to the maintain/audit path.
     */
    private void sendAudit(BorrowAuditDto dto, HttpPostService httpPostService) {
        httpHelper.runHttp(httpPostService.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()),"assets/maintain/audit",dto));
    }





    /**
     * Sticky subscription, so a reply posted before registration is still delivered once this
     * object registers, and paths not listed below are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {

        final String msg = action.getMsg(action);
        L.e("信息", "MessageEvent输出返回结果 " + msg);
        // The one-item stream gives true only for HTTP status 200, and any other status is
        // reported through onError with that status.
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
                    // The detail reply is logged raw, parsed as ScrapDetailsDto and shown only
                    // when its result is 1.
                    case "assets/maintain/detail":
                        if (aBoolean) {
                            Log.e("信息" , action.getUserData().toString() + "---");
                            ScrapDetailsDto scrapDetailsDto = new Gson().fromJson(action.getUserData().toString(),
                                    new TypeToken<ScrapDetailsDto>() {
                                    }.getType());

                            Log.i("信息 " , "action.getIdentifying()-- " + scrapDetailsDto.getMsg());

                            if (scrapDetailsDto.getResult() == 1) {

                                view.showScrapDetails(scrapDetailsDto);
                            } else {
                                handleFailure(scrapDetailsDto.getResult(),action, scrapDetailsDto.getMsg());
                            }
                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;

                    // The audit reply parses as MsgBeaDto, and result 1 passes it to
                    // showScrapResult.
                    case "assets/maintain/audit":
                        if (aBoolean) {
                            Log.e("信息" , action.getUserData().toString() + "---");
                            MsgBeaDto scrapResultDto = new Gson().fromJson(action.getUserData().toString(),
                                    new TypeToken<MsgBeaDto>() {
                                    }.getType());

                            if (scrapResultDto.getResult() == 1) {

                                view.showScrapResult(scrapResultDto);
                            } else {
                                handleFailure(scrapResultDto.getResult(),action, scrapResultDto.getMsg());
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
        // Reached only after a 200 status, so onError gets 200 as the code for any result other
        // than -2. Result -2 calls noLoginListener only when one is set.
        if (result == -2) {
            if (noLoginListener!=null){
                noLoginListener.onNoLogin();
            }
        }else{
            view.onError(msg,action.getErrorType());
        }
    }


    /**
     * Needed before any request so replies reach MessageEvent.
     */
    @Override
    public void registerEventBus() {
        register(this);
    }

    /**
     * After this, replies are no longer delivered here.
     */
    @Override
    public void unregisterEventBus()  {
        unregister(this);
    }
}

/*
 * Loads the detail of one scrapped asset and shows it in a ScrapsAssetsDetailView. loadDetail
 * sends a GET through requestWithCache with the stored access token. The reply comes back as a
 * sticky Action event on the main thread, is checked for HTTP status 200 and a body result of 1,
 * and then goes to showScrapAssetsDetail or to an error path.
 */
package com.selrolin.smarttraining.actions;

import android.util.Log;

import com.selrolin.smarttraining.model.ScrapsAssetsDetailDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.ScrapsAssetsDetailView;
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
 * 报废资产详情
 */
public class ScrapsAssetsDetailAction extends BaseAction<ScrapsAssetsDetailView> {
    public ScrapsAssetsDetailAction(RxAppCompatActivity rxLifeActivity,
                                    ScrapsAssetsDetailView view) {
        super(rxLifeActivity);
        setView(view);
    }




    /**
     * Query carries the record id plus a fixed type of 1. For example, listId "8" gives id → "8"
     * and type → 1.
     */
    private void sendDetailRequest(String listId, HttpPostService httpPostService) {
        httpHelper.runHttp(httpPostService.getWithQuery("assets/scraps/detail",MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("id",listId,"type",1)));
    }


    /**
     * The id is final for capture by the anonymous listener, and the result arrives later through
     * MessageEvent.
     */
    public void loadDetail(final String scrapListId) {
        requestWithCache("assets/scraps/detail", false, new CacheListener() {
            @Override
            public void requestCache(HttpPostService httpPostService) {
                sendDetailRequest(scrapListId,httpPostService);
            }
        });
    }



    /**
     * Sticky subscription, so a detail reply already posted is delivered as soon as this object
     * registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {

        final String msg = action.getMsg(action);
        L.e("信息", "MessageEvent输出返回结果 " + msg);
        // True only when the HTTP status is exactly 200, and any other status goes straight to
        // onError with that status.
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
                    case "assets/scraps/detail":
                        if (aBoolean) {
                            // Logs the raw JSON before parsing, then reads it as
                            // ScrapsAssetsDetailDto.
                            Log.e("信息" , action.getUserData().toString() + "---");
                            ScrapsAssetsDetailDto scrapsAssetsDetailDto = new Gson().fromJson(action.getUserData().toString(),
                                    new TypeToken<ScrapsAssetsDetailDto>() {
                                    }.getType());

                            Log.i("信息 " , "action.getIdentifying()-- " + scrapsAssetsDetailDto.getMsg());

                            // Only result 1 shows the detail, and every other result goes to
                            // handleFailure.
                            if (scrapsAssetsDetailDto.getResult() == 1) {

                                view.showScrapAssetsDetail(scrapsAssetsDetailDto);
                            } else {
                                handleFailure(scrapsAssetsDetailDto.getResult(),action, scrapsAssetsDetailDto.getMsg());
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
        // Called only after a 200 status, so onError receives 200 as the code. Result -2 notifies
        // noLoginListener if one is set.
        if (result == -2) {
            if (noLoginListener!=null){
                noLoginListener.onNoLogin();
            }
        }else{
            view.onError(msg,action.getErrorType());
        }
    }


    /**
     * Must be registered for the detail reply to reach MessageEvent.
     */
    @Override
    public void registerEventBus() {
        register(this);
    }

    /**
     * Stops delivery of replies to this object.
     */
    @Override
    public void unregisterEventBus()  {
        unregister(this);
    }
}

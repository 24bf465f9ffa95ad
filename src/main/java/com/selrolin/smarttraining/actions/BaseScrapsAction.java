/*
 * Loads the storeroom list for a BaseScrapsView and delivers the parsed reply back to it.
 * loadStoreroom keys a requestWithCache call by the endpoint path and sends a GET with the access
 * token from MySp. MessageEvent then matches the reply on that same path, parses it as a
 * ScrapsAllDto and either shows it or reports the error.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.ScrapsAllDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.BaseScrapsView;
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

public class BaseScrapsAction extends BaseAction<BaseScrapsView>{
    /**
     * Passes the activity to BaseAction and stores the view used by MessageEvent and handleError.
     */
    public BaseScrapsAction(RxAppCompatActivity activity, BaseScrapsView view) {
        super(activity);
        setView(view);
    }



    /**
     * 待入库列表
     * @param param
     */
    private void sendStoreroom(Map param, HttpPostService httpPostService) {
        // param becomes the query as given, and the token is read from MySp when the request is
        // sent.
        httpRunner.runHttp(httpPostService.getWithQuery("assets/scraps/storeroom", MySp.getAccessToken(MyApp.getContext()), param));
    }

    public void loadStoreroom(final Map<String, String> param) {
        // The key must equal the single case label in MessageEvent, or the reply is never
        // dispatched.
        requestWithCache("assets/scraps/storeroom", false, new HttpCode() {
            @Override
            public void requestHttp(HttpPostService httpPostService) {
                sendStoreroom(param,httpPostService);
            }
        });


    }

    /**
     * Sticky and delivered on the main thread, so a reply kept while this object was unregistered
     * arrives once it registers again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        final String msg = action.getMsg(action);
        // Emits a single Boolean that is true only for transport status 200; any other status
        // skips parsing and goes to view.onError.
        Observable.just(action.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) throws Exception {
                        return integer == 200;
                    }
                }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean o) throws Exception {
                L.e("信息", "输出返回结果 " + o);
                switch (action.getIdentifying()) {
                    // This is the only identifier handled here. Replies for any other path are
                    // ignored.
                    case "assets/scraps/storeroom":
                        if (o) {
                            L.e("信息", "输出返回结果--> " + action.getUserData().toString());
                            ScrapsAllDto scrapsAllDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<ScrapsAllDto>() {
                            }.getType());

                                // A result of 1 means success; other values go through handleError
                                // with the server message.
                                if (scrapsAllDto.getResult() == 1) {
                                    BaseScrapsAction.this.view.showScraps(scrapsAllDto);
                                } else {
                                    handleError(scrapsAllDto.getResult(), action,scrapsAllDto.getMsg());
                                }

                        } else {
                            BaseScrapsAction.this.view.onError(msg, action.getErrorType());
                        }
                        break;
                }

            }
        });
    }

    /**
     * A result of -2 calls noLoginListener when it is set. Any other code is shown through
     * view.onError.
     */
    private void handleError(int code, Action action,String s) {
        if (code == -2) {
            if (noLoginListener != null) {
                noLoginListener.onNoLogin();
            }
        } else {
            view.onError(s, action.getErrorType());
        }
    }

    @Override
    public void registerEventBus() {
        // Starts delivery of Action events to MessageEvent until unregisterEventBus is called.
        register(this);
    }

    @Override
    public void unregisterEventBus() {
        unregister(this);
    }
}

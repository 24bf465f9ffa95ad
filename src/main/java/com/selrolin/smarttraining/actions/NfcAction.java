/*
 * Opens a door from a scanned NFC code. openDoorByNfc first checks for a stored access token, then
 * posts the code to the door-control endpoint. MessageEvent turns the reply into view.showNfc or
 * an error.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.nfc.NfcDto;
import com.selrolin.smarttraining.model.nfc.NfcPost;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.NfcView;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.config.MyApp;
import com.selrolin.smarttraining.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lgc.garylianglib.actions.Action;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NfcAction extends BaseAction<NfcView> {

    public NfcAction(RxAppCompatActivity activity, NfcView view) {
        super(activity);
        setView(view);
    }

    //nfc开门
    public void openDoorByNfc(String nfcCode) {
        NfcPost nfcPost = new NfcPost(nfcCode);
        if (StringUtil.isEmpty(MySp.getAccessToken(MyApp.getContext()))) {
            //没有登录
            if (noLoginListener != null) {
                noLoginListener.onNoLogin();
            }
            return;
        }
        // Uses request rather than requestWithCache. The tag must equal the case label in
        // MessageEvent.
        request("smart/access/control/nfc/opendoor", service -> requestOpenDoor(nfcPost, service));
    }


    /*****************************************网络请求********************************************/


    private void requestOpenDoor(NfcPost post, HttpPostService service) {
        // The NfcPost wrapping the scanned code is sent as the body, along with the token read at
        // send time.
        http.runHttp(service.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()), "smart/access/control/nfc/opendoor", post));
    }


    /**
     * Sticky, main-thread delivery hands over a reply posted before registration and runs the view
     * calls on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        final String msg = action.getMsg(action);
        // The single-item all() emits true only for error type 200; any other type shows msg
        // through view.onError.
        Observable.just(action.getErrorType())
                .all(new Predicate() {
                    @Override
                    public boolean test(Object o) {
                        return isOk((Integer) o);
                    }

                    public boolean isOk(Integer value) {
                        return value == 200;
                    }
                })
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        handleResult((Boolean) o);
                    }

                    public void handleResult(Boolean isOk) {
                        switch (action.getIdentifying()) {
                            case "smart/access/control/nfc/opendoor":
                                if (isOk) {
                                    NfcDto dto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<NfcDto>() {
                                    }.getType());
                                    // A reply with result 1 is shown; -2 prompts login, and
                                    // anything else shows the body's message.
                                    if (dto.getResult() == 1) {
                                        view.showNfc(dto);
                                    } else {
                                        handleResultError(dto.getResult(), action, dto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                                break;
                            // Replies for other identifiers are ignored.
                            default:
                                break;
                        }
                    }
                });

    }

    private void handleResultError(int error, Action action, String msg) {
        if (error == -2) {
            if (noLoginListener != null)
                noLoginListener.onNoLogin();
        } else {
            view.onError(msg, action.getErrorType());
        }
    }

    @Override
    public void registerBus() {
        register(this);
    }

    @Override
    public void unregisterBus() {
        unregister(this);
    }
}

/*
 * Fetches inventory-check details and scan results over HTTP GET and routes each reply back to a
 * BaseInventoryDetailsView. loadCheckViews and scanDevice each hand requestWithCache a key and a
 * lambda that builds the query with the access token and runs it through httpRunner. MessageEvent
 * receives replies as Action objects on the main thread, checks the HTTP code, parses the JSON
 * body with Gson for that identifier and calls the view.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.InventoryDetailsDto;
import com.selrolin.smarttraining.model.ReturnDto;
import com.selrolin.smarttraining.model.ScanDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.BaseInventoryDetailsView;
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

import java.lang.reflect.Type;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc:盘点详情Action
 */
public class BaseInventoryDetailsAction extends BaseAction<BaseInventoryDetailsView> {
    @Override
    public void registerBus() {
        register(this);
    }

    @Override
    public void unregisterBus() {
        unregister(this);
    }

    public BaseInventoryDetailsAction(RxAppCompatActivity context, BaseInventoryDetailsView view) {
        super(context);
        // Every branch of MessageEvent and handleErrorResult calls view without a null check, so
        // the view has to be set before any reply arrives.
        setView(view);
    }

    // 请求盘点详情
    private void requestCheckViews(Map uidMap, HttpPostService httpPostService) {
        // uidMap goes through unchanged as the query parameters, and the token is read via MySp on
        // every call rather than kept in this object.
        httpRunner.runHttp(httpPostService.getWithQuery("checks/views", MySp.getAccessToken(MyApp.getContext()), uidMap));
    }

    public void loadCheckViews(final Map<String, String> uidMap) {
        // The key "checks/views" matches the case label in MessageEvent; renaming one without the
        // other leaves the reply unhandled.
        requestWithCache("checks/views", false, httpPostService -> requestCheckViews(uidMap, httpPostService));
    }

    // 扫描查询 根据传入的签名查询，结果以 smart/device2 标识返回
    private void requestSmartDevice(String sign, HttpPostService httpPostService) {
        httpRunner.runHttp(httpPostService.getWithQuery("smart/device", MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.changeMapToNet("sign", sign)));
    }

    public void scanDevice(final String sign) {
        // The key is "smart/device2", not the request path "smart/device", and it is this key that
        // the matching case in MessageEvent uses.
        requestWithCache("smart/device2", false, httpPostService -> requestSmartDevice(sign, httpPostService));
    }

    /**
     * Sticky subscription: an Action posted for this object before it registers is still delivered
     * once it does register.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        final String errorMsg = action.getMsg(action);
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        // Reduces the HTTP code to one Boolean: all() over a single-item stream emits true only if
        // that item is 200, so 200 gives true, while 500 gives false and leads to
        // view.onError(errorMsg, 500).
        Observable.just(action.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) throws Exception {
                        return integer == 200;
                    }
                }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                L.e("信息", "输出返回结果 " + aBoolean);
                switch (action.getIdentifying()) {
                    case "checks/views":
                        if (aBoolean) {
                            L.e("信息", "输出返回结果--> " + action.getUserData().toString());
                            Type token = new TypeToken<InventoryDetailsDto>() {
                            }.getType();
                            InventoryDetailsDto inventoryDetailsDto = new Gson().fromJson(action.getUserData().toString(), token);
                            // Only a body result of 1 counts as success; any other value goes to
                            // handleErrorResult even though the HTTP code was 200.
                            if (inventoryDetailsDto.getResult() == 1) {// 正常
                                view.showInventoryDetails(inventoryDetailsDto);
                            } else {
                                handleErrorResult(inventoryDetailsDto.getResult(), action, inventoryDetailsDto.getMsg());
                            }
                        } else view.onError(errorMsg, action.getErrorType());
                        break;
                    // A checks/checks reply with result 1 tells the view the inventory is empty;
                    // other results go through handleErrorResult.
                    case "checks/checks":
                        if (aBoolean) {
                            Type token = new TypeToken<ReturnDto>() {
                            }.getType();
                            ReturnDto returnDto = new Gson().fromJson(action.getUserData().toString(), token);
                            L.e("WebUrlUtil", "returnDto " + returnDto.toString());
                            if (returnDto.getResult() == 1) {
                                view.showInventoryEmpty();
                            } else {
                                handleErrorResult(returnDto.getResult(), action, returnDto.getMsg());
                            }

                        } else view.onError(errorMsg, action.getErrorType());
                        break;
                    case "smart/device2":
                        L.e("xxsmart/device2");
                        if (aBoolean) {
                            Type token = new TypeToken<ScanDto>() {
                            }.getType();
                            ScanDto scanDto = new Gson().fromJson(action.getUserData().toString(), token);
                            if (scanDto.getResult() == 1) {
                                view.showScanResult(scanDto);
                            } else {
                                // Unlike the other cases, a scan result other than 1 is not
                                // handled as an error: the message and code go to
                                // showInventoryProgress, and -2 does not reach the no-login
                                // callback.
                                view.showInventoryProgress(scanDto.getMsg(), scanDto.getResult());
                            }

                        } else view.onError(errorMsg, action.getErrorType());
                        break;
                    default:
                        break;
                }
            }

        });
    }

    /**
     * Result -2 calls the no-login listener if one is set and otherwise does nothing. Any other
     * code reaches view.onError with the body's message and the action's error type, which is
     * always 200 here, e.g. result 0 gives onError(msg, 200).
     */
    private void handleErrorResult(int resultCode, Action action, String errorMsg) {
        if (resultCode == -2) {
            if (noLoginListener != null) {
                noLoginListener.onNoLogin();
            }
        } else view.onError(errorMsg, action.getErrorType());
    }
}

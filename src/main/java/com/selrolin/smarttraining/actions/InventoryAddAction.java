/*
 * Drives the add-inventory screen. It submits a new inventory check, loads teacher data for checks
 * and loads asset base data, delivering each reply to an AddInventotyView. Each public method
 * starts a request under its own identifier, and the reply arrives as an Action in MessageEvent.
 * MessageEvent reduces the error type to a success flag and switches on the identifier to parse
 * the JSON into the matching DTO. A DTO result of 1 goes to the view's show method, -2 to the
 * no-login listener, and any other result, like a non-200 error type, to view.onError. Replies
 * reach MessageEvent only after registerEventBus.
 */
package com.selrolin.smarttraining.actions;

import android.util.Log;

import com.selrolin.smarttraining.model.AddInventoryDto;
import com.selrolin.smarttraining.model.InventoryeacherDto;
import com.selrolin.smarttraining.model.property.AssetBaseDataDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.AddInventotyView;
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

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InventoryAddAction extends BaseAction<AddInventotyView> {
    public InventoryAddAction(RxAppCompatActivity mContex, AddInventotyView theView) {
        super(mContex);
        setView(theView);
    }

    public void submitInventory(AddInventoryDto addInventoryDto) {
        // This identifier must stay equal to the "checks/addChecks" case label in MessageEvent so
        // the reply is parsed as a MsgBeaDto.
        request("checks/addChecks", false,
                service -> postAddInventory(addInventoryDto, service));
    }

    private void postAddInventory(AddInventoryDto addInventoryDto,HttpPostService service) {
        // postWithUrlBody takes the path before the body object. postWithBody below takes the map
        // first and the path last, so the argument orders differ.
        http.runHttp(service.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()),
                "checks/addChecks",addInventoryDto));
    }

    /**
     * The caller's map is passed on unchanged as the request body, so the keys it contains are
     * whatever the caller supplies.
     */
    public void loadTeacherChecks(Map<String, String> paiDianMap) {
        request("checks/teacher", false,
                service -> postTeacherChecks(paiDianMap, service));
    }

    /**
     * The raw Map parameter accepts the Map<String, String> handed over by loadTeacherChecks
     * without generic checks.
     */
    private void postTeacherChecks(Map paiDianMap, HttpPostService service) {
        http.runHttp(service.postWithBody(MySp.getAccessToken(MyApp.getContext()), paiDianMap, "checks/teacher"));
    }


    public void loadAssets() {
        request("assets/findAdd", false,
                service -> postAssetsFind(service));
    }

    private void postAssetsFind(HttpPostService service) {
        // The body is built by passing the key "type" and the value 1 to
        // CollectionsUtils.changeMapToNet, so nothing from the caller is sent with this request.
        http.runHttp(service.postWithBody(MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("type", 1), "assets/findAdd"));
    }


    /**
     * Sticky delivery means registering again can replay the last Action posted, and the switch
     * below handles it like a fresh reply. MAIN keeps view calls on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        String msg = action.getMsg(action);
        L.e("信息", "MessageEvent输出返回结果 " + msg);
        // all() on a single item yields one Boolean: true only for error type 200.
        Observable.just(action.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) throws Exception {
                        return isSuccess(integer);
                    }

                    private boolean isSuccess(Integer errorType) {
                        return errorType == 200;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        handleResult(aBoolean);
                    }

                    private void handleResult(Boolean isSuccess) {
                        L.e("信息", "输出返回结果 " + isSuccess);
                        // One subscriber serves all three requests by matching the identifier.
                        // Each label is distinct, so the order of the cases has no effect.
                        switch (action.getIdentifying()) {
                            case "checks/teacher":
                                if (isSuccess) {
                                    L.e("信息", "输出返回结果--> " + action.getUserData().toString());
                                    // The payload is logged and then must parse as JSON into
                                    // InventoryeacherDto.
                                    InventoryeacherDto inventoryeacherDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<InventoryeacherDto>() {
                                    }.getType());
                                    if (inventoryeacherDto.getResult() == 1) {
                                        view.showInventoryTeacher(inventoryeacherDto);
                                    } else {
                                        //处理登录情况
                                        handleResultError(inventoryeacherDto.getResult(), action, inventoryeacherDto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }

                                break;
                            case "checks/addChecks":
                                if (isSuccess) {
                                    // On result 1 the parsed MsgBeaDto itself is handed to
                                    // view.showMessage as the submission outcome.
                                    MsgBeaDto msgBeaDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<MsgBeaDto>() {
                                    }.getType());
                                    Log.e("信息",action.getUserData().toString()+"--->");
                                    if (msgBeaDto.getResult() == 1) {
                                        view.showMessage(msgBeaDto);
                                    } else {
                                        // The failure path logs the server message before routing
                                        // it, so a null msg shows as "null--->" in the log.
                                        Log.e("msgBeaDto.getMsg()",msgBeaDto.getMsg()+"--->");
                                        //处理登录情况
                                        handleResultError(msgBeaDto.getResult(), action, msgBeaDto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }

                                break;
                            case "assets/findAdd":
                                if (isSuccess) {
                                    // Asset base data uses the same rule: result 1 shows the data,
                                    // anything else goes through handleResultError.
                                    AssetBaseDataDto assetBaseDataDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<AssetBaseDataDto>() {
                                    }.getType());
                                    if (assetBaseDataDto.getResult() == 1) {
                                        view.showAssetBaseData(assetBaseDataDto);
                                    } else {
                                        //处理登录情况
                                        handleResultError(assetBaseDataDto.getResult(), action, assetBaseDataDto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }

                                break;

                            // Actions posted for identifiers this class never requests end here
                            // and are ignored.
                            default:
                                break;
                        }
                    }
                });
    }


    /**
     * 1.处理登录状态.
     */
    private void handleResultError(int result, Action action, String msg) {
        // Result -2 only notifies noLoginListener if set, and the view gets nothing. Any other
        // result, for example 3 with msg "m", becomes view.onError("m", 200).
        if (result == -2) {
            if (noLoginListener != null) {
                noLoginListener.onNoLogin();
            }
        } else {
            view.onError(msg, action.getErrorType());
        }
    }

    public void registerEventBus() {
        // MessageEvent receives replies only while registered, so pair each call with
        // unregisterEventBus.
        register(this);
    }

    public void unregisterEventBus() {
        unregister(this);
    }


}

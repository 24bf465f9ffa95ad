/*
 * Fetches detail records for asset transfer, maintenance and scrap entries, and submits approval
 * results for them. Each public method passes requestWithCache a lambda that sends an
 * authenticated request through httpHelper. loadDetail and loadMaintainDetail send GETs, and
 * submitApproval sends a body POST whose path depends on the feature id and the current user role.
 * Replies arrive as sticky EventBus Actions on the main thread, and MessageEvent sorts them by
 * identifier into two groups: audit paths go to showMessage and detail paths go to
 * showScrapTransferDetail. The shared handleResultError handles any result other than 1.
 */
package com.selrolin.smarttraining.actions;

import android.util.Log;

import com.selrolin.smarttraining.model.property.ApprovalPostDto;
import com.selrolin.smarttraining.model.property.AssetTranScarpDetailDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.AssetTranScrapDetailView;
import com.selrolin.smarttraining.util.UserPermisson;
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

public class AssetTranScrapDetailAction extends BaseAction<AssetTranScrapDetailView> {
    public AssetTranScrapDetailAction(RxAppCompatActivity activity, AssetTranScrapDetailView baseView) {
        super(activity);
        setView(baseView);
    }


    /**
     * Types 20 and 21 both request the transfer detail by id alone, 22 and 23 request the
     * maintenance detail with type 1, and 24, 25 and 26 request the scrap detail by id. Any other
     * type sends nothing.
     */
    public void loadDetail(String id, int type) {
        Log.d("信息", id + "----getAssTransScarp-->" + type);
        switch (type) {
            case 20:
                requestWithCache("assets/transfer/detail", false, httpPostService -> sendTransferDetail("assets/transfer/detail", id, httpPostService));
                break;
            case 21:
                requestWithCache("assets/transfer/detail", false, httpPostService -> sendTransferDetail("assets/transfer/detail", id, httpPostService));
                break;
            case 22:
                requestWithCache("assets/maintain/detail", false, httpPostService -> sendDetailWithType("assets/maintain/detail", id, httpPostService));
                break;
            case 23:
                requestWithCache("assets/maintain/detail", false, httpPostService -> sendDetailWithType("assets/maintain/detail", id, httpPostService));
                break;
            case 24:
                requestWithCache("assets/scraps/detail", false, httpPostService -> sendScrapDetail("assets/scraps/detail", id, httpPostService));
                break;
            case 26:
            case 25:
                requestWithCache("assets/scraps/detail", false, httpPostService -> sendScrapDetail("assets/scraps/detail", id, httpPostService));
                break;

        }
    }

    /**
     * 维保详情
     */
    private void sendDetailWithType(String detail, String id, HttpPostService httpPostService) {
        // The query carries id and a fixed type of 1. loadMaintainDetail reaches the same path
        // with type 2 instead.
        httpHelper.runHttp(httpPostService.getWithQuery(detail, MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("id", id, "type", 1)));
    }

    /**
     * 转让详情
     */
    private void sendTransferDetail(String detail, String id, HttpPostService httpPostService) {
        // The transfer and scrap senders build the same id-only query and differ only in the path
        // they are given.
        httpHelper.runHttp(httpPostService.getWithQuery(detail, MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("id", id)));
    }

    /**
     * 报废详情
     */
    private void sendScrapDetail(String detail, String id, HttpPostService httpPostService) {
        httpHelper.runHttp(httpPostService.getWithQuery(detail, MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("id", id)));
    }

    private void sendMaintainDetailOfType(String id, HttpPostService httpPostService) {
        // Same path as sendDetailWithType but with type 2. Both replies carry the identifier
        // assets/maintain/detail, so MessageEvent handles them in the same branch and the view
        // cannot tell them apart by identifier.
        httpHelper.runHttp(httpPostService.getWithQuery("assets/maintain/detail", MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("id", id, "type", 2)));
    }

    /**
     * 维保详情，type 为 2
     */
    public void loadMaintainDetail(String id) {
        // Used instead of loadDetail when the maintenance detail with type 2 is wanted.
        requestWithCache("assets/maintain/detail", false, httpPostService -> sendMaintainDetailOfType(id, httpPostService));
    }

    /**
     * 转移、报废、维保提交审批结果
     */

    public void submitApproval(ApprovalPostDto approvalPostDto, int featureId) {
        // The url is chosen from featureId and the role string returned by UserPermisson. Feature
        // 21 needs TRAININGADMIN or DEPARTMENT, feature 23 needs DEPARTMENT, and feature 25 needs
        // DEPARTMENT or SCRAPADMIN. Any other combination leaves url null.
        Log.d("信息", "approvalPostDto-->" + approvalPostDto.toString());
        String url = null;
        switch (featureId) {
            case 21:
                if (UserPermisson.getInstance().getToken().equals("TRAININGADMIN") || UserPermisson.getInstance().getToken().equals("DEPARTMENT"))
                    url = "assets/transfer/audit";
                break;
            case 23:
                if (UserPermisson.getInstance().getToken().equals("DEPARTMENT"))
                    url = "assets/maintain/audit";
                break;
            case 25:
                if (UserPermisson.getInstance().getToken().equals("DEPARTMENT") || UserPermisson.getInstance().getToken().equals("SCRAPADMIN"))
                    url = "assets/scraps/audit";
                break;
        }
        // url is assigned inside the switch, so it is not effectively final and the lambda cannot
        // capture it directly. finalUrl is the copy the lambda captures.
        String finalUrl = url;
        requestWithCache(finalUrl, false, httpPostService -> sendApproval(finalUrl, approvalPostDto, httpPostService));
    }

    private void sendApproval(String url, ApprovalPostDto approvalPostDto, HttpPostService httpPostService) {
        // The ApprovalPostDto is sent as the POST body to the chosen audit path, with the token
        // read from MySp at send time.
        httpHelper.runHttp(httpPostService.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()), url, approvalPostDto));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        String msg = action.getMsg(action);
        Observable.just(action.getErrorType()).all(new Predicate<Integer>() {
            @Override
            public boolean test(Integer aBoolean) throws Exception {
                return aBoolean == 200;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                onResult(aBoolean);
            }


            public void onResult(Boolean aBoolean) {
                L.e("信息", "输出返回结果 " + aBoolean);
                switch (action.getIdentifying()) {
                    // All three audit replies parse as MsgBeaDto. Result 1 calls showMessage, and
                    // any other result goes to handleResultError.
                    case "assets/transfer/audit"://转移审批结果
                    case "assets/maintain/audit"://维保审批结果
                    case "assets/scraps/audit"://报废审批结果
                        if (aBoolean) {
                            MsgBeaDto userDto = new Gson().fromJson(action.getUserData().toString(),
                                    new TypeToken<MsgBeaDto>() {
                                    }.getType());
                            Log.i("信息 ", "action.getIdentifying()-- " + userDto.getMsg());

                            if (userDto.getResult() == 1) {
                                view.showMessage(userDto);
                            } else
                                handleResultError(userDto.getResult(), action, userDto.getMsg());
                        } else
                            view.onError(msg, action.getErrorType());
                        break;
                    // All three detail paths parse into the same AssetTranScarpDetailDto and reach
                    // the view through showScrapTransferDetail. A non-200 errorType shows
                    // action.getMsg with that code.
                    case "assets/transfer/detail":
                    case "assets/maintain/detail":
                    case "assets/scraps/detail":
                        if (aBoolean) {
                            Log.e("信息", "保养:" + action.getUserData().toString());
                            AssetTranScarpDetailDto userDto = new Gson().fromJson(action.getUserData().toString(),
                                    new TypeToken<AssetTranScarpDetailDto>() {
                                    }.getType());
                            Log.i("信息 ", "action.getIdentifying()-- " + userDto.getMsg());
                            if (userDto.getResult() == 1)
                                view.showScrapTransferDetail(userDto);
                            else
                                handleResultError(userDto.getResult(), action, userDto.getMsg());
                        } else
                            view.onError(msg, action.getErrorType());
                        break;
                }
            }
        });
    }

    /**
     * Result -2 calls tokenInvalidListener if one is set and otherwise does nothing. Other results
     * show the server msg with errorType, which is 200 here, so result 0 gives onError(msg, 200).
     */
    private void handleResultError(int code, Action action, String msg) {
        if (code == -2) {
            if (tokenInvalidListener != null) {
                tokenInvalidListener.onTokenInvalid();
            }
        } else {
            view.onError(msg, action.getErrorType());
        }
    }

    @Override
    public void registerEventBus() {
        // MessageEvent only receives Actions between this call and unregisterEventBus.
        register(this);
    }

    @Override
    public void unregisterEventBus() {
        unregister(this);
    }
}

/*
 * Loads an inventory check result and an asset's details, submits asset edits, and routes each
 * reply back to a BaseInventoryResultDetailsView. Each public load or submit method hands
 * requestWithCache a key and a lambda that builds the call with the access token read via MySp and
 * runs it through httpRunner. MessageEvent receives the resulting Action on the main thread, turns
 * its HTTP code into a success flag, parses the JSON body with Gson into the DTO for that
 * identifier and calls the matching view method. handleErrorResult splits body error codes between
 * the no-login callback and view.onError.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.InventoryResultDto;
import com.selrolin.smarttraining.model.ReturnDto;
import com.selrolin.smarttraining.model.property.AssetAddPostDto;
import com.selrolin.smarttraining.model.property.AssetsDetailDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.BaseInventoryResultDetailsView;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc:盘点结果详情Action(资产详情)
 */

public class BaseInventoryResultDetailsAction extends BaseAction<BaseInventoryResultDetailsView> {
    @Override
    public void registerBus() {
        register(this);
    }

    @Override
    public void unregisterBus() {
        unregister(this);
    }

    public BaseInventoryResultDetailsAction(RxAppCompatActivity context, BaseInventoryResultDetailsView view) {
        super(context);
        // MessageEvent and handleErrorResult call view without a null check, so the view has to be
        // set before any reply arrives.
        setView(view);
    }

    // 获取盘点结果
    private void requestCheckDetail(int checkId, HttpPostService httpPostService) {
        // The int id becomes a one-entry query map under "id"; requestAssetDetail follows the same
        // pattern with the asset id.
        httpRunner.runHttp(httpPostService.getWithQuery("checks/detail", MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.changeMapToNet("id", checkId)));
    }

    public void loadCheckDetail(final int checkId) {
        requestWithCache("checks/detail", false, httpPostService -> requestCheckDetail(checkId, httpPostService));
    }

    // 获取资产详情
    public void loadAssetDetail(final int assetId) {
        requestWithCache("assets/detail", false, httpPostService -> requestAssetDetail(assetId, httpPostService));
    }

    private void requestAssetDetail(int assetId, HttpPostService httpPostService) {
        httpRunner.runHttp(httpPostService.getWithQuery("assets/detail", MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.changeMapToNet("id", assetId)));
    }

    // 编辑提交
    private void requestEditAssets(AssetAddPostDto addDto, HttpPostService httpPostService) {
        // Unlike the reads, this is a POST: the whole DTO goes to postWithUrlBody rather than
        // being flattened into a query map.
        httpRunner.runHttp(httpPostService.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()), "checks/editAssets", addDto));
    }

    public void submitEditAssets(final AssetAddPostDto dto) {
        // The key "checks/editAssets" matches the case that calls showInventoryFinished, so
        // changing it here means changing that case too.
        requestWithCache("checks/editAssets", false, httpPostService -> requestEditAssets(dto, httpPostService));
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        final String errorMsg = action.getMsg(action);
        // The single HTTP code becomes one Boolean through all(): true only when it equals 200.
        // For example, 401 gives false, which sends every listed case to view.onError(errorMsg,
        // 401).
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
                // Identifiers not listed fall to default, and nothing reaches the view whether or
                // not the request succeeded.
                switch (action.getIdentifying()) {
                    case "checks/detail":
                        if (aBoolean) {
                            L.e("信息", "输出返回结果--> " + action.getUserData().toString());
                            Type token = new TypeToken<InventoryResultDto>() {
                            }.getType();
                            InventoryResultDto resultDto = new Gson().fromJson(action.getUserData().toString(), token);
                            // Only body result 1 counts as success; any other value goes to
                            // handleErrorResult even though the HTTP code was 200.
                            if (resultDto.getResult() == 1) {// 正常
                                view.showInventoryResult(resultDto);
                            } else {
                                handleErrorResult(resultDto.getResult(), action, resultDto.getMsg());
                            }

                        } else view.onError(errorMsg, action.getErrorType());
                        break;
                    // A checks/edit reply with result 1 asks the view to refresh. This identifier
                    // is distinct from checks/editAssets, whose success calls
                    // showInventoryFinished instead.
                    case "checks/edit":
                        if (aBoolean) {
                            Type token = new TypeToken<ReturnDto>() {
                            }.getType();
                            ReturnDto returnDto = new Gson().fromJson(action.getUserData().toString(), token);
                            L.e("WebUrlUtil", "returnDto " + returnDto.toString());
                            if (returnDto.getResult() == 1) {
                                view.showInventoryRefresh();
                            } else {
                                handleErrorResult(returnDto.getResult(), action, returnDto.getMsg());
                            }

                        } else view.onError(errorMsg, action.getErrorType());
                        break;
                    // With result 1 this case reports an empty inventory, the same handling as in
                    // BaseInventoryDetailsAction.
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
                    case "assets/detail":// 获取资产详情
                        if (aBoolean) {
                            Type token = new TypeToken<AssetsDetailDto>() {
                            }.getType();
                            AssetsDetailDto detailDto = new Gson().fromJson(action.getUserData().toString(), token);
                            if (detailDto.getResult() == 1) { // 正常
                                view.showAssetDetail(detailDto);
                            } else {
                                handleErrorResult(detailDto.getResult(), action, detailDto.getMsg());
                            }
                        } else view.onError(errorMsg, action.getErrorType());
                        break;
                    case "checks/editAssets":// 资产编辑
                        if (aBoolean) {
                            Type token = new TypeToken<ReturnDto>() {
                            }.getType();
                            ReturnDto editDto = new Gson().fromJson(action.getUserData().toString(), token);
                            if (editDto.getResult() == 1) { // 正常
                                view.showInventoryFinished();
                            } else {
                                handleErrorResult(editDto.getResult(), action, editDto.getMsg());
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
     * A result of -2 calls the no-login listener only when one is set and then stops, so the view
     * gets no error. Any other code reaches view.onError with the body's message and the action's
     * error type, which is 200 on this path, e.g. result 0 gives onError(msg, 200).
     */
    private void handleErrorResult(int resultCode, Action action, String errorMsg) {
        if (resultCode == -2) {
            if (noLoginListener != null) {
                noLoginListener.onNoLogin();
            }
        } else view.onError(errorMsg, action.getErrorType());
    }
}

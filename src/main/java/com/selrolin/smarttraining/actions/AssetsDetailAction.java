/*
 * Sends the asset screen's requests and turns their answers into calls on an AssetsDetailView:
 * image upload, asset detail, transfer audit lookup, asset add and edit, and transfer, maintenance
 * and scrap posts. Each public method hands an endpoint name to requestWithCache, whose callback
 * builds the call with the stored access token and runs it through httpManager. The answer arrives
 * through EventBus at MessageEvent, so registerSelf must be called first. handleResponse then
 * picks the DTO type by the event's identifier, which is the same endpoint name the request used.
 */
package com.selrolin.smarttraining.actions;

import android.util.Base64;
import android.util.Log;

import com.selrolin.smarttraining.model.AvatarDto;
import com.selrolin.smarttraining.model.property.AssetAddPostDto;
import com.selrolin.smarttraining.model.property.AssetsDetailDto;
import com.selrolin.smarttraining.model.property.FindAuditDto;
import com.selrolin.smarttraining.model.property.MaintainAddPostDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.model.property.ScarpsAddPostDto;
import com.selrolin.smarttraining.model.property.TransferAddPostDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.AssetsDetailView;
import com.selrolin.smarttraining.util.config.MyApp;
import com.selrolin.smarttraining.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lgc.garylianglib.actions.Action;
import com.lgc.garylianglib.net.CollectionsUtils;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.data.StreamUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.io.FileInputStream;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 详情

public class AssetsDetailAction extends BaseAction<AssetsDetailView> {
    /**
     * The activity goes to BaseAction for building each request, and setView stores the view under
     * both view and baseView.
     */
    public AssetsDetailAction(RxAppCompatActivity activity, AssetsDetailView view) {
        super(activity);
        setView(view);
    }

    /**
     * Reads the whole file and sends it Base64-encoded in the request body; any exception, such as
     * a missing file, means no request is made and the view gets onError instead.
     */
    public void uploadImage(String path) {
        try {
            // The whole file is read into memory and encoded with Base64.DEFAULT, which breaks the
            // text into lines; the lambda below captures the resulting string.
            final String img = new String(Base64.encode(StreamUtil.read(new FileInputStream(path)), Base64.DEFAULT));
            // The endpoint name is also the identifier handleResponse switches on, so it must
            // match the "upload/image" case there.
            requestWithCache("upload/image", false, httpPostService -> requestUploadImage(img, httpPostService));
        } catch (Exception e) {
            L.e("信息", "上传图片 " + e);
            view.onError(String.valueOf(e.getMessage()), -1);
        }
    }

    private void requestUploadImage(String img, HttpPostService httpPostService) {
        // Posts a map body with the encoded image under "data" and the fixed type "webUser", with
        // the access token read from MySp at call time.
        httpManager.runHttp(httpPostService.postWithMapBody(MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.generateMap("data", img, "type", "webUser"), "upload/image"));
    }

    /**
     * The caller's map entries become the query of the detail request, and a successful answer
     * reaches view.showAssetDetail.
     */
    public void getAssetsDetail(Map<String, String> map) {
        requestWithCache("assets/detail", false, httpPostService -> requestAssetsDetail(map, httpPostService));
    }

    private void requestAssetsDetail(Map map, HttpPostService httpPostService) {
        httpManager.runHttp(httpPostService.getWithQuery("assets/detail", MySp.getAccessToken(MyApp.getContext()), map));
    }

    /**
     * Every query pair is logged before the request; an empty map logs nothing.
     */
    public void findAudit(Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            Log.e("信息", "key= " + entry.getKey() + " and value= " + entry.getValue());
        }

        requestWithCache("assets/transfer/findAudit", false, httpPostService -> requestFindAudit(map, httpPostService));
    }

    private void requestFindAudit(Map<String, String> map, HttpPostService httpPostService) {
        httpManager.runHttp(httpPostService.getWithQuery("assets/transfer/findAudit", MySp.getAccessToken(MyApp.getContext()), map));
    }

    private void requestAddAssets(AssetAddPostDto assetAddPostDto, HttpPostService httpPostService) {
        httpManager.runHttp(httpPostService.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()), "assets/addAssets", assetAddPostDto));
    }

    /**
     * A code of 1 posts to assets/addAssets, and any other value, such as 0 or a negative, posts
     * the same DTO to checks/addAssets. Both answers take the same branch in handleResponse.
     */
    public void addAssets(AssetAddPostDto assetAddPostDto, int code) {
        if (code == 1) {
            requestWithCache("assets/addAssets", false, httpPostService -> requestAddAssets(assetAddPostDto, httpPostService));
        } else {
            requestWithCache("checks/addAssets", false, httpPostService -> requestCheckAddAssets(assetAddPostDto, httpPostService));
        }
    }

    private void requestCheckAddAssets(AssetAddPostDto assetAddPostDto, HttpPostService httpPostService) {
        httpManager.runHttp(httpPostService.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()), "checks/addAssets", assetAddPostDto));
    }

    private void requestEditAssets(AssetAddPostDto assetAddPostDto, HttpPostService httpPostService) {
        httpManager.runHttp(httpPostService.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()), "assets/editAssets", assetAddPostDto));
    }

    public void editAssets(AssetAddPostDto assetAddPostDto) {
        requestWithCache("assets/editAssets", false, httpPostService -> requestEditAssets(assetAddPostDto, httpPostService));
    }

    /**
     * The transfer, maintenance and scrap posts below all send their DTO through postWithUrlBody,
     * and their answers share one MsgBeaDto branch in handleResponse.
     */
    private void requestAddTransfer(TransferAddPostDto transferAddPostDto, HttpPostService httpPostService) {
        httpManager.runHttp(httpPostService.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()), "assets/transfer/addTransfer", transferAddPostDto));
    }

    public void addTransfer(TransferAddPostDto transferAddPostDto) {
        requestWithCache("assets/transfer/addTransfer", false, httpPostService -> requestAddTransfer(transferAddPostDto, httpPostService));
    }

    private void requestAddMaintain(MaintainAddPostDto maintainAddPostDto, HttpPostService httpPostService) {
        httpManager.runHttp(httpPostService.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()), "assets/maintain/addMaintain", maintainAddPostDto));
    }

    public void addMaintain(MaintainAddPostDto maintainAddPostDto) {
        requestWithCache("assets/maintain/addMaintain", false, httpPostService -> requestAddMaintain(maintainAddPostDto, httpPostService));
    }

    private void requestAddScraps(ScarpsAddPostDto scarpsAddPostDto, HttpPostService httpPostService) {
        httpManager.runHttp(httpPostService.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()), "assets/scraps/addScraps", scarpsAddPostDto));
    }

    public void addScraps(ScarpsAddPostDto scarpsAddPostDto) {
        requestWithCache("assets/scraps/addScraps", false, httpPostService -> requestAddScraps(scarpsAddPostDto, httpPostService));
    }

    /**
     * Runs on the main thread and, being sticky, also gets the last sticky Action posted before
     * registration. The one-item Observable with all(isOk) emits true only when the event's error
     * type is 200: 200 gives true, while -1 or a network code gives false.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action event) {
        final String msg = event.getMsg(event);
        L.e("信息", "MessageEvent输出返回结果 " + msg);
        Observable.just(event.getErrorType()).all((Predicate<Integer>) integer -> isOk(integer))
                .subscribe((Consumer<Boolean>) flag -> handleResponse(event, msg, flag));

    }

    /**
     * 200 is the code the base listener attaches to a successful result.
     */
    private boolean isOk(Integer integer) {
        return integer == 200;
    }

    /**
     * On a true flag, the event's user data is parsed as JSON into the DTO for that endpoint. A
     * result of 1 goes to the matching view method, and any other result goes to
     * handleResultError. On a false flag, the view gets msg with the event's error type.
     * Identifiers with no case here fall through with no effect.
     */
    private void handleResponse(Action event, String msg, boolean flag) {
        L.e("信息", "输出返回结果 " + flag);
        switch (event.getIdentifying()) {
            case "upload/image":
                if (flag) {
                    L.e("信息", "上传图片 " + event.getUserData().toString());
                    AvatarDto dto = new Gson().fromJson(event.getUserData().toString(), new TypeToken<AvatarDto>() {
                    }.getType());
                    if (dto.getResult() == 1) {
                        view.showAvatar(dto);
                    } else
                        handleResultError(dto.getResult(), event, dto.getMsg());
                } else {
                    view.onError(msg, event.getErrorType());
                }
                break;
            // The audit lookup parses into FindAuditDto and reaches the view through
            // showAuditResult.
            case "assets/transfer/findAudit":
                if (flag) {
                    L.e("信息", "二期：资产申请借用显示数据 " + event.getUserData().toString());
                    FindAuditDto returnDto = new Gson().fromJson(event.getUserData().toString(), new TypeToken<FindAuditDto>() {
                    }.getType());
                    if (returnDto.getResult() == 1) {
                        view.showAuditResult(returnDto);
                    } else {
                        handleResultError(returnDto.getResult(), event, returnDto.getMsg());
                    }
                } else {
                    view.onError(msg, event.getErrorType());
                }
                break;
            case "assets/detail":
                if (flag) {
                    AssetsDetailDto dto = new Gson().fromJson(event.getUserData().toString(), new TypeToken<AssetsDetailDto>() {
                    }.getType());
                    if (dto.getResult() == 1) {
                        view.showAssetDetail(dto);
                    } else
                        handleResultError(dto.getResult(), event, dto.getMsg());
                } else {
                    view.onError(msg, event.getErrorType());
                }
                break;
            // Scrap, maintenance and transfer posts all reply with a MsgBeaDto, so they share one
            // branch.
            case "assets/scraps/addScraps":
            case "assets/maintain/addMaintain":
            case "assets/transfer/addTransfer":
                if (flag) {
                    MsgBeaDto dto = new Gson().fromJson(event.getUserData().toString(), new TypeToken<MsgBeaDto>() {
                    }.getType());
                    if (dto.getResult() == 1) {
                        view.showMessage(dto);
                    } else
                        handleResultError(dto.getResult(), event, dto.getMsg());
                } else {
                    view.onError(msg, event.getErrorType());
                }
                break;
            // Handled like the branch above, plus a log of the raw reply.
            case "checks/addAssets":
            case "assets/editAssets":
            case "assets/addAssets":
                if (flag) {
                    MsgBeaDto dto = new Gson().fromJson(event.getUserData().toString(), new TypeToken<MsgBeaDto>() {
                    }.getType());
                    Log.e("信息", event.getUserData().toString() + "--->");
                    if (dto.getResult() == 1) {
                        view.showMessage(dto);
                    } else
                        handleResultError(dto.getResult(), event, dto.getMsg());
                } else {
                    view.onError(msg, event.getErrorType());
                }

                break;

        }

    }

    /**
     * A result of -2 only notifies the no-login listener, and if none is set nothing happens; the
     * view gets no error call. Any other failing result, for example 0, reaches view.onError with
     * the server's message and the event's error type.
     */
    private void handleResultError(int result, Action event, String msg) {
        if (result == -2) {
            if (noLoginListener != null)
                noLoginListener.onNoLogin();
        } else
            view.onError(msg, event.getErrorType());

    }

    /**
     * Stops EventBus delivery to MessageEvent and clears the base class's registered field.
     */
    public void unregisterSelf() {
        unregister(this);
    }

    /**
     * Subscribes this object to EventBus; without it no answer reaches handleResponse.
     */
    public void registerSelf() {
        register(this);
    }
}

/*
 * Uploads an image file and submits an asset scrap audit, reporting each reply to the view.
 * uploadImage reads the file, Base64-encodes it and posts it as a map body. submitScrapAudit posts
 * the audit object only when the permission token equals SCRAPADMIN. Both replies return as
 * Actions on the event bus, and MessageEvent dispatches on the identifier to show the uploaded
 * image or the audit result.
 */
package com.selrolin.smarttraining.actions;

import android.util.Base64;
import android.util.Log;

import com.selrolin.smarttraining.model.AvatarDto;
import com.selrolin.smarttraining.model.property.ApprovalPostDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.RecoveryView;
import com.selrolin.smarttraining.util.UserPermisson;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资产报废
 */

public class RecoveryAction extends BaseAction<RecoveryView> {

    public RecoveryAction(RxAppCompatActivity context, RecoveryView otherMessageView) {
        super(context);
        this.setView(otherMessageView);
    }

    /**
     * 上传图片
     */

    private static final String IMGUPLOADCODE = "upload/image";

    public void uploadImage(String path) {
        try {
            // Base64.DEFAULT wraps output with line breaks, and these stay in the string sent. The
            // bytes are ASCII, so new String keeps them as they are.
            byte[] bytes = Base64.encode(StreamUtil.read(new FileInputStream(path)), Base64.DEFAULT);
            String data = new String(bytes);
            // The request is made only if reading and encoding succeed; any exception skips the
            // upload and reaches the view as an error.
            requestWithCache(IMGUPLOADCODE, false,
                    (service) -> postImageUpload(data, service));
        } catch (Exception e) {
            // 读取失败时不上传
            view.onError(String.valueOf(e.getMessage()), -1);
        }
    }

    private void postImageUpload(String data, HttpPostService service) {
        // The encoded text goes under data, and type is fixed to webUser.
        http.runHttp(service.postWithMapBody(MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.generateMap("data", data, "type", "webUser"),
                IMGUPLOADCODE));
    }


    /**
     * 资产报废
     */
    private static final String SCRAPSCODE = "assets/scraps/audit";

    public void submitScrapAudit(ApprovalPostDto  approvalPostDto) {
        // With any other token the method returns without a request, and the view gets no
        // callback.
        if (UserPermisson.getInstance().getToken().equals("SCRAPADMIN")) {
            requestWithCache(SCRAPSCODE, false,
                    (service) -> postScrapAudit(approvalPostDto, service));
        }
    }

    private void postScrapAudit(ApprovalPostDto  approvalPostDto, HttpPostService service) {
        // The audit DTO is the body, posted to SCRAPSCODE with the current token.
        http.runHttp(service.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()),
                SCRAPSCODE, approvalPostDto));
    }

    /**
     * Sticky delivery lets a reply posted before registration still be handled, on the main
     * thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        String msg = action.getMsg(action);
        L.e("信息", "MessageEvent输出返回结果 " + msg);
        // The message is taken before the status check, so both failure branches can show it. The
        // check emits one Boolean, for example 200 gives true and 404 gives false.
        Observable.just(action.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) throws Exception {
                        return integer == 200;
                    }
                }).subscribe(new Consumer<Boolean>() {
            // res: 错误码是否为200
            @Override
            public void accept(Boolean res) throws Exception {
                L.e("信息", "输出返回结果 " + res);
                switch (action.getIdentifying()) {
                    case IMGUPLOADCODE:
                        if (res) {
                            L.e("信息", "上传图片 " + action.getUserData().toString());
                            final AvatarDto avatarDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<AvatarDto>() {
                            }.getType());
                            // A result other than 1 on upload leads to no view call at all. The
                            // audit branch differs: it reports failures.
                            if (avatarDto.getResult() == 1) {
                                view.showAvatar(avatarDto);
                            }
                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                    case SCRAPSCODE:
                        if (res) {
                            MsgBeaDto msgBeaDto = new Gson().fromJson(action.getUserData().toString(), new
                                    TypeToken<MsgBeaDto>() {
                                    }.getType());
                            Log.i("信息 ", "action.getIdentifying()-- " + msgBeaDto.getMsg());
                            // A failing result shows the body's own message rather than the
                            // action's, and -2 gets no separate handling here.
                            if (msgBeaDto.getResult() == 1) {
                                view.showRecoveryResult(msgBeaDto);
                            } else {
                                view.onError(msgBeaDto.getMsg(), action.getErrorType());
                            }

                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }


    public void registerBus() {
        // Must run before uploads or audits can report back; unregisterBus ends delivery.
        register(this);
    }


    public void unregisterBus() {
        unregister(this);
    }
}

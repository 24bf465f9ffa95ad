/*
 * Sends two avatar-related requests. uploadImage reads a local file, Base64-encodes it and posts
 * it to upload/image, and modifyAvatar PUTs an avatar string to security/modifyAvatar. Both go
 * through requestWithCache. MessageEvent matches replies by those endpoint strings, handing the
 * upload's parsed AvatarDto to view.showAvatar and signalling a successful modify with
 * view.onUserInfoEmpty. The two requests are independent in this class.
 */
package com.selrolin.smarttraining.actions;

import android.util.Base64;

import com.selrolin.smarttraining.model.AvatarDto;
import com.selrolin.smarttraining.model.ReturnDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.UserInfoView;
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

public class UserInfoAction extends BaseAction<UserInfoView> {
    public UserInfoAction(RxAppCompatActivity context, UserInfoView view) {
        super(context);
        setView(view);
    }

    private void sendAvatarModify(String avatar, HttpPostService httpPostService) {
        // The avatar value is sent as a one-entry map in a PUT body.
        httpHelper.runHttp(httpPostService.putWithMapBody(MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.generateMap("avatar", avatar), "security/modifyAvatar"));
    }

    public void modifyAvatar(String avatar) {
        requestWithCache("security/modifyAvatar", false, a -> {
            sendAvatarModify(avatar, a);
        });
    }

    /**
     * The whole file is read into memory before encoding, so cost grows with file size. Base64
     * turns every 3 bytes into 4 characters, so a 300-byte image becomes 400 characters, and the
     * DEFAULT flag also inserts line breaks.
     */
    public void uploadImage(String path) {
        FileInputStream fis;
        try {
            fis = new FileInputStream(path);
            byte[] bs = StreamUtil.read(fis);
            bs = Base64.encode(bs, Base64.DEFAULT);
            // Base64 output is ASCII, so the default charset used by new String doesn't change the
            // text.
            String encodeToString = new String(bs);
            requestWithCache("upload/image", false, a -> {
                sendImageUpload(encodeToString, a);
            });
        } catch (Exception e) {
            view.onError(String.valueOf(e.getMessage()), -1);
        }
    }

    private void sendImageUpload(String data, HttpPostService httpPostService) {
        // The body carries the encoded data plus a fixed type of webUser.
        httpHelper.runHttp(httpPostService.postWithMapBody(MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.generateMap("data", data, "type", "webUser"), "upload/image"));
    }

    /**
     * The all(...) Boolean is true only for error type 200; non-200 replies for either endpoint go
     * to view.onError with the transport message.
     */
    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        String error = action.getMsg(action);
        Observable.just(action.getErrorType()).all(new Predicate<Integer>() {
            @Override
            public boolean test(Integer integer) throws Exception {
                return integer == 200;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                L.e("xx", "输出返回结果 " + aBoolean);
                switch (action.getIdentifying()) {
                    case "security/modifyAvatar":
                        if (aBoolean) {
                            ReturnDto returnDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<ReturnDto>() {
                            }.getType());
                            // Result 1 means the avatar change was accepted; onUserInfoEmpty
                            // signals success without data.
                            if (returnDto.getResult() == 1) {
                                view.onUserInfoEmpty();
                            } else
                                handleResultError(returnDto.getResult(), action, returnDto.getMsg());
                        } else {
                            view.onError(error, action.getErrorType());
                        }
                        break;
                    case "upload/image":
                        if (aBoolean) {
                            AvatarDto avatarDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<AvatarDto>() {
                            }.getType());
                            if (avatarDto.getResult() == 1) {
                                view.showAvatar(avatarDto);
                            } else
                                handleResultError(avatarDto.getResult(), action, avatarDto.getMsg());
                        } else {
                            view.onError(error, action.getErrorType());
                        }
                        break;
                }
            }
        });
    }

    /**
     * A result of -2 goes only to noLoginListener, if one is set; other codes show the server
     * message with error type 200.
     */
    private void handleResultError(int result, Action action, String msg) {
        if (result == -2) {

            if (noLoginListener!=null){
                noLoginListener.onNoLogin();
            }
        } else
            view.onError(msg, action.getErrorType());
    }

    @Override
    public void registerEvents() {
        register(this);
    }

    @Override
    public void unregisterEvents() {
        unregister(this);
    }
}

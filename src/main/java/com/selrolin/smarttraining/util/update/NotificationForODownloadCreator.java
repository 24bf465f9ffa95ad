/*
 * Same download-progress notification flow as the compat variant, but built with the platform
 * Notification.Builder on a notification channel, which Android O needs. The constructor registers
 * channel "1" and binds the builder to it. a creates a new NotificationCB for each download; ob
 * posts the notification, b refreshes it by whole percent, and s and c cancel it. The constructor
 * is marked TargetApi(26), so callers must only build it on API 26 or later.
 */
package com.selrolin.smarttraining.util.update;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;

import com.lgc.garylianglib.util.data.ResUtil;

import java.io.File;
import java.util.UUID;

import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.base.DownloadNotifier;
import org.lzh.framework.updatepluginlib.model.Update;

public class NotificationForODownloadCreator implements DownloadNotifier {

    @Override
    public DownloadCallback a(Update update, Activity activity) {
        return new NotificationCB(activity);
    }

    private static class NotificationCB implements DownloadCallback {

        NotificationManager notificationManager;
        Notification.Builder builder;
        int lastProgress;
        int id;

        /**
         * Uses NotificationChannel and the channel-aware Builder constructor, both API 26 only.
         */
        @TargetApi(26)
        NotificationCB(Activity context) {
            notificationManager = (NotificationManager) context.getSystemService(Activity.NOTIFICATION_SERVICE);

            // IMPORTANCE_MIN keeps the progress notification quiet; registering an id that already
            // exists does not create a second channel.
            NotificationChannel channel = new NotificationChannel("1", "Channel1", NotificationManager.IMPORTANCE_MIN);
            channel.enableLights(false);//是否开启指示灯
            channel.setLightColor(Color.GREEN);//指示灯颜色
            channel.setShowBadge(false); //是否在久按桌面图标时显示此渠道的通知
            channel.enableVibration(false);
            // Vibration is turned off and given an empty pattern.
            channel.setVibrationPattern(new long[]{0});
            // 向通知管理器注册通知渠道
            notificationManager.createNotificationChannel(channel);
            // Must use the same channel id "1" registered above, or the notification has no
            // channel to post to.
            builder = new Notification.Builder(context,"1");

            //初始化通知的一些消息
            builder.setProgress(100, 0, false)
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setAutoCancel(true)
                    .setContentText(ResUtil.getString(2131689971))
                    .setContentText(ResUtil.getString(2131689973)) //内容
                    .build();
            // Random non-negative id, unique to this callback.
            id = Math.abs(UUID.randomUUID().hashCode());
        }

        @Override public void ob() {
            notificationManager.notify(id, builder.build());
        }

        @Override public void s(File file) {
            notificationManager.cancel(id);
        }

        @Override public void b(long progress, long total) {
            // Example: 300 of 1200 gives 25; fractions are cut off.
            int p = (int) ((progress * 1.0f / total) * 100);
            // Reposts only when the whole percent rises.
            if (lastProgress < p) {
                lastProgress = p;
                builder.setProgress(100, p, false);
                builder.setContentTitle(ResUtil.getString(2131689973));
                builder.setContentText(ResUtil.getString(2131689971) + lastProgress + "%");
                notificationManager.notify(id, builder.build());
            }
        }

        @Override public void c(Throwable throwable) {
            notificationManager.cancel(id);
        }
    }
}

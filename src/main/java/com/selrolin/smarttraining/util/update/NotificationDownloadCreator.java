/*
 * Shows update-download progress as a notification built with NotificationCompat. a creates a new
 * NotificationCB for each download. On that callback, ob posts the notification, b refreshes it as
 * bytes arrive, and s and c remove it. Each callback uses its own random id, so two downloads do
 * not overwrite each other's notification.
 */
package com.selrolin.smarttraining.util.update;

import android.app.Activity;
import android.app.NotificationManager;
import android.support.v4.app.NotificationCompat;

import com.lgc.garylianglib.util.data.ResUtil;

import java.io.File;
import java.util.UUID;

import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.base.DownloadNotifier;
import org.lzh.framework.updatepluginlib.model.Update;

public class NotificationDownloadCreator implements DownloadNotifier {

    @Override
    public DownloadCallback a(Update update, Activity activity) {
        return new NotificationCB(activity);
    }

    private static class NotificationCB implements DownloadCallback {

        NotificationManager notificationManager;
        NotificationCompat.Builder builder;
        /**
         * Starts at 0, so b first reposts once progress reaches 1%.
         */
        int lastProgress;
        int id;

        NotificationCB(Activity context){
            notificationManager = (NotificationManager) context.getSystemService(Activity.NOTIFICATION_SERVICE);
            builder = new NotificationCompat.Builder(context);
            //初始化通知的一些消息
            builder.setProgress(100, 0, false)
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setAutoCancel(false)
                    .setContentText(ResUtil.getString(2131689971))
                    .setContentText(ResUtil.getString(2131689973)) //内容
                    .build();
            // A random id per callback, made non-negative with Math.abs.
            id = Math.abs(UUID.randomUUID().hashCode());
        }

        @Override public void ob() {
            notificationManager.notify(id, builder.build());
        }

        @Override public void s(File file) {
            // Removed on completion, the same as on failure in c.
            notificationManager.cancel(id);
        }

        @Override public void b(long progress, long total) {
            // Example: progress 512 of total 2048 gives 0.25*100 = 25; fractions are cut off, not
            // rounded.
            int p = (int) ((progress * 1.0f / total) * 100);
            // Reposts only when the whole percent rises, so several chunks that land in the same
            // percent cause one notify call.
            if (lastProgress < p) {
                lastProgress = p;
                builder.setProgress(100, p, false);
                builder.setContentTitle(ResUtil.getString(2131689973));
                builder.setContentText(ResUtil.getString(2131689971)+lastProgress + "%");
                notificationManager.notify(id, builder.build());
            }
        }

        @Override public void c(Throwable throwable) {
            notificationManager.cancel(id);
        }
    }
}

package com.selrolin.smarttraining.util.update;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.lgc.garylianglib.util.data.ResUtil;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.util.Constanst;

import java.io.File;
import java.util.UUID;

import org.lzh.framework.updatepluginlib.base.InstallNotifier;
import org.lzh.framework.updatepluginlib.model.Update;

/**
 * The install step registered with the update builder, beside NotificationDownloadCreator: once the apk
 * is downloaded, a notification whose tap opens the system installer for it.
 */
public class NotificationInstallCreator extends InstallNotifier {

    @Override
    public void offer(Context context, Update update, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A content: uri from FileProvider, not a file: uri. If the authority has no provider, or
        // the file is outside its paths, getUriForFile throws IllegalArgumentException.
        intent.setDataAndType(FileProvider.getUriForFile(context, Constanst.fileProviderAuthority, file),
                "application/vnd.android.package-archive");
        // NEW_TASK is needed because the start comes from a notification, outside any activity.
        // The read grant lets the installer open the content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Channel "1" is the one the download notification registers on Android O and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "1")
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(ResUtil.getString(2131689973))
                .setContentText(ResUtil.getString(R.string.update_tap_to_install))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A fresh random id each time, so a later offer doesn't replace an earlier notification.
        notificationManager.notify(Math.abs(UUID.randomUUID().hashCode()), builder.build());
    }
}

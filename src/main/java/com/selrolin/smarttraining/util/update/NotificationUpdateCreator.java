/*
 * CheckNotifier that keeps a notification manager, a receiver and a notification id. Its inner
 * receiver handles one broadcast: it unregisters itself, calls sx for action "action.update.shot"
 * and sy for any other action, then cancels the notification with the creator's id.
 */
package com.selrolin.smarttraining.util.update;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.lzh.framework.updatepluginlib.base.CheckNotifier;

public class NotificationUpdateCreator extends CheckNotifier {
    NotificationManager notificationManager;
    private RequestUpdateReceiver updateReceiver;
    int id;

    private void unregisterUpdateReceiver(Context context) {
        // Context.unregisterReceiver throws IllegalArgumentException if the receiver is not
        // registered on that context.
        context.unregisterReceiver(updateReceiver);
    }

    public class RequestUpdateReceiver extends BroadcastReceiver {
        /**
         * The creator whose handlers and notification id onReceive uses.
         */
        NotificationUpdateCreator updateCreator;

        @Override public void onReceive(Context context, Intent intent) {
            System.out.println(intent);
            // Unregisters before acting, so each registration handles at most one broadcast.
            updateCreator.unregisterUpdateReceiver(context);
            if ("action.update.shot".equals(intent.getAction())) {
                updateCreator.sx();
            } else {
                updateCreator.sy();
            }
            // Cancelled on both branches, after sx or sy returns.
            updateCreator.notificationManager.cancel(updateCreator.id);
        }
    }

}

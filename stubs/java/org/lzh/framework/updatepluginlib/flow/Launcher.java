// Stand-in for UpdatePlugin: runs an update: downloads the apk from the Update's URL on a background thread,
// reports start, progress, completion or failure to the builder's callbacks on the main thread, and hands the
// finished apk to the builder's install notifier.
package org.lzh.framework.updatepluginlib.flow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Short names are the ones the app's code calls, each beside what it does. The apk is saved as
 * update_&lt;versionCode&gt;.apk in the app's cache folder. The builder's DownloadNotifier makes its
 * callback in the context of the activity in front.
 */
public class Launcher {

    private static final Launcher INSTANCE = new Launcher();

    private final Handler main = new Handler(Looper.getMainLooper());

    public static Launcher sJ() {
        return INSTANCE;
    }

    /** Starts downloading update with the callbacks of builder. */
    public void b(final Update update, final UpdateBuilder builder) {
        Activity activity = frontActivity();
        final Context context = activity != null ? activity : application();
        final List<DownloadCallback> callbacks = new ArrayList<>();
        if (builder.getDownloadCallback() != null) {
            callbacks.add(builder.getDownloadCallback());
        }
        if (builder.getDownloadNotifier() != null && activity != null) {
            DownloadCallback shown = builder.getDownloadNotifier().a(update, activity);
            if (shown != null) {
                callbacks.add(shown);
            }
        }
        final File file = new File(context.getCacheDir(), "update_" + update.getVersionCode() + ".apk");
        main.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadCallback cb : callbacks) {
                    cb.ob();
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(update.getUpdateUrl(), file, callbacks);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            for (DownloadCallback cb : callbacks) {
                                cb.s(file);
                            }
                            if (builder.getInstallNotifier() != null) {
                                builder.getInstallNotifier().offer(context, update, file);
                            }
                        }
                    });
                } catch (final IOException | RuntimeException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            for (DownloadCallback cb : callbacks) {
                                cb.c(e);
                            }
                        }
                    });
                }
            }
        }, "update-download").start();
    }

    /** Copies url to file, posting progress at most once per whole percent (or per 64 KB when the size is unknown). */
    private void download(String url, File file, final List<DownloadCallback> callbacks) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = conn.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            final long total = conn.getContentLength();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                long reported = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    long mark = total > 0 ? done * 100 / total : done / 65536;
                    if (mark != reported) {
                        reported = mark;
                        final long progress = done;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                for (DownloadCallback cb : callbacks) {
                                    cb.b(progress, total);
                                }
                            }
                        });
                    }
                }
            }
        } finally {
            conn.disconnect();
        }
    }

    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }

    /**
     * The resumed activity of this process, read from the framework's activity records (there is
     * no public call for it); any live activity when none is marked resumed; null when the records
     * can't be read.
     */
    private static Activity frontActivity() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Activity any = null;
            for (Object record : ((Map<?, ?>) activitiesField.get(thread)).values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity == null || activity.isFinishing()) {
                    continue;
                }
                Field pausedField = record.getClass().getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(record)) {
                    return activity;
                }
                any = activity;
            }
            return any;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}

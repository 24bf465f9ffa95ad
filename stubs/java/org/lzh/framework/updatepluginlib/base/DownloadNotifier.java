// Stand-in for UpdatePlugin: makes the DownloadCallback that shows a download's progress to the user.
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;

import org.lzh.framework.updatepluginlib.model.Update;

public interface DownloadNotifier {

    /** A callback that shows the download of update, made in activity's context. */
    DownloadCallback a(Update update, Activity activity);
}

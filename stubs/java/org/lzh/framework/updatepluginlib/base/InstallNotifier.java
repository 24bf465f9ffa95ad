// Stand-in for UpdatePlugin: the step after a finished download, which offers the apk for installing. The app's
// subclass is registered with UpdateBuilder; the stand-in's Launcher hands it the downloaded file.
package org.lzh.framework.updatepluginlib.base;

import android.content.Context;

import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;

public abstract class InstallNotifier {

    /** The apk of update has been downloaded into file: offer it for installing (called on the main thread). */
    public abstract void offer(Context context, Update update, File file);
}

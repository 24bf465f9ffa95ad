// Stand-in for UpdatePlugin: the callbacks and notifiers one update run uses.
package org.lzh.framework.updatepluginlib;

import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.base.DownloadNotifier;
import org.lzh.framework.updatepluginlib.base.InstallNotifier;

/**
 * Short names are the ones the app's code calls, each beside what it does.
 */
public class UpdateBuilder {

    private DownloadCallback downloadCallback;
    private CheckCallback checkCallback;
    private DownloadNotifier downloadNotifier;
    private InstallNotifier installNotifier;

    /** A new builder with nothing set. */
    public static UpdateBuilder sl() {
        return new UpdateBuilder();
    }

    /** Told about the download (may be null). */
    public UpdateBuilder a(DownloadCallback callback) {
        downloadCallback = callback;
        return this;
    }

    /** Told about the check (may be null). */
    public UpdateBuilder a(CheckCallback callback) {
        checkCallback = callback;
        return this;
    }

    /** Makes the callback that shows the download to the user. */
    public UpdateBuilder a(DownloadNotifier notifier) {
        downloadNotifier = notifier;
        return this;
    }

    /** Offers the downloaded apk for installing. */
    public UpdateBuilder a(InstallNotifier notifier) {
        installNotifier = notifier;
        return this;
    }

    public DownloadCallback getDownloadCallback() {
        return downloadCallback;
    }

    public DownloadNotifier getDownloadNotifier() {
        return downloadNotifier;
    }

    public InstallNotifier getInstallNotifier() {
        return installNotifier;
    }
}

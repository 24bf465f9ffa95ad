// Stand-in for UpdatePlugin: told how the apk download goes.
package org.lzh.framework.updatepluginlib.base;

import java.io.File;

/**
 * All calls arrive on the main thread.
 */
public interface DownloadCallback {

    /** The download starts. */
    void ob();

    /** The download finished into file. */
    void s(File file);

    /** progress bytes of total have arrived (total is -1 when the server does not say). */
    void b(long progress, long total);

    /** The download failed. */
    void c(Throwable t);
}

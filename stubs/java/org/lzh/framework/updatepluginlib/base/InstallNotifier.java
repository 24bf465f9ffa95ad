// Stand-in for UpdatePlugin: the step after a finished download, which offers the apk for installing. The app's
// subclass is registered with UpdateBuilder; this stand-in stops after the download and calls nothing here.
package org.lzh.framework.updatepluginlib.base;

public abstract class InstallNotifier {
}

package com.selrolin.smarttraining.util.update;

import org.lzh.framework.updatepluginlib.base.InstallNotifier;

/**
 * The install step registered with the update builder, beside NotificationDownloadCreator. The
 * update library's InstallNotifier asks nothing of it: the download stops at the finished apk.
 */
public class NotificationInstallCreator extends InstallNotifier {
}

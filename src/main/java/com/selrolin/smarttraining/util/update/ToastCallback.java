/*
 * Shows a toast from three of the four callbacks it takes on for the update library's check and
 * download interfaces: ob, s and c each show a fixed message, while b, which receives a progress
 * and a total, does nothing.
 */
package com.selrolin.smarttraining.util.update;

import com.hjq.toast.ToastUtils;

import java.io.File;

import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.base.DownloadCallback;

/**
 * Tells the user by toast how the update download goes.
 */
public class ToastCallback implements CheckCallback, DownloadCallback {

    @Override
    public void ob() {
        ToastUtils.show("Downloading the update…");
    }

    @Override
    public void s(File file) {
        ToastUtils.show("Update downloaded");
    }

    @Override
    public void b(long progress, long total) {
    }

    @Override
    public void c(Throwable t) {
        ToastUtils.show("Update download failed");
    }
}

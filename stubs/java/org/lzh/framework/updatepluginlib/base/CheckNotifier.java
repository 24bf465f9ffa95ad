// Stand-in for UpdatePlugin: asks the user whether to download a found update (extended by the app's
// NotificationUpdateCreator, which answers through sx and sy).
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.flow.Launcher;
import org.lzh.framework.updatepluginlib.model.Update;

public class CheckNotifier {

    /** The update being asked about, and the settings to download it with. */
    protected Update update;
    protected UpdateBuilder builder;

    /** The user wants the update: starts its download. */
    public void sx() {
        Launcher.sJ().b(update, builder);
    }

    /** The user declined: nothing is downloaded. */
    public void sy() {
    }
}

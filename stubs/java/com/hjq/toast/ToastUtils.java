// Stand-in for hjq toast: shows a short Toast from anywhere, without a Context at the call site.
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

public class ToastUtils {

    /** Shows text in a short Toast, using the running application as the context. */
    public static void show(CharSequence text) {
        Toast.makeText(application(), text, Toast.LENGTH_SHORT).show();
    }

    /** The running Application, from the framework's current activity thread. */
    private static Application application() {
        try {
            // The application is found by reflection, so no ToastUtils.init(Application) call is
            // needed, unlike the library.
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }
}

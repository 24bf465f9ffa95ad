// Stand-in for bertsir zbar: starts a "scan". With no camera here, a dialog asks for the code as text and hands it to
// the callback.
package cn.bertsir.zbar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

public class QrManager {

    private static final QrManager INSTANCE = new QrManager();

    private QrConfig config;

    public static QrManager getInstance() {
        return INSTANCE;
    }

    /** Uses these settings for the next scans. */
    public QrManager init(QrConfig config) {
        this.config = config;
        return this;
    }

    /**
     * Shows a dialog with a text field for the code; OK with a non-empty text reports it to the
     * callback, Cancel reports nothing.
     */
    public void startScan(Activity activity, final OnScanResultCallback callback) {
        final EditText input = new EditText(activity);
        input.setSingleLine(true);
        input.setHint("Code");
        // Of the config, only description is read here; the library's scan screen also applies the
        // config's other settings, which this stub ignores.
        String message = config != null && config.description != null && !config.description.isEmpty()
                ? config.description : "Enter the code";
        new AlertDialog.Builder(activity)
                .setTitle("Scan")
                .setMessage(message)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String code = input.getText().toString().trim();
                        if (!code.isEmpty()) {
                            callback.onScanSuccess(code);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Told the scanned text. */
    public interface OnScanResultCallback {

        void onScanSuccess(String result);
    }
}

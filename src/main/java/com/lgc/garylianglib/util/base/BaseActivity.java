package com.lgc.garylianglib.util.base;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.lgc.garylianglib.R;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: runtime permission checks, plain navigation and the slide animation when
 * a screen closes. It does not set the content view; subclasses do that themselves.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    private static final int PERMISSION_REQUEST_CODE = 0x100;

    protected Context mContext;

    /**
     * When false, finish() closes the screen without the slide animation.
     */
    protected boolean isNeedAnim = true;

    /**
     * True while the permissions still have to be asked for; false once the user has refused.
     */
    protected boolean isNeedCheck = true;

    /**
     * The runtime permissions the app needs: the camera (code scanning, photos), storage (picked
     * and compressed images) and calls (dialling a contact).
     */
    protected String[] needPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /**
     * Setup hook; subclasses call it after their content view is set.
     */
    protected void init() {
    }

    /**
     * The layout of the screen.
     */
    public abstract int intiLayout();

    /**
     * Asks for those of the given permissions that are not granted yet.
     */
    protected void checkPermissions(String... permissions) {
        List<String> denied = findDeniedPermissions(permissions);
        if (denied != null && denied.size() > 0) {
            ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * The given permissions that are not granted, or that the user should be told about again.
     */
    protected List<String> findDeniedPermissions(String[] permissions) {
        List<String> denied = new ArrayList<>();
        if (permissions == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return denied;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE && !verifyPermissions(grantResults)) {
            showMissingPermissionDialog();
            isNeedCheck = false;
        }
    }

    private boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tells the user a permission is missing and offers the app's settings page.
     */
    private void showMissingPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限，请点击“设置”-“权限”打开所需权限。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                })
                .setCancelable(false)
                .show();
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * Opens the given screen and keeps this one.
     */
    public void jumpActivityNotFinish(Context context, Class<?> cls) {
        startActivity(new Intent(context, cls));
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    @Override
    public void finish() {
        super.finish();
        if (isNeedAnim) {
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        }
    }
}

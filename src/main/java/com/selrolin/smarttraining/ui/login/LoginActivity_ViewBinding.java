/*
 * Binds the login screen's views to LoginActivity with ButterKnife and routes every click to the
 * activity's single OnClick(View) method. The constructor finds each view in the source layout by
 * resource id, stores typed references in the activity's fields where one exists, and attaches a
 * debouncing listener. The listener forwards the clicked View, so OnClick must tell the sources
 * apart by the view it receives. unbind() reverses this once: it clears the activity's fields,
 * detaches each listener and drops the held views. A second call throws.
 */
package com.selrolin.smarttraining.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrolin.smarttraining.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the activity and every clickable view so that unbind() can detach the listeners later.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by the first unbind(); a null value is what makes a
     * repeated unbind() fail.
     */
    private LoginActivity target;

    /**
     * Kept only so unbind() can remove the listener from this view, without going through the
     * activity's field.
     */
    private View accountIconView;
    private View pwdIconView;
    private View pwdShowIvView;
    private View collegeTvView;
    private View agremenVisIvView;
    /**
     * These four views have listeners but no field on the target, so this class holds the only
     * reference to them.
     */
    private View firstClickView;
    private View secondClickView;
    private View thirdClickView;
    private View forgetPwdView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        // The lookups below throw if an id is missing from source or a view has an unexpected
        // class, so a layout without one of these views fails here rather than on first click.
        this.target = target;

        View view;
        // Fields that only hold views use findRequiredViewAsType; views that also take a click are
        // found once and then cast, so one lookup serves both the field and the listener.
        target.accountEt = Utils.findRequiredViewAsType(source, 2131296481, "field 'accountEt'", EditText.class);
        target.pwdEt = Utils.findRequiredViewAsType(source, 2131296493, "field 'pwdEt'", EditText.class);
        view = Utils.findRequiredView(source, 2131296586, "field 'accountIcon' and method 'OnClick'");
        target.accountIcon = Utils.castView(view, 2131296586, "field 'accountIcon'", ImageView.class);
        accountIconView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap on this icon reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296608, "field 'pwdIcon' and method 'OnClick'");
        target.pwdIcon = Utils.castView(view, 2131296608, "field 'pwdIcon'", ImageView.class);
        pwdIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296609, "field 'pwdShowIv' and method 'OnClick'");
        target.pwdShowIv = Utils.castView(view, 2131296609, "field 'pwdShowIv'", ImageView.class);
        pwdShowIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131297081, "field 'collegeTv' and method 'OnClick'");
        target.collegeTv = Utils.castView(view, 2131297081, "field 'collegeTv'", TextView.class);
        collegeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296296, "field 'agremenVisIv' and method 'OnClick'");
        target.agremenVisIv = Utils.castView(view, 2131296296, "field 'agremenVisIv'", ImageView.class);
        agremenVisIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // No field is filled here: the description names only the method, so the view is reachable
        // only through firstClickView and the click it forwards.
        view = Utils.findRequiredView(source, 2131296341, "method 'OnClick'");
        firstClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296665, "method 'OnClick'");
        secondClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296666, "method 'OnClick'");
        thirdClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The only lookup that uses a symbolic id rather than a raw number; it also forwards to
        // the same OnClick.
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'OnClick'");
        forgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local before nulling the field, so the activity's own fields can
        // still be cleared below.
        LoginActivity target = this.target;
        if (target == null) {
            // Guards against a second unbind(), which would otherwise throw a NullPointerException
            // on the views that were already nulled.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the activity's view fields lets the views be collected even while the activity
        // object lives on.
        target.accountEt = null;
        target.pwdEt = null;
        target.accountIcon = null;
        target.pwdIcon = null;
        target.pwdShowIv = null;
        target.collegeTv = null;
        target.agremenVisIv = null;

        // Each listener is removed before its reference is dropped, so no listener keeps pointing
        // back at the activity.
        accountIconView.setOnClickListener(null);
        accountIconView = null;
        pwdIconView.setOnClickListener(null);
        pwdIconView = null;
        pwdShowIvView.setOnClickListener(null);
        pwdShowIvView = null;
        collegeTvView.setOnClickListener(null);
        collegeTvView = null;
        agremenVisIvView.setOnClickListener(null);
        agremenVisIvView = null;
        firstClickView.setOnClickListener(null);
        firstClickView = null;
        secondClickView.setOnClickListener(null);
        secondClickView = null;
        thirdClickView.setOnClickListener(null);
        thirdClickView = null;
        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;
    }
}

/*
 * Connects LoginActivity's view fields and its click handling to an inflated layout, and later
 * undoes that link. bind looks each id up in source through the Finder, casts the view to the
 * field's type and stores it on the target. The nine clickable views also get a debouncing
 * listener that forwards to onViewClicked, and each is recorded in an InnerUnbinder. The unbinder
 * returned from bind is what releases everything: its unbind clears those listeners and nulls
 * every field, and it can run only once.
 */
package com.hk1949.aiodoctor.module.login.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.widget.EmojiEditText;

/**
 * The type parameter lets subclasses of LoginActivity reuse these bindings, because target is
 * reached only through LoginActivity's fields and onViewClicked.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
    /**
     * findRequiredView throws with the quoted description, e.g. "field 'login' and method
     * 'onViewClicked'", when the id is absent from source. A layout missing any of these ids
     * therefore fails here rather than later with a null field. The unbinder is created first so
     * each clickable view can be recorded as soon as it is bound.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The raw view is kept in view for three uses: it is cast into the field, stored in the
        // unbinder and given the listener. Every clickable view below follows the same steps.
        view = finder.findRequiredView(source, R.id.layout_logo, "field 'layoutLogo' and method 'onViewClicked'");
        target.layoutLogo = finder.castView(view, R.id.layout_logo, "field 'layoutLogo'");
        unbinder.layoutLogoView = view;
        // DebouncingOnClickListener drops clicks that arrive before its re-enable step runs after
        // a first click, so a fast double tap reaches onViewClicked once. The clicked view is
        // passed on so onViewClicked can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPasswordWay = finder.castView(finder.findRequiredView(source, R.id.tv_password_way, "field 'tvPasswordWay'"), R.id.tv_password_way, "field 'tvPasswordWay'");
        // bottomPasswordWay, bottomVerifyWay and viewTemp are declared as plain View, so they are
        // stored without castView.
        target.bottomPasswordWay = finder.findRequiredView(source, R.id.bottom_password_way, "field 'bottomPasswordWay'");
        view = finder.findRequiredView(source, R.id.ll_password_way, "field 'llPasswordWay' and method 'onViewClicked'");
        target.llPasswordWay = finder.castView(view, R.id.ll_password_way, "field 'llPasswordWay'");
        unbinder.llPasswordWayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvVerifyWay = finder.castView(finder.findRequiredView(source, R.id.tv_verify_way, "field 'tvVerifyWay'"), R.id.tv_verify_way, "field 'tvVerifyWay'");
        target.bottomVerifyWay = finder.findRequiredView(source, R.id.bottom_verify_way, "field 'bottomVerifyWay'");
        view = finder.findRequiredView(source, R.id.ll_verify_way, "field 'llVerifyWay' and method 'onViewClicked'");
        target.llVerifyWay = finder.castView(view, R.id.ll_verify_way, "field 'llVerifyWay'");
        unbinder.llVerifyWayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // castView throws if the found view is not the field's declared type; for example,
        // layoutLoginWay must be a LinearLayout.
        target.layoutLoginWay = finder.castView(finder.findRequiredView(source, R.id.layout_login_way, "field 'layoutLoginWay'"), R.id.layout_login_way, "field 'layoutLoginWay'");
        target.mobilePhone = finder.castView(finder.findRequiredView(source, R.id.mobile_phone, "field 'mobilePhone'"), R.id.mobile_phone, "field 'mobilePhone'");
        target.verifyCode = finder.castView(finder.findRequiredView(source, R.id.verify_code, "field 'verifyCode'"), R.id.verify_code, "field 'verifyCode'");
        view = finder.findRequiredView(source, R.id.get_verify_code, "field 'getVerifyCode' and method 'onViewClicked'");
        target.getVerifyCode = finder.castView(view, R.id.get_verify_code, "field 'getVerifyCode'");
        unbinder.getVerifyCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutVerifyCode = finder.castView(finder.findRequiredView(source, R.id.layout_verify_code, "field 'layoutVerifyCode'"), R.id.layout_verify_code, "field 'layoutVerifyCode'");
        target.password = finder.castView(finder.findRequiredView(source, R.id.password, "field 'password'"), R.id.password, "field 'password'");
        target.layoutPasswordCode = finder.castView(finder.findRequiredView(source, R.id.layout_password_code, "field 'layoutPasswordCode'"), R.id.layout_password_code, "field 'layoutPasswordCode'");
        target.layoutLoginPart = finder.castView(finder.findRequiredView(source, R.id.layout_login_part, "field 'layoutLoginPart'"), R.id.layout_login_part, "field 'layoutLoginPart'");
        target.viewTemp = finder.findRequiredView(source, R.id.view_temp, "field 'viewTemp'");
        view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
        target.login = finder.castView(view, R.id.login, "field 'login'");
        unbinder.loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rememberPassword is a CheckBox that also gets a click listener. The CheckBox still
        // toggles itself on a click before the listener runs.
        view = finder.findRequiredView(source, R.id.remember_password, "field 'rememberPassword' and method 'onViewClicked'");
        target.rememberPassword = finder.castView(view, R.id.remember_password, "field 'rememberPassword'");
        unbinder.rememberPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onViewClicked'");
        target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
        unbinder.forgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_registered, "field 'tvRegistered' and method 'onViewClicked'");
        target.tvRegistered = finder.castView(view, R.id.tv_registered, "field 'tvRegistered'");
        unbinder.tvRegisteredView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.usage_protocol, "field 'usageProtocol' and method 'onViewClicked'");
        target.usageProtocol = finder.castView(view, R.id.usage_protocol, "field 'usageProtocol'");
        unbinder.usageProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layPhoneLogin = finder.castView(finder.findRequiredView(source, R.id.lay_phone_login, "field 'layPhoneLogin'"), R.id.lay_phone_login, "field 'layPhoneLogin'");
        target.root = finder.castView(finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
        target.cbProtocol = finder.castView(finder.findRequiredView(source, R.id.cb_protocol, "field 'cbProtocol'"), R.id.cb_protocol, "field 'cbProtocol'");
        // The caller must keep this unbinder to release the bindings. Until unbind runs, the
        // listeners capture target and keep referencing the activity.
        return unbinder;
    }

    /**
     * A subclass binder can override this to return an InnerUnbinder subclass that clears extra
     * bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds only the views that received listeners. Plain fields need no listener cleanup and are
     * nulled directly through target.
     */
    protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
        private T target;

        View layoutLogoView;

        View llPasswordWayView;

        View llVerifyWayView;

        View getVerifyCodeView;

        View loginView;

        View rememberPasswordView;

        View forgetPasswordView;

        View tvRegisteredView;

        View usageProtocolView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * A null target marks an unbinder already used, so a second call throws instead of
         * touching the views again. target is cleared only after the field-level unbind has
         * finished.
         */
        @Override public final void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        /**
         * Relies on bind having filled all nine view fields. Clearing each listener removes the
         * anonymous listener that captures target, just before the matching field is nulled.
         */
        protected void unbind(T target) {
            layoutLogoView.setOnClickListener(null);
            target.layoutLogo = null;
            target.tvPasswordWay = null;
            target.bottomPasswordWay = null;
            llPasswordWayView.setOnClickListener(null);
            target.llPasswordWay = null;
            target.tvVerifyWay = null;
            target.bottomVerifyWay = null;
            llVerifyWayView.setOnClickListener(null);
            target.llVerifyWay = null;
            target.layoutLoginWay = null;
            target.mobilePhone = null;
            target.verifyCode = null;
            getVerifyCodeView.setOnClickListener(null);
            target.getVerifyCode = null;
            target.layoutVerifyCode = null;
            target.password = null;
            target.layoutPasswordCode = null;
            target.layoutLoginPart = null;
            target.viewTemp = null;
            loginView.setOnClickListener(null);
            target.login = null;
            rememberPasswordView.setOnClickListener(null);
            target.rememberPassword = null;
            forgetPasswordView.setOnClickListener(null);
            target.forgetPassword = null;
            tvRegisteredView.setOnClickListener(null);
            target.tvRegistered = null;
            usageProtocolView.setOnClickListener(null);
            target.usageProtocol = null;
            target.layPhoneLogin = null;
            target.root = null;
            target.cbProtocol = null;
        }
    }
}

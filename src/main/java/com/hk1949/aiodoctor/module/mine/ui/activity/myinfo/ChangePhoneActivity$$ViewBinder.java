/*
 * Binds ChangePhoneActivity's title, its phone and code inputs, and its send and confirm views to
 * the activity's fields. Taps on send and confirm both go to the single onViewClicked(View), which
 * tells them apart by id. The returned InnerUnbinder keeps the two clickable views so unbind can
 * detach their listeners and then null every bound field. It refuses a second unbind.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.myinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.widget.CommonTitle;

public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.ct_title, "field 'ctTitle'");
        target.ctTitle = finder.castView(view, R.id.ct_title, "field 'ctTitle'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
        target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
        // The same view object feeds the field, the unbinder and the listener, and the clicked
        // view is passed on so the activity can switch on its id.
        view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
        unbinder.tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
        unbinder.tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target until unbind runs, and tvSendView and tvOkView are filled during bind, so
     * they must be set before unbind is called.
     */
    protected static class InnerUnbinder<T extends ChangePhoneActivity> implements Unbinder {
        private T target;

        View tvSendView;
        View tvOkView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.ctTitle = null;
            target.etPhone = null;
            target.etCode = null;

            // Listeners are removed through the saved views rather than the target fields, because
            // those fields are nulled here as well.
            tvSendView.setOnClickListener(null);
            target.tvSend = null;

            tvOkView.setOnClickListener(null);
            target.tvOk = null;
        }
    }
}

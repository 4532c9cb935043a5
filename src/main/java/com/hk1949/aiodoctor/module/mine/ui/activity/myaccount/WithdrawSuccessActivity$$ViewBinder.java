/*
 * Connects WithdrawSuccessActivity's title and complete views to its fields once the layout is
 * set, and sends taps on the complete view to the activity's onViewClicked. bind looks up each
 * view by id in the source and casts it into the target's field. It returns an InnerUnbinder that
 * remembers the clickable view, so a later unbind can detach its listener and null the fields, and
 * unbind works only once.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.myaccount;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.widget.CommonTitle;

public class WithdrawSuccessActivity$$ViewBinder<T extends WithdrawSuccessActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails if the id is absent from the source, and the quoted text names
        // the field in that error.
        view = finder.findRequiredView(source, R.id.ct_title, "field 'ctTitle'");
        target.ctTitle = finder.castView(view, R.id.ct_title, "field 'ctTitle'");
        view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
        target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
        // Kept so unbind can remove the listener even though the target field is cleared at the
        // same time.
        unbinder.tvCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends WithdrawSuccessActivity> implements Unbinder {
        private T target;

        View tvCompleteView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                unbind(this.target);
                // Clearing target marks the bindings as released, so a second call takes the
                // throwing branch above.
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.ctTitle = null;

            tvCompleteView.setOnClickListener(null);
            target.tvComplete = null;
        }
    }
}

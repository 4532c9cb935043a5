/*
 * Binds six required views of DoctorQRCodeActivity to the matching fields, looking each up by id
 * in the source and casting it to the field's type. No click handlers are attached here, so the
 * InnerUnbinder keeps no views of its own and unbind only nulls the target's fields. A second
 * unbind throws, because the target reference is cleared after the first.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.myinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.widget.CommonTitle;

public class DoctorQRCodeActivity$$ViewBinder<T extends DoctorQRCodeActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // A missing id makes findRequiredView throw before the later fields are assigned, so bind
        // either completes or stops partway.
        view = finder.findRequiredView(source, R.id.iv_two_dimensional_code, "field 'ivTwoDimensionalCode'");
        target.ivTwoDimensionalCode = finder.castView(view, R.id.iv_two_dimensional_code, "field 'ivTwoDimensionalCode'");
        view = finder.findRequiredView(source, R.id.iv_touxiang, "field 'ivTouxiang'");
        target.ivTouxiang = finder.castView(view, R.id.iv_touxiang, "field 'ivTouxiang'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_zhicheng, "field 'tvZhicheng'");
        target.tvZhicheng = finder.castView(view, R.id.tv_zhicheng, "field 'tvZhicheng'");
        view = finder.findRequiredView(source, R.id.tv_keshi_add_yiyuan, "field 'tvKeshiAddYiyuan'");
        target.tvKeshiAddYiyuan = finder.castView(view, R.id.tv_keshi_add_yiyuan, "field 'tvKeshiAddYiyuan'");
        view = finder.findRequiredView(source, R.id.ct_title, "field 'ctTitle'");
        target.ctTitle = finder.castView(view, R.id.ct_title, "field 'ctTitle'");
        // The unbinder stores no views because none of these views gets a listener.
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends DoctorQRCodeActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is null only after a previous unbind, so this check lets unbinding happen
            // only once.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Nulls exactly the six fields set in bind, so the activity holds no view references
         * afterwards.
         */
        protected void unbind(T target) {
            target.ivTwoDimensionalCode = null;
            target.ivTouxiang = null;
            target.tvName = null;
            target.tvZhicheng = null;
            target.tvKeshiAddYiyuan = null;
            target.ctTitle = null;
        }
    }
}

/*
 * Binds the three ECGHorizontalItemView fields of an ECGAdapter row holder to views in its item
 * layout, and returns an unbinder that nulls them again. The holder's constructor triggers this
 * through ButterKnife.bind(this, view), so each row holder is bound once, when it is created.
 */
package com.hk1949.aiodoctor.module.ecg.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hk1949.aiodoctor.R;

public class ECGReportActivity$ECGAdapter$ViewHolder$$ViewBinder<T extends com.hk1949.aiodoctor.module.ecg.ui.activity.ECGReportActivity.ECGAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ECGReportActivity$ECGAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup is required, so an item layout that lacks any of the three ids fails when the
    // holder is created.
    target.ecgHorizontalItemView1 = finder.castView(finder.findRequiredView(source, R.id.ecgHorizontalItemView1, "field 'ecgHorizontalItemView1'"), R.id.ecgHorizontalItemView1, "field 'ecgHorizontalItemView1'");
    target.ecgHorizontalItemView2 = finder.castView(finder.findRequiredView(source, R.id.ecgHorizontalItemView2, "field 'ecgHorizontalItemView2'"), R.id.ecgHorizontalItemView2, "field 'ecgHorizontalItemView2'");
    target.ecgHorizontalItemView3 = finder.castView(finder.findRequiredView(source, R.id.ecgHorizontalItemView3, "field 'ecgHorizontalItemView3'"), R.id.ecgHorizontalItemView3, "field 'ecgHorizontalItemView3'");
    return unbinder;
  }

  protected ECGReportActivity$ECGAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ECGReportActivity$ECGAdapter$ViewHolder$$ViewBinder.InnerUnbinder<>(target);
  }

  /**
   * Simplest possible implementation of Unbinder.
   */
  protected static class InnerUnbinder<T extends com.hk1949.aiodoctor.module.ecg.ui.activity.ECGReportActivity.ECGAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Runs the clearing once; a repeat call throws because target is already null.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ecgHorizontalItemView1 = null;
      target.ecgHorizontalItemView2 = null;
      target.ecgHorizontalItemView3 = null;
    }
  }
}

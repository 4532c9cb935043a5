/*
 * Connects an IncomeDetailActivity's title bar and pull-to-refresh list fields to the views found
 * by id in the given source. It returns an unbinder that later sets both fields back to null.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.myaccount;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.widget.CommonTitle;

public class IncomeDetailActivity$$ViewBinder<T extends IncomeDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup, but nothing is recorded on it here, because neither
    // view gets a click listener.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the layout has no view with this id, so binding fails at once
    // instead of leaving a null field.
    target.ctTitle = finder.castView(finder.findRequiredView(source, R.id.ct_title, "field 'ctTitle'"), R.id.ct_title, "field 'ctTitle'");
    target.lvIncome = finder.castView(finder.findRequiredView(source, R.id.lv_income, "field 'lvIncome'"), R.id.lv_income, "field 'lvIncome'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends IncomeDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Unbinding is one-shot: target is nulled after the first call, so a second call lands here
      // and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Only the fields are cleared; with no listeners attached, there is nothing to detach.
     */
    protected void unbind(T target) {
      target.ctTitle = null;
      target.lvIncome = null;
    }
  }
}

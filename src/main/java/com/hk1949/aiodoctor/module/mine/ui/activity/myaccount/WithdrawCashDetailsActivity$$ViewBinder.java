/*
 * Binds the withdrawal details screen's title bar and pull-to-refresh list into the activity's
 * fields by view id, and returns an unbinder that sets both fields back to null.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.myaccount;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.widget.CommonTitle;

public class WithdrawCashDetailsActivity$$ViewBinder<T extends com.hk1949.aiodoctor.module.mine.ui.activity.myaccount.WithdrawCashDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so a missing ct_title stops binding before any field is set.
    view = finder.findRequiredView(source, R.id.ct_title, "field 'ctTitle'");
    target.ctTitle = finder.castView(view, R.id.ct_title, "field 'ctTitle'");
    view = finder.findRequiredView(source, R.id.lv_withdraw_cash, "field 'lvWithdrawCash'");
    target.lvWithdrawCash = finder.castView(view, R.id.lv_withdraw_cash, "field 'lvWithdrawCash'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.hk1949.aiodoctor.module.mine.ui.activity.myaccount.WithdrawCashDetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first one clears target after nulling the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ctTitle = null;
      target.lvWithdrawCash = null;
    }
  }
}

/*
 * Wires the withdrawal screen to its layout. bind looks up each required view by id, casts it into
 * the matching activity field and routes clicks on two of them to the activity's onViewClicked. It
 * returns an InnerUnbinder that remembers those two clickable views, so unbind can later detach
 * their listeners and null every bound field. bind needs the layout to be set already, and the
 * unbinder can be used only once.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.myaccount;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hk1949.aiodoctor.R;

public class WithdrawCashActivity$$ViewBinder<T extends com.hk1949.aiodoctor.module.mine.ui.activity.myaccount.WithdrawCashActivity> implements ViewBinder<T> {
  /**
   * Create a unbinder for target class {@link T}.
   * This unbinder will unbind view of target object.
   * @param target Target object.
   * @return Unbinder for target object.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the clickable views can be stored on it as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the given description when the id is absent, so every view
    // looked up here must exist in the layout.
    target.ctTitle = finder.castView(finder.findRequiredView(source, R.id.ct_title, "field 'ctTitle'"), R.id.ct_title, "field 'ctTitle'");
    target.tvBankName = finder.castView(finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'"), R.id.tv_bank_name, "field 'tvBankName'");
    target.tvCardPic = finder.castView(finder.findRequiredView(source, R.id.tv_card_pic, "field 'tvCardPic'"), R.id.tv_card_pic, "field 'tvCardPic'");
    // The description names both the field and the click method, so a missing view reports
    // everything that depended on it.
    View view1 = finder.findRequiredView(source, R.id.lay_choose_bank, "field 'layChooseBank' and method 'onViewClicked'");
    target.layChooseBank = finder.castView(view1, R.id.lay_choose_bank, "field 'layChooseBank'");
    unbinder.view1 = view1;
    // Both listeners are debouncing listeners, so rapid repeat taps are dropped before they reach
    // onViewClicked, which then tells the two views apart by id.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etWithdrawNum = finder.castView(finder.findRequiredView(source, R.id.et_withdraw_num, "field 'etWithdrawNum'"), R.id.et_withdraw_num, "field 'etWithdrawNum'");
    target.tvUsableMoney = finder.castView(finder.findRequiredView(source, R.id.tv_usable_money, "field 'tvUsableMoney'"), R.id.tv_usable_money, "field 'tvUsableMoney'");
    target.tvTax = finder.castView(finder.findRequiredView(source, R.id.tv_tax, "field 'tvTax'"), R.id.tv_tax, "field 'tvTax'");
    target.layCash = finder.castView(finder.findRequiredView(source, R.id.lay_cash, "field 'layCash'"), R.id.lay_cash, "field 'layCash'");
    target.tvWarning = finder.castView(finder.findRequiredView(source, R.id.tv_warning, "field 'tvWarning'"), R.id.tv_warning, "field 'tvWarning'");
    View view2 = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = finder.castView(view2, R.id.btn_sure, "field 'btnSure'");
    unbinder.view2 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRoot = finder.castView(finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'"), R.id.ll_root, "field 'llRoot'");
    return unbinder;
  }

  /**
   * Unbinder for target class.
   */
  protected static class InnerUnbinder<T extends com.hk1949.aiodoctor.module.mine.ui.activity.myaccount.WithdrawCashActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which is how a second unbind call is detected and
     * rejected.
     */
    private T target;

    /**
     * Kept only so unbind can remove the click listeners that bind attached to these views.
     */
    View view1;
    View view2;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ctTitle = null;
      target.tvBankName = null;
      target.tvCardPic = null;
      // The anonymous listener holds the target, so removing it means the view no longer keeps the
      // activity reachable.
      view1.setOnClickListener(null);
      target.layChooseBank = null;
      target.etWithdrawNum = null;
      target.tvUsableMoney = null;
      target.tvTax = null;
      target.layCash = null;
      target.tvWarning = null;
      view2.setOnClickListener(null);
      target.btnSure = null;
      target.llRoot = null;
    }
  }
}

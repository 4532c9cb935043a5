/*
 * Connects the account screen's fields to the views found by id in the source. The bank-card,
 * withdrawal-record, tax-rule, consult-income and withdraw-cash views each get a click listener
 * that sends the clicked view to onViewClicked. Those clickable views are kept on the unbinder, so
 * unbind can remove their listeners as well as null every bound field.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.myaccount;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.widget.CommonTitle;

public class MyAccountActivity$$ViewBinder<T extends MyAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it while binding goes
    // on.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvMonth = finder.castView(finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'"), R.id.tv_month, "field 'tvMonth'");
    // One local is reused for every clickable view. Each view is stored on the unbinder before the
    // next lookup overwrites it.
    View view;
    // The description names both the field and the method, so a missing id is reported against
    // both.
    view = finder.findRequiredView(source, R.id.tv_bind_bank_card, "field 'tvBindBankCard' and method 'onViewClicked'");
    target.tvBindBankCard = finder.castView(view, R.id.tv_bind_bank_card, "field 'tvBindBankCard'");
    // Saved so unbind can remove this view's listener after the target's field is already gone.
    unbinder.tvBindBankCardView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that follow too quickly, so a fast
    // double tap calls onViewClicked once. The listener holds a reference to target until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onViewClicked can tell the five buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    target.tvMoney = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
    target.tvPayedOffNum = finder.castView(finder.findRequiredView(source, R.id.tv_payed_off_num, "field 'tvPayedOffNum'"), R.id.tv_payed_off_num, "field 'tvPayedOffNum'");
    view = finder.findRequiredView(source, R.id.tv_withdrawal_record, "field 'tvWithdrawalRecord' and method 'onViewClicked'");
    target.tvWithdrawalRecord = finder.castView(view, R.id.tv_withdrawal_record, "field 'tvWithdrawalRecord'");
    unbinder.tvWithdrawalRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeadline = finder.castView(finder.findRequiredView(source, R.id.tv_deadline, "field 'tvDeadline'"), R.id.tv_deadline, "field 'tvDeadline'");
    target.tvNotPayOffNum = finder.castView(finder.findRequiredView(source, R.id.tv_not_pay_off_num, "field 'tvNotPayOffNum'"), R.id.tv_not_pay_off_num, "field 'tvNotPayOffNum'");
    target.tvTaxes = finder.castView(finder.findRequiredView(source, R.id.tv_taxes, "field 'tvTaxes'"), R.id.tv_taxes, "field 'tvTaxes'");
    view = finder.findRequiredView(source, R.id.tv_tax_rule, "field 'tvTaxRule' and method 'onViewClicked'");
    target.tvTaxRule = finder.castView(view, R.id.tv_tax_rule, "field 'tvTaxRule'");
    unbinder.tvTaxRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPicTxtIncome = finder.castView(finder.findRequiredView(source, R.id.tv_pic_txt_income, "field 'tvPicTxtIncome'"), R.id.tv_pic_txt_income, "field 'tvPicTxtIncome'");
    view = finder.findRequiredView(source, R.id.lay_pic_txt_income, "field 'layPicTxtIncome' and method 'onViewClicked'");
    target.layPicTxtIncome = finder.castView(view, R.id.lay_pic_txt_income, "field 'layPicTxtIncome'");
    unbinder.layPicTxtIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scroll view is only assigned here; its refresh listener is set by the activity itself.
    target.pullToRefreshScrollView = finder.castView(finder.findRequiredView(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'"), R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_cash, "field 'tvWithdrawCash' and method 'onViewClicked'");
    target.tvWithdrawCash = finder.castView(view, R.id.tv_withdraw_cash, "field 'tvWithdrawCash'");
    unbinder.tvWithdrawCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ctTitle = finder.castView(finder.findRequiredView(source, R.id.ct_title, "field 'ctTitle'"), R.id.ct_title, "field 'ctTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the five views that have listeners; it exists only to undo what bind did.
   */
  protected static class InnerUnbinder<T extends MyAccountActivity> implements Unbinder {
    private T target;

    /**
     * These view references are the only way unbind can reach the listeners once the target's
     * fields are nulled.
     */
    View tvBindBankCardView;

    View tvWithdrawalRecordView;

    View tvTaxRuleView;

    View layPicTxtIncomeView;

    View tvWithdrawCashView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws, because target was set to null on the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.tvMonth = null;
      // Removing the listener drops its hold on the target, so the view no longer keeps the
      // activity reachable.
      tvBindBankCardView.setOnClickListener(null);
      target.tvBindBankCard = null;
      target.tvMoney = null;
      target.tvPayedOffNum = null;
      tvWithdrawalRecordView.setOnClickListener(null);
      target.tvWithdrawalRecord = null;
      target.tvDeadline = null;
      target.tvNotPayOffNum = null;
      target.tvTaxes = null;
      tvTaxRuleView.setOnClickListener(null);
      target.tvTaxRule = null;
      target.tvPicTxtIncome = null;
      layPicTxtIncomeView.setOnClickListener(null);
      target.layPicTxtIncome = null;
      target.pullToRefreshScrollView = null;
      tvWithdrawCashView.setOnClickListener(null);
      target.tvWithdrawCash = null;
      target.ctTitle = null;
    }
  }
}

/*
 * Binds the add-card screen's views to the fields of an AddBankCardActivity and later undoes it.
 * bind looks up each view by id in the source, casts it to the field's type and stores it on the
 * target. The bank-chooser row and the next button also get click listeners that forward to
 * target.onViewClicked. The returned InnerUnbinder keeps those two views so unbind can detach
 * their listeners before nulling every bound field, and it can be used only once.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.myaccount;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.widget.CommonTitle;

public class AddBankCardActivity$$ViewBinder<T extends AddBankCardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so the two clickable views can be recorded on it as they are
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ctTitle = finder.castView(finder.findRequiredView(source, R.id.ct_title, "field 'ctTitle'"), R.id.ct_title, "field 'ctTitle'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvBank = finder.castView(finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'"), R.id.tv_bank, "field 'tvBank'");
    View view;
    // The description names both the field and the handler, so a failed lookup reports everything
    // that depends on this id.
    view = finder.findRequiredView(source, R.id.lay_choose_bank, "field 'layChooseBank' and method 'onViewClicked'");
    target.layChooseBank = finder.castView(view, R.id.lay_choose_bank, "field 'layChooseBank'");
    unbinder.layChooseBankView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // processed, so a fast double tap does not post the bank request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etCardId = finder.castView(finder.findRequiredView(source, R.id.et_card_id, "field 'etCardId'"), R.id.et_card_id, "field 'etCardId'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    unbinder.btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etCardAdress = finder.castView(finder.findRequiredView(source, R.id.et_card_adress, "field 'etCardAdress'"), R.id.et_card_adress, "field 'etCardAdress'");
    target.layBankInfo = finder.castView(finder.findRequiredView(source, R.id.lay_bank_info, "field 'layBankInfo'"), R.id.lay_bank_info, "field 'layBankInfo'");
    target.etZhifubaoId = finder.castView(finder.findRequiredView(source, R.id.et_zhifubao_id, "field 'etZhifubaoId'"), R.id.et_zhifubao_id, "field 'etZhifubaoId'");
    target.layZhifubaoInfo = finder.castView(finder.findRequiredView(source, R.id.lay_zhifubao_info, "field 'layZhifubaoInfo'"), R.id.lay_zhifubao_info, "field 'layZhifubaoInfo'");
    target.tvMainTitle = finder.castView(finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'"), R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMinorTitle = finder.castView(finder.findRequiredView(source, R.id.tv_minor_title, "field 'tvMinorTitle'"), R.id.tv_minor_title, "field 'tvMinorTitle'");
    return unbinder;
  }

  /**
   * This is a separate method so a subclass can return its own InnerUnbinder with extra bindings
   * to clear.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddBankCardActivity> implements Unbinder {
    private T target;

    View layChooseBankView;

    View btnNextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails here because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ctTitle = null;
      target.tvName = null;
      target.tvBank = null;
      // Listeners are removed through the views saved during bind, not through the target's
      // fields, which are cleared in the same pass.
      layChooseBankView.setOnClickListener(null);
      target.layChooseBank = null;
      target.etCardId = null;
      btnNextView.setOnClickListener(null);
      target.btnNext = null;
      target.etCardAdress = null;
      target.layBankInfo = null;
      target.etZhifubaoId = null;
      target.layZhifubaoInfo = null;
      target.tvMainTitle = null;
      target.tvMinorTitle = null;
    }
  }
}

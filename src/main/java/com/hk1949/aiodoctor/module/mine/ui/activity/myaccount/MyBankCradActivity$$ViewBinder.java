/*
 * Wires the bank-card screen's views to its fields through Butter Knife's Finder. bind looks up
 * each required view by id and casts it into the matching field of the target. For the three add
 * entries it also stores the view on an InnerUnbinder and attaches a DebouncingOnClickListener
 * that forwards to target.onViewClicked. The returned InnerUnbinder is meant to be unbound once.
 * Its unbind detaches those listeners and nulls the fields, and any later call throws
 * IllegalStateException because target has been set to null.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.myaccount;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.widget.CommonTitle;
import com.hk1949.aiodoctor.base.widget.NoScrollListView;

public class MyBankCradActivity$$ViewBinder<T extends MyBankCradActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as that
    // view is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ctTitle = finder.castView(finder.findRequiredView(source, R.id.ct_title, "field 'ctTitle'"), R.id.ct_title, "field 'ctTitle'");
    View view;
    // findRequiredView fails when the id is absent from source, and the description names both the
    // field and the click method for that error.
    view = finder.findRequiredView(source, R.id.lay_add_nanjing, "field 'layAddNanjing' and method 'onViewClicked'");
    target.layAddNanjing = finder.castView(view, R.id.lay_add_nanjing, "field 'layAddNanjing'");
    // The view is kept here so unbind can still detach its listener after the target's fields are
    // nulled.
    unbinder.layAddNanjingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_add_zhifubao, "field 'layAddZhifubao' and method 'onViewClicked'");
    target.layAddZhifubao = finder.castView(view, R.id.lay_add_zhifubao, "field 'layAddZhifubao'");
    unbinder.layAddZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvMyBankCard = finder.castView(finder.findRequiredView(source, R.id.lv_my_bank_card, "field 'lvMyBankCard'"), R.id.lv_my_bank_card, "field 'lvMyBankCard'");
    view = finder.findRequiredView(source, R.id.lay_add_yinlian, "field 'layAddYinlian' and method 'onViewClicked'");
    target.layAddYinlian = finder.castView(view, R.id.lay_add_yinlian, "field 'layAddYinlian'");
    unbinder.layAddYinlianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyBankCradActivity> implements Unbinder {
    private T target;

    View layAddNanjingView;

    View layAddZhifubaoView;

    View layAddYinlianView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * ctTitle and lvMyBankCard only need nulling here, because bind set no listener on them.
     */
    protected void unbind(T target) {
      target.ctTitle = null;
      layAddNanjingView.setOnClickListener(null);
      target.layAddNanjing = null;
      layAddZhifubaoView.setOnClickListener(null);
      target.layAddZhifubao = null;
      target.lvMyBankCard = null;
      layAddYinlianView.setOnClickListener(null);
      target.layAddYinlian = null;
    }
  }
}

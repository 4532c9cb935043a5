/*
 * Binds the withdrawal password screen's title, phone field, code field, two password fields,
 * send-code text and next button to the activity's fields by view id. The send-code view and the
 * next button also get debounced click listeners that pass the clicked view to onViewClicked,
 * which tells them apart by id. The unbinder keeps those two views so it can detach their
 * listeners after nulling the fields.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.myaccount;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.widget.CommonTitle;
import com.hk1949.aiodoctor.base.widget.EmojiEditText;

public class WithdrawPasswordActivity$$ViewBinder<T extends com.hk1949.aiodoctor.module.mine.ui.activity.myaccount.WithdrawPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ct_title, "field 'ctTitle'");
    target.ctTitle = finder.castView(view, R.id.ct_title, "field 'ctTitle'");
    view = finder.findRequiredView(source, R.id.mobile_phone, "field 'mobilePhone'");
    target.mobilePhone = finder.castView(view, R.id.mobile_phone, "field 'mobilePhone'");
    view = finder.findRequiredView(source, R.id.verify_code, "field 'verifyCode'");
    target.verifyCode = finder.castView(view, R.id.verify_code, "field 'verifyCode'");
    // The description names both the field and the method, so a missing get_verify_code view
    // reports both bindings that need it.
    view = finder.findRequiredView(source, R.id.get_verify_code, "field 'getVerifyCode' and method 'onViewClicked'");
    target.getVerifyCode = finder.castView(view, R.id.get_verify_code, "field 'getVerifyCode'");
    // Kept on the unbinder because target.getVerifyCode is nulled during unbind, yet the listener
    // still has to be removed from this view.
    unbinder.getVerifyCodeView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has already handled,
    // so a quick double tap sends a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.password_sure, "field 'passwordSure'");
    target.passwordSure = finder.castView(view, R.id.password_sure, "field 'passwordSure'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    unbinder.btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.hk1949.aiodoctor.module.mine.ui.activity.myaccount.WithdrawPasswordActivity> implements Unbinder {
    private T target;

    View getVerifyCodeView;

    View btnNextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ctTitle = null;
      target.mobilePhone = null;
      target.verifyCode = null;
      // Removing the listener drops the view's hold on the activity, which the listener's captured
      // target would otherwise keep.
      getVerifyCodeView.setOnClickListener(null);
      target.getVerifyCode = null;
      target.password = null;
      target.passwordSure = null;
      btnNextView.setOnClickListener(null);
      target.btnNext = null;
    }
  }
}

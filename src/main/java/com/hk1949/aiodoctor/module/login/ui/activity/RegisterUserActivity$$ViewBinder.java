/*
 * Wires the registration screen's views to the activity's fields and sends its clicks to the
 * activity. bind looks up each view by id in the source, casts it to the field's type and assigns
 * it. The send-code and submit views also get a debouncing click listener that calls the
 * activity's onViewClicked, and both views are kept on the unbinder. The returned InnerUnbinder
 * later clears every field and both listeners, and it can be used only once.
 */
package com.hk1949.aiodoctor.module.login.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hk1949.aiodoctor.R;

public class RegisterUserActivity$$ViewBinder<T extends RegisterUserActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first so the two clickable views can be stored on it while binding goes
    // on.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ctTitle = finder.castView(finder.findRequiredView(source, R.id.ct_title, "field 'ctTitle'"), R.id.ct_title, "field 'ctTitle'");
    target.mobilePhone = finder.castView(finder.findRequiredView(source, R.id.mobile_phone, "field 'mobilePhone'"), R.id.mobile_phone, "field 'mobilePhone'");
    target.verifyCode = finder.castView(finder.findRequiredView(source, R.id.verify_code, "field 'verifyCode'"), R.id.verify_code, "field 'verifyCode'");
    View view;
    // findRequiredView throws an exception naming the field and method if the layout lacks this
    // id, so a missing view fails at bind time rather than showing up later as a null field.
    view = finder.findRequiredView(source, R.id.get_verify_code, "field 'getVerifyCode' and method 'onViewClicked'");
    target.getVerifyCode = finder.castView(view, R.id.get_verify_code, "field 'getVerifyCode'");
    // Kept so unbind can remove this view's listener, since the target field itself is cleared.
    unbinder.getVerifyCodeView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous click has been
    // handled, so a double tap does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutVerifyCode = finder.castView(finder.findRequiredView(source, R.id.layout_verify_code, "field 'layoutVerifyCode'"), R.id.layout_verify_code, "field 'layoutVerifyCode'");
    target.password = finder.castView(finder.findRequiredView(source, R.id.password, "field 'password'"), R.id.password, "field 'password'");
    target.passwordSure = finder.castView(finder.findRequiredView(source, R.id.password_sure, "field 'passwordSure'"), R.id.password_sure, "field 'passwordSure'");
    target.cbProtocol = finder.castView(finder.findRequiredView(source, R.id.cb_protocol, "field 'cbProtocol'"), R.id.cb_protocol, "field 'cbProtocol'");
    target.tvProtocol = finder.castView(finder.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol'"), R.id.tv_protocol, "field 'tvProtocol'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    unbinder.tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own unbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RegisterUserActivity> implements Unbinder {
    private T target;

    View getVerifyCodeView;

    View tvRegisterView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "still bound" flag: it is nulled after the first unbind, so a second
      // call throws instead of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.ctTitle = null;
      target.mobilePhone = null;
      target.verifyCode = null;
      // The listener's anonymous class captures the activity, so it is removed here; otherwise the
      // view would still hold a path back to the activity.
      getVerifyCodeView.setOnClickListener(null);
      target.getVerifyCode = null;
      target.layoutVerifyCode = null;
      target.password = null;
      target.passwordSure = null;
      target.cbProtocol = null;
      target.tvProtocol = null;
      tvRegisterView.setOnClickListener(null);
      target.tvRegister = null;
    }
  }
}

/*
 * Wires SettingActivity's layout views into its fields and sends clicks on three of them to
 * onViewClicked. bind looks up each required view by id from the source and casts it into the
 * target's field. For each clickable view it installs a debouncing listener and keeps the view in
 * the unbinder, so that the listener can be detached later. The returned InnerUnbinder clears
 * those fields and listeners, and it can be used only once.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.widget.CommonTitle;

/**
 * Binder for SettingActivity or a subclass of it. The generic bound lets the same code fill the
 * fields and call the handler declared on SettingActivity.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is used only in the error raised when the id is missing from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.ct_title, "field 'ctTitle'");
    target.ctTitle = finder.castView(view, R.id.ct_title, "field 'ctTitle'");
    view = finder.findRequiredView(source, R.id.layout_change_password, "field 'layoutChangePassword' and method 'onViewClicked'");
    target.layoutChangePassword = finder.castView(view, R.id.layout_change_password, "field 'layoutChangePassword'");
    // The view is kept here because unbind must remove the listener from this same view after the
    // target's field has been cleared.
    unbinder.layoutChangePasswordView = view;
    // The debouncing listener collapses rapid repeat taps into a single call. All three clickable
    // views share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.layout_current_version, "field 'layoutCurrentVersion' and method 'onViewClicked'");
    target.layoutCurrentVersion = finder.castView(view, R.id.layout_current_version, "field 'layoutCurrentVersion'");
    unbinder.layoutCurrentVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_exit_system, "field 'btnExitSystem' and method 'onViewClicked'");
    target.btnExitSystem = finder.castView(view, R.id.btn_exit_system, "field 'btnExitSystem'");
    unbinder.btnExitSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a binder for a subclass can supply its own unbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views so the bindings can be undone later.
   */
  protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
    private T target;

    View layoutChangePasswordView;

    View layoutCurrentVersionView;

    View btnExitSystemView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Relies on bind having completed, because the three stored views must be non-null. Each
     * listener is removed before its field is cleared.
     */
    protected void unbind(T target) {
      target.ctTitle = null;
      layoutChangePasswordView.setOnClickListener(null);
      target.layoutChangePassword = null;
      target.tvVersion = null;
      layoutCurrentVersionView.setOnClickListener(null);
      target.layoutCurrentVersion = null;
      btnExitSystemView.setOnClickListener(null);
      target.btnExitSystem = null;
    }
  }
}

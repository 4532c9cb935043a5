/*
 * Binds the views of a ChooseDeptPopupWindow layout into its fields through ButterKnife. bind
 * looks up each required view in the source, casts it into the target's field, and sends clicks on
 * the cancel and OK views to the target's onViewClicked. The returned InnerUnbinder keeps the two
 * clickable views so that unbind can detach their listeners, clear every bound field and then drop
 * the target.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.verify;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.widget.wheelview.WheelView;

public class ChooseDeptPopupWindow$$ViewBinder<T extends ChooseDeptPopupWindow> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found, because unbind later needs those references to remove the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    unbinder.tvCancelView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks. Both buttons call the same
    // target method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    unbinder.tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wheelViewOne = finder.castView(finder.findRequiredView(source, R.id.wheel_view_one, "field 'wheelViewOne'"), R.id.wheel_view_one, "field 'wheelViewOne'");
    target.wheelViewTwo = finder.castView(finder.findRequiredView(source, R.id.wheel_view_two, "field 'wheelViewTwo'"), R.id.wheel_view_two, "field 'wheelViewTwo'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChooseDeptPopupWindow> implements Unbinder {
    private T target;

    View tvCancelView;

    View tvOkView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      tvCancelView.setOnClickListener(null);
      target.tvCancel = null;
      tvOkView.setOnClickListener(null);
      target.tvOk = null;
      target.wheelViewOne = null;
      target.wheelViewTwo = null;
    }
  }
}

/*
 * Butter Knife binder for the specialty-picker popup. It fills the search box, its container, the
 * search button and the wheel into fields on the target. It attaches debouncing click listeners on
 * the search, cancel and OK views, all of which forward to `onViewClicked(View)`. The
 * `InnerUnbinder` keeps those three clickable views so it can remove their listeners later, and it
 * nulls the bound fields.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.myinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.widget.wheelview.WheelView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SpecialPopupWindow$$ViewBinder<T extends SpecialPopupWindow> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Views bound only as fields get no listener, so the unbinder does not need to keep them;
    // nulling the field is enough to release them.
    target.searchText = finder.castView(finder.findRequiredView(source, R.id.search_text, "field 'searchText'"), R.id.search_text, "field 'searchText'");
    target.llSearchText = finder.castView(finder.findRequiredView(source, R.id.ll_search_text, "field 'llSearchText'"), R.id.ll_search_text, "field 'llSearchText'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'search' and method 'onViewClicked'");
    target.search = finder.castView(view, R.id.tv_search, "field 'search'");
    unbinder.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wlSpecial = finder.castView(finder.findRequiredView(source, R.id.wl_special, "field 'wlSpecial'"), R.id.wl_special, "field 'wlSpecial'");
    // `tv_cancel` and `tv_ok` have a click method but no field on the target. The unbinder
    // reference is therefore the only handle that lets `unbind` clear their listeners.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    unbinder.okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SpecialPopupWindow> implements Unbinder {
    private T target;

    View searchView;

    View cancelView;

    View okView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Guards against a second `unbind()`: after the first call `target` is null and this throws
      // `IllegalStateException`.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Fields with listeners have those listeners cleared as well. `tv_cancel` and `tv_ok` only
     * have listeners removed, because they have no target field.
     */
    protected void unbind(T target) {
      target.searchText = null;
      target.llSearchText = null;
      searchView.setOnClickListener(null);
      target.search = null;
      target.wlSpecial = null;
      cancelView.setOnClickListener(null);
      okView.setOnClickListener(null);
    }
  }
}

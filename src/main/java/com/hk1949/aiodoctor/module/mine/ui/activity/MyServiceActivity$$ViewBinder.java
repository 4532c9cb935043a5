/*
 * Connects MyServiceActivity's title, list and add-button fields to the views in its inflated
 * layout and routes add-button clicks to onViewClicked; the returned unbinder later undoes these
 * links. bind must run after the content view is set, because each lookup goes through
 * findRequiredView, which fails when the id is absent.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.widget.CommonTitle;

public class MyServiceActivity$$ViewBinder<T extends MyServiceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ctTitle = finder.castView(finder.findRequiredView(source, R.id.ct_title, "field 'ctTitle'"), R.id.ct_title, "field 'ctTitle'");
    target.listview = finder.castView(finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    View view = finder.findRequiredView(source, R.id.ig_add, "field 'igAdd' and method 'onViewClicked'");
    target.igAdd = finder.castView(view, R.id.ig_add, "field 'igAdd'");
    unbinder.igAddView = view;
    // Butterknife's debouncing listener drops clicks that arrive in quick succession, so a fast
    // double tap does not open the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyServiceActivity> implements Unbinder {
    private T target;

    View igAddView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first unbind makes a second call fail with this exception
      // instead of touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ctTitle = null;
      target.listview = null;

      igAddView.setOnClickListener(null);
      target.igAdd = null;
    }
  }
}

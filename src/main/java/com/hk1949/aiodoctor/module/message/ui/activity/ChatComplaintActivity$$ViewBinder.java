/*
 * Looks up the four views of a ChatComplaintActivity by resource id and stores them in the
 * activity's fields. It routes commit-button clicks to onViewClicked through a debouncing
 * listener. bind returns an InnerUnbinder that keeps the button view, so unbind can later remove
 * the listener and null every bound field.
 */
package com.hk1949.aiodoctor.module.message.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.widget.CommonTitle;

public class ChatComplaintActivity$$ViewBinder<T extends ChatComplaintActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups so the button view can be stored on it for later
    // listener removal.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ctTitle = finder.castView(finder.findRequiredView(source, R.id.ct_title, "field 'ctTitle'"), R.id.ct_title, "field 'ctTitle'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.etInfo = finder.castView(finder.findRequiredView(source, R.id.et_info, "field 'etInfo'"), R.id.et_info, "field 'etInfo'");
    View view;
    // One lookup serves both the field and the click handler; findRequiredView fails with the
    // given description if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    unbinder.btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ChatComplaintActivity> implements Unbinder {
    private T target;

    View btnCommitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "already unbound" flag, so unbind works only once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ctTitle = null;
      target.tvName = null;
      target.etInfo = null;
      btnCommitView.setOnClickListener(null);
      target.btnCommit = null;
    }
  }
}

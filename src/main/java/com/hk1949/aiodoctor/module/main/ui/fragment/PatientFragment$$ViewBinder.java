/*
 * Connects a PatientFragment to its inflated layout through ButterKnife. bind looks up each
 * required view by id and casts it into the matching fragment field. For the four tab labels and
 * the search icon it also installs a debouncing click listener that forwards to onViewClicked. The
 * views that got listeners are kept on the InnerUnbinder that bind returns. Calling unbind
 * detaches those listeners and nulls every bound field; a second call throws because the target
 * reference is cleared after the first.
 */
package com.hk1949.aiodoctor.module.main.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hk1949.aiodoctor.R;

public class PatientFragment$$ViewBinder<T extends com.hk1949.aiodoctor.module.main.ui.fragment.PatientFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each view that gets a listener can be recorded on it as
    // soon as it is found; createUnbinder lets a subclass supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails binding when the id is absent from source, using the quoted
    // description in its message; castView then casts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    unbinder.tvAllView = view;
    // The listener holds target directly, so clicks reach onViewClicked until unbind removes it;
    // the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wait_service, "field 'tvWaitService' and method 'onViewClicked'");
    target.tvWaitService = finder.castView(view, R.id.tv_wait_service, "field 'tvWaitService'");
    unbinder.tvWaitServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_servicing, "field 'tvServicing' and method 'onViewClicked'");
    target.tvServicing = finder.castView(view, R.id.tv_servicing, "field 'tvServicing'");
    unbinder.tvServicingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    unbinder.tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, the four tab containers, the search box and the search bar get fields only; they
    // have no listener, so the unbinder keeps no view for them.
    view = finder.findRequiredView(source, R.id.refresh_list, "field 'refreshList'");
    target.refreshList = finder.castView(view, R.id.refresh_list, "field 'refreshList'");
    view = finder.findRequiredView(source, R.id.l_all, "field 'lAll'");
    target.lAll = finder.castView(view, R.id.l_all, "field 'lAll'");
    view = finder.findRequiredView(source, R.id.l_wait_service, "field 'lWaitService'");
    target.lWaitService = finder.castView(view, R.id.l_wait_service, "field 'lWaitService'");
    view = finder.findRequiredView(source, R.id.l_servicing, "field 'lServicing'");
    target.lServicing = finder.castView(view, R.id.l_servicing, "field 'lServicing'");
    view = finder.findRequiredView(source, R.id.l_finish, "field 'lFinish'");
    target.lFinish = finder.castView(view, R.id.l_finish, "field 'lFinish'");
    view = finder.findRequiredView(source, R.id.et_search_content, "field 'etSearchContent'");
    target.etSearchContent = finder.castView(view, R.id.et_search_content, "field 'etSearchContent'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    unbinder.ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch'");
    target.rlSearch = finder.castView(view, R.id.rl_search, "field 'rlSearch'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.hk1949.aiodoctor.module.main.ui.fragment.PatientFragment> implements Unbinder {
    private T target;

    /**
     * These views are kept so unbind can remove the click listeners set in bind even after it has
     * nulled the fragment's own fields.
     */
    View tvAllView;

    View tvWaitServiceView;

    View tvServicingView;

    View tvFinishView;

    View ivSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag: it is nulled after the first unbind, so a
      // repeated call throws instead of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Does the actual clearing; each listener is removed before its field is nulled, so the views
     * stop calling back into the fragment.
     */
    protected void unbind(T target) {
      tvAllView.setOnClickListener(null);
      target.tvAll = null;
      tvWaitServiceView.setOnClickListener(null);
      target.tvWaitService = null;
      tvServicingView.setOnClickListener(null);
      target.tvServicing = null;
      tvFinishView.setOnClickListener(null);
      target.tvFinish = null;
      target.refreshList = null;
      target.lAll = null;
      target.lWaitService = null;
      target.lServicing = null;
      target.lFinish = null;
      target.etSearchContent = null;
      ivSearchView.setOnClickListener(null);
      target.ivSearch = null;
      target.rlSearch = null;
    }
  }
}

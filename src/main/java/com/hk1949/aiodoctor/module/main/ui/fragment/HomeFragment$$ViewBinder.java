/*
 * Connects a HomeFragment to the views of its inflated layout. bind looks up each required view by
 * resource id and casts it into the matching fragment field. For the certification, my-server,
 * quick-reply and my-account images it also installs a debounced click listener that calls the
 * fragment's onViewClicked. It returns an InnerUnbinder that holds the target and those four
 * clickable views, so a later unbind can detach the listeners and null every bound field. bind
 * must run before any field is read, and unbind may run once per bind.
 */
package com.hk1949.aiodoctor.module.main.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.widget.NoScrollListView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so that each clickable view can be stored on it as soon as it is
    // found, which lets unbind detach that view's listener later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming this description when the id is absent from
    // source. A layout that lacks any of these ids therefore stops binding at that view. castView
    // reports the same kind of message if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.iv_touxiang, "field 'ivTouxiang'");
    target.ivTouxiang = finder.castView(view, R.id.iv_touxiang, "field 'ivTouxiang'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_job_title, "field 'tvJobTitle'");
    target.tvJobTitle = finder.castView(view, R.id.tv_job_title, "field 'tvJobTitle'");
    view = finder.findRequiredView(source, R.id.iv_certification, "field 'ivCertification' and method 'onViewClicked'");
    target.ivCertification = finder.castView(view, R.id.iv_certification, "field 'ivCertification'");
    unbinder.certificationView = view;
    // The listener captures target, so the fragment stays reachable from the view until unbind
    // removes the listener. Rapid repeat taps are debounced before onViewClicked is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hospital_dept, "field 'tvHospitalDept'");
    target.tvHospitalDept = finder.castView(view, R.id.tv_hospital_dept, "field 'tvHospitalDept'");
    view = finder.findRequiredView(source, R.id.layout_person, "field 'layoutPerson'");
    target.layoutPerson = finder.castView(view, R.id.layout_person, "field 'layoutPerson'");
    view = finder.findRequiredView(source, R.id.layout_person_info, "field 'layoutPersonInfo'");
    target.layoutPersonInfo = finder.castView(view, R.id.layout_person_info, "field 'layoutPersonInfo'");
    view = finder.findRequiredView(source, R.id.tv_patient_number, "field 'tvPatientNumber'");
    target.tvPatientNumber = finder.castView(view, R.id.tv_patient_number, "field 'tvPatientNumber'");
    view = finder.findRequiredView(source, R.id.tv_today_order, "field 'tvTodayOrder'");
    target.tvTodayOrder = finder.castView(view, R.id.tv_today_order, "field 'tvTodayOrder'");
    view = finder.findRequiredView(source, R.id.tv_waiting_processed, "field 'tvWaitingProcessed'");
    target.tvWaitingProcessed = finder.castView(view, R.id.tv_waiting_processed, "field 'tvWaitingProcessed'");
    view = finder.findRequiredView(source, R.id.iv_my_server, "field 'ivMyServer' and method 'onViewClicked'");
    target.ivMyServer = finder.castView(view, R.id.iv_my_server, "field 'ivMyServer'");
    unbinder.myServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_quick_reply, "field 'ivQuickReply' and method 'onViewClicked'");
    target.ivQuickReply = finder.castView(view, R.id.iv_quick_reply, "field 'ivQuickReply'");
    unbinder.quickReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_my_account, "field 'ivMyAccount' and method 'onViewClicked'");
    target.ivMyAccount = finder.castView(view, R.id.iv_my_account, "field 'ivMyAccount'");
    unbinder.myAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The empty-state layouts and the two list views that follow are bound without listeners.
    view = finder.findRequiredView(source, R.id.lay_empty_exception, "field 'layEmptyException'");
    target.layEmptyException = finder.castView(view, R.id.lay_empty_exception, "field 'layEmptyException'");
    view = finder.findRequiredView(source, R.id.lv_exception_reminder, "field 'lvExceptionReminder'");
    target.lvExceptionReminder = finder.castView(view, R.id.lv_exception_reminder, "field 'lvExceptionReminder'");
    view = finder.findRequiredView(source, R.id.lay_empty_order, "field 'layEmptyOrder'");
    target.layEmptyOrder = finder.castView(view, R.id.lay_empty_order, "field 'layEmptyOrder'");
    view = finder.findRequiredView(source, R.id.lv_order, "field 'lvOrder'");
    target.lvOrder = finder.castView(view, R.id.lv_order, "field 'lvOrder'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can return its own InnerUnbinder. bind uses whatever object
   * this method returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment until unbind runs. Because target is set to null at the end of
   * unbind, a null target also marks that bindings are already cleared.
   */
  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    private T target;

    /**
     * Kept apart from the fragment's ivCertification field so the click listener can still be
     * removed after that field has been set to null. The other three view fields serve the same
     * purpose for their images.
     */
    View certificationView;

    View myServerView;

    View quickReplyView;

    View myAccountView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * final, so subclasses cannot skip the once-only check. A second call throws
     * IllegalStateException because target is already null.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Each listener is removed through the stored view reference, and the matching fragment field
     * is then nulled. Calling this overload directly bypasses the once-only guard in unbind().
     */
    protected void unbind(T target) {
      target.ivTouxiang = null;
      target.tvUsername = null;
      target.tvJobTitle = null;
      certificationView.setOnClickListener(null);
      target.ivCertification = null;
      target.tvHospitalDept = null;
      target.layoutPerson = null;
      target.layoutPersonInfo = null;
      target.tvPatientNumber = null;
      target.tvTodayOrder = null;
      target.tvWaitingProcessed = null;
      myServerView.setOnClickListener(null);
      target.ivMyServer = null;
      quickReplyView.setOnClickListener(null);
      target.ivQuickReply = null;
      myAccountView.setOnClickListener(null);
      target.ivMyAccount = null;
      target.layEmptyException = null;
      target.lvExceptionReminder = null;
      target.layEmptyOrder = null;
      target.lvOrder = null;
    }
  }
}

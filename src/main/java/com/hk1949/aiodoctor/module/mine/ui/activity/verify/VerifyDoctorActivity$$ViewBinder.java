/*
 * Binds VerifyDoctorActivity's annotated view fields to views in a layout and routes taps on seven
 * of those views to the activity's onViewClicked. bind looks up each required id in the source,
 * casts it to the field's type and assigns it. For each clickable view, bind also keeps a
 * reference on the returned InnerUnbinder and attaches a debouncing click listener. Calling unbind
 * later clears every field and detaches those seven listeners. The unbinder can be used once, and
 * a second call throws.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.verify;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hk1949.aiodoctor.R;

public class VerifyDoctorActivity$$ViewBinder<T extends VerifyDoctorActivity> implements ViewBinder<T> {
  /**
   * Views are bound in a fixed order; findRequiredView fails at once if an id is absent from the
   * source, so a layout missing any of these ids cannot be bound at all.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first because each clickable view must be recorded on it before its
    // listener is attached, so unbind can later detach that same listener.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field so that a missing view or a wrong view type reports
    // which binding failed; castView performs the cast to the declared field type.
    target.ctTitle = finder.castView(finder.findRequiredView(source, R.id.ct_title, "field 'ctTitle'"), R.id.ct_title, "field 'ctTitle'");
    target.doctorName = finder.castView(finder.findRequiredView(source, R.id.doctor_name, "field 'doctorName'"), R.id.doctor_name, "field 'doctorName'");
    target.sexMan = finder.castView(finder.findRequiredView(source, R.id.sex_man, "field 'sexMan'"), R.id.sex_man, "field 'sexMan'");
    target.sexWomen = finder.castView(finder.findRequiredView(source, R.id.sex_women, "field 'sexWomen'"), R.id.sex_women, "field 'sexWomen'");
    target.doctorIdno = finder.castView(finder.findRequiredView(source, R.id.doctor_idno, "field 'doctorIdno'"), R.id.doctor_idno, "field 'doctorIdno'");
    target.doctorHospital = finder.castView(finder.findRequiredView(source, R.id.doctor_hospital, "field 'doctorHospital'"), R.id.doctor_hospital, "field 'doctorHospital'");
    // Clickable views are looked up once into the shared local view and reused for the field, the
    // unbinder slot and the listener; the same pattern repeats for all seven tappable ids.
    view = finder.findRequiredView(source, R.id.ll_doctor_hospital, "field 'llDoctorHospital' and method 'onViewClicked'");
    target.llDoctorHospital = finder.castView(view, R.id.ll_doctor_hospital, "field 'llDoctorHospital'");
    unbinder.llDoctorHospitalView = view;
    // DebouncingOnClickListener drops taps that arrive while an earlier one is still being
    // handled. Every clickable view forwards to the single onViewClicked, which tells them apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.doctorDept = finder.castView(finder.findRequiredView(source, R.id.doctor_dept, "field 'doctorDept'"), R.id.doctor_dept, "field 'doctorDept'");
    view = finder.findRequiredView(source, R.id.ll_doctor_dept, "field 'llDoctorDept' and method 'onViewClicked'");
    target.llDoctorDept = finder.castView(view, R.id.ll_doctor_dept, "field 'llDoctorDept'");
    unbinder.llDoctorDeptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.doctorTechnical = finder.castView(finder.findRequiredView(source, R.id.doctor_technical, "field 'doctorTechnical'"), R.id.doctor_technical, "field 'doctorTechnical'");
    view = finder.findRequiredView(source, R.id.ll_doctor_technical, "field 'llDoctorTechnical' and method 'onViewClicked'");
    target.llDoctorTechnical = finder.castView(view, R.id.ll_doctor_technical, "field 'llDoctorTechnical'");
    unbinder.llDoctorTechnicalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_front_pic, "field 'ivFrontPic' and method 'onViewClicked'");
    target.ivFrontPic = finder.castView(view, R.id.iv_front_pic, "field 'ivFrontPic'");
    unbinder.ivFrontPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_pic, "field 'ivBackPic' and method 'onViewClicked'");
    target.ivBackPic = finder.castView(view, R.id.iv_back_pic, "field 'ivBackPic'");
    unbinder.ivBackPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onViewClicked'");
    target.ivUpload = finder.castView(view, R.id.iv_upload, "field 'ivUpload'");
    unbinder.ivUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSelfInfo = finder.castView(finder.findRequiredView(source, R.id.et_self_info, "field 'etSelfInfo'"), R.id.et_self_info, "field 'etSelfInfo'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    unbinder.tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTop = finder.castView(finder.findRequiredView(source, R.id.ll_top, "field 'llTop'"), R.id.ll_top, "field 'llTop'");
    target.sexGroup = finder.castView(finder.findRequiredView(source, R.id.sex_group, "field 'sexGroup'"), R.id.sex_group, "field 'sexGroup'");
    target.scroll = finder.castView(finder.findRequiredView(source, R.id.scroll, "field 'scroll'"), R.id.scroll, "field 'scroll'");
    target.llRoot = finder.castView(finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'"), R.id.ll_root, "field 'llRoot'");
    // The returned unbinder owns the only references to the clickable views besides the activity's
    // own fields.
    return unbinder;
  }

  /**
   * Overriding this hook lets a subclass supply its own InnerUnbinder, for example one that clears
   * extra bindings in unbind(target).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind is called, plus each clickable view, so listeners can be removed
   * even after the target's fields are nulled.
   */
  protected static class InnerUnbinder<T extends VerifyDoctorActivity> implements Unbinder {
    private T target;

    /**
     * Set in bind before the view's listener is attached; read only in unbind(target).
     */
    View llDoctorHospitalView;

    View llDoctorDeptView;

    View llDoctorTechnicalView;

    View ivFrontPicView;

    View ivBackPicView;

    View ivUploadView;

    View tvOkView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Reading into a local and nulling the field after the clear makes a second call hit the
      // null check and throw instead of clearing twice.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.ctTitle = null;
      target.doctorName = null;
      target.sexMan = null;
      target.sexWomen = null;
      target.doctorIdno = null;
      target.doctorHospital = null;
      // Each listener is detached before its field is nulled, through the view kept here, so the
      // view no longer calls back into the activity.
      llDoctorHospitalView.setOnClickListener(null);
      target.llDoctorHospital = null;
      target.doctorDept = null;
      llDoctorDeptView.setOnClickListener(null);
      target.llDoctorDept = null;
      target.doctorTechnical = null;
      llDoctorTechnicalView.setOnClickListener(null);
      target.llDoctorTechnical = null;
      ivFrontPicView.setOnClickListener(null);
      target.ivFrontPic = null;
      ivBackPicView.setOnClickListener(null);
      target.ivBackPic = null;
      ivUploadView.setOnClickListener(null);
      target.ivUpload = null;
      target.etSelfInfo = null;
      tvOkView.setOnClickListener(null);
      target.tvOk = null;
      target.llTop = null;
      target.sexGroup = null;
      target.scroll = null;
      target.llRoot = null;
    }
  }
}

/*
 * Connects PatientDetailActivity's annotated view fields and its single click handler to the
 * inflated layout, and later undoes that connection. bind finds each required view by resource id
 * through finder and casts it into the matching field on target. For the thirteen clickable views
 * it also records the view on an InnerUnbinder and attaches a debouncing listener that forwards to
 * target.onViewClicked. The returned InnerUnbinder keeps the target and those thirteen views, so
 * its unbind can detach every listener and null every field. bind needs the layout to be in place
 * on source, and unbind works only once per binding.
 */
package com.hk1949.aiodoctor.module.patient.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.widget.CommonTitle;

/**
 * T is bounded by PatientDetailActivity so that a subclass of the activity can reuse this binder.
 * Each field is assigned directly on target, so the activity's fields must stay non-private and in
 * this package for these assignments to compile.
 */
public class PatientDetailActivity$$ViewBinder<T extends PatientDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found. createUnbinder is protected so a subclass binder can supply its own
    // InnerUnbinder subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The single local view is reused for every lookup. castView takes its target type from the
    // field being assigned, so ig_header is cast to ImageView and ct_title to CommonTitle.
    view = finder.findRequiredView(source, R.id.ig_header, "field 'igHeader'");
    target.igHeader = finder.castView(view, R.id.ig_header, "field 'igHeader'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'");
    target.tvSource = finder.castView(view, R.id.tv_source, "field 'tvSource'");
    view = finder.findRequiredView(source, R.id.tv_time_left, "field 'tvTimeLeft'");
    target.tvTimeLeft = finder.castView(view, R.id.tv_time_left, "field 'tvTimeLeft'");
    view = finder.findRequiredView(source, R.id.ig_status, "field 'igStatus'");
    target.igStatus = finder.castView(view, R.id.ig_status, "field 'igStatus'");
    // A clickable view takes three steps. It is cast into its field, stored on the unbinder so
    // unbind can still reach it after the field is nulled, and then given a listener. The
    // description mentions both the field and the method so a lookup failure names both.
    view = finder.findRequiredView(source, R.id.begin_service, "field 'beginService' and method 'onViewClicked'");
    target.beginService = finder.castView(view, R.id.begin_service, "field 'beginService'");
    unbinder.beginServiceView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until its reset has
    // run on the main thread, and then calls doClick. Every listener captures the same final
    // target and calls the same onViewClicked, so the handler tells them apart only by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ct_title is bound without a listener, so the unbinder has no entry for it.
    view = finder.findRequiredView(source, R.id.ct_title, "field 'ctTitle'");
    target.ctTitle = finder.castView(view, R.id.ct_title, "field 'ctTitle'");
    // The three icon views, basic info, health report and medication record, follow the same three
    // steps as begin_service.
    view = finder.findRequiredView(source, R.id.iv_basic_info, "field 'ivBasicInfo' and method 'onViewClicked'");
    target.ivBasicInfo = finder.castView(view, R.id.iv_basic_info, "field 'ivBasicInfo'");
    unbinder.ivBasicInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_health_report, "field 'ivHealthReport' and method 'onViewClicked'");
    target.ivHealthReport = finder.castView(view, R.id.iv_health_report, "field 'ivHealthReport'");
    unbinder.ivHealthReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_medic_record, "field 'ivMedicRecord' and method 'onViewClicked'");
    target.ivMedicRecord = finder.castView(view, R.id.iv_medic_record, "field 'ivMedicRecord'");
    unbinder.ivMedicRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here each measurement group is bound in one order: its "more" view with a listener,
    // then its data text views, then its container layout. bp, bs, ecg, bmi, ua, bf, bo, whr and
    // temp all follow this pattern.
    view = finder.findRequiredView(source, R.id.tv_more_bp, "field 'tvMoreBp' and method 'onViewClicked'");
    target.tvMoreBp = finder.castView(view, R.id.tv_more_bp, "field 'tvMoreBp'");
    unbinder.tvMoreBpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views get no unbinder field, because unbind only needs to null their fields on
    // target.
    view = finder.findRequiredView(source, R.id.tv_data_bp_value, "field 'tvDataBpValue'");
    target.tvDataBpValue = finder.castView(view, R.id.tv_data_bp_value, "field 'tvDataBpValue'");
    view = finder.findRequiredView(source, R.id.tv_data_bp_xinlv, "field 'tvDataBpXinlv'");
    target.tvDataBpXinlv = finder.castView(view, R.id.tv_data_bp_xinlv, "field 'tvDataBpXinlv'");
    view = finder.findRequiredView(source, R.id.tv_data_bp_afib, "field 'tvDataBpAfib'");
    target.tvDataBpAfib = finder.castView(view, R.id.tv_data_bp_afib, "field 'tvDataBpAfib'");
    view = finder.findRequiredView(source, R.id.lay_bp, "field 'layBp'");
    target.layBp = finder.castView(view, R.id.lay_bp, "field 'layBp'");
    view = finder.findRequiredView(source, R.id.tv_more_bs, "field 'tvMoreBs' and method 'onViewClicked'");
    target.tvMoreBs = finder.castView(view, R.id.tv_more_bs, "field 'tvMoreBs'");
    unbinder.tvMoreBsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_data_bs_type, "field 'tvDataBsType'");
    target.tvDataBsType = finder.castView(view, R.id.tv_data_bs_type, "field 'tvDataBsType'");
    view = finder.findRequiredView(source, R.id.tv_data_bs_value, "field 'tvDataBsValue'");
    target.tvDataBsValue = finder.castView(view, R.id.tv_data_bs_value, "field 'tvDataBsValue'");
    view = finder.findRequiredView(source, R.id.lay_bs, "field 'layBs'");
    target.layBs = finder.castView(view, R.id.lay_bs, "field 'layBs'");
    // The ecg group has five data text views and no flag-driven colouring, unlike most of the
    // other groups.
    view = finder.findRequiredView(source, R.id.tv_more_ecg, "field 'tvMoreEcg' and method 'onViewClicked'");
    target.tvMoreEcg = finder.castView(view, R.id.tv_more_ecg, "field 'tvMoreEcg'");
    unbinder.tvMoreEcgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_data_ecg_xinlv, "field 'tvDataEcgXinlv'");
    target.tvDataEcgXinlv = finder.castView(view, R.id.tv_data_ecg_xinlv, "field 'tvDataEcgXinlv'");
    view = finder.findRequiredView(source, R.id.tv_data_ecg_qrs, "field 'tvDataEcgQrs'");
    target.tvDataEcgQrs = finder.castView(view, R.id.tv_data_ecg_qrs, "field 'tvDataEcgQrs'");
    view = finder.findRequiredView(source, R.id.tv_data_ecg_pr, "field 'tvDataEcgPr'");
    target.tvDataEcgPr = finder.castView(view, R.id.tv_data_ecg_pr, "field 'tvDataEcgPr'");
    view = finder.findRequiredView(source, R.id.tv_data_ecg_qt, "field 'tvDataEcgQt'");
    target.tvDataEcgQt = finder.castView(view, R.id.tv_data_ecg_qt, "field 'tvDataEcgQt'");
    view = finder.findRequiredView(source, R.id.tv_data_ecg_st, "field 'tvDataEcgSt'");
    target.tvDataEcgSt = finder.castView(view, R.id.tv_data_ecg_st, "field 'tvDataEcgSt'");
    view = finder.findRequiredView(source, R.id.lay_ecg, "field 'layEcg'");
    target.layEcg = finder.castView(view, R.id.lay_ecg, "field 'layEcg'");
    // The bmi group binds eight data views in layout order. That differs from the order in which
    // PatientDetailActivity later fills them, but each value still goes to its own view.
    view = finder.findRequiredView(source, R.id.tv_more_bmi, "field 'tvMoreBmi' and method 'onViewClicked'");
    target.tvMoreBmi = finder.castView(view, R.id.tv_more_bmi, "field 'tvMoreBmi'");
    unbinder.tvMoreBmiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_data_bmi_height, "field 'tvDataBmiHeight'");
    target.tvDataBmiHeight = finder.castView(view, R.id.tv_data_bmi_height, "field 'tvDataBmiHeight'");
    view = finder.findRequiredView(source, R.id.tv_data_bmi_weight, "field 'tvDataBmiWeight'");
    target.tvDataBmiWeight = finder.castView(view, R.id.tv_data_bmi_weight, "field 'tvDataBmiWeight'");
    view = finder.findRequiredView(source, R.id.tv_data_bmi_bmi, "field 'tvDataBmiBmi'");
    target.tvDataBmiBmi = finder.castView(view, R.id.tv_data_bmi_bmi, "field 'tvDataBmiBmi'");
    view = finder.findRequiredView(source, R.id.tv_data_bmi_fat_percentage, "field 'tvDataBmiFatPercentage'");
    target.tvDataBmiFatPercentage = finder.castView(view, R.id.tv_data_bmi_fat_percentage, "field 'tvDataBmiFatPercentage'");
    view = finder.findRequiredView(source, R.id.tv_data_bmi_moisture, "field 'tvDataBmiMoisture'");
    target.tvDataBmiMoisture = finder.castView(view, R.id.tv_data_bmi_moisture, "field 'tvDataBmiMoisture'");
    view = finder.findRequiredView(source, R.id.tv_data_bmi_muscles, "field 'tvDataBmiMuscles'");
    target.tvDataBmiMuscles = finder.castView(view, R.id.tv_data_bmi_muscles, "field 'tvDataBmiMuscles'");
    view = finder.findRequiredView(source, R.id.tv_data_bmi_skeleton, "field 'tvDataBmiSkeleton'");
    target.tvDataBmiSkeleton = finder.castView(view, R.id.tv_data_bmi_skeleton, "field 'tvDataBmiSkeleton'");
    view = finder.findRequiredView(source, R.id.tv_data_bmi_metabolism, "field 'tvDataBmiMetabolism'");
    target.tvDataBmiMetabolism = finder.castView(view, R.id.tv_data_bmi_metabolism, "field 'tvDataBmiMetabolism'");
    view = finder.findRequiredView(source, R.id.lay_bmi, "field 'layBmi'");
    target.layBmi = finder.castView(view, R.id.lay_bmi, "field 'layBmi'");
    view = finder.findRequiredView(source, R.id.tv_more_ua, "field 'tvMoreUa' and method 'onViewClicked'");
    target.tvMoreUa = finder.castView(view, R.id.tv_more_ua, "field 'tvMoreUa'");
    unbinder.tvMoreUaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_data_ua_value, "field 'tvDataUaValue'");
    target.tvDataUaValue = finder.castView(view, R.id.tv_data_ua_value, "field 'tvDataUaValue'");
    view = finder.findRequiredView(source, R.id.lay_ua, "field 'layUa'");
    target.layUa = finder.castView(view, R.id.lay_ua, "field 'layUa'");
    // The bf group binds four data views. Each one is coloured separately by the activity.
    view = finder.findRequiredView(source, R.id.tv_more_bf, "field 'tvMoreBf' and method 'onViewClicked'");
    target.tvMoreBf = finder.castView(view, R.id.tv_more_bf, "field 'tvMoreBf'");
    unbinder.tvMoreBfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_data_bf_tchol, "field 'tvDataBfTchol'");
    target.tvDataBfTchol = finder.castView(view, R.id.tv_data_bf_tchol, "field 'tvDataBfTchol'");
    view = finder.findRequiredView(source, R.id.tv_data_bf_tg, "field 'tvDataBfTg'");
    target.tvDataBfTg = finder.castView(view, R.id.tv_data_bf_tg, "field 'tvDataBfTg'");
    view = finder.findRequiredView(source, R.id.tv_data_bf_hdl, "field 'tvDataBfHdl'");
    target.tvDataBfHdl = finder.castView(view, R.id.tv_data_bf_hdl, "field 'tvDataBfHdl'");
    view = finder.findRequiredView(source, R.id.tv_data_bf_ldl, "field 'tvDataBfLdl'");
    target.tvDataBfLdl = finder.castView(view, R.id.tv_data_bf_ldl, "field 'tvDataBfLdl'");
    view = finder.findRequiredView(source, R.id.lay_bf, "field 'layBf'");
    target.layBf = finder.castView(view, R.id.lay_bf, "field 'layBf'");
    view = finder.findRequiredView(source, R.id.tv_more_bo, "field 'tvMoreBo' and method 'onViewClicked'");
    target.tvMoreBo = finder.castView(view, R.id.tv_more_bo, "field 'tvMoreBo'");
    unbinder.tvMoreBoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_data_bo_value, "field 'tvDataBoValue'");
    target.tvDataBoValue = finder.castView(view, R.id.tv_data_bo_value, "field 'tvDataBoValue'");
    view = finder.findRequiredView(source, R.id.lay_bo, "field 'layBo'");
    target.layBo = finder.castView(view, R.id.lay_bo, "field 'layBo'");
    view = finder.findRequiredView(source, R.id.tv_more_whr, "field 'tvMoreWhr' and method 'onViewClicked'");
    target.tvMoreWhr = finder.castView(view, R.id.tv_more_whr, "field 'tvMoreWhr'");
    unbinder.tvMoreWhrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_data_whr_value, "field 'tvDataWhrValue'");
    target.tvDataWhrValue = finder.castView(view, R.id.tv_data_whr_value, "field 'tvDataWhrValue'");
    view = finder.findRequiredView(source, R.id.lay_whr, "field 'layWhr'");
    target.layWhr = finder.castView(view, R.id.lay_whr, "field 'layWhr'");
    view = finder.findRequiredView(source, R.id.tv_more_temp, "field 'tvMoreTemp' and method 'onViewClicked'");
    target.tvMoreTemp = finder.castView(view, R.id.tv_more_temp, "field 'tvMoreTemp'");
    unbinder.tvMoreTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_data_temp_value, "field 'tvDataTempValue'");
    target.tvDataTempValue = finder.castView(view, R.id.tv_data_temp_value, "field 'tvDataTempValue'");
    view = finder.findRequiredView(source, R.id.lay_temp, "field 'layTemp'");
    target.layTemp = finder.castView(view, R.id.lay_temp, "field 'layTemp'");
    // Only the caller holds this unbinder. Without it the listeners cannot be detached and the
    // fields cannot be nulled through this class.
    return unbinder;
  }

  /**
   * The raw new InnerUnbinder(target) is returned as InnerUnbinder<T>. A subclass that overrides
   * this method must still return an instance whose view fields bind can fill.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target until unbind, plus one view reference per clickable view. bind writes
   * these package-visible fields directly while it walks the layout.
   */
  protected static class InnerUnbinder<T extends PatientDetailActivity> implements Unbinder {
    private T target;

    /**
     * Stored apart from target.beginService because unbind clears the listener through this
     * reference. bind sets all thirteen before it returns, so unbind treats none of them as null.
     */
    View beginServiceView;

    View ivBasicInfoView;

    View ivHealthReportView;

    View ivMedicRecordView;

    View tvMoreBpView;

    View tvMoreBsView;

    View tvMoreEcgView;

    View tvMoreBmiView;

    View tvMoreUaView;

    View tvMoreBfView;

    View tvMoreBoView;

    View tvMoreWhrView;

    View tvMoreTempView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A null target means this unbinder has already run, so a second call throws instead of
     * touching the views again. target is cleared only after the protected unbind succeeds, so the
     * unbinder no longer refers to the activity.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Follows bind's order, and for each clickable view detaches the listener before nulling the
     * matching field. Afterwards any read of these fields on target yields null.
     */
    protected void unbind(T target) {
      target.igHeader = null;
      target.tvName = null;
      target.tvSource = null;
      target.tvTimeLeft = null;
      target.igStatus = null;
      // Removing the listener also drops the anonymous listener that captured target, so the view
      // no longer keeps the activity reachable through it.
      beginServiceView.setOnClickListener(null);
      target.beginService = null;
      target.ctTitle = null;
      ivBasicInfoView.setOnClickListener(null);
      target.ivBasicInfo = null;
      ivHealthReportView.setOnClickListener(null);
      target.ivHealthReport = null;
      ivMedicRecordView.setOnClickListener(null);
      target.ivMedicRecord = null;
      tvMoreBpView.setOnClickListener(null);
      target.tvMoreBp = null;
      target.tvDataBpValue = null;
      target.tvDataBpXinlv = null;
      target.tvDataBpAfib = null;
      target.layBp = null;
      tvMoreBsView.setOnClickListener(null);
      target.tvMoreBs = null;
      target.tvDataBsType = null;
      target.tvDataBsValue = null;
      target.layBs = null;
      tvMoreEcgView.setOnClickListener(null);
      target.tvMoreEcg = null;
      target.tvDataEcgXinlv = null;
      target.tvDataEcgQrs = null;
      target.tvDataEcgPr = null;
      target.tvDataEcgQt = null;
      target.tvDataEcgSt = null;
      target.layEcg = null;
      tvMoreBmiView.setOnClickListener(null);
      target.tvMoreBmi = null;
      target.tvDataBmiHeight = null;
      target.tvDataBmiWeight = null;
      target.tvDataBmiBmi = null;
      target.tvDataBmiFatPercentage = null;
      target.tvDataBmiMoisture = null;
      target.tvDataBmiMuscles = null;
      target.tvDataBmiSkeleton = null;
      target.tvDataBmiMetabolism = null;
      target.layBmi = null;
      tvMoreUaView.setOnClickListener(null);
      target.tvMoreUa = null;
      target.tvDataUaValue = null;
      target.layUa = null;
      tvMoreBfView.setOnClickListener(null);
      target.tvMoreBf = null;
      target.tvDataBfTchol = null;
      target.tvDataBfTg = null;
      target.tvDataBfHdl = null;
      target.tvDataBfLdl = null;
      target.layBf = null;
      tvMoreBoView.setOnClickListener(null);
      target.tvMoreBo = null;
      target.tvDataBoValue = null;
      target.layBo = null;
      tvMoreWhrView.setOnClickListener(null);
      target.tvMoreWhr = null;
      target.tvDataWhrValue = null;
      target.layWhr = null;
      tvMoreTempView.setOnClickListener(null);
      target.tvMoreTemp = null;
      target.tvDataTempValue = null;
      // The last container nulled here matches the last view bound in bind, so both methods cover
      // the same set of fields.
      target.layTemp = null;
    }
  }
}

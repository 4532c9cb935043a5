package com.hk1949.aiodoctor.module.ecg.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.mikephil.charting.charts.LineChart;
import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.widget.CommonTitle;
import com.hk1949.aiodoctor.module.ecg.ui.widget.ECGBackgroudView2;
import com.hk1949.aiodoctor.module.ecg.ui.widget.ECGHeartRateView;
import com.hk1949.aiodoctor.module.ecg.ui.widget.ECGRRView;
import com.hk1949.aiodoctor.module.ecg.ui.widget.ECGStandardView2;

public class ECGReportActivity$$ViewBinder<T extends com.hk1949.aiodoctor.module.ecg.ui.activity.ECGReportActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any field is set and returned to the caller, who must keep it
    // to release the views.
    ECGReportActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    target.commonTitle = (CommonTitle) finder.castView((View) finder.findRequiredView(source, R.id.ct_title, "field 'commonTitle'"), R.id.ct_title, "field 'commonTitle'");
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'"), R.id.tvDate, "field 'tvDate'");
    target.tvAge = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'"), R.id.tvAge, "field 'tvAge'");
    target.tvSex = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSex, "field 'tvSex'"), R.id.tvSex, "field 'tvSex'");
    target.ecgStandardView1 = (ECGStandardView2) finder.castView((View) finder.findRequiredView(source, R.id.ecgStandardView1, "field 'ecgStandardView1'"), R.id.ecgStandardView1, "field 'ecgStandardView1'");
    target.ecgStandardView2 = (ECGStandardView2) finder.castView((View) finder.findRequiredView(source, R.id.ecgStandardView2, "field 'ecgStandardView2'"), R.id.ecgStandardView2, "field 'ecgStandardView2'");
    target.ecgStandardView3 = (ECGStandardView2) finder.castView((View) finder.findRequiredView(source, R.id.ecgStandardView3, "field 'ecgStandardView3'"), R.id.ecgStandardView3, "field 'ecgStandardView3'");
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.ECGBackgroudView = (ECGBackgroudView2) finder.castView((View) finder.findRequiredView(source, R.id.ECGBackgroudView, "field 'ECGBackgroudView'"), R.id.ECGBackgroudView, "field 'ECGBackgroudView'");
    target.layECGFrame = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.layECGFrame, "field 'layECGFrame'"), R.id.layECGFrame, "field 'layECGFrame'");
    target.tvECGDes = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvECGDes, "field 'tvECGDes'"), R.id.tvECGDes, "field 'tvECGDes'");
    target.tvECGSituations = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvECGSituations, "field 'tvECGSituations'"), R.id.tvECGSituations, "field 'tvECGSituations'");
    target.mECGRRView = (ECGRRView) finder.castView((View) finder.findRequiredView(source, R.id.rrView, "field 'mECGRRView'"), R.id.rrView, "field 'mECGRRView'");
    target.mECGHeartRateView = (ECGHeartRateView) finder.castView((View) finder.findRequiredView(source, R.id.heartRateView, "field 'mECGHeartRateView'"), R.id.heartRateView, "field 'mECGHeartRateView'");
    target.lineChartHeartRate = (LineChart) finder.castView((View) finder.findRequiredView(source, R.id.lineChartHeartRate, "field 'lineChartHeartRate'"), R.id.lineChartHeartRate, "field 'lineChartHeartRate'");
    target.lineChartSTHeight = (LineChart) finder.castView((View) finder.findRequiredView(source, R.id.lineChartSTHeight, "field 'lineChartSTHeight'"), R.id.lineChartSTHeight, "field 'lineChartSTHeight'");
    target.layShare = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layShare, "field 'layShare'"), R.id.layShare, "field 'layShare'");
    target.layPart1 = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.layPart1, "field 'layPart1'"), R.id.layPart1, "field 'layPart1'");
    target.layLogo = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.layLogo, "field 'layLogo'"), R.id.layLogo, "field 'layLogo'");
    target.tvECGType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvECGType, "field 'tvECGType'"), R.id.tvECGType, "field 'tvECGType'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that clears more fields.
   */
  protected ECGReportActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ECGReportActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  /**
   * Simplest possible implementation of Unbinder.
   */
  protected static class InnerUnbinder<T extends com.hk1949.aiodoctor.module.ecg.ui.activity.ECGReportActivity> implements Unbinder {
    /**
     * Non-null until unbind() completes. Null afterwards marks the bindings as released.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * May run only once. A second call throws because target is already null.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets every field assigned in bind to null so the activity no longer holds its views. Any
     * field added to bind must be added here too.
     */
    protected void unbind(T target) {
      target.commonTitle = null;
      target.tvName = null;
      target.tvDate = null;
      target.tvAge = null;
      target.tvSex = null;
      target.ecgStandardView1 = null;
      target.ecgStandardView2 = null;
      target.ecgStandardView3 = null;
      target.recyclerView = null;
      target.ECGBackgroudView = null;
      target.layECGFrame = null;
      target.tvECGDes = null;
      target.tvECGSituations = null;
      target.mECGRRView = null;
      target.mECGHeartRateView = null;
      target.lineChartHeartRate = null;
      target.lineChartSTHeight = null;
      target.layShare = null;
      target.layPart1 = null;
      target.layLogo = null;
      target.tvECGType = null;
    }
  }
}

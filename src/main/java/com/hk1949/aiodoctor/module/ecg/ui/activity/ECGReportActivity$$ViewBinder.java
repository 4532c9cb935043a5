/*
 * Connects an ECGReportActivity to the views of its inflated layout and later releases them.
 * bind() looks up each required view by its resource id in the given source, casts it to the
 * declared type of the matching target field and assigns it, then returns an InnerUnbinder that
 * holds the same target. Calling unbind() on that object nulls every field bind() set and drops
 * its own reference, so it can run only once per bind.
 */
package com.hk1949.aiodoctor.module.ecg.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hk1949.aiodoctor.R;

public class ECGReportActivity$$ViewBinder<T extends com.hk1949.aiodoctor.module.ecg.ui.activity.ECGReportActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built before any lookup so a subclass can supply its own through
    // createUnbinder; findRequiredView is the required-view lookup, so a missing id ends bind()
    // with an exception before this object is returned.
    ECGReportActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each line passes the id twice, once to find the view and once to cast it, plus a field
    // description used in any lookup or cast error; note that the rrView and heartRateView ids
    // feed fields with different names.
    target.commonTitle = finder.castView(finder.findRequiredView(source, R.id.ct_title, "field 'commonTitle'"), R.id.ct_title, "field 'commonTitle'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvDate = finder.castView(finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'"), R.id.tvDate, "field 'tvDate'");
    target.tvAge = finder.castView(finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'"), R.id.tvAge, "field 'tvAge'");
    target.tvSex = finder.castView(finder.findRequiredView(source, R.id.tvSex, "field 'tvSex'"), R.id.tvSex, "field 'tvSex'");
    target.ecgStandardView1 = finder.castView(finder.findRequiredView(source, R.id.ecgStandardView1, "field 'ecgStandardView1'"), R.id.ecgStandardView1, "field 'ecgStandardView1'");
    target.ecgStandardView2 = finder.castView(finder.findRequiredView(source, R.id.ecgStandardView2, "field 'ecgStandardView2'"), R.id.ecgStandardView2, "field 'ecgStandardView2'");
    target.ecgStandardView3 = finder.castView(finder.findRequiredView(source, R.id.ecgStandardView3, "field 'ecgStandardView3'"), R.id.ecgStandardView3, "field 'ecgStandardView3'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.ECGBackgroudView = finder.castView(finder.findRequiredView(source, R.id.ECGBackgroudView, "field 'ECGBackgroudView'"), R.id.ECGBackgroudView, "field 'ECGBackgroudView'");
    target.layECGFrame = finder.castView(finder.findRequiredView(source, R.id.layECGFrame, "field 'layECGFrame'"), R.id.layECGFrame, "field 'layECGFrame'");
    target.tvECGDes = finder.castView(finder.findRequiredView(source, R.id.tvECGDes, "field 'tvECGDes'"), R.id.tvECGDes, "field 'tvECGDes'");
    target.tvECGSituations = finder.castView(finder.findRequiredView(source, R.id.tvECGSituations, "field 'tvECGSituations'"), R.id.tvECGSituations, "field 'tvECGSituations'");
    target.mECGRRView = finder.castView(finder.findRequiredView(source, R.id.rrView, "field 'mECGRRView'"), R.id.rrView, "field 'mECGRRView'");
    target.mECGHeartRateView = finder.castView(finder.findRequiredView(source, R.id.heartRateView, "field 'mECGHeartRateView'"), R.id.heartRateView, "field 'mECGHeartRateView'");
    target.lineChartHeartRate = finder.castView(finder.findRequiredView(source, R.id.lineChartHeartRate, "field 'lineChartHeartRate'"), R.id.lineChartHeartRate, "field 'lineChartHeartRate'");
    target.lineChartSTHeight = finder.castView(finder.findRequiredView(source, R.id.lineChartSTHeight, "field 'lineChartSTHeight'"), R.id.lineChartSTHeight, "field 'lineChartSTHeight'");
    target.layShare = finder.castView(finder.findRequiredView(source, R.id.layShare, "field 'layShare'"), R.id.layShare, "field 'layShare'");
    target.layPart1 = finder.castView(finder.findRequiredView(source, R.id.layPart1, "field 'layPart1'"), R.id.layPart1, "field 'layPart1'");
    target.layLogo = finder.castView(finder.findRequiredView(source, R.id.layLogo, "field 'layLogo'"), R.id.layLogo, "field 'layLogo'");
    target.tvECGType = finder.castView(finder.findRequiredView(source, R.id.tvECGType, "field 'tvECGType'"), R.id.tvECGType, "field 'tvECGType'");
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return its own InnerUnbinder that clears extra fields.
   */
  protected ECGReportActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ECGReportActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  /**
   * Simplest possible implementation of Unbinder.
   */
  protected static class InnerUnbinder<T extends com.hk1949.aiodoctor.module.ecg.ui.activity.ECGReportActivity> implements Unbinder {
    /**
     * Becomes null once unbind() has run, and that null is what marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only check and the reset cannot be skipped; a second call throws
     * IllegalStateException instead of touching the activity again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable per-field clearing that must mirror bind(): every field assigned there is set
     * back to null here, so the activity holds no view references after unbinding.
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

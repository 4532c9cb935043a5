/*
 * Binds the activity's views and click handlers, and later releases them. bind looks up each view
 * by id in source through the finder, casts it and stores it in the matching field of the target.
 * Four views also get a click listener that forwards to target.onViewClicked. Those four views are
 * kept in the InnerUnbinder that bind returns, so that unbind can remove their listeners and then
 * null every field bind set. The unbinder can be used once: a second unbind throws.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.myinfo;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.widget.CommonTitle;

public class EditDoctorInfoActivity$$ViewBinder<T extends EditDoctorInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as that
    // view is bound.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not in source; the description text is used to name
    // the field in that failure.
    view = finder.findRequiredView(source, R.id.ct_title, "field 'ctTitle'");
    target.ctTitle = finder.castView(view, R.id.ct_title, "field 'ctTitle'");
    view = finder.findRequiredView(source, R.id.iv_touxiang, "field 'ivTouxiang'");
    target.ivTouxiang = finder.castView(view, R.id.iv_touxiang, "field 'ivTouxiang'");
    // The description names both the field and onViewClicked, so a missing header layout is
    // reported against the handler too.
    view = finder.findRequiredView(source, R.id.layout_person_header, "field 'layoutPersonHeader' and method 'onViewClicked'");
    target.layoutPersonHeader = finder.castView(view, R.id.layout_person_header, "field 'layoutPersonHeader'");
    // The raw view is kept apart from target.layoutPersonHeader because unbind nulls the target
    // field but still needs the view to clear its listener.
    viewBinding.layoutPersonHeaderView = view;
    // DebouncingOnClickListener is ButterKnife's click listener that filters out repeated clicks
    // arriving in quick succession, before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onViewClicked, which tells them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_name, "field 'personName'");
    target.personName = finder.castView(view, R.id.person_name, "field 'personName'");
    view = finder.findRequiredView(source, R.id.person_sex, "field 'personSex'");
    target.personSex = finder.castView(view, R.id.person_sex, "field 'personSex'");
    view = finder.findRequiredView(source, R.id.person_phone, "field 'personPhone'");
    target.personPhone = finder.castView(view, R.id.person_phone, "field 'personPhone'");
    view = finder.findRequiredView(source, R.id.person_idno, "field 'personIdno'");
    target.personIdno = finder.castView(view, R.id.person_idno, "field 'personIdno'");
    view = finder.findRequiredView(source, R.id.layout_qrcode, "field 'layoutQrcode' and method 'onViewClicked'");
    target.layoutQrcode = finder.castView(view, R.id.layout_qrcode, "field 'layoutQrcode'");
    viewBinding.layoutQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_special, "field 'personSpecial'");
    target.personSpecial = finder.castView(view, R.id.person_special, "field 'personSpecial'");
    view = finder.findRequiredView(source, R.id.person_self_info, "field 'personSelfInfo'");
    target.personSelfInfo = finder.castView(view, R.id.person_self_info, "field 'personSelfInfo'");
    view = finder.findRequiredView(source, R.id.layout_self_info, "field 'layoutSelfInfo'");
    target.layoutSelfInfo = finder.castView(view, R.id.layout_self_info, "field 'layoutSelfInfo'");
    view = finder.findRequiredView(source, R.id.ll_specail, "field 'llSpecail'");
    target.llSpecail = finder.castView(view, R.id.ll_specail, "field 'llSpecail'");
    view = finder.findRequiredView(source, R.id.gd_special, "field 'gdSpecial'");
    target.gdSpecial = finder.castView(view, R.id.gd_special, "field 'gdSpecial'");
    view = finder.findRequiredView(source, R.id.ll_person_name, "field 'llPersonName'");
    target.llPersonName = finder.castView(view, R.id.ll_person_name, "field 'llPersonName'");
    view = finder.findRequiredView(source, R.id.ll_person_sex, "field 'llPersonSex' and method 'onViewClicked'");
    target.llPersonSex = finder.castView(view, R.id.ll_person_sex, "field 'llPersonSex'");
    viewBinding.llPersonSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_person_phone, "field 'llPersonPhone' and method 'onViewClicked'");
    target.llPersonPhone = finder.castView(view, R.id.ll_person_phone, "field 'llPersonPhone'");
    viewBinding.llPersonPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_person_idno, "field 'llPersonIdno'");
    target.llPersonIdno = finder.castView(view, R.id.ll_person_idno, "field 'llPersonIdno'");
    // The caller keeps this Unbinder and calls unbind when the views should be released.
    return viewBinding;
  }

  /**
   * Overridable hook that returns the unbinder bind fills in; this default just wraps the target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the four views that got listeners, which is everything unbind needs to
   * undo bind.
   */
  protected static class InnerUnbinder<T extends EditDoctorInfoActivity> implements Unbinder {
    private T target;

    View layoutPersonHeaderView;

    View layoutQrcodeView;

    View llPersonSexView;

    View llPersonPhoneView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this check makes any second call fail instead
      // of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be collected even if this unbinder is still held.
      target = null;
    }

    /**
     * Clears every field bind assigned. For the four clickable views, the listener is removed
     * through the stored view before the target field is nulled.
     */
    protected void unbind(T target) {
      target.ctTitle = null;
      target.ivTouxiang = null;
      layoutPersonHeaderView.setOnClickListener(null);
      target.layoutPersonHeader = null;
      target.personName = null;
      target.personSex = null;
      target.personPhone = null;
      target.personIdno = null;
      layoutQrcodeView.setOnClickListener(null);
      target.layoutQrcode = null;
      target.personSpecial = null;
      target.personSelfInfo = null;
      target.layoutSelfInfo = null;
      target.llSpecail = null;
      target.gdSpecial = null;
      target.llPersonName = null;
      llPersonSexView.setOnClickListener(null);
      target.llPersonSex = null;
      llPersonPhoneView.setOnClickListener(null);
      target.llPersonPhone = null;
      target.llPersonIdno = null;
    }
  }
}

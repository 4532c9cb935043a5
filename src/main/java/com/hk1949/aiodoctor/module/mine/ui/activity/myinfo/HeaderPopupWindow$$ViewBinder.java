/*
 * Butter Knife binder that wires the three option views of the photo-choice popup to its fields
 * and click handler, then undoes that wiring. `bind` looks up each required view in `source`,
 * casts it into the matching field on the target and attaches a debouncing click listener that
 * forwards to `onViewClicked(View)`. The returned `InnerUnbinder` keeps each listener-bearing view
 * so that `unbind` can detach the listeners and null the fields again.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.myinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hk1949.aiodoctor.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class HeaderPopupWindow$$ViewBinder<T extends HeaderPopupWindow> implements ViewBinder<T> {
  /**
   * Each view is resolved with `findRequiredView`, which fails the whole bind if the id is absent,
   * so the layout must contain `take_photo`, `take_picture` and `cancel`. All three listeners
   * share one target method, which tells the views apart by id.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.take_photo, "field 'takePhoto' and method 'onViewClicked'");
    target.takePhoto = finder.castView(view, R.id.take_photo, "field 'takePhoto'");
    unbinder.takePhotoView = view;
    // `DebouncingOnClickListener` filters rapid repeat clicks before calling `doClick`, so a
    // double tap does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.take_picture, "field 'takePicture' and method 'onViewClicked'");
    target.takePicture = finder.castView(view, R.id.take_picture, "field 'takePicture'");
    unbinder.takePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own `InnerUnbinder` subtype. The base version
   * just wraps the target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the views that received listeners so they can be cleared later, since those views remain
   * reachable after the target's fields are nulled.
   */
  protected static class InnerUnbinder<T extends HeaderPopupWindow> implements Unbinder {
    private T target;

    View takePhotoView;

    View takePictureView;

    View cancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null `target` means `unbind()` already ran once; a second call throws instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      // Listeners are cleared before the fields so that no click can reach a target whose fields
      // are already null.
      takePhotoView.setOnClickListener(null);
      target.takePhoto = null;
      takePictureView.setOnClickListener(null);
      target.takePicture = null;
      cancelView.setOnClickListener(null);
      target.cancel = null;
    }
  }
}

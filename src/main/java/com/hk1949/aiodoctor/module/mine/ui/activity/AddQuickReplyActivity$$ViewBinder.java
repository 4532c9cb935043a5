/*
 * Butter Knife binder that assigns the activity's ctTitle and quickReply fields from the ct_title
 * and quick_reply views. It hands back an unbinder that clears them again.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hk1949.aiodoctor.R;

// Generated code from Butter Knife. Do not modify!
public class AddQuickReplyActivity$$ViewBinder<T extends AddQuickReplyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ctTitle = finder.castView(finder.findRequiredView(source, R.id.ct_title, "field 'ctTitle'"), R.id.ct_title, "field 'ctTitle'");
    // castView casts the found view to the field's declared type, here EmojiEditText. A view of
    // another type in the layout fails at this point.
    target.quickReply = finder.castView(finder.findRequiredView(source, R.id.quick_reply, "field 'quickReply'"), R.id.quick_reply, "field 'quickReply'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddQuickReplyActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind throws, because target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Drops both view references so the activity does not keep them after unbinding.
     */
    protected void unbind(T target) {
      target.ctTitle = null;
      target.quickReply = null;
    }
  }
}

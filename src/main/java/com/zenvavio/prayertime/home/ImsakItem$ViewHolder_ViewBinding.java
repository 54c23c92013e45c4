/*
 * Binds the imsak card's two text views and its "more" icon onto an ImsakItem.ViewHolder, then
 * clears them again. The constructor looks each view up by id inside the source view and casts it
 * to the field's type. unbind nulls the same three fields and can run only once per binding.
 */
package com.zenvavio.prayertime.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvavio.prayertime.R;

public class ImsakItem$ViewHolder_ViewBinding<T extends ImsakItem.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ImsakItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or the view has
    // another type; the quoted field name is used in that error message.
    target.imsakTimeTextView = Utils.findRequiredViewAsType(source, R.id.imsakTimeTextView, "field 'imsakTimeTextView'", TextView.class);
    target.imsakTimeToGoTextView = Utils.findRequiredViewAsType(source, R.id.imsakTimeToGoTextView, "field 'imsakTimeToGoTextView'", TextView.class);
    target.moreImageView = Utils.findRequiredViewAsType(source, R.id.imageview_more, "field 'moreImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
   this.target = null;

    target.imsakTimeTextView = null;
    target.imsakTimeToGoTextView = null;
    target.moreImageView = null;
  }
}

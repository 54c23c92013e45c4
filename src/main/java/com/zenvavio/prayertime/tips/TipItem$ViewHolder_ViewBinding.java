/*
 * Fills the two view fields of TipItem.ViewHolder by looking them up in the source view, and
 * clears them again on unbind.
 */
package com.zenvavio.prayertime.tips;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvavio.prayertime.R;

public class TipItem$ViewHolder_ViewBinding<T extends TipItem.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TipItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so ButterKnife throws if the id is missing from the layout or its
    // view has a different type; the string names the field in that error.
    target.tipTextView = Utils.findRequiredViewAsType(source, R.id.tipTextView, "field 'tipTextView'", TextView.class);
    target.closeImageButton = Utils.findRequiredViewAsType(source, R.id.closeImageButton, "field 'closeImageButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tipTextView = null;
    target.closeImageButton = null;

    this.target = null;
  }
}

/*
 * Binds the five views of a quote card into the fields of a QuoteItem.ViewHolder, and clears them
 * again on unbind. The constructor finds each view by id under the given root and casts it to the
 * field's type. unbind nulls those same fields and drops the target, so each binding can be
 * unbound only once.
 */
package com.zenvavio.prayertime.quote;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvavio.prayertime.R;

public class QuoteItem$ViewHolder_ViewBinding<T extends QuoteItem.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QuoteItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.authorTextView = Utils.findRequiredViewAsType(source, R.id.textview_author, "field 'authorTextView'", TextView.class);
    target.quoteTextView = Utils.findRequiredViewAsType(source, R.id.textview_quote, "field 'quoteTextView'", TextView.class);
    target.moreImageView = Utils.findRequiredViewAsType(source, R.id.imageview_more, "field 'moreImageView'", ImageView.class);
    target.quranAppImageView = Utils.findRequiredViewAsType(source, R.id.quranAppImageView, "field 'quranAppImageView'", ImageView.class);
    target.sourceViewGroup = Utils.findRequiredViewAsType(source, R.id.sourceViewGroup, "field 'sourceViewGroup'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.authorTextView = null;
    target.quoteTextView = null;
    target.moreImageView = null;
    target.quranAppImageView = null;
    target.sourceViewGroup = null;

    this.target = null;
  }
}

/*
 * Wires a QuoteViewHolder's author, quote and more-options views from an item view, and clears
 * them again. The constructor looks up each view by id through the Finder and fails if one is
 * missing or has the wrong type. unbind nulls the three fields and then the target, so it may run
 * only once.
 */
package com.zenvavio.prayertime.holder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenvavio.prayertime.R;

public class QuoteViewHolder_ViewBinding<T extends QuoteViewHolder> implements Unbinder {
  protected T target;

  public QuoteViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.authorTextView = finder.findRequiredViewAsType(source, R.id.textview_author, "field 'authorTextView'", TextView.class);
    target.quoteTextView = finder.findRequiredViewAsType(source, R.id.textview_quote, "field 'quoteTextView'", TextView.class);
    target.moreImageView = finder.findRequiredViewAsType(source, R.id.imageview_more, "field 'moreImageView'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.authorTextView = null;
    target.quoteTextView = null;
    target.moreImageView = null;

    this.target = null;
  }
}

/*
 * Binds a quote card layout to references for the author and quote text, a header image, an
 * overflow button and the ConstraintLayout that groups the quote content. Both inflate overloads
 * finish in bind, which checks five descendants in a fixed order and also exposes the CardView
 * root as layoutsItemQuote. The first absent descendant stops binding with a NullPointerException
 * carrying its resource name. Otherwise the holder is built with final references.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

public final class ItemQuoteBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView authorTextView;

  @NonNull
  public final ImageView headerImageView;

  /**
   * Same CardView object as getRoot(), assigned by casting the root in bind.
   */
  @NonNull
  public final CardView layoutsItemQuote;

  @NonNull
  public final ImageButton moreImageView;

  @NonNull
  public final TextView quoteTextView;

  @NonNull
  public final ConstraintLayout quoteViewGroup;

  private ItemQuoteBinding(@NonNull CardView rootView, @NonNull TextView authorTextView,
      @NonNull ImageView headerImageView, @NonNull CardView layoutsItemQuote,
      @NonNull ImageButton moreImageView, @NonNull TextView quoteTextView,
      @NonNull ConstraintLayout quoteViewGroup) {
    this.rootView = rootView;
    this.authorTextView = authorTextView;
    this.headerImageView = headerImageView;
    this.layoutsItemQuote = layoutsItemQuote;
    this.moreImageView = moreImageView;
    this.quoteTextView = quoteTextView;
    this.quoteViewGroup = quoteViewGroup;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only contributes layout params. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuoteBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.authorTextView;
      TextView authorTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorTextView == null) {
        break missingId;
      }

      id = R.id.headerImageView;
      ImageView headerImageView = ViewBindings.findChildViewById(rootView, id);
      if (headerImageView == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, but only after the two
      // earlier lookups have succeeded.
      CardView layoutsItemQuote = (CardView) rootView;

      id = R.id.moreImageView;
      ImageButton moreImageView = ViewBindings.findChildViewById(rootView, id);
      if (moreImageView == null) {
        break missingId;
      }

      id = R.id.quoteTextView;
      TextView quoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (quoteTextView == null) {
        break missingId;
      }

      id = R.id.quoteViewGroup;
      // The ConstraintLayout is looked up among the root's descendants like the leaf views, so it
      // must carry its own ID in the layout.
      ConstraintLayout quoteViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (quoteViewGroup == null) {
        break missingId;
      }

      return new ItemQuoteBinding((CardView) rootView, authorTextView, headerImageView,
          layoutsItemQuote, moreImageView, quoteTextView, quoteViewGroup);
    }
    // Example: if quoteViewGroup is the only absent view, four lookups pass and the fifth breaks
    // with id at R.id.quoteViewGroup. The message then ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

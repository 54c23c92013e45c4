/*
 * Binds the fasting progress card under a CardView root: two image views, a rounded progress bar,
 * text views for the remaining time, iftar time and percentage, and an image button. inflate loads
 * the layout and delegates to bind, which finds the seven children in a fixed order and takes the
 * root card itself as layoutsItemFastingProgress partway through. The first child it cannot find
 * ends the lookup with a NullPointerException naming that id. Any binding that is returned has
 * every field set.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;
import com.mackhartley.roundedprogressbar.RoundedProgressBar;

public final class ItemFastingProgressBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView emptyBowlImageView;

  /**
   * A view type from the imported roundedprogressbar package rather than the platform; bind finds
   * it by id like the other children.
   */
  @NonNull
  public final RoundedProgressBar fastingProgressBar;

  @NonNull
  public final TextView fastingRemainingTextView;

  @NonNull
  public final TextView iftarTimeTextView;

  /**
   * Holds the same CardView as rootView; both come from casts of the root in bind.
   */
  @NonNull
  public final CardView layoutsItemFastingProgress;

  @NonNull
  public final AppCompatImageView maghribIconImageView;

  @NonNull
  public final ImageButton moreImageView;

  @NonNull
  public final TextView percentageTextView;

  /**
   * Private, so instances come only from bind once all seven children are found.
   */
  private ItemFastingProgressBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView emptyBowlImageView,
      @NonNull RoundedProgressBar fastingProgressBar,
      @NonNull TextView fastingRemainingTextView, @NonNull TextView iftarTimeTextView,
      @NonNull CardView layoutsItemFastingProgress,
      @NonNull AppCompatImageView maghribIconImageView, @NonNull ImageButton moreImageView,
      @NonNull TextView percentageTextView) {
    this.rootView = rootView;
    this.emptyBowlImageView = emptyBowlImageView;
    this.fastingProgressBar = fastingProgressBar;
    this.fastingRemainingTextView = fastingRemainingTextView;
    this.iftarTimeTextView = iftarTimeTextView;
    this.layoutsItemFastingProgress = layoutsItemFastingProgress;
    this.maghribIconImageView = maghribIconImageView;
    this.moreImageView = moreImageView;
    this.percentageTextView = percentageTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFastingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, leaving the caller to add the returned card to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFastingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fasting_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFastingProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.emptyBowlImageView;
      AppCompatImageView emptyBowlImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyBowlImageView == null) {
        break missingId;
      }

      id = R.id.fastingProgressBar;
      RoundedProgressBar fastingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fastingProgressBar == null) {
        break missingId;
      }

      id = R.id.fastingRemainingTextView;
      TextView fastingRemainingTextView = ViewBindings.findChildViewById(rootView, id);
      if (fastingRemainingTextView == null) {
        break missingId;
      }

      id = R.id.iftarTimeTextView;
      TextView iftarTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (iftarTimeTextView == null) {
        break missingId;
      }

      // This root cast sits between lookups and does not set id. A root that is not a CardView
      // therefore throws ClassCastException here, after the first four children were already
      // found.
      CardView layoutsItemFastingProgress = (CardView) rootView;

      id = R.id.maghribIconImageView;
      AppCompatImageView maghribIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (maghribIconImageView == null) {
        break missingId;
      }

      // Trace: the layout lacks both moreImageView and percentageTextView. id stops at
      // R.id.moreImageView, and the percentage lookup never runs.
      id = R.id.moreImageView;
      ImageButton moreImageView = ViewBindings.findChildViewById(rootView, id);
      if (moreImageView == null) {
        break missingId;
      }

      id = R.id.percentageTextView;
      TextView percentageTextView = ViewBindings.findChildViewById(rootView, id);
      if (percentageTextView == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, so none of the constructor's
      // arguments is null.
      return new ItemFastingProgressBinding((CardView) rootView, emptyBowlImageView,
          fastingProgressBar, fastingRemainingTextView, iftarTimeTextView,
          layoutsItemFastingProgress, maghribIconImageView, moreImageView, percentageTextView);
    }
    // getResourceName yields the full package:type/entry form. The message then reads "Missing
    // required view with ID: " followed, for example, by
    // com.zenvavio.prayertime:id/percentageTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

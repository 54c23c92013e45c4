/*
 * Binds an inflated imsak card layout to typed view references so callers reach its children
 * without repeated lookups. Both inflate overloads end in bind, and callers can also pass an
 * existing root to bind directly. bind resolves each required child and only then builds the
 * holder, whose fields are final. The root must be a CardView, and a missing child aborts with a
 * NullPointerException naming that child's ID.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

public final class ItemImsakCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView imsakTimeTextView;

  @NonNull
  public final TextView imsakTimeToGoTextView;

  /**
   * Holds the same CardView object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final CardView itemImsakCard;

  @NonNull
  public final ImageButton moreImageView;

  private ItemImsakCardBinding(@NonNull CardView rootView, @NonNull TextView imsakTimeTextView,
      @NonNull TextView imsakTimeToGoTextView, @NonNull CardView itemImsakCard,
      @NonNull ImageButton moreImageView) {
    this.rootView = rootView;
    this.imsakTimeTextView = imsakTimeTextView;
    this.imsakTimeToGoTextView = imsakTimeToGoTextView;
    this.itemImsakCard = itemImsakCard;
    this.moreImageView = moreImageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImsakCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImsakCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching happens separately below, so attachToParent false leaves the view detached. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_imsak_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImsakCardBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first child that was
    // not found.
    int id;
    missingId: {
      id = R.id.imsakTimeTextView;
      TextView imsakTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (imsakTimeTextView == null) {
        break missingId;
      }

      id = R.id.imsakTimeToGoTextView;
      TextView imsakTimeToGoTextView = ViewBindings.findChildViewById(rootView, id);
      if (imsakTimeToGoTextView == null) {
        break missingId;
      }

      CardView itemImsakCard = (CardView) rootView;

      id = R.id.moreImageView;
      ImageButton moreImageView = ViewBindings.findChildViewById(rootView, id);
      if (moreImageView == null) {
        break missingId;
      }

      return new ItemImsakCardBinding((CardView) rootView, imsakTimeTextView, imsakTimeToGoTextView,
          itemImsakCard, moreImageView);
    }
    // Example: if imsakTimeTextView is found but imsakTimeToGoTextView is not, id still holds
    // R.id.imsakTimeToGoTextView, and the message ends with its full resource name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

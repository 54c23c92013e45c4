/*
 * Binds a single prayer time row, rooted at a RelativeLayout, to its icon, notification indicator,
 * name and time views. inflate produces the tree and hands it to bind. bind first takes the root
 * as layoutTimeIsya, then resolves four children in order, and throws a NullPointerException with
 * the resource name of the first missing ID.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

public final class ItemPrayerTimeRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout as getRoot(), not to a separate child.
   */
  @NonNull
  public final RelativeLayout layoutTimeIsya;

  @NonNull
  public final ImageView notificationImageView;

  @NonNull
  public final ImageView prayerIconImageView;

  @NonNull
  public final TextView prayerNameTextView;

  @NonNull
  public final TextView timeTextView;

  private ItemPrayerTimeRowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutTimeIsya, @NonNull ImageView notificationImageView,
      @NonNull ImageView prayerIconImageView, @NonNull TextView prayerNameTextView,
      @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.layoutTimeIsya = layoutTimeIsya;
    this.notificationImageView = notificationImageView;
    this.prayerIconImageView = prayerIconImageView;
    this.prayerNameTextView = prayerNameTextView;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrayerTimeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrayerTimeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_prayer_time_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrayerTimeRowBinding bind(@NonNull View rootView) {
    // Left unassigned here. Definite assignment still holds, because every break follows an
    // assignment to id.
    int id;
    missingId: {
      // This cast runs before id is first assigned, which is allowed because this step never
      // breaks out of the block. A root that is not a RelativeLayout throws ClassCastException
      // before any child lookup.
      RelativeLayout layoutTimeIsya = (RelativeLayout) rootView;

      id = R.id.notificationImageView;
      ImageView notificationImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationImageView == null) {
        break missingId;
      }

      id = R.id.prayerIconImageView;
      ImageView prayerIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (prayerIconImageView == null) {
        break missingId;
      }

      id = R.id.prayerNameTextView;
      TextView prayerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (prayerNameTextView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      return new ItemPrayerTimeRowBinding((RelativeLayout) rootView, layoutTimeIsya,
          notificationImageView, prayerIconImageView, prayerNameTextView, timeTextView);
    }
    // Example: if only timeTextView is absent, the first three lookups succeed and id is
    // R.id.timeTextView when the fourth breaks, so that view's name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

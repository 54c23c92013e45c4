/*
 * Binds the alarm-permission card layout: a text view, a close image button and a material button,
 * all inside a CardView root. inflate builds the view from the layout and passes it to bind. bind
 * looks up the three children in a fixed order. On the first one it cannot find, it throws a
 * NullPointerException naming that id instead of returning a partial binding. The root card is
 * exposed both through getRoot and as tipItem.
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

import com.google.android.material.button.MaterialButton;
import com.zenvavio.prayertime.R;

public final class ItemAlarmPermissionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView alarmDisabledInfoTextView;

  @NonNull
  public final ImageButton closeImageButton;

  @NonNull
  public final MaterialButton openPermissionPageButton;

  @NonNull
  public final CardView tipItem;

  private ItemAlarmPermissionBinding(@NonNull CardView rootView,
      @NonNull TextView alarmDisabledInfoTextView, @NonNull ImageButton closeImageButton,
      @NonNull MaterialButton openPermissionPageButton, @NonNull CardView tipItem) {
    this.rootView = rootView;
    this.alarmDisabledInfoTextView = alarmDisabledInfoTextView;
    this.closeImageButton = closeImageButton;
    this.openPermissionPageButton = openPermissionPageButton;
    this.tipItem = tipItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is returned detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_alarm_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the message names only the
      // first. For example, with both the close and open buttons missing, id stops at
      // R.id.closeImageButton.
      id = R.id.alarmDisabledInfoTextView;
      TextView alarmDisabledInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (alarmDisabledInfoTextView == null) {
        break missingId;
      }

      id = R.id.closeImageButton;
      ImageButton closeImageButton = ViewBindings.findChildViewById(rootView, id);
      if (closeImageButton == null) {
        break missingId;
      }

      id = R.id.openPermissionPageButton;
      MaterialButton openPermissionPageButton = ViewBindings.findChildViewById(rootView, id);
      if (openPermissionPageButton == null) {
        break missingId;
      }

      // No id check guards this cast. A root that is not a CardView fails here with
      // ClassCastException rather than the NullPointerException below.
      CardView tipItem = (CardView) rootView;

      return new ItemAlarmPermissionBinding((CardView) rootView, alarmDisabledInfoTextView,
          closeImageButton, openPermissionPageButton, tipItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

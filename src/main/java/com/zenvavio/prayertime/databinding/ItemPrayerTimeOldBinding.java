/*
 * View binding for the item_prayer_time_old layout: a CardView root holding a notification check
 * box, a schedule view pager, and a page indicator group with two dot images. inflate creates the
 * layout, and bind checks that each required child exists before building the binding, so every
 * child field of a returned binding is non-null.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.lib.WrapContentHeightViewPager;

public final class ItemPrayerTimeOldBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox disableNotificationCheckBox;

  @NonNull
  public final ImageView firstPageDotImageView;

  /**
   * This is the same object as rootView, because the card is the layout's root rather than a
   * child.
   */
  @NonNull
  public final CardView layoutsPrayerTime;

  @NonNull
  public final LinearLayout pageIndicatorViewGroup;

  @NonNull
  public final WrapContentHeightViewPager scheduleViewPager;

  @NonNull
  public final ImageView secondPageDotImageView;

  private ItemPrayerTimeOldBinding(@NonNull CardView rootView,
      @NonNull CheckBox disableNotificationCheckBox, @NonNull ImageView firstPageDotImageView,
      @NonNull CardView layoutsPrayerTime, @NonNull LinearLayout pageIndicatorViewGroup,
      @NonNull WrapContentHeightViewPager scheduleViewPager,
      @NonNull ImageView secondPageDotImageView) {
    this.rootView = rootView;
    this.disableNotificationCheckBox = disableNotificationCheckBox;
    this.firstPageDotImageView = firstPageDotImageView;
    this.layoutsPrayerTime = layoutsPrayerTime;
    this.pageIndicatorViewGroup = pageIndicatorViewGroup;
    this.scheduleViewPager = scheduleViewPager;
    this.secondPageDotImageView = secondPageDotImageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrayerTimeOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrayerTimeOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added to parent only when attachToParent is true;
    // a null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.item_prayer_time_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrayerTimeOldBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view, and the search
    // stops at the first view that is missing. Example: with the check box and first dot found but
    // no pageIndicatorViewGroup, the block exits holding R.id.pageIndicatorViewGroup, and the view
    // pager and second dot are never searched.
    missingId: {
      id = R.id.disable_notification_check_box;
      CheckBox disableNotificationCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (disableNotificationCheckBox == null) {
        break missingId;
      }

      id = R.id.firstPageDotImageView;
      ImageView firstPageDotImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstPageDotImageView == null) {
        break missingId;
      }

      // The root is taken as this card directly, with no lookup, so it can never trigger the
      // missing-id error.
      CardView layoutsPrayerTime = (CardView) rootView;

      id = R.id.pageIndicatorViewGroup;
      LinearLayout pageIndicatorViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorViewGroup == null) {
        break missingId;
      }

      id = R.id.scheduleViewPager;
      WrapContentHeightViewPager scheduleViewPager = ViewBindings.findChildViewById(rootView, id);
      if (scheduleViewPager == null) {
        break missingId;
      }

      id = R.id.secondPageDotImageView;
      ImageView secondPageDotImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondPageDotImageView == null) {
        break missingId;
      }

      return new ItemPrayerTimeOldBinding((CardView) rootView, disableNotificationCheckBox,
          firstPageDotImageView, layoutsPrayerTime, pageIndicatorViewGroup, scheduleViewPager,
          secondPageDotImageView);
    }
    // This is reached only through a break; the resource name of the id still held is used in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

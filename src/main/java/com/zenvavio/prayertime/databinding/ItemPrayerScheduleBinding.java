/*
 * Binds the prayer schedule card layout to typed references for its calculation method icon and
 * label, the notification checkbox, a paging ViewPager2, and the two page indicator dots with
 * their container. Both inflate overloads end in bind, which looks up seven children in
 * declaration order and fails on the first absent one with a NullPointerException that carries its
 * resource name. The root must be a CardView and is stored twice: as the private root returned by
 * getRoot and as the public layoutsPrayerTime field. The holder keeps only final references, so a
 * replaced view tree needs a new bind.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenvavio.prayertime.R;

public final class ItemPrayerScheduleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView calculationMethodImageView;

  @NonNull
  public final TextView calculationMethodTextView;

  @NonNull
  public final CheckBox disableNotificationCheckBox;

  @NonNull
  public final ImageView firstPageDotImageView;

  /**
   * Same object as getRoot(), because bind casts the root itself rather than searching for it.
   */
  @NonNull
  public final CardView layoutsPrayerTime;

  @NonNull
  public final LinearLayout pageIndicatorViewGroup;

  @NonNull
  public final ViewPager2 scheduleViewPager;

  @NonNull
  public final ImageView secondPageDotImageView;

  private ItemPrayerScheduleBinding(@NonNull CardView rootView,
      @NonNull ImageView calculationMethodImageView,
      @NonNull TextView calculationMethodTextView,
      @NonNull CheckBox disableNotificationCheckBox, @NonNull ImageView firstPageDotImageView,
      @NonNull CardView layoutsPrayerTime, @NonNull LinearLayout pageIndicatorViewGroup,
      @NonNull ViewPager2 scheduleViewPager, @NonNull ImageView secondPageDotImageView) {
    this.rootView = rootView;
    this.calculationMethodImageView = calculationMethodImageView;
    this.calculationMethodTextView = calculationMethodTextView;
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
  public static ItemPrayerScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrayerScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the addView call below, so the inflater uses parent only for
    // layout params. A null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.item_prayer_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrayerScheduleBinding bind(@NonNull View rootView) {
    // id is rewritten before every lookup, so when a break leaves the block the error below
    // reports the view that was not found.
    int id;
    missingId: {
      id = R.id.calculationMethodImageView;
      // ViewBindings.findChildViewById searches the root's children and their descendants but not
      // the root itself, which is why the root's own field comes from a cast instead.
      ImageView calculationMethodImageView = ViewBindings.findChildViewById(rootView, id);
      if (calculationMethodImageView == null) {
        break missingId;
      }

      id = R.id.calculationMethodTextView;
      TextView calculationMethodTextView = ViewBindings.findChildViewById(rootView, id);
      if (calculationMethodTextView == null) {
        break missingId;
      }

      id = R.id.disableNotificationCheckBox;
      CheckBox disableNotificationCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (disableNotificationCheckBox == null) {
        break missingId;
      }

      id = R.id.firstPageDotImageView;
      ImageView firstPageDotImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstPageDotImageView == null) {
        break missingId;
      }

      // There is no lookup here, so this step can never take the missing-ID exit. A root of
      // another type fails with ClassCastException instead.
      CardView layoutsPrayerTime = (CardView) rootView;

      id = R.id.pageIndicatorViewGroup;
      LinearLayout pageIndicatorViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorViewGroup == null) {
        break missingId;
      }

      id = R.id.scheduleViewPager;
      ViewPager2 scheduleViewPager = ViewBindings.findChildViewById(rootView, id);
      if (scheduleViewPager == null) {
        break missingId;
      }

      id = R.id.secondPageDotImageView;
      ImageView secondPageDotImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondPageDotImageView == null) {
        break missingId;
      }

      return new ItemPrayerScheduleBinding((CardView) rootView, calculationMethodImageView,
          calculationMethodTextView, disableNotificationCheckBox, firstPageDotImageView,
          layoutsPrayerTime, pageIndicatorViewGroup, scheduleViewPager, secondPageDotImageView);
    }
    // Example: a layout lacking scheduleViewPager passes the first five lookups and breaks at the
    // sixth with id set to R.id.scheduleViewPager. The exception message then ends with that
    // view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

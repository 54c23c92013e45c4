/*
 * Binds the prayer schedule card's views onto a PrayerScheduleItem.ViewHolder and releases them
 * afterwards. The constructor looks up, by id, the ViewPager, the two page-indicator dots, the
 * indicator wrapper and the notification checkbox, and casts each to its field type. unbind sets
 * those five fields back to null and refuses to run a second time.
 */
package com.zenvavio.prayertime.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvavio.prayertime.R;

public class PrayerScheduleItem$ViewHolder_ViewBinding<T extends PrayerScheduleItem.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PrayerScheduleItem$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the item layout or the found view is not of the
    // requested type; the quoted field name goes into that message.
    target.prayerTimeScheduleViewPager = Utils.findRequiredViewAsType(source, R.id.prayer_time_schedule_viewpager, "field 'prayerTimeScheduleViewPager'", ViewPager.class);
    target.firstPageDotImageView = Utils.findRequiredViewAsType(source, R.id.first_page_dot_imageview, "field 'firstPageDotImageView'", ImageView.class);
    target.secondPageDotImageView = Utils.findRequiredViewAsType(source, R.id.second_page_dot_imageview, "field 'secondPageDotImageView'", ImageView.class);
    target.schedulePageIndicatorWrapper = Utils.findRequiredViewAsType(source, R.id.schedule_page_indicator_wrapper, "field 'schedulePageIndicatorWrapper'", LinearLayout.class);
    target.disableNotificationCheckBox = Utils.findRequiredViewAsType(source, R.id.disableNotificationCheckBox, "field 'disableNotificationCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target reference is the marker of a live binding: once unbind has nulled it, any further
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
   this.target = null;

    // Only the view fields are cleared; the holder's page-change listener is not touched here.
    target.prayerTimeScheduleViewPager = null;
    target.firstPageDotImageView = null;
    target.secondPageDotImageView = null;
    target.schedulePageIndicatorWrapper = null;
    target.disableNotificationCheckBox = null;
  }
}

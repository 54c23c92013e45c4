/*
 * Connects a PrayerTimeScheduleFragment to the views of its inflated layout, and later undoes that
 * connection. The constructor looks up twenty-four views by resource id through the given Finder
 * and stores each one in a field of the fragment. It then finds seven clickable layouts, keeps
 * each in its own field and gives each a debouncing listener that calls the matching handler on
 * the fragment. unbind should run once after construction: it nulls the fragment's view fields,
 * detaches the seven listeners and drops the fragment, so a second call fails.
 */
package com.zenvavio.prayertime.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvavio.prayertime.R;

/**
 * Generic over the fragment type so a subclass of the fragment can be bound by the same class. It
 * writes the fragment's view fields and calls its click handlers directly, so those members must
 * not be private.
 */
public class PrayerTimeScheduleFragment_ViewBinding<T extends PrayerTimeScheduleFragment> implements Unbinder {
  /**
   * The fragment being bound; set in the constructor and cleared at the end of unbind, where a
   * null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Each of these seven fields holds one clickable layout. It is kept only so unbind can remove
   * the listener that the constructor set on it.
   */
  private View view2131755241;

  private View view2131755245;

  private View view2131755249;

  private View view2131755257;

  private View view2131755261;

  private View view2131755265;

  private View view2131755269;

  /**
   * source is the object the Finder searches, such as the inflated root view. Every lookup is
   * required: a missing id or a view of the wrong type makes the Finder throw, and the quoted
   * description in each call names the field or method in that error message.
   */
  public PrayerTimeScheduleFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable layout in turn; its value is copied into a dedicated field before
    // the next lookup overwrites it.
    View view;
    target.timeImageView = finder.findRequiredViewAsType(source, R.id.imageview_time, "field 'timeImageView'", ImageView.class);
    target.dayTimeTextView = finder.findRequiredViewAsType(source, R.id.textview_day_time, "field 'dayTimeTextView'", TextView.class);
    target.dateTimeTextView = finder.findRequiredViewAsType(source, R.id.textview_date_time, "field 'dateTimeTextView'", TextView.class);
    target.prayerNameSubuhTextView = finder.findRequiredViewAsType(source, R.id.textview_prayer_name_subuh, "field 'prayerNameSubuhTextView'", TextView.class);
    target.prayerTimeSubuhTextView = finder.findRequiredViewAsType(source, R.id.textview_prayer_time_subuh, "field 'prayerTimeSubuhTextView'", TextView.class);
    target.prayerNotifSubuhImageView = finder.findRequiredViewAsType(source, R.id.imageview_prayer_notif_subuh, "field 'prayerNotifSubuhImageView'", ImageView.class);
    target.prayerNameSunriseTextView = finder.findRequiredViewAsType(source, R.id.textview_prayer_name_sunrise, "field 'prayerNameSunriseTextView'", TextView.class);
    target.prayerTimeSunrise = finder.findRequiredViewAsType(source, R.id.textview_prayer_time_sunrise, "field 'prayerTimeSunrise'", TextView.class);
    target.prayerNotifSunriseImageView = finder.findRequiredViewAsType(source, R.id.imageview_prayer_notif_sunrise, "field 'prayerNotifSunriseImageView'", ImageView.class);
    target.prayerNameDhuhaTextView = finder.findRequiredViewAsType(source, R.id.textview_prayer_name_dhuha, "field 'prayerNameDhuhaTextView'", TextView.class);
    target.prayerTimeDhuhaTextView = finder.findRequiredViewAsType(source, R.id.textview_prayer_time_dhuha, "field 'prayerTimeDhuhaTextView'", TextView.class);
    target.prayerNotifDhuhaImageView = finder.findRequiredViewAsType(source, R.id.imageview_prayer_notif_dhuha, "field 'prayerNotifDhuhaImageView'", ImageView.class);
    target.prayerNameDzuhurTextView = finder.findRequiredViewAsType(source, R.id.textview_prayer_name_dzuhur, "field 'prayerNameDzuhurTextView'", TextView.class);
    target.prayerTimeDzuhurTextView = finder.findRequiredViewAsType(source, R.id.textview_prayer_time_dzuhur, "field 'prayerTimeDzuhurTextView'", TextView.class);
    target.prayerNotifDzuhurImageView = finder.findRequiredViewAsType(source, R.id.imageview_prayer_notif_dzuhur, "field 'prayerNotifDzuhurImageView'", ImageView.class);
    target.prayerNameAsharTextView = finder.findRequiredViewAsType(source, R.id.textview_prayer_name_ashar, "field 'prayerNameAsharTextView'", TextView.class);
    target.prayerTimeAsharTextView = finder.findRequiredViewAsType(source, R.id.textview_prayer_time_ashar, "field 'prayerTimeAsharTextView'", TextView.class);
    target.prayerNotifAsharImageView = finder.findRequiredViewAsType(source, R.id.imageview_prayer_notif_ashar, "field 'prayerNotifAsharImageView'", ImageView.class);
    target.prayerNameMaghribTextView = finder.findRequiredViewAsType(source, R.id.textview_prayer_name_maghrib, "field 'prayerNameMaghribTextView'", TextView.class);
    target.prayerTimeMaghribTextView = finder.findRequiredViewAsType(source, R.id.textview_prayer_time_maghrib, "field 'prayerTimeMaghribTextView'", TextView.class);
    target.prayerNotifMaghribImageView = finder.findRequiredViewAsType(source, R.id.imageview_prayer_notif_maghrib, "field 'prayerNotifMaghribImageView'", ImageView.class);
    target.prayerNameIsyaTextView = finder.findRequiredViewAsType(source, R.id.textview_prayer_name_isya, "field 'prayerNameIsyaTextView'", TextView.class);
    target.prayerTimeIsyaTextView = finder.findRequiredViewAsType(source, R.id.textview_prayer_time_isya, "field 'prayerTimeIsyaTextView'", TextView.class);
    target.prayerNotifIsyaImageView = finder.findRequiredViewAsType(source, R.id.imageview_prayer_notif_isya, "field 'prayerNotifIsyaImageView'", ImageView.class);
    // The date and time area calls the fragment's no-argument onClick; none of the handlers take a
    // View, so the clicked view p0 is ignored.
    view = finder.findRequiredView(source, R.id.layout_datetime, "method 'onClick'");
    view2131755241 = view;
    // DebouncingOnClickListener routes the click to doClick and drops further clicks that arrive
    // before the previous one has been released on the main thread, so a quick double tap does not
    // run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Each prayer row from here on follows the same three steps: find the layout, remember it for
    // unbind, then attach a listener that calls that row's own handler on the fragment.
    view = finder.findRequiredView(source, R.id.layout_time_subuh, "method 'onClickSubuh'");
    view2131755245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubuh();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_time_sunrise, "method 'onClickSunrise'");
    view2131755249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSunrise();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_time_dzuhur, "method 'onClickDzuhur'");
    view2131755257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDzuhur();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_time_ashar, "method 'onClickAshar'");
    view2131755261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAshar();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_time_maghrib, "method 'onClickMaghrib'");
    view2131755265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMaghrib();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_time_isya, "method 'onClickIsya'");
    view2131755269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIsya();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local first, so the guard can reject a second call before any field is
    // touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields lets the fragment outlive its view hierarchy without holding on to the
    // old views.
    target.timeImageView = null;
    target.dayTimeTextView = null;
    target.dateTimeTextView = null;
    target.prayerNameSubuhTextView = null;
    target.prayerTimeSubuhTextView = null;
    target.prayerNotifSubuhImageView = null;
    target.prayerNameSunriseTextView = null;
    target.prayerTimeSunrise = null;
    target.prayerNotifSunriseImageView = null;
    target.prayerNameDhuhaTextView = null;
    target.prayerTimeDhuhaTextView = null;
    target.prayerNotifDhuhaImageView = null;
    target.prayerNameDzuhurTextView = null;
    target.prayerTimeDzuhurTextView = null;
    target.prayerNotifDzuhurImageView = null;
    target.prayerNameAsharTextView = null;
    target.prayerTimeAsharTextView = null;
    target.prayerNotifAsharImageView = null;
    target.prayerNameMaghribTextView = null;
    target.prayerTimeMaghribTextView = null;
    target.prayerNotifMaghribImageView = null;
    target.prayerNameIsyaTextView = null;
    target.prayerTimeIsyaTextView = null;
    target.prayerNotifIsyaImageView = null;

    // Removing the listeners breaks the link from each view back to the anonymous listeners, which
    // hold the captured target and therefore the fragment.
    view2131755241.setOnClickListener(null);
    view2131755241 = null;
    view2131755245.setOnClickListener(null);
    view2131755245 = null;
    view2131755249.setOnClickListener(null);
    view2131755249 = null;
    view2131755257.setOnClickListener(null);
    view2131755257 = null;
    view2131755261.setOnClickListener(null);
    view2131755261 = null;
    view2131755265.setOnClickListener(null);
    view2131755265 = null;
    view2131755269.setOnClickListener(null);
    view2131755269 = null;

    // Clearing target last makes any later unbind throw the IllegalStateException above instead of
    // working on stale views.
    this.target = null;
  }
}

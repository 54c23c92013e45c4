/*
 * Connects a PrayerScheduleFragment to the views of its inflated layout using ButterKnife. The
 * constructor looks up each view by resource id, stores it in a field of the target, and attaches
 * click listeners that call the target's handler methods. The eight clickable views are also kept
 * in private fields so that unbind can later detach their listeners. unbind reverses the
 * constructor by nulling every target field and clearing every listener, and works only once per
 * instance. Both run on the UI thread and share only the target reference and those private view
 * fields.
 */
package com.zenvavio.prayertime.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvavio.prayertime.R;

public class PrayerScheduleFragment_ViewBinding<T extends PrayerScheduleFragment> implements Unbinder {
  /**
   * Fragment being bound. It is set in the constructor and set to null by unbind, which is how a
   * second unbind call is detected.
   */
  protected T target;

  /**
   * Each of these private view fields keeps one clickable view found in the constructor, only so
   * that unbind can remove its click listener; the target never sees them.
   */
  private View imsakTimeView;

  private View datetimeView;

  private View subuhTimeView;

  private View sunriseTimeView;

  private View dzuhurTimeView;

  private View asharTimeView;

  private View maghribTimeView;

  private View isyaTimeView;

  /**
   * Every lookup here is required: ButterKnife's Utils throws if the id is absent from source or
   * the view has another type, with the quoted field or method name in the message. The layout
   * must therefore contain all these ids.
   */
  @UiThread
  public PrayerScheduleFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view; its listener and private field are set from
    // it before the next lookup overwrites it.
    View view;
    target.timeImageView = Utils.findRequiredViewAsType(source, R.id.imageview_time, "field 'timeImageView'", ImageView.class);
    target.dayTimeTextView = Utils.findRequiredViewAsType(source, R.id.textview_day_time, "field 'dayTimeTextView'", TextView.class);
    target.dateTimeTextView = Utils.findRequiredViewAsType(source, R.id.textview_date_time, "field 'dateTimeTextView'", TextView.class);
    // The imsak row is both a field and a click target. It is found once as a plain View and cast
    // to ViewGroup for the field, and that same View gets the listener.
    view = Utils.findRequiredView(source, R.id.layout_time_imsak, "field 'imsakTimeViewGroup' and method 'onClickImsak'");
    target.imsakTimeViewGroup = Utils.castView(view, R.id.layout_time_imsak, "field 'imsakTimeViewGroup'", ViewGroup.class);
    imsakTimeView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still being handled, so rapid taps call the handler once. target is final so the anonymous
    // class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImsak();
      }
    });
    // Each row contributes a name text, a time text and a notification icon; the sunrise time
    // field is named prayerTimeSunrise, without the TextView suffix.
    target.prayerNameImsakTextView = Utils.findRequiredViewAsType(source, R.id.textview_prayer_name_imsak, "field 'prayerNameImsakTextView'", TextView.class);
    target.prayerTimeImsakTextView = Utils.findRequiredViewAsType(source, R.id.textview_prayer_time_imsak, "field 'prayerTimeImsakTextView'", TextView.class);
    target.prayerNotifImsakImageView = Utils.findRequiredViewAsType(source, R.id.imageview_prayer_notif_imsak, "field 'prayerNotifImsakImageView'", ImageView.class);
    target.prayerNameSubuhTextView = Utils.findRequiredViewAsType(source, R.id.textview_prayer_name_subuh, "field 'prayerNameSubuhTextView'", TextView.class);
    target.prayerTimeSubuhTextView = Utils.findRequiredViewAsType(source, R.id.textview_prayer_time_subuh, "field 'prayerTimeSubuhTextView'", TextView.class);
    target.prayerNotifSubuhImageView = Utils.findRequiredViewAsType(source, R.id.imageview_prayer_notif_subuh, "field 'prayerNotifSubuhImageView'", ImageView.class);
    target.prayerNameSunriseTextView = Utils.findRequiredViewAsType(source, R.id.textview_prayer_name_sunrise, "field 'prayerNameSunriseTextView'", TextView.class);
    target.prayerTimeSunrise = Utils.findRequiredViewAsType(source, R.id.textview_prayer_time_sunrise, "field 'prayerTimeSunrise'", TextView.class);
    target.prayerNotifSunriseImageView = Utils.findRequiredViewAsType(source, R.id.imageview_prayer_notif_sunrise, "field 'prayerNotifSunriseImageView'", ImageView.class);
    // The dhuha row gets its three views bound but no clickable layout or handler in this class.
    target.prayerNameDhuhaTextView = Utils.findRequiredViewAsType(source, R.id.textview_prayer_name_dhuha, "field 'prayerNameDhuhaTextView'", TextView.class);
    target.prayerTimeDhuhaTextView = Utils.findRequiredViewAsType(source, R.id.textview_prayer_time_dhuha, "field 'prayerTimeDhuhaTextView'", TextView.class);
    target.prayerNotifDhuhaImageView = Utils.findRequiredViewAsType(source, R.id.imageview_prayer_notif_dhuha, "field 'prayerNotifDhuhaImageView'", ImageView.class);
    target.prayerNameDzuhurTextView = Utils.findRequiredViewAsType(source, R.id.textview_prayer_name_dzuhur, "field 'prayerNameDzuhurTextView'", TextView.class);
    target.prayerTimeDzuhurTextView = Utils.findRequiredViewAsType(source, R.id.textview_prayer_time_dzuhur, "field 'prayerTimeDzuhurTextView'", TextView.class);
    target.prayerNotifDzuhurImageView = Utils.findRequiredViewAsType(source, R.id.imageview_prayer_notif_dzuhur, "field 'prayerNotifDzuhurImageView'", ImageView.class);
    target.prayerNameAsharTextView = Utils.findRequiredViewAsType(source, R.id.textview_prayer_name_ashar, "field 'prayerNameAsharTextView'", TextView.class);
    target.prayerTimeAsharTextView = Utils.findRequiredViewAsType(source, R.id.textview_prayer_time_ashar, "field 'prayerTimeAsharTextView'", TextView.class);
    target.prayerNotifAsharImageView = Utils.findRequiredViewAsType(source, R.id.imageview_prayer_notif_ashar, "field 'prayerNotifAsharImageView'", ImageView.class);
    target.prayerNameMaghribTextView = Utils.findRequiredViewAsType(source, R.id.textview_prayer_name_maghrib, "field 'prayerNameMaghribTextView'", TextView.class);
    target.prayerTimeMaghribTextView = Utils.findRequiredViewAsType(source, R.id.textview_prayer_time_maghrib, "field 'prayerTimeMaghribTextView'", TextView.class);
    target.prayerNotifMaghribImageView = Utils.findRequiredViewAsType(source, R.id.imageview_prayer_notif_maghrib, "field 'prayerNotifMaghribImageView'", ImageView.class);
    target.prayerNameIsyaTextView = Utils.findRequiredViewAsType(source, R.id.textview_prayer_name_isya, "field 'prayerNameIsyaTextView'", TextView.class);
    target.prayerTimeIsyaTextView = Utils.findRequiredViewAsType(source, R.id.textview_prayer_time_isya, "field 'prayerTimeIsyaTextView'", TextView.class);
    target.prayerNotifIsyaImageView = Utils.findRequiredViewAsType(source, R.id.imageview_prayer_notif_isya, "field 'prayerNotifIsyaImageView'", ImageView.class);
    // The date/time layout has no field on the target; it is looked up only so a click can call
    // the target's onClick.
    view = Utils.findRequiredView(source, R.id.layout_datetime, "method 'onClick'");
    datetimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The remaining rows follow the same pattern: a method-only lookup of the row layout, kept in
    // a private field, with a listener calling that row's handler.
    view = Utils.findRequiredView(source, R.id.layout_time_subuh, "method 'onClickSubuh'");
    subuhTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubuh();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_time_sunrise, "method 'onClickSunrise'");
    sunriseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSunrise();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_time_dzuhur, "method 'onClickDzuhur'");
    dzuhurTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDzuhur();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_time_ashar, "method 'onClickAshar'");
    asharTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAshar();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_time_maghrib, "method 'onClickMaghrib'");
    maghribTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMaghrib();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_time_isya, "method 'onClickIsya'");
    isyaTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIsya();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here, before any field is touched, instead of reaching the already-null
    // view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the fragment drop its references to the old view hierarchy;
    // the fragment must not use these fields after unbind.
    target.timeImageView = null;
    target.dayTimeTextView = null;
    target.dateTimeTextView = null;
    target.imsakTimeViewGroup = null;
    target.prayerNameImsakTextView = null;
    target.prayerTimeImsakTextView = null;
    target.prayerNotifImsakImageView = null;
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

    // Each listener is removed before its view field is cleared. The listeners capture target, so
    // leaving them in place would keep the fragment reachable from the views.
    imsakTimeView.setOnClickListener(null);
    imsakTimeView = null;
    datetimeView.setOnClickListener(null);
    datetimeView = null;
    subuhTimeView.setOnClickListener(null);
    subuhTimeView = null;
    sunriseTimeView.setOnClickListener(null);
    sunriseTimeView = null;
    dzuhurTimeView.setOnClickListener(null);
    dzuhurTimeView = null;
    asharTimeView.setOnClickListener(null);
    asharTimeView = null;
    maghribTimeView.setOnClickListener(null);
    maghribTimeView = null;
    isyaTimeView.setOnClickListener(null);
    isyaTimeView = null;

    // Set last; this null is what the check at the top of unbind detects on a repeated call.
    this.target = null;
  }
}

/*
 * Full-screen alarm screen that can show over the lock screen when a prayer notification fires.
 * onCreate reads a PrayerTime and an is_before flag from the intent, picks the matching
 * preferences file, builds a title and a formatted time, and wires the dismiss button. onStart
 * registers a local receiver for the finish_alarm_activity action by editing
 * LocalBroadcastManager's receiver and action tables directly under their lock. onStop removes
 * every record for that receiver, so the screen listens only between start and stop.
 */
package com.zenvavio.prayertime.activity;

import app.measurement.AppBroadcastReceiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.datepicker.j_2;
import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum;
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime;

import en.AzaanUtils;
import f2.LocalBroadcastManager;
import f2.ReceiverRecord;
import j.ActionBar;
import j.AppCompatActivity;
import app.datetime.TimeFormats;

import java.text.DateFormat;
import java.util.ArrayList;

public class AlarmRingingActivity extends AppCompatActivity {

  public static final int INPUT_EVENT_FLAG = 0;
  public PrayerTime prayerTime;
  public TextView timeText;
  public boolean isBefore;
  public SharedPreferences prefs;

  public final j_2 dismissListener = new j_2(this, 9);
  public AppBroadcastReceiver notificationReceiver;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_full_screen_notification);
    timeText = findViewById(R.id.tv_prayer_time);

    final ActionBar actionBar = getSupportActionBar();
    int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
    View decorView = getWindow().getDecorView();
    decorView.setSystemUiVisibility(uiOptions);
    actionBar.v();
    getSupportActionBar().f();
    // Lets the window show over the keyguard, turn the screen on and keep it on while this screen
    // is displayed.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON |
        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

    Intent intent = getIntent();
    // The intent must carry a PrayerTime under prayer_time; the lines below dereference it with no
    // null check.
    prayerTime = (PrayerTime) intent.getSerializableExtra("prayer_time");
    isBefore = intent.getBooleanExtra("is_before", false);

    if (isBefore) {
      prefs = getSharedPreferences("before_pray_notification", Context.MODE_PRIVATE);
      int mode = Context.MODE_PRIVATE;
      if (prayerTime.kind == PrayerKindEnum.SUHOOR) {
        getSharedPreferences("sahoor_minutes", mode);
      }
    } else {
      prefs = getSharedPreferences("pray_notification", Context.MODE_PRIVATE);
    }
    // The key is the kind's value plus "_MINUTES", read from before_pray_notification when
    // isBefore and from pray_notification otherwise; a missing key gives 0.
    int prayerMinutes = prefs.getInt(prayerTime.kind.getValue() + "_MINUTES", 0);
    String pesanPanjang = TimeFormats.minutesText(prayerMinutes, this);

    String waktuSholat = AzaanUtils.getPrayerName(this, prayerTime.kind);
    String pesan;
    DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(this);
    // Default shown time is the prayer's own time in the device's time format, which follows the
    // 12- or 24-hour setting.
    String time = timeFormat.format(prayerTime.time.toLocalDateTime().toDate());

    if (isBefore) {
      // The general reminder fills the minutes text and prayer name into the template; SUHOOR and
      // IMSAK then replace both the title and the time.
      pesan = String.format(getString(R.string.prayer_time_upcoming), pesanPanjang, waktuSholat);
      if (prayerTime.kind == PrayerKindEnum.SUHOOR) {
        pesan = getString(R.string.its_time_for_suhoor);
        int sahoorMinutes = getSharedPreferences("before_pray_notification", Context.MODE_PRIVATE).getInt("BEFORE_SAHOOR_VALUE", 0);
        // Suhoor's shown time moves earlier by BEFORE_SAHOOR_VALUE minutes: a 04:30 time with 20
        // stored shows 04:10, and with nothing stored it stays 04:30.
        time = timeFormat.format(prayerTime.time.minusMinutes(sahoorMinutes).toLocalDateTime().toDate());
      } else if (prayerTime.kind == PrayerKindEnum.IMSAK) {
        pesan = getString(R.string.its_time_for_imsak);
        // Imsak's shown time is a fixed 10 minutes earlier, so 04:30 shows 04:20.
        time = timeFormat.format(prayerTime.time.minusMinutes(10).toLocalDateTime().toDate());
      }
    } else {
      // Sunrise gets a fixed title; every other kind has its prayer name filled into the
      // notification template.
      if (prayerTime.kind == PrayerKindEnum.SUNRISE) {
        pesan = getString(R.string.prayer_time_sunrise);
      } else {
        pesan = String.format(getString(R.string.prayer_time_pray_notif_title), waktuSholat);
      }
    }

    ((TextView) findViewById(R.id.tv_title_notif)).setText(pesan);
    timeText.setText(time);

    Button dismissButton = findViewById(R.id.dismiss_notification);
    dismissButton.setOnClickListener(dismissListener);
  }

  @Override
  public final void onStart() {
    super.onStart();
    // Created once and reused across start/stop cycles, so onStop removes the same object that was
    // added.
    if (notificationReceiver == null) {
      notificationReceiver = new AppBroadcastReceiver(8, this, false);
    }
    LocalBroadcastManager instance = LocalBroadcastManager.getInstance(this);
    AppBroadcastReceiver mReceiver = notificationReceiver;
    String action = "finish_alarm_activity";
    IntentFilter filter = new IntentFilter(action);

    // Works like LocalBroadcastManager registration: one record goes both into the receiver's list
    // and into the list for each action in the filter, all under the mReceivers lock.
    synchronized (instance.mReceivers) {
      ReceiverRecord receiver = new ReceiverRecord(filter, mReceiver);
      ArrayList<ReceiverRecord> filters = (ArrayList) instance.mReceivers.get(mReceiver);
      if (filters == null) {
        filters = new ArrayList(1);
        instance.mReceivers.put(mReceiver, filters);
      }

      filters.add(receiver);

      int i = 0;
      for (int count = filter.countActions(); i < count; ++i) {
        String action2 = filter.getAction(i);
        ArrayList<ReceiverRecord> entries = (ArrayList) instance.mActions.get(action2);
        if (entries == null) {
          entries = new ArrayList(1);
          instance.mActions.put(action2, entries);
        }

        entries.add(receiver);
      }
    }
    Log.d("prayertime", "REGISTER BROADCAST RECEIVER " + prayerTime);
  }

  @Override
  public final void onStop() {
    super.onStop();
    Log.d("prayertime", "UNREGISTER BROADCAST RECEIVER");
    LocalBroadcastManager instance = LocalBroadcastManager.getInstance(this);
    AppBroadcastReceiver mReceiver = notificationReceiver;
    synchronized (instance.mReceivers) {
      ArrayList removed = (ArrayList) instance.mReceivers.remove(mReceiver);
      // Null when nothing is registered for this receiver, in which case nothing is removed.
      if (removed != null) {
        for (int i = removed.size() - 1; i >= 0; i--) {
          ReceiverRecord receiver = (ReceiverRecord) removed.get(i);
          // Marked dead so that a broadcast already queued for this record is skipped.
          receiver.dead = true;

          for (int j = 0; j < receiver.filter.countActions(); j++) {
            String action = receiver.filter.getAction(j);
            ArrayList<ReceiverRecord> entries = (ArrayList) instance.mActions.get(action);
            if (entries != null) {
              // Counting k downward keeps the remaining indexes valid while entries.remove(k)
              // shifts later items.
              for (int k = entries.size() - 1; k >= 0; k--) {
                ReceiverRecord entry = (ReceiverRecord) entries.get(k);
                if (entry.receiver == mReceiver) {
                  entry.dead = true;
                  entries.remove(k);
                }
              }

              // An action with no receivers left is dropped from the table.
              if (entries.size() <= 0) {
                instance.mActions.remove(action);
              }
            }
          }
        }
      }
    }
  }
}

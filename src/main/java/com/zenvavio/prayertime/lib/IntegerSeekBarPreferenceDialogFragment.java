/*
 * Edits an integer preference, stored as a string, through a seek bar that is built in code and
 * spans -60 to +60. The stored value is read when the view is created, the seek bar progress (0 to
 * 120) is shifted by 60 to map to and from the value, and the label is refreshed on every change.
 * The value is written back only when the dialog is confirmed.
 */
package com.zenvavio.prayertime.lib;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.PreferenceDialogFragmentCompat;

import com.zenvavio.prayertime.R;

import timber.log.Timber;

public class IntegerSeekBarPreferenceDialogFragment
    extends PreferenceDialogFragmentCompat
    implements SeekBar.OnSeekBarChangeListener {
  private int value;
  private TextView valueTextView;

  public static IntegerSeekBarPreferenceDialogFragment newInstance(String key) {
    IntegerSeekBarPreferenceDialogFragment fragment = new IntegerSeekBarPreferenceDialogFragment();
    Bundle bundle = new Bundle();
    // PreferenceDialogFragmentCompat finds its preference through the "key" argument, so the key
    // must go in under that name.
    bundle.putString("key", key);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected View onCreateDialogView(Context context) {
    // An absent key reads as "0", and a stored string that is not an integer makes parseInt throw.
    value = Integer.parseInt(getPreference().getSharedPreferences().
        getString(getPreference().getKey(), "0"));
    RelativeLayout relativeLayout = new RelativeLayout(getContext());
    valueTextView = new TextView(getContext());
    valueTextView.setId(View.generateViewId());
    RelativeLayout.LayoutParams layoutParams =
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    layoutParams.setMargins(5, 5, 5, 5);
    relativeLayout.addView(valueTextView, layoutParams);
    SeekBar seekBar = new SeekBar(getContext());
    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(RelativeLayout.BELOW, valueTextView.getId());
    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    layoutParams.setMargins(5, 5, 5, 5);
    relativeLayout.addView(seekBar, layoutParams);
    seekBar.incrementProgressBy(1);
    seekBar.setMax(120);
    // The value is shifted into the 0..120 progress range; for example, -5 becomes progress 55.
    seekBar.setProgress(value + 60);
    updateText();
    // The listener is attached after setProgress, so the initial progress does not fire
    // onProgressChanged; value keeps the stored number, and the label shows that number.
    seekBar.setOnSeekBarChangeListener(this);
    Timber.d("prayertime CURRENT VALUE " + value);
    return relativeLayout;
  }

  private void updateText() {
    // -1, 0 and 1 take the singular unit string, and every other value takes the plural.
    String unitText =
        (value < -1 || value > 1) ? getContext().getString(R.string.prayer_time_minutes)
            : getContext().getString(R.string.prayer_time_minute);
    valueTextView.setText(value + " " + unitText);
  }

  @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // This reverses the +60 shift; for example, progress 75 gives 15.
    value = progress - 60;
    Timber.d("CURRENT VALUE ON CHANGED" + value);
    updateText();
  }

  @Override public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override public void onStopTrackingTouch(SeekBar seekBar) {

  }

  @Override public void onDialogClosed(boolean positiveResult) {
    // When the dialog is cancelled, nothing is written and the slider change is lost.
    if (positiveResult) {
      getPreference().getSharedPreferences().edit()
          .putString(getPreference().getKey(),
              String.valueOf(value)).apply();
    }
  }

}

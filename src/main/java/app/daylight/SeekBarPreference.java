/*
 * A preference dialog that lets the user pick a whole-minute value from -60 to 60 with a seek bar.
 * onCreateDialogView reads the stored string, builds a label above a bar, and maps the value onto
 * the bar's 0..120 range. onProgressChanged then keeps currentValue and the label text in step
 * with the bar. onDialogClosed writes currentValue back only when asked to save. The view must be
 * created before any progress callback, because the label field is set only there.
 */
package app.daylight;

import app.measurement.AppHelpers;
import app.datetime.TimeFormats;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import preference.PreferenceDialog;

public class SeekBarPreference extends PreferenceDialog implements SeekBar.OnSeekBarChangeListener {

    public TextView valueLabel;
    public int currentValue;

    @Override
    public final View onCreateDialogView(Context context) {
        // A missing key reads as "0". A stored string that is not an integer makes parseInt throw
        // a NumberFormatException.
        currentValue = Integer.parseInt(getPreference().getSharedPreferences().getString(getPreference().key, "0"));

        RelativeLayout layout = new RelativeLayout(getContext());

        valueLabel = new TextView(getContext());
        // A generated id is needed because the bar's BELOW rule refers to the label by id.
        valueLabel.setId(View.generateViewId());
        RelativeLayout.LayoutParams labelParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        labelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        labelParams.setMargins(5, 5, 5, 5);
        layout.addView(valueLabel, labelParams);

        SeekBar seekBar = new SeekBar(getContext());
        RelativeLayout.LayoutParams barParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        barParams.addRule(RelativeLayout.BELOW, valueLabel.getId());
        barParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        barParams.setMargins(5, 5, 5, 5);
        layout.addView(seekBar, barParams);

        seekBar.incrementProgressBy(1);

        // progress 0..120 stands for a value of -60..60
        seekBar.setMax(120);
        // Example: a stored "-15" gives progress 45. A stored value outside -60..60 is clamped on
        // the bar, but currentValue and the label keep the stored number until the bar moves.
        seekBar.setProgress(currentValue+60);

        valueLabel.setText(TimeFormats.minutesText(currentValue, getContext()));
        // The listener is attached after the initial setProgress, so that first positioning fires
        // no callback. This is why the label is filled in directly just above.
        seekBar.setOnSeekBarChangeListener(this);

        AppHelpers.trace(new Object[0]);

        return layout;
    }

    @Override
    public final void onDialogClosed(boolean save) {
        if (save) {
            // The value is saved as a string to match the getString read. When the dialog is
            // closed without saving, changes made while dragging are dropped.
            getPreference().getSharedPreferences().edit().putString(getPreference().key, String.valueOf(currentValue)).apply();
        }
    }


    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }


    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Undoes the +60 offset: progress 0 gives -60, 60 gives 0, and 120 gives 60.
        currentValue = progress-60;
        AppHelpers.trace(new Object[0]);
        valueLabel.setText(TimeFormats.minutesText(currentValue, getContext()));
    }

}

/*
 * Shows a list of MinuteItem rows, each a title plus a status icon that is visible only while the
 * item is activated. To select one item, callers run resetActivatedStatus and then setAsActive.
 * Neither method notifies the adapter of the change, so rows show the new state only after the
 * list is next redrawn.
 */
package com.zenvavio.prayertime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.model.MinuteItem;

public class SahoorMinuteSettingAdapter extends ArrayAdapter<MinuteItem> {

    public SahoorMinuteSettingAdapter(Context context) {
        // The resource id is 0 because getView inflates its own row layout; items are added later
        // through ArrayAdapter's add methods.
        super(context,0);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused when one is passed in, and a new row is inflated only when none
        // is available.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.prayer_time_notification_item, parent, false);
        }

        MinuteItem minuteItem = getItem(position);

        TextView titleTextView = (TextView) view.findViewById(R.id.prayer_time_notification_title_textview);
        ImageView statusImageView = (ImageView) view.findViewById(R.id.prayer_time_notification_status_imageview);

        titleTextView.setText(minuteItem.getTitle());
        // Both branches set the visibility because a recycled row may still carry the previous
        // item's icon state.
        if (minuteItem.isActivated()){
            statusImageView.setVisibility(View.VISIBLE);
        }
        else{
            statusImageView.setVisibility(View.GONE);
        }

        return view;
    }

    public void resetActivatedStatus() {
        for (int i = 0; i < this.getCount(); i++) {
            this.getItem(i).setActivated(false);
        }
    }

    public void setAsActive(MinuteItem minuteItem) {
        for (int i = 0; i < this.getCount(); i++) {
            // Matches by reference, not equals, so the argument must be the very object the
            // adapter holds. Only the first match is activated, and nothing changes when there is
            // no match.
            if (this.getItem(i) == minuteItem) {
                this.getItem(i).setActivated(true);
                return;
            }
        }
    }
}

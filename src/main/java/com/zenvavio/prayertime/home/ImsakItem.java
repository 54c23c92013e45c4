/*
 * Shows the imsak time as a card in a FastAdapter list. bindView compares the stored ImsakTime
 * with the item's `now`. If imsak is still ahead, it prints the formatted time and the hours and
 * minutes left; otherwise it prints an arrival message. update replaces only `now`, so the screen
 * changes on the next bind. The overflow icon opens a popup menu. Its click handler stores the
 * card as hidden, posts HideImsakCardEvent on the default EventBus and shows a Snackbar.
 */
package com.zenvavio.prayertime.home;

import android.content.Context;
import com.google.android.material.snackbar.Snackbar;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.database.DisplaySettingsRepository;
import com.zenvavio.prayertime.event.HideImsakCardEvent;
import com.zenvavio.prayertime.model.ImsakTime;
import com.zenvavio.prayertime.util.DateTimeUtil;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.text.DateFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.Period;

public class ImsakItem extends AbstractItem<ImsakItem.ViewHolder> {

    private static final String TAG = "ImsakItem";

    /**
     * Reference instant for both the future check and the countdown; set by the constructor and
     * replaced by update.
     */
    private DateTime now;

    private Context context;

    private ImsakTime imsakTime;

    public ImsakItem(Context context, ImsakTime imsakTime, DateTime now) {
        this.context = context;
        this.imsakTime = imsakTime;
        this.now = now;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getType() {
        // A layout id serves as the item type, keeping this card's view holders apart from the
        // other cards' view holders in the same adapter.
        return R.id.itemImsakCard;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_imsak_card;
    }

    /**
     * Only stores the new instant; nothing on screen changes until the adapter binds this item
     * again.
     */
    public void update(DateTime now) {
        this.now = now;
    }

    @Override
    public void bindView(ViewHolder holder, List<?> payloads) {
        super.bindView(holder, payloads);
        Log.d(TAG, "bindView");

        // Chooses between countdown mode and arrived mode; the countdown view is shown or hidden
        // in each branch so a recycled holder never keeps the other state.
        if (imsakTime.isInTheFuture(now)) {

            // Android's time format follows the device's 12/24-hour setting, so the same imsak
            // time can read as 4:30 AM or 04:30.
            DateFormat dateFormat = android.text.format.DateFormat.getTimeFormat(context);
            holder.imsakTimeTextView.setText(context.getString(R.string.imsak) + " " +
                    dateFormat.format(imsakTime.getTime().toLocalDateTime().toDate()));

            // Only the hours and minutes of the period are shown, and smaller units are dropped;
            // for example 2 h 5 min 40 s left is passed on as 2 and 5.
            Period timeRemaining = imsakTime.getTimeRemaining(now).toPeriod();
            String timeRemainingString = String.format(context.getString(R.string.prayer_time_minute_again),
                    DateTimeUtil.formatTimeRemaining(context,
                    timeRemaining.getHours(), timeRemaining.getMinutes()));
            holder.imsakTimeToGoTextView.setText(timeRemainingString);
            holder.imsakTimeToGoTextView.setVisibility(View.VISIBLE);
        } else {
            // Reached once the imsak time is no longer in the future relative to `now`; the
            // remaining-time line is removed from layout with GONE.
            holder.imsakTimeTextView.setText(R.string.imsak_has_arrived);
            holder.imsakTimeToGoTextView.setVisibility(View.GONE);
        }

        // add listener to listen on event triggered by user to hide card
        holder.moreImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the tapped icon, and its entries come from
                // menu_hide_option.
                PopupMenu popupMenu = new PopupMenu(context, v);
                MenuInflater inflater = popupMenu.getMenuInflater();
                inflater.inflate(R.menu.menu_hide_option, popupMenu.getMenu());

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Every entry of the menu leads here, since the clicked item is not
                        // checked; the Snackbar is attached to the card's root view.
                        Snackbar.make(holder.itemView, context.getString(R.string.snackbar_hide_trigger_text),
                                Snackbar.LENGTH_LONG).show();

                        // The preference is persisted as false and the event is posted; taking the
                        // card out of the list is left to whoever subscribes to
                        // HideImsakCardEvent.
                        DisplaySettingsRepository displaySettingsRepository = new DisplaySettingsRepository(context);
                        displaySettingsRepository.saveImsakCardSetting(false);
                        EventBus.getDefault().post(new HideImsakCardEvent());
                        // Returning true marks the menu click as handled.
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor and cleared by the matching
     * ViewBinding's unbind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imsakTimeTextView)
        TextView imsakTimeTextView;
        @BindView(R.id.imsakTimeToGoTextView)
        TextView imsakTimeToGoTextView;
        @BindView(R.id.imageview_more)
        ImageView moreImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

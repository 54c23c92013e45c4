/*
 * RecyclerView adapter for a feed whose rows are listed as view type codes. Positions map
 * one-to-one onto itemTypeList, and one bottom margin row is appended after the last entry.
 * onCreateViewHolder turns each code into a layout and a holder. onBindViewHolder dispatches on
 * the holder's class, and only prayer rows receive today's and tomorrow's schedules.
 * updatePrayerScheduleData swaps the schedules without calling any notify method itself.
 */
package com.zenvavio.prayertime.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.holder.AdsViewHolder;
import com.zenvavio.prayertime.holder.EzaAdiViewHolder;
import com.zenvavio.prayertime.holder.PrayerViewHolder;
import com.zenvavio.prayertime.holder.QuoteViewHolder;
import com.zenvavio.prayertime.holder.VideoViewHolder;
import com.zenvavio.prayertime.model.PrayerTimeSchedule;

import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "MainAdapter";

    public static final int VIEW_TYPE_ADS = 0;
    public static final int VIEW_TYPE_PRAYER = 1;
    public static final int VIEW_TYPE_QUOTE = 2;
    public static final int VIEW_TYPE_VIDEO = 3;
    public static final int VIEW_TYPE_EZAADI = 4;
    /**
     * Never read from itemTypeList; getItemViewType returns it only for the appended last row.
     */
    public static final int VIEW_TYPE_BOTTOM_MARGIN = 99999;


    /**
     * The caller's list reference is kept as given, so later changes to that list show up in the
     * next count and type lookups.
     */
    private List<Integer> itemTypeList;
    public PrayerTimeSchedule todaySchedule;
    public PrayerTimeSchedule tomorrowSchedule;

    private Context context;

    public MainAdapter(Context ctx, List<Integer> itemTypeList, PrayerTimeSchedule todaySchedule, PrayerTimeSchedule tomorrowSchedule) {
        this.context = ctx;
        this.itemTypeList = itemTypeList;
        this.todaySchedule = todaySchedule;
        this.tomorrowSchedule = tomorrowSchedule;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the bottom margin item
        if (position == getItemCount() - 1) {
            return VIEW_TYPE_BOTTOM_MARGIN;
        } else {
            return itemTypeList.get(position);
        }
    }

    /**
     * Only the fields are replaced; prayer rows that are already bound keep their old data until
     * the caller triggers a rebind.
     */
    public void updatePrayerScheduleData(PrayerTimeSchedule todaySchedule, PrayerTimeSchedule tomorrowSchedule) {
        this.todaySchedule = todaySchedule;
        this.tomorrowSchedule = tomorrowSchedule;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;

        if (viewType == VIEW_TYPE_PRAYER) {
            View view = inflater.inflate(R.layout.item_prayer_time, parent, false);
            holder = new PrayerViewHolder(view);
        } else if (viewType == VIEW_TYPE_QUOTE) {
            View view = inflater.inflate(R.layout.item_quote, parent, false);
            holder = new QuoteViewHolder(context, view);
        } else if (viewType == VIEW_TYPE_ADS) {
            View view = inflater.inflate(R.layout.item_ads, parent, false);
            holder = new AdsViewHolder(context, view);
        } else if(viewType == VIEW_TYPE_VIDEO) {
            View view = inflater.inflate(R.layout.item_video, parent, false);
            holder = new VideoViewHolder(context, view);
        } else if(viewType == VIEW_TYPE_EZAADI) {
            View view = inflater.inflate(R.layout.item_promote_eza_adi, parent, false);
            holder = new EzaAdiViewHolder(context, view);
        } else if (viewType == VIEW_TYPE_BOTTOM_MARGIN) {
            View view = inflater.inflate(R.layout.item_bottom_margin, parent, false);
            holder = new BottomMarginViewHolder(view);
        } else {
            // Any code in itemTypeList other than 0 to 4 reaches this branch and throws when its
            // row is created.
            throw new RuntimeException("There is no view type that matches the type " + viewType);
        }

        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not view type; the bottom margin holder matches no
        // branch, so nothing is bound to it.
        if (holder instanceof PrayerViewHolder) {
            PrayerViewHolder prayerViewHolder = (PrayerViewHolder) holder;
            // Prayer rows are the only ones that get the context and both schedules; the other
            // holders bind without arguments.
            prayerViewHolder.bind(context, todaySchedule, tomorrowSchedule);
        } else if (holder instanceof QuoteViewHolder) {
            QuoteViewHolder quoteViewHolder = (QuoteViewHolder) holder;
            quoteViewHolder.bind();
        } else if (holder instanceof AdsViewHolder) {
            Log.d(TAG, "onBindViewHolder AdsViewHolder");
            AdsViewHolder adsViewHolder = (AdsViewHolder) holder;
            adsViewHolder.bind();
        } else if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            videoViewHolder.bind();
        } else if (holder instanceof EzaAdiViewHolder) {
            EzaAdiViewHolder videoViewHolder = (EzaAdiViewHolder) holder;
            videoViewHolder.bind();
        }
    }

    @Override
    public int getItemCount() {
        // One extra item for the bottom margin
        return itemTypeList.size() + 1;
    }

    /**
     * Wraps the inflated margin view only; it has no fields and is never bound.
     */
    private static class BottomMarginViewHolder extends RecyclerView.ViewHolder {
        public BottomMarginViewHolder(View itemView) {
            super(itemView);
        }
    }
}

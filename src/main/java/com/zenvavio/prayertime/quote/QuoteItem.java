/*
 * Renders the quote card in a FastAdapter list, and each bind picks a random quote from the
 * database to fill the card. The overflow icon opens a hide menu. Its action stores the card as
 * hidden in display settings and posts HideQuoteCardEvent on the default EventBus for subscribers.
 * When the quote cites a Quran aya, tapping the source area asks an external Quran app to show it,
 * falling back to that app's store page. Otherwise the icon is hidden and the listener removed.
 */
package com.zenvavio.prayertime.quote;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.google.android.material.snackbar.Snackbar;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.database.DisplaySettingsRepository;
import com.zenvavio.prayertime.event.HideQuoteCardEvent;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class QuoteItem extends AbstractItem<QuoteItem.ViewHolder> {

    /**
     * Used for the settings repository, the quote lookup, the popup menu, strings and starting
     * activities.
     */
    private Context context;

    private String TAG = "QuoteViewHolder";

    private DisplaySettingsRepository displaySettingsRepository;

    private final static int LAYOUT_HIDE = 0;

    public QuoteItem(Context context){
        this.context = context;
        displaySettingsRepository = new DisplaySettingsRepository(context);
    }

    @Override
    public QuoteItem.ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getType() {
        // A resource id serves as the item type, so FastAdapter can tell this view type apart from
        // other items in the same list.
        return R.id.layouts_item_quote;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_quote;
    }

    @Override
    public void bindView(ViewHolder holder, List<?> payloads) {

        super.bindView(holder, payloads);

        // Every bind reloads the table and draws again, so rebinding the same row, for example
        // after scrolling back, can show a different quote.
        Quote quote = getQuote(context);

        holder.quoteTextView.setText(quote.getContent().trim());
        holder.authorTextView.setText(quote.getAuthor());

        holder.moreImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(context, v);
                MenuInflater inflater = popupMenu.getMenuInflater();
                inflater.inflate(R.menu.menu_hide_option, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The snackbar is anchored to the card's root view to confirm the hide.
                        Snackbar.make(holder.itemView, context.getString(R.string.snackbar_hide_trigger_text), Snackbar.LENGTH_LONG).show();

                        // The setting persists the choice for later screens, while the event lets
                        // current subscribers react right away.
                        displaySettingsRepository.saveQuoteCardSetting(false);
                        EventBus.getDefault().post(new HideQuoteCardEvent());
                        // Returning true marks the menu click as handled.
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

        if(quote.getQuranAya() != null) {
            holder.quranAppImageView.setVisibility(View.VISIBLE);
            holder.sourceViewGroup.setOnClickListener((v) -> {
                try {
                    // The analytics attribute joins sura and aya with a space, so sura 2, aya 255
                    // is logged as "2 255".
                    CustomEvent customEvent = new CustomEvent("Open ayat link");
                    customEvent.putCustomAttribute("Ayat", quote.getQuranAya().getSura() + " " + quote.getQuranAya().getAya());
                    Answers.getInstance().logCustom(customEvent);

                    Intent intent = new Intent("com.zenvavio.quran.showayat");
                    // NEW_TASK lets startActivity succeed when context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("SURA_NUMBER", quote.getQuranAya().getSura());
                    intent.putExtra("AYA_NUMBER", quote.getQuranAya().getAya());
                    context.startActivity(intent);
                } catch (Exception e){
                    Uri uri = Uri.parse("market://details?id=com.zenvavio.quran&referrer=prayertimequote");
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e2) {
                        e2.printStackTrace();
                    }
                }
            });
        } else {
            // Both branches set visibility and the listener because holders are recycled. Without
            // this, a holder that once showed an aya would keep its icon and open the previous
            // quote's aya.
            holder.quranAppImageView.setVisibility(View.GONE);
            holder.sourceViewGroup.setOnClickListener(null);
        }

    }

    /**
     * The table must not be empty, because nextInt(0) throws IllegalArgumentException. Otherwise
     * each row is equally likely to be picked.
     */
    private Quote getQuote(Context context){
        QuoteRepository quoteRepository = new QuoteRepository(context);
        ArrayList<Quote> listQuote = quoteRepository.list();

        return listQuote.get(new Random().nextInt(listQuote.size()));
    }
    /**
     * ButterKnife.bind fills these fields through the generated binding class, so they must stay
     * non-private.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_author)
        TextView authorTextView;

        @BindView(R.id.textview_quote)
        TextView quoteTextView;

        @BindView(R.id.imageview_more)
        ImageView moreImageView;

        @BindView(R.id.quranAppImageView)
        ImageView quranAppImageView;

        @BindView(R.id.sourceViewGroup)
        ViewGroup sourceViewGroup;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

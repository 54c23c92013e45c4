/*
 * Shows one video card in a RecyclerView and lets the user hide it. bind fills the thumbnail,
 * title and presenter and applies the stored visibility setting. A tap on the thumbnail or the
 * play icon opens the video through an ACTION_VIEW intent. The more icon opens a popup menu whose
 * hide entry saves a false video-display flag in DisplaySettingsRepository and collapses the card.
 * Visibility works by switching the item's layout width and height between the values captured in
 * the constructor and zero.
 */
package com.zenvavio.prayertime.holder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.google.android.material.snackbar.Snackbar;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.database.DisplaySettingsRepository;
import com.squareup.picasso.Picasso;

public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {


    protected Context context;
    View view;

    DisplaySettingsRepository displaySettingsRepository;
    /**
     * These are the item's width and height as read at construction; updateDisplay puts them back
     * when the card is shown, undoing a collapse to 0.
     */
    int defaultHeight, defaultWidth;

    private static final int LAYOUT_HIDE = 0;

    @BindView(R.id.imageview_thumbnail) ImageView thumbnailImageView;
    @BindView(R.id.imageview_play_video) ImageView playImageView;
    @BindView(R.id.textview_video_title) TextView titleTextView;
    @BindView(R.id.textview_video_presenter) TextView presenterTextView;
    @BindView(R.id.imageview_more) ImageView moreImageView;

    public VideoViewHolder(Context context, View itemView){
        super(itemView);
        this.context =context;
        this.view = itemView;
        // Binding fills the @BindView fields and attaches the @OnClick handler, so it must come
        // before anything that uses those fields.
        ButterKnife.bind(this, view);

        this.displaySettingsRepository = new DisplaySettingsRepository(context);
        // getLayoutParams is null for a view that was never given params, so itemView must already
        // carry them when the holder is built.
        this.defaultHeight = itemView.getLayoutParams().height;
        this.defaultWidth = itemView.getLayoutParams().width;
    }

    public void bind(){
        Picasso.with(context)
                .load("http://img.youtube.com/vi/geXtVDr072Y/0.jpg")
                .into(thumbnailImageView);

        titleTextView.setText("Keutamaan Sholat awal waktu");
        presenterTextView.setText("Ust. Fulan Hamid");

        // The holder handles the more icon's click itself, which leads to onClick and the popup.
        moreImageView.setOnClickListener(this);

        // This runs last, so a card hidden earlier stays collapsed every time it is rebound.
        updateDisplay();
    }

    public void updateDisplay() {
        // if item display is true, then make it visible
        if(displaySettingsRepository.getDisplayLayoutVideoSettings()){
            view.getLayoutParams().height = defaultHeight;
            view.getLayoutParams().width = defaultWidth;
        } else { // otherwise, hide it
            setLayoutToHidden();
        }
    }

    /**
     * This method is to redirect user to the video page.
     */
    @OnClick({R.id.imageview_thumbnail, R.id.imageview_play_video})
    public void redirectToYoutube(){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=geXtVDr072Y"));
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(context, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_hide_option, popup.getMenu());

        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    /**
     * Zero height and width collapse the card while it keeps its place in the list. The cast
     * requires the item's params to be RecyclerView.LayoutParams, otherwise it throws
     * ClassCastException.
     */
    public void setLayoutToHidden(){
        int height = LAYOUT_HIDE;
        int width = LAYOUT_HIDE;
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams)view.getLayoutParams();
        param.height = height;
        param.width = width;
        // Setting the params back requests a new layout pass, so the zero size takes effect.
        view.setLayoutParams(param);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the hide entry is handled and returns true to mark the click consumed; any other
        // item returns false.
        switch (item.getItemId()) {
            case R.id.hide_card_view:
                // The snackbar is attached to the card's own view before the card is collapsed.
                Snackbar.make(view, context.getString(R.string.snackbar_hide_trigger_text), Snackbar.LENGTH_LONG)
                        .show();
                // hide this specific view
                displaySettingsRepository.saveDisplayLayoutVideoSettings(false);

                // update display
                setLayoutToHidden();

                return true;
            default:
                return false;
        }
    }
}

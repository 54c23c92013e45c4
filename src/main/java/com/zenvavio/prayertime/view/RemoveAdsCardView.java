/*
 * A card offering to remove ads. It inflates view_remove_ads into itself, binds the Google Play
 * button, and reports clicks on that button and on the close button to one listener set from
 * outside. updatePrice writes into that button, so it needs the binding done first.
 */
package com.zenvavio.prayertime.view;

import android.content.Context;
import androidx.cardview.widget.CardView;
import android.util.AttributeSet;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvavio.prayertime.R;

/**
 * Card View For Remove AD Promo Offer
 *
 */

public class RemoveAdsCardView extends CardView {

    /**
     * May be null, in which case both click handlers do nothing.
     */
    private CardClosedListener cardClosedListener;

    @BindView(R.id.visitGooglePlayButton)
    Button googlePlayVisitButton;

    /**
     * Unlike the XML constructors, this path does not go through onFinishInflate, so binding
     * happens here right after inflation.
     */
    public RemoveAdsCardView(Context context) {
        super(context);
        createView();
        ButterKnife.bind(this);
    }

    public RemoveAdsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Binding on this path happens in onFinishInflate, not here.
        inflate(getContext(), R.layout.view_remove_ads, this);
    }

    public RemoveAdsCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.view_remove_ads, this);
    }

    private void createView() {
        inflate(getContext(), R.layout.view_remove_ads, this);
    }

    @OnClick(R.id.visitGooglePlayButton)
    public void goToTransactionGooglePlay() {
        if (cardClosedListener != null) {
            cardClosedListener.onVisitGooglePlayButtonCLicked();
        }
    }

    @OnClick(R.id.button_close)
    public void closeCard() {
        if (cardClosedListener != null) {
            cardClosedListener.onClosed();
        }
    }


    public void setCardClosedListener(CardClosedListener cardClosedListener) {
        this.cardClosedListener = cardClosedListener;
    }

    /**
     * Runs when the card itself is inflated from XML, while the context-only constructor binds on
     * its own.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * googlePlayVisitButton is filled only by binding, and the given string replaces the button's
     * whole label.
     */
    public void updatePrice(String price) {
        googlePlayVisitButton.setText(price);
    }

    public interface CardClosedListener {
        void onClosed();

        void onVisitGooglePlayButtonCLicked();
    }
}

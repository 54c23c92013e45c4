/*
 * Forwards a click on any view it is set on to the item binding's clickableView, so that view's
 * own click listener and click feedback run.
 */
package com.zenvavio.quran.scene.home.suratlist;

import android.view.View;

import com.zenvavio.prayertime.databinding.ItemSuratBinding;

public final class SuratListClickListener implements View.OnClickListener {
    public final ItemSuratBinding holder;

    public SuratListClickListener(ItemSuratBinding holder) {
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        holder.clickableView.performClick();
    }
}

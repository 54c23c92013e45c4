/*
 * One click listener that serves two actions, chosen by kind. A nonzero kind passes the item and
 * the clicked view to QuoteCardItem$bind$2.handleClick. Zero starts QuoteCardItem$bind$1$1 for the
 * item through the e0_2 calls.
 */
package com.zenvavio.prayertime.scene.home.quote;

import android.view.View;

import em.e_2;
import em.f_2;

import wl.e0_2;
import wl.n0_2;

public final class QuoteClickListener implements View.OnClickListener {
    public final int kind;
    public final QuoteCardItem item;

    public QuoteClickListener(QuoteCardItem item, int kind) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        if (this.kind != 0) {
            QuoteCardItem$bind$2.handleClick(this.item, view);
        } else {
            f_2 dispatcher = n0_2.a;
            e0_2.v(e0_2.b(e_2.c), null, null, new QuoteCardItem$bind$1$1(this.item, null), 3);
        }
    }
}

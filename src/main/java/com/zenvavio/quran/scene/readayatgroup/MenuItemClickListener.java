/*
 * Routes a plain view click to the activity's onOptionsItemSelected with the stored MenuItem, so
 * the view acts as if that menu item were chosen. The boolean result is dropped.
 */
package com.zenvavio.quran.scene.readayatgroup;

import android.view.MenuItem;
import android.view.View;

public final class MenuItemClickListener implements View.OnClickListener {
    public final ReadAyatGroupBaseActivity fragment;
    public final MenuItem menuItem;

    public MenuItemClickListener(ReadAyatGroupBaseActivity fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onOptionsItemSelected(this.menuItem);
    }
}

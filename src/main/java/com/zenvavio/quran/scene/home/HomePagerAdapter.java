/*
 * Supplies the three pages of the home pager: position 1 is the juz list, 2 the bookmark folder
 * list, and any other position, 0 in practice, the surat list.
 */
package com.zenvavio.quran.scene.home;

import androidx.fragment.app.Fragment;

import com.zenvavio.quran.scene.home.bookmarks.BookmarkFolderListFragment;
import com.zenvavio.quran.scene.home.juzlist.JuzListFragment;
import com.zenvavio.quran.scene.home.suratlist.SuratListFragment;

import androidx.fragment.app.FragmentActivity;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class HomePagerAdapter extends FragmentStateAdapter {
    @Override
    public final int getItemCount() {
        // Must stay in step with createFragment; raising it without adding a branch would show
        // extra surat lists.
        return 3;
    }

    public HomePagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public final Fragment createFragment(int i) {
        if (i == 1) {
            return new JuzListFragment();
        }
        if (i == 2) {
            return new BookmarkFolderListFragment();
        }
        return new SuratListFragment();
    }
}

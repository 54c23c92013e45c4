/*
 * One text watcher reused by several screens, with kind fixing the target type and the reaction.
 * Kinds 1 and 3 enable a bottom sheet's d view only while the text is non-empty, and kind 2
 * forwards the query to a SuratFilterItem; all three act after a change. During a change, kind 0
 * notifies an AddCustomAzaanBottomSheetFragment. Any other kind treats the target as an o6.l
 * dialog and enables its POSITIVE action button only for non-empty input.
 */
package com.zenvavio.prayertime.settings.azaanchooser;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenvavio.quran.scene.home.bookmarks.editbookmarkfolder.EditBookmarkFolderBottomSheet;
import com.zenvavio.quran.scene.home.suratlist.SuratFilterItem;
import com.zenvavio.quran.scene.readayatgroup.addbookmarkfolder.AddBookmarkFolderBottomSheet;

public final class DynamicTextWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public DynamicTextWatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int currentKind = kind;
        if (currentKind != 0) {
            if (currentKind == 1) {
                ((EditBookmarkFolderBottomSheet) this.target).getBinding().d.setEnabled(String.valueOf(editable).length() > 0);
            } else if (currentKind == 2) {
                String query;
                // A null editable, or a null string from it, becomes an empty query, so
                // onQueryChanged never receives null.
                if (editable == null || (query = editable.toString()) == null) {
                    query = "";
                }
                ((SuratFilterItem) this.target).onQueryChanged.invoke(query);
            } else if (currentKind == 3) {
                ((AddBookmarkFolderBottomSheet) this.target).getViewBinding().d.setEnabled(String.valueOf(editable).length() > 0);
            }
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // No kind reacts before a change; the value is read and left unused.
        int currentKind = this.kind;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int currentKind = this.kind;
        if (currentKind == 0) {
            ((AddCustomAzaanBottomSheetFragment) this.target).onInputChanged();
        } else if (currentKind != 1 && currentKind != 2 && currentKind != 3) {
            int length = charSequence.toString().length();
            o6.l dialog = (o6.l) this.target;
            o6.h_2 dialogBuilder = dialog.c;
            boolean empty = length == 0;
            int[] actionMap = o6.g_2.$SwitchMap$o6$d_2;
            View actionButton;
            // The POSITIVE ordinal is looked up in actionMap: 1 picks view p, 2 picks q, and
            // anything else, including an unmapped 0, picks o.
            switch (actionMap[o6.d_2.POSITIVE.ordinal()]) {
                case 1:
                    actionButton = dialog.p;
                    break;
                case 2:
                    actionButton = dialog.q;
                    break;
                default:
                    actionButton = dialog.o;
                    break;
            }
            actionButton.setEnabled(!empty);
            // Only when dialog.m exists: m is hidden (8 is View.GONE) and the button state is
            // computed again.
            if (dialog.m != null) {
                dialog.m.setVisibility(8);
                // Since length is never negative, this reduces to empty. Length 0 gives state 0
                // and a disabled button; length 5 gives dialogBuilder.o and an enabled one.
                boolean invalid = (empty && length == 0) || length < -1;
                int state = !invalid ? dialogBuilder.o : 0;
                rm.l.v(dialog.g, state);
                View positiveButton;
                switch (actionMap[o6.d_2.POSITIVE.ordinal()]) {
                    case 1:
                        positiveButton = dialog.p;
                        break;
                    case 2:
                        positiveButton = dialog.q;
                        break;
                    default:
                        positiveButton = dialog.o;
                        break;
                }
                positiveButton.setEnabled(!invalid);
            }
        }
    }
}

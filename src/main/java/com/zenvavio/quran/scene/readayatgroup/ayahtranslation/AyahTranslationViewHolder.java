/*
 * ViewHolder that wraps a BottomsheetBookmarkListBinding, uses its root as the item view and keeps
 * the binding for later access.
 */
package com.zenvavio.quran.scene.readayatgroup.ayahtranslation;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.databinding.BottomsheetBookmarkListBinding;

public final class AyahTranslationViewHolder extends RecyclerView.ViewHolder {
    public final BottomsheetBookmarkListBinding binding;

    public AyahTranslationViewHolder(
            BottomsheetBookmarkListBinding binding
    ) {
        // The root must be a NestedScrollView; otherwise this cast throws ClassCastException.
        super((NestedScrollView)binding.root);
        this.binding = binding;
    }
}

/*
 * Caches the views of one translation-language row so binding need not look them up again, and
 * keeps the adapter the row belongs to. Each view is found by id once, in the constructor. The
 * casts throw ClassCastException if the row layout uses different view types for those ids.
 */
package com.zenvavio.quran.scene.setting.translation;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zenvavio.prayertime.R;

public final class TranslationViewHolder extends RecyclerView.ViewHolder {
    public final TextView languageTextView;
    public final TextView authorTextView;
    public final View actionContainer;
    public final MaterialButton downloadButton;
    public final CircularProgressIndicator downloadProgressIndicator;

    public final RadioButton selectedRadioButton;

    /**
     * Gives the holder access to the adapter whose callbacks the row click listeners invoke.
     */
    public final TranslationLanguageAdapter adapter;

    public TranslationViewHolder(TranslationLanguageAdapter adapter, View rootView) {
        super(rootView);
        this.adapter = adapter;
        // findViewById returns null when the id is missing from the inflated layout, so a row
        // layout without one of these ids leaves that field null.
        this.selectedRadioButton = (RadioButton) rootView.findViewById(R.id.selectedRadioButton);
        this.languageTextView = (TextView) rootView.findViewById(R.id.languageTextView);
        this.authorTextView = (TextView) rootView.findViewById(R.id.authorTextView);
        this.actionContainer = rootView.findViewById(R.id.actionContainer);
        this.downloadButton = (MaterialButton) rootView.findViewById(R.id.downloadButton);
        this.downloadProgressIndicator = (CircularProgressIndicator) rootView.findViewById(R.id.downloadProgressIndicator);
    }
}

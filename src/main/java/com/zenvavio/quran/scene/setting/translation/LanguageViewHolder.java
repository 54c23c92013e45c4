/*
 * Holds the views of one translation language row in a RecyclerView. It looks up the radio button,
 * the language and author texts, the action container, the download button and the progress
 * indicator once, when the holder is created. The row can then be bound again without new lookups.
 */
package com.zenvavio.quran.scene.setting.translation;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zenvavio.prayertime.R;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    public final TranslationLanguageAdapter adapter;
    public final RadioButton selectedRadioButton;
    public final TextView languageTextView;
    public final TextView authorTextView;
    public final View actionContainer;
    public final MaterialButton downloadButton;
    public final CircularProgressIndicator downloadProgressIndicator;

    /**
     * Each lookup searches the row view passed in. A view with the right id but another class
     * fails the cast, and an id missing from the layout leaves its field null.
     */
    public LanguageViewHolder(TranslationLanguageAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        selectedRadioButton = (RadioButton) view.findViewById(R.id.selectedRadioButton);
        languageTextView = (TextView) view.findViewById(R.id.languageTextView);
        authorTextView = (TextView) view.findViewById(R.id.authorTextView);
        actionContainer = view.findViewById(R.id.actionContainer);
        downloadButton = (MaterialButton) view.findViewById(R.id.downloadButton);
        downloadProgressIndicator = (CircularProgressIndicator) view.findViewById(R.id.downloadProgressIndicator);
    }
}

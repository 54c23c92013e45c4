/*
 * Forwards each text change in the fragment's search field to the fragment's view model, launching
 * a search for the new text as a coroutine in the scope that s0_2.g returns for that view model.
 * The before and after hooks do nothing.
 */
package com.zenvavio.quran.scene.smartgoto;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.s0_2;

import java.util.Objects;

import coroutine.CoroutineLauncher;

import logging.Logger;

public final class SmartGoToTextWatcher implements TextWatcher {
    public final SmartGoToFragment fragment;

    public SmartGoToTextWatcher(SmartGoToFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        Objects.toString(s);
        Logger.log(new Object[0]);
        final SmartGoToViewModel viewModel = this.fragment.getViewModel();
        // A null sequence becomes the text "null" here, because String.valueOf takes it as an
        // Object.
        String query = String.valueOf(s);
        // Each change launches its own search; nothing here cancels a search launched by an
        // earlier keystroke.
        CoroutineLauncher.launch(s0_2.g(viewModel), null, null, new SmartGoToViewModel$searchDestinations$1(viewModel, query, null), 3);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}

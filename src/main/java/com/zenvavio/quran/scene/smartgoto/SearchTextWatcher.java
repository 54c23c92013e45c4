/*
 * Watches the smart go-to search field and turns each text change into a destination search.
 * onTextChanged logs the text, converts it to a String and launches a coroutine in the view
 * model's scope. That coroutine calls searchDestinations with the text. The other two callbacks do
 * nothing.
 */
package com.zenvavio.quran.scene.smartgoto;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.ViewModelKt;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import timber.log.Timber;

public final class SearchTextWatcher implements TextWatcher {
    public final SmartGoToFragment fragment;

    public SearchTextWatcher(SmartGoToFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        Objects.toString(s);
        Timber.d("search %s", s);
        // The view model is fetched on every change, and coroutines launched in its viewModelScope
        // are cancelled when it is cleared.
        SmartGoToViewModel viewModel = fragment.getViewModel();
        // String.valueOf turns a null sequence into the text "null" instead of throwing.
        String query = String.valueOf(s);
        // run the search in the view model's scope
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> SmartGoToViewModelSearchDestinationsKt.searchDestinations(viewModel, query, continuation));
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}

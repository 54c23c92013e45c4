/*
 * Click listener that empties the smart go-to fragment's search field, reaching the field through
 * the fragment's binding on each click.
 */
package com.zenvavio.quran.scene.smartgoto;

import android.view.View;
import android.widget.EditText;

public final class ClearSearchClickListener implements View.OnClickListener {
    public final SmartGoToFragment fragment;

    public ClearSearchClickListener(SmartGoToFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ((EditText) fragment.getBinding().getSearchEditText()).setText("");
    }
}

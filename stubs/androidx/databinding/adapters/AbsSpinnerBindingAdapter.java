// Stand-in for the data-binding base adapters (androidx.databinding.adapters, not served by any
// registry): android:entries on a spinner for generated bindings. A new adapter is set only when
// the entries differ from the ones shown.
package androidx.databinding.adapters;

import android.widget.AbsSpinner;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import java.util.Arrays;
import java.util.List;

public class AbsSpinnerBindingAdapter {
  private AbsSpinnerBindingAdapter() {
  }

  public static <T extends CharSequence> void setEntries(AbsSpinner view, T[] entries) {
    setEntries(view, entries == null ? null : Arrays.asList(entries));
  }

  public static <T> void setEntries(AbsSpinner view, List<T> entries) {
    if (entries == null) {
      view.setAdapter(null);
      return;
    }
    SpinnerAdapter current = view.getAdapter();
    if (current != null && current.getCount() == entries.size()) {
      boolean same = true;
      for (int i = 0; i < entries.size() && same; i++) {
        Object shown = current.getItem(i);
        same = shown == null ? entries.get(i) == null : shown.equals(entries.get(i));
      }
      if (same) {
        return;
      }
    }
    ArrayAdapter<T> adapter = new ArrayAdapter<>(view.getContext(),
        android.R.layout.simple_spinner_item, entries);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    view.setAdapter(adapter);
  }
}

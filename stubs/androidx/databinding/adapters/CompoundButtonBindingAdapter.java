// Stand-in for the data-binding base adapters (androidx.databinding.adapters, not served by any
// registry): android:checked for generated bindings, set only when it changes so that checked
// listeners do not fire again.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {
  private CompoundButtonBindingAdapter() {
  }

  public static void setChecked(CompoundButton view, boolean checked) {
    if (view.isChecked() != checked) {
      view.setChecked(checked);
    }
  }
}

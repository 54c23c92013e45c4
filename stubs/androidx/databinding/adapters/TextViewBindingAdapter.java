// Stand-in for the data-binding base adapters (androidx.databinding.adapters, not served by any
// registry): android:text for generated bindings. The text is set only when it differs, so a
// rebind does not move the cursor or restart a text watcher loop.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.widget.TextView;

public class TextViewBindingAdapter {
  private TextViewBindingAdapter() {
  }

  public static void setText(TextView view, CharSequence text) {
    CharSequence old = view.getText();
    if (text == old || (text == null && old.length() == 0)) {
      return;
    }
    if (text instanceof Spanned) {
      if (text.equals(old)) {
        return;
      }
    } else if (text != null && old != null && text.toString().contentEquals(old)
        && !(old instanceof Spanned)) {
      return;
    }
    view.setText(text);
  }
}

/*
 * Binds one folder row that lists its ayats. bind checks three text views in nested order (list,
 * folder name, count) and creates the binding through its private constructor only when all are
 * present; otherwise it throws with the missing id.
 */
package com.zenvavio.prayertime.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

/** View binding of layout item_bookmark_folder_and_ayats: one folder with its ayahs. */
public final class ItemBookmarkFolderAndAyatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ayatListTextView;

  @NonNull
  public final TextView folderNameTextView;

  @NonNull
  public final TextView totalAyatTextView;

  /**
   * Private, so bind is the only way in and every field it sets is non-null.
   */
  private ItemBookmarkFolderAndAyatsBinding(@NonNull LinearLayout rootView, @NonNull TextView ayatListTextView,
      @NonNull TextView folderNameTextView, @NonNull TextView totalAyatTextView) {
    this.rootView = rootView;
    this.ayatListTextView = ayatListTextView;
    this.folderNameTextView = folderNameTextView;
    this.totalAyatTextView = totalAyatTextView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookmarkFolderAndAyatsBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup; whichever id returned null is the one the error reports, for
    // example totalAyatTextView when only the count is missing.
    int id = R.id.ayatListTextView;
    TextView ayatListTextView = ViewBindings.findChildViewById(rootView, id);
    if (ayatListTextView != null) {
      id = R.id.folderNameTextView;
      TextView folderNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (folderNameTextView != null) {
        id = R.id.totalAyatTextView;
        TextView totalAyatTextView = ViewBindings.findChildViewById(rootView, id);
        if (totalAyatTextView != null) {
          return new ItemBookmarkFolderAndAyatsBinding((LinearLayout) rootView, ayatListTextView, folderNameTextView, totalAyatTextView);
        }
      }
    }
    // getResourceName turns the int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

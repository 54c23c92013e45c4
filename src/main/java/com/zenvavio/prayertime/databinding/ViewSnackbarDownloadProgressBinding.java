/*
 * Binds the view_snackbar_download_progress layout, a LinearLayout root holding a progress bar and
 * a text label. inflate builds the tree and passes the root to bind, which finds the bar and then
 * the label by id. It builds the binding only when both exist; otherwise it throws a
 * NullPointerException naming the first id not found.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

public final class ViewSnackbarDownloadProgressBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns it without a cast; bind fails with
   * ClassCastException if the layout's root is any other class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView loadingTextView;

  private ViewSnackbarDownloadProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loadingProgressBar, @NonNull TextView loadingTextView) {
    this.rootView = rootView;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingTextView = loadingTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSnackbarDownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSnackbarDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout params from that parent.
    // The addView call attaches it only when asked, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.view_snackbar_download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSnackbarDownloadProgressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.loadingTextView;
      TextView loadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextView == null) {
        break missingId;
      }

      return new ViewSnackbarDownloadProgressBinding((LinearLayout) rootView, loadingProgressBar,
          loadingTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the azaan choice dialog layout, a FrameLayout root holding one
 * RecyclerView. The inflate methods build the layout and call bind, which finds the RecyclerView
 * by id or throws naming the missing view.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

public final class DialogChooseAzaanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView azaanRecyclerView;

  private DialogChooseAzaanBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView azaanRecyclerView) {
    this.rootView = rootView;
    this.azaanRecyclerView = azaanRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseAzaanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseAzaanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent afterwards when requested, so the returned binding
    // wraps this layout's root.
    View root = inflater.inflate(R.layout.dialog_choose_azaan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseAzaanBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // With a single lookup, breaking out of this block always means the RecyclerView was not
    // found.
    missingId: {
      id = R.id.azaanRecyclerView;
      RecyclerView azaanRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (azaanRecyclerView == null) {
        break missingId;
      }

      // Casting requires the root element to be a FrameLayout.
      return new DialogChooseAzaanBinding((FrameLayout) rootView, azaanRecyclerView);
    }
    // Converts the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

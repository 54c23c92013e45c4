/*
 * Binds one attendance calendar cell: a ConstraintLayout root with a date text view. inflate
 * creates the view from the layout and hands it to bind. bind casts the root and requires the date
 * text view, so a cell without it is rejected with a NullPointerException naming its id.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

public final class ItemAttendanceCalendarCellLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, obtained from casts of the root in bind.
   */
  @NonNull
  public final ConstraintLayout itemAttendanceCellRoot;

  @NonNull
  public final TextView itemAttendanceCellTxtDate;

  private ItemAttendanceCalendarCellLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemAttendanceCellRoot,
      @NonNull TextView itemAttendanceCellTxtDate) {
    this.rootView = rootView;
    this.itemAttendanceCellRoot = itemAttendanceCellRoot;
    this.itemAttendanceCellTxtDate = itemAttendanceCellTxtDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttendanceCalendarCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendanceCalendarCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params here; attachment happens in the next step. Passing
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_attendance_calendar_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttendanceCalendarCellLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before id is assigned, so a root of another type ends in ClassCastException
      // and never reaches the resource-name lookup below.
      ConstraintLayout itemAttendanceCellRoot = (ConstraintLayout) rootView;

      id = R.id.item_attendance_cell_txtDate;
      TextView itemAttendanceCellTxtDate = ViewBindings.findChildViewById(rootView, id);
      if (itemAttendanceCellTxtDate == null) {
        break missingId;
      }

      return new ItemAttendanceCalendarCellLayoutBinding((ConstraintLayout) rootView,
          itemAttendanceCellRoot, itemAttendanceCellTxtDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

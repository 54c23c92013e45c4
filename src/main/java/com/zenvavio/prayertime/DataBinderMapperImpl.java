package com.zenvavio.prayertime;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTCALENDAR2 = 1;

  /**
   * Maps a layout resource id to the local LAYOUT_ constant; ids not in the map read as 0.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(1);

  static {
    layoutIdMap.put(R.layout.fragment_calendar2, LAYOUT_FRAGMENTCALENDAR2);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
      ArrayList<DataBinderMapper> result = new ArrayList<>(1);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return result;
    }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // SparseIntArray.get returns 0 for a missing key, so 0 means no binding and null is returned.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
			switch(localizedLayoutId) {
				case  LAYOUT_FRAGMENTCALENDAR2: {
					// The tag names the layout variant that inflated the view; both variants bind
					// through the one built binding class.
					if ("layout-land/fragment_calendar2_0".equals(tag)) {
						return new com.zenvavio.prayertime.databinding.FragmentCalendar2BindingImpl(component, view);
					}
					if ("layout/fragment_calendar2_0".equals(tag)) {
						return new com.zenvavio.prayertime.databinding.FragmentCalendar2BindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for fragment_calendar2 is invalid. Received: " + tag);
				}
			}
    }
    return null;
  }
}

/*
 * Maps this module's eight calendar data-binding layouts to their generated binding classes. A
 * static table first turns each layout resource id into a local case number from 1 to 8.
 * getDataBinder then checks the root view's tag against the exact tag strings accepted for that
 * layout and builds the matching binding, throwing if no tag matches. collectDependencies names
 * the base adapters mapper as the one other mapper to consult.
 */
package com.zenvavio.prayertime;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder reads 0 as not found.
   */
  private static final int LAYOUT_FRAGMENTCALENDAR2 = 1;
  private static final int LAYOUT_BOTTOMSHEETCALENDAR = 2;
  private static final int LAYOUT_BOTTOMSHEETSPECIALDAY = 3;
  private static final int LAYOUT_FRAGMENTPAGERCALENDAR = 4;
  private static final int LAYOUT_FRAGMENTSMARTCALENDARPAGER = 5;
  private static final int LAYOUT_ITEMCALENDAREVENT = 6;
  private static final int LAYOUT_ITEMCALENDARMASEHI = 7;
  private static final int LAYOUT_ITEMCALENDARMASEHIHIJRI = 8;

  /**
   * Sized for the eight entries filled by the static block below.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(8);

  static {
    layoutIdMap.put(R.layout.fragment_calendar2, LAYOUT_FRAGMENTCALENDAR2);
    layoutIdMap.put(R.layout.bottom_sheet_calendar, LAYOUT_BOTTOMSHEETCALENDAR);
    layoutIdMap.put(R.layout.bottom_sheet_special_day, LAYOUT_BOTTOMSHEETSPECIALDAY);
    layoutIdMap.put(R.layout.fragment_pager_calendar, LAYOUT_FRAGMENTPAGERCALENDAR);
    layoutIdMap.put(R.layout.fragment_smart_calendar_pager, LAYOUT_FRAGMENTSMARTCALENDARPAGER);
    layoutIdMap.put(R.layout.item_calendar_event, LAYOUT_ITEMCALENDAREVENT);
    layoutIdMap.put(R.layout.item_calendar_masehi, LAYOUT_ITEMCALENDARMASEHI);
    layoutIdMap.put(R.layout.item_calendar_masehi_hijri, LAYOUT_ITEMCALENDARMASEHIHIJRI);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
      // Capacity 1 for the single dependency added.
      ArrayList<DataBinderMapper> result = new ArrayList<>(1);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return result;
    }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id not in the table, get returns 0, which skips the whole block and reaches the null
    // return.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the tag is checked, not the view's type, so the tag must be one of the exact strings
      // below.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
			// Every case either returns a binding or throws, so control never leaves the switch
			// for a matched layout.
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
					// fragment_calendar2 accepts its land and default tags, and any other tag ends
					// here.
					throw new IllegalArgumentException("The tag for fragment_calendar2 is invalid. Received: " + tag);
				}
				case  LAYOUT_BOTTOMSHEETCALENDAR: {
					// A single-variant layout accepts only its one tag. For example,
					// bottom_sheet_calendar with any tag other than layout/bottom_sheet_calendar_0
					// throws below.
					if ("layout/bottom_sheet_calendar_0".equals(tag)) {
						return new com.zenvavio.prayertime.databinding.BottomSheetCalendarBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for bottom_sheet_calendar is invalid. Received: " + tag);
				}
				case  LAYOUT_BOTTOMSHEETSPECIALDAY: {
					if ("layout/bottom_sheet_special_day_0".equals(tag)) {
						return new com.zenvavio.prayertime.databinding.BottomSheetSpecialDayBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for bottom_sheet_special_day is invalid. Received: " + tag);
				}
				case  LAYOUT_FRAGMENTPAGERCALENDAR: {
					if ("layout/fragment_pager_calendar_0".equals(tag)) {
						return new com.zenvavio.prayertime.databinding.FragmentPagerCalendarBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for fragment_pager_calendar is invalid. Received: " + tag);
				}
				case  LAYOUT_FRAGMENTSMARTCALENDARPAGER: {
					if ("layout/fragment_smart_calendar_pager_0".equals(tag)) {
						return new com.zenvavio.prayertime.databinding.FragmentSmartCalendarPagerBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for fragment_smart_calendar_pager is invalid. Received: " + tag);
				}
				case  LAYOUT_ITEMCALENDAREVENT: {
					if ("layout/item_calendar_event_0".equals(tag)) {
						return new com.zenvavio.prayertime.databinding.ItemCalendarEventBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for item_calendar_event is invalid. Received: " + tag);
				}
				case  LAYOUT_ITEMCALENDARMASEHI: {
					if ("layout/item_calendar_masehi_0".equals(tag)) {
						return new com.zenvavio.prayertime.databinding.ItemCalendarMasehiBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for item_calendar_masehi is invalid. Received: " + tag);
				}
				case  LAYOUT_ITEMCALENDARMASEHIHIJRI: {
					if ("layout/item_calendar_masehi_hijri_0".equals(tag)) {
						return new com.zenvavio.prayertime.databinding.ItemCalendarMasehiHijriBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for item_calendar_masehi_hijri is invalid. Received: " + tag);
				}
			}
    }
    // Reached only when the layout id had no entry in the table.
    return null;
  }
}

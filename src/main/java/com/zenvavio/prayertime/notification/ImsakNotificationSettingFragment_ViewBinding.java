/*
 * Connects the fragment's spinner and list fields to the views with matching ids in the inflated
 * layout, and nulls them again on unbind. findRequiredViewAsType fails at bind time when a view is
 * missing or has the wrong type.
 */
package com.zenvavio.prayertime.notification;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvavio.prayertime.R;

public class ImsakNotificationSettingFragment_ViewBinding<T extends ImsakNotificationSettingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ImsakNotificationSettingFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.spinnerDayChoices = Utils.findRequiredViewAsType(source, R.id.spinnerDayChoices, "field 'spinnerDayChoices'", Spinner.class);
    target.listViewNotificationChoices = Utils.findRequiredViewAsType(source, R.id.listViewNotificationChoices, "field 'listViewNotificationChoices'", ListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spinnerDayChoices = null;
    target.listViewNotificationChoices = null;

    this.target = null;
  }
}

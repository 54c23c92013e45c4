/*
 * Wires the YouTube and close buttons of an EzaAdiPromoCardView to its directToYoutube and
 * closeCard methods through debouncing click listeners. Both button views are kept so that unbind
 * can detach the listeners and drop every reference.
 */
package com.zenvavio.prayertime.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvavio.prayertime.R;

public class EzaAdiPromoCardView_ViewBinding<T extends EzaAdiPromoCardView> implements Unbinder {
  protected T target;

  private View view2131755284;

  private View view2131755283;

  public EzaAdiPromoCardView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and its error message uses the quoted method
    // name. A layout that lacks either button therefore fails when the views are bound.
    view = finder.findRequiredView(source, R.id.button_visit_youtube, "method 'directToYoutube'");
    view2131755284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.directToYoutube();
      }
    });
    view = finder.findRequiredView(source, R.id.button_close, "method 'closeCard'");
    view2131755283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeCard();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind has cleared target, a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131755284.setOnClickListener(null);
    view2131755284 = null;
    view2131755283.setOnClickListener(null);
    view2131755283 = null;

    this.target = null;
  }
}

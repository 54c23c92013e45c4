/*
 * Wires the YouTube button and the close button inside a root view to directToYoutube and
 * closeCard on an EdukasiAnakPromoCardView. unbind detaches both listeners again.
 */
package com.zenvavio.prayertime.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvavio.prayertime.R;

public class EdukasiAnakPromoCardView_ViewBinding<T extends EdukasiAnakPromoCardView> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener set here, since the target has no field for these
   * buttons.
   */
  private View visitYoutubeView;

  private View closeView;

  @UiThread
  public EdukasiAnakPromoCardView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_visit_youtube, "method 'directToYoutube'");
    visitYoutubeView = view;
    // DebouncingOnClickListener lets a burst of quick clicks run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.directToYoutube();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_close, "method 'closeCard'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeCard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once, because target becomes null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    visitYoutubeView.setOnClickListener(null);
    visitYoutubeView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}

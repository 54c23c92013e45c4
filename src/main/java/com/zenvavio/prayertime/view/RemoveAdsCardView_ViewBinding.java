/*
 * Binds the Google Play button and the close button of a RemoveAdsCardView. The first becomes the
 * googlePlayVisitButton field and calls goToTransactionGooglePlay when clicked, and the second
 * calls closeCard. unbind clears the field and both listeners.
 */
package com.zenvavio.prayertime.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvavio.prayertime.R;

public class RemoveAdsCardView_ViewBinding<T extends RemoveAdsCardView> implements Unbinder {
  protected T target;

  private View visitGooglePlayView;

  private View closeView;

  @UiThread
  public RemoveAdsCardView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.visitGooglePlayButton, "field 'googlePlayVisitButton' and method 'goToTransactionGooglePlay'");
    target.googlePlayVisitButton = Utils.castView(view, R.id.visitGooglePlayButton, "field 'googlePlayVisitButton'", Button.class);
    visitGooglePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToTransactionGooglePlay();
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
    // Throws on a second unbind, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.googlePlayVisitButton = null;

    // Removing the listeners stops later clicks from reaching a target that has been let go.
    visitGooglePlayView.setOnClickListener(null);
    visitGooglePlayView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}

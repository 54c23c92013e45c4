/*
 * Connects a VideoViewHolder's fields to views found in its item layout and routes taps on the
 * thumbnail and the play icon to redirectToYoutube. The constructor resolves each view by id and
 * fails if one is missing or has the wrong type. The two clickable views are kept in fields so
 * that unbind can detach their listeners as well as null the holder's fields.
 */
package com.zenvavio.prayertime.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenvavio.prayertime.R;

public class VideoViewHolder_ViewBinding<T extends VideoViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener set on the thumbnail view.
   */
  private View view2131755179;

  /**
   * Kept only so that unbind can remove the click listener set on the play icon view.
   */
  private View view2131755180;

  public VideoViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the same view is cast into
    // thumbnailImageView and receives the listener.
    view = finder.findRequiredView(source, R.id.imageview_thumbnail, "field 'thumbnailImageView' and method 'redirectToYoutube'");
    target.thumbnailImageView = finder.castView(view, R.id.imageview_thumbnail, "field 'thumbnailImageView'", ImageView.class);
    view2131755179 = view;
    // The debouncing listener filters out rapid repeated taps before it calls redirectToYoutube on
    // the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redirectToYoutube();
      }
    });
    view = finder.findRequiredView(source, R.id.imageview_play_video, "field 'playImageView' and method 'redirectToYoutube'");
    target.playImageView = finder.castView(view, R.id.imageview_play_video, "field 'playImageView'", ImageView.class);
    view2131755180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redirectToYoutube();
      }
    });
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.textview_video_title, "field 'titleTextView'", TextView.class);
    target.presenterTextView = finder.findRequiredViewAsType(source, R.id.textview_video_presenter, "field 'presenterTextView'", TextView.class);
    target.moreImageView = finder.findRequiredViewAsType(source, R.id.imageview_more, "field 'moreImageView'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.thumbnailImageView = null;
    target.playImageView = null;
    target.titleTextView = null;
    target.presenterTextView = null;
    target.moreImageView = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the holder reachable.
    view2131755179.setOnClickListener(null);
    view2131755179 = null;
    view2131755180.setOnClickListener(null);
    view2131755180 = null;

    this.target = null;
  }
}

/*
 * Creates a VideoViewHolder_ViewBinding for a holder and its source view; the returned Unbinder is
 * the handle that later clears those bindings.
 */
package com.zenvavio.prayertime.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoViewHolder_ViewBinder implements ViewBinder<VideoViewHolder> {
  @Override public Unbinder bind(Finder finder, VideoViewHolder target, Object source) {
    return new VideoViewHolder_ViewBinding<>(target, finder, source);
  }
}

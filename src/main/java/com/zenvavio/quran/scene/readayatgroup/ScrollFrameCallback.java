/*
 * Runs a per-frame auto-scroll loop through Choreographer. Variant 0 reads and updates the host
 * activity's running, paused, speed, accumulator and last-frame fields. It turns the time since
 * the previous frame into whole pixels, scrolls either the continuous list or the current pager
 * page's list, and posts itself again for the next frame. The activity owns that state, and this
 * callback changes it on every frame.
 */
package com.zenvavio.quran.scene.readayatgroup;

import android.view.Choreographer;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.ReadSingleAyatGroupFragment;

/**
 * Variant 0 drives auto-scroll on a ReadAyatGroupBaseActivity host. Any other variant runs the host's
 * f.
 */
public final class ScrollFrameCallback implements Choreographer.FrameCallback {
    public final int variant;
    public final Object host;

    public ScrollFrameCallback(Object host, int variant) {
        this.variant = variant;
        this.host = host;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        switch (this.variant) {
            case 0:
                ReadAyatGroupBaseActivity readAyatGroupActivity = (ReadAyatGroupBaseActivity) this.host;
                // Stopping is the only way the loop ends: no frame is reposted, and the zeroed
                // timestamp makes the next start treat its first frame as a baseline.
                if (!readAyatGroupActivity.autoScrollRunning) {
                    readAyatGroupActivity.lastFrameTimeNanos = 0L;
                    return;
                }
                if (readAyatGroupActivity.autoScrollPaused) {
                    // While paused, the timestamp keeps moving and frames keep being posted, so on
                    // resume the paused time is not counted as one large scroll.
                    readAyatGroupActivity.lastFrameTimeNanos = frameTimeNanos;
                } else {
                    long previousFrameTimeNanos = readAyatGroupActivity.lastFrameTimeNanos;
                    // Zero means there was no previous frame, so the first frame only records its
                    // time.
                    if (previousFrameTimeNanos != 0) {
                        float speed = readAyatGroupActivity.autoScrollSpeed;
                        // speed is in pixels per second. At 30 px/s with frames 16.7 ms apart,
                        // each frame adds about 0.5, so the accumulator reaches 0.5 (no scroll),
                        // then 1.0, scrolls 1 px and drops back to 0.
                        float elapsedSeconds = ((float) (frameTimeNanos - previousFrameTimeNanos)) / 1.0E9f;
                        float previousAccumulator = readAyatGroupActivity.scrollAccumulator;
                        float accumulator = (elapsedSeconds * speed) + previousAccumulator;
                        readAyatGroupActivity.scrollAccumulator = accumulator;
                        int i = (int) accumulator;
                        if (i > 0) {
                            ReadSingleAyatGroupFragment singleAyatGroupFragment = null;
                            // 0 is View.VISIBLE: when the continuous layout shows, its list
                            // scrolls; otherwise the list inside the pager's current page scrolls.
                            if (readAyatGroupActivity.getViewBinding().continuosAyatLayout.getVisibility() == 0) {
                                readAyatGroupActivity.getViewBinding().continuousAyatRecyclerView.scrollBy(0, i);
                            } else {
                                // Without a reading session no page is looked up, so nothing
                                // scrolls this frame.
                                if (readAyatGroupActivity.readingSession != null) {
                                    long currentItem = readAyatGroupActivity.getViewBinding().suratViewPager.getCurrentItem();
                                    // The pager tags its fragments as "f" + item position.
                                    Fragment fragment = readAyatGroupActivity.getSupportFragmentManager().findFragmentByTag("f" + currentItem);
                                    if (fragment instanceof ReadSingleAyatGroupFragment) {
                                        singleAyatGroupFragment = (ReadSingleAyatGroupFragment) fragment;
                                    }
                                }
                                // A page whose view is not created, or already destroyed, is
                                // skipped.
                                if (singleAyatGroupFragment != null && singleAyatGroupFragment.getView() != null) {
                                    RecyclerView recyclerView = ((RecyclerView) singleAyatGroupFragment.getViewBinding().ayatRecyclerView);
                                    recyclerView.scrollBy(0, i);
                                }
                            }
                            // Only the whole pixels are removed, keeping the fraction for later
                            // frames; this happens even when no list was scrolled.
                            readAyatGroupActivity.scrollAccumulator -= (float) i;
                        }
                        readAyatGroupActivity.lastFrameTimeNanos = frameTimeNanos;
                    } else {
                        readAyatGroupActivity.lastFrameTimeNanos = frameTimeNanos;
                    }
                }
                // Reposting keeps the loop alive on every frame, paused or not.
                Choreographer.getInstance().postFrameCallback(this);
                return;
            // Other variants cast host to Runnable and run it once for this frame, without
            // reposting.
            default:
                ((Runnable) this.host).run();
                return;
        }
    }
}

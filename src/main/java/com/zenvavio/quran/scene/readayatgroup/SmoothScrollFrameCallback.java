/*
 * Drives frame-by-frame auto-scrolling of the ayah list in mode 0, and in any other mode runs the
 * owner's task once. In mode 0 it posts itself to the Choreographer again on every frame while the
 * activity's isAutoScrolling flag is set. Each time it turns the elapsed frame time and
 * autoScrollSpeed into whole-pixel scrolls of whichever list is showing. Its timing state lives in
 * the activity's lastFrameTimeNanos and scrollRemainder fields, so that state persists across
 * frames.
 */
package com.zenvavio.quran.scene.readayatgroup;

import android.view.Choreographer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.ReadSingleAyatGroupFragment;

public final class SmoothScrollFrameCallback implements Choreographer.FrameCallback {
    public final int mode;
    public final Object owner;

    public SmoothScrollFrameCallback(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        switch (mode) {
            case 0: {
                ReadAyatGroupActivity readAyatGroupActivity = (ReadAyatGroupActivity) owner;
                // Clearing isAutoScrolling ends the loop because nothing is posted again.
                // Resetting the timestamp to 0 makes the next start skip its first delta, instead
                // of scrolling for the whole idle gap.
                if (!readAyatGroupActivity.isAutoScrolling) {
                    readAyatGroupActivity.lastFrameTimeNanos = 0L;
                    return;
                }
                // While paused, the timestamp keeps moving but nothing scrolls, so resuming does
                // not jump by the paused time.
                if (readAyatGroupActivity.isAutoScrollPaused) {
                    readAyatGroupActivity.lastFrameTimeNanos = frameTimeNanos;
                } else {
                    long lastFrameTimeNanos = readAyatGroupActivity.lastFrameTimeNanos;
                    // 0 marks the first frame after a start, which only records the timestamp.
                    if (lastFrameTimeNanos != 0) {
                        // Accumulate the distance for the elapsed time and scroll only whole pixels
                        float previousRemainder = readAyatGroupActivity.scrollRemainder;
                        // Example: at speed 30 px/s a 16,666,667 ns frame adds 0.5, so one pixel
                        // scrolls every second frame. At speed 60 each frame adds 1.0.
                        readAyatGroupActivity.scrollRemainder = previousRemainder + (readAyatGroupActivity.autoScrollSpeed * (((float) (frameTimeNanos - lastFrameTimeNanos)) / 1.0E9f));
                        int scrollPixels = (int) readAyatGroupActivity.scrollRemainder;
                        if (scrollPixels > 0) {
                            // Visibility 0 is View.VISIBLE. When the list layout is not visible,
                            // the pixels go instead to the RecyclerView of the fragment for the
                            // ViewPager's current item.
                            if (readAyatGroupActivity.getBinding().ayahListLayout.getVisibility() == 0) {
                                readAyatGroupActivity.getBinding().ayahRecyclerView.scrollBy(0, scrollPixels);
                            } else {
                                ReadSingleAyatGroupFragment activeSingleAyatGroupFragment = null;
                                if (readAyatGroupActivity.juzPagerAdapter != null) {
                                    long currentItem = readAyatGroupActivity.getBinding().viewPager.getCurrentItem();
                                    FragmentManager fragmentManager = readAyatGroupActivity.getSupportFragmentManager();
                                    // The "f" + item id tag is the form ViewPager2's
                                    // FragmentStateAdapter gives its page fragments. If no
                                    // fragment or binding is found, nothing scrolls, but the
                                    // remainder is still reduced below.
                                    Fragment fragment = fragmentManager.findFragmentByTag("f" + currentItem);
                                    if (fragment instanceof ReadSingleAyatGroupFragment) {
                                        activeSingleAyatGroupFragment = (ReadSingleAyatGroupFragment) fragment;
                                    }
                                }
                                if (activeSingleAyatGroupFragment != null && activeSingleAyatGroupFragment._binding != null) {
                                    ((RecyclerView) activeSingleAyatGroupFragment.getBinding().recyclerView).scrollBy(0, scrollPixels);
                                }
                            }
                            // Only whole pixels are taken off, and the fractional part carries
                            // into the next frame.
                            readAyatGroupActivity.scrollRemainder -= scrollPixels;
                        }
                    }
                    readAyatGroupActivity.lastFrameTimeNanos = frameTimeNanos;
                }
                // The callback is posted again for both the paused and the running state, so
                // pausing keeps the loop alive.
                Choreographer.getInstance().postFrameCallback(this);
                break;
            }
            // Other modes run the held task and do not post themselves again.
            default:
                ((j1.RunnableHolder) owner).task.run();
                break;
        }
    }
}

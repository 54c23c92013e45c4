/*
 * Acts once, on the first global layout after registration: it removes itself from the given
 * observer and casts the stored manager according to layoutManagerType. If that manager's first
 * field is not -1, it passes that field and its companion field to the manager's method, then
 * resets them to -1 and Integer.MIN_VALUE.
 */
package app.stickyheaders.scrollrestore;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.l1;

import com.jay.widget.StickyHeadersGridLayoutManager;
import com.jay.widget.StickyHeadersLinearLayoutManager;
import com.jay.widget.StickyHeadersStaggeredGridLayoutManager;

/**
 * Applies a pending scroll position to a sticky-headers layout manager once layout has happened.
 */
public final class ScrollRestoreListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    /**
     * Selects the cast in onGlobalLayout: 0 for the grid manager, 1 for the linear one and any
     * other value for the staggered grid; a mismatch with the real manager class throws
     * ClassCastException.
     */
    public final int                  layoutManagerType;
    public final l1                   layoutManager;
    public final ViewTreeObserver     observer;

    public ScrollRestoreListener(l1 layoutManager, ViewTreeObserver observer, int layoutManagerType )
    {
        this.layoutManagerType = layoutManagerType;
        this.layoutManager = layoutManager;
        this.observer = observer;
    }

    @Override
    public final void onGlobalLayout() {
        switch ( layoutManagerType )
        {
            case 0:
            {
                // Removed before anything else, so the listener fires only once, even when nothing
                // is pending or the cast below fails.
                observer.removeOnGlobalLayoutListener( this );
                StickyHeadersGridLayoutManager manager = (StickyHeadersGridLayoutManager) layoutManager;

                    if ( manager.V != -1 )
                    {
                        manager.i1( manager.V, manager.W );
                        // Resetting to the sentinels means a later call finds -1 and does nothing,
                        // so the same values are not applied twice.
                        manager.V = -1;
                        manager.W = Integer.MIN_VALUE;
                    }
            }
                break;

            case 1:
            {
                observer.removeOnGlobalLayoutListener( this );
                StickyHeadersLinearLayoutManager manager = (StickyHeadersLinearLayoutManager) layoutManager;

                    if ( manager.J != -1 )
                    {
                        manager.i1( manager.J, manager.K );
                        manager.J = -1;
                        manager.K = Integer.MIN_VALUE;
                    }
            }
                break;

            default:
            {
                observer.removeOnGlobalLayoutListener( this );
                StickyHeadersStaggeredGridLayoutManager manager = (StickyHeadersStaggeredGridLayoutManager) layoutManager;

                if ( manager.Q != -1 )
                {
                    manager.h1( manager.Q, manager.R );
                    manager.Q = -1;
                    manager.R = Integer.MIN_VALUE;
                }
            }
        }
    }
}

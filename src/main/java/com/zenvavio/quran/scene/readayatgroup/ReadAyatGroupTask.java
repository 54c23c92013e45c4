/*
 * Runs one of four deferred actions, chosen by a mode integer, and keeps its inputs in shared
 * untyped fields that run casts back for that mode. Mode 0 scrolls a LinearLayoutManager so the
 * text line where a given ayat starts sits at the top of the list. Mode 1 hands a request to
 * owner.e when a network is connected, and passes it to scheduler.x with a raised attempt count if
 * m7.a_2 is thrown. Mode 2 acts only while an index still matches the presenter's field i. Any
 * other mode updates a list through one of two calls and then calls q.
 */
package com.zenvavio.quran.scene.readayatgroup;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Layout;
import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.LinearLayoutManager;

import ayattext.AyatTextHolder;
import app.quran.spans.AyatPosition;
import app.quran.spans.ContinuousAyatAdapter;

import com.google.android.gms.common.api.internal.l1;

import java.util.List;

import app.pipeline.h2_2;
import app.pipeline.s2_2;
import app.pipeline.t1_2;
import app.pipeline.x1_2;
import app.pipeline.z1_2;

// Deferred action whose behaviour is selected by mode; see the constructors.
public final class ReadAyatGroupTask implements Runnable {
    /**
     * Each branch of run casts target, data, callback and index to the types its constructor took,
     * so pairing a mode with the wrong arguments fails with ClassCastException.
     */
    public final Object target;

    public final Object data;

    public final int index;

    public final Object callback;

    public final int mode;

    /**
     * Builds mode 1; index is the attempt count, which run raises by one when it passes the
     * request to scheduler.x.
     */
    public ReadAyatGroupTask(d7.s target, e7.j_2 data, int index, Runnable callback) {
        this.mode = 1;
        this.target = target;
        this.data = data;
        this.index = index;
        this.callback = callback;
    }

    /**
     * Builds mode 0: data is the ayat id to look up, and index is the adapter position passed to
     * scrollToPositionWithOffset.
     */
    public ReadAyatGroupTask(ContinuousAyatAdapter target, Integer data, LinearLayoutManager callback, int index) {
        this.mode = 0;
        this.target = target;
        this.data = data;
        this.callback = callback;
        this.index = index;
    }

    /**
     * The caller chooses the mode here, so mode 2 and all other values can only be built through
     * this constructor.
     */
    public ReadAyatGroupTask(Object target, int index, Object data, Object callback, int mode) {
        this.mode = mode;
        this.target = target;
        this.index = index;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                ContinuousAyatAdapter continuousAyatAdapter = (ContinuousAyatAdapter)target;
                int ayatId = (Integer)data;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager)callback;
                int viewportId = index;
                // Top of the text line where the requested ayat starts, if it is laid out
                Integer offset = null;
                AyatTextHolder textHolder = continuousAyatAdapter.textHolder;
                if (textHolder != null) {
                    Layout layout = textHolder.textView.getLayout();
                    if (layout != null) {
                        AyatPosition match = null;
                        // A linear scan keeps the first AyatPosition whose ayat id matches; later
                        // duplicates are ignored.
                        for (Object item : (Iterable) continuousAyatAdapter.ayatPositions) {
                            if (((AyatPosition) item).ayat.id == ayatId) {
                                match = (AyatPosition) item;
                                break;
                            }
                        }
                        if (match != null) {
                            // getLineForOffset finds the line holding the ayat's first character,
                            // and getLineTop gives that line's top in pixels within the text
                            // layout; an ayat that starts on a line whose top is 240 gives an
                            // offset of 240.
                            int lineTop = layout.getLineTop(layout.getLineForOffset(match.startOffset));
                            a9.c0_2.f(new Object[0]);
                            offset = lineTop;
                        }
                    }
                }
                if (offset != null) {
                    // Negating the line top moves the item up by that amount, so with an offset of
                    // 240 the item starts 240 px above the viewport and the ayat's line lands at
                    // the top edge.
                    int toAdjust = (int) -offset;
                    a9.c0_2.f(new Object[0]);
                    linearLayoutManager.scrollToPositionWithOffset(viewportId, toAdjust);
                } else {
                    // With no text holder, no layout or no matching ayat, the item is only aligned
                    // to the top, with no offset.
                    a9.c0_2.u(new Object[0]);
                    linearLayoutManager.scrollToPositionWithOffset(viewportId, 0);
                }
                break;
            }
            case 1: {
                d7.s owner = (d7.s)target;
                e7.j_2 request = (e7.j_2)data;
                int attempt = index;
                Runnable done = (Runnable)callback;
                m7.c_2 guard = (m7.c_2) owner.f;
                try {
                    l7.d_2 store = (l7.d_2) owner.d;
                    ((l7.i_2) guard).p(new a4.h_2(store, 23));
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) ((Context) owner.b)
                            .getSystemService("connectivity")).getActiveNetworkInfo();
                    // A null active network counts as offline; only a connected one sends the
                    // request straight to owner.e.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        owner.e(request, attempt);
                        // This return still runs the finally block, so done runs on this path too.
                        return;
                    }
                    ((l7.i_2) guard).p(new k7.e_2(owner, request, attempt, 0));
                } catch (m7.a_2 exception) {
                    // When m7.a_2 is thrown, the request goes to scheduler.x with the attempt
                    // raised by one; for example, attempt 2 is resubmitted as 3.
                    k6.m_2 scheduler = (k6.m_2) owner.a;
                    attempt++;
                    scheduler.x(request, attempt, false);
                } finally {
                    // done runs after the connected path, the offline path and the caught
                    // exception, and before any other exception propagates.
                    done.run();
                }
                break;
            }
            case 2: {
                t1_2 presenter = (t1_2)target;
                z1_2 item = (z1_2)data;
                ln.h_2 referenceTime = (ln.h_2)callback;
                int base = index;
                // The task acts only while index still equals presenter.i; if that field has
                // changed since the task was built, it does nothing.
                if (base == presenter.i) {
                    presenter.d(item, referenceTime, presenter.b(false));
                }
                break;
            }
            default: {
                l1 source = (l1)target;
                List ids = (List)data;
                x1_2 params = (x1_2)callback;
                h2_2 delegate = ((s2_2)source.d).g;
                int position = index;
                // An index of -1 passes the whole id list to u0; any other value is passed,
                // together with the list, to d0.
                if (position == -1) {
                    delegate.t.u0(ids);
                } else {
                    delegate.t.d0(position, ids);
                }

                SparseBooleanArray rd = new SparseBooleanArray();
                rd.append(20, true);
                Object ignored = i2.t0_2.b;
                // q runs after either list call, with the x1_2 taken from callback.
                delegate.q(params);
                break;
            }
        }
    }
}

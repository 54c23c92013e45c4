/*
 * Runs one of four deferred actions, and the constructor used decides which objects sit in the
 * generic target, payload, callback and index fields. Mode 0 scrolls a list so that a chosen
 * ayah's first text line sits at the top of the screen. Mode 1 starts a download at once when a
 * network is connected, or queues a ConnectRunnable when it is not. Mode 2 reapplies a highlight
 * only if its page is still current, and every other mode adds ayat to a presenter's items and
 * rebinds a page holder. Each branch casts the fields back to the types its mode expects, so
 * fields filled for another mode fail with ClassCastException.
 */
package com.zenvavio.quran.scene.readayatgroup;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Layout;
import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.common.api.internal.l1;

import app.work.model.AlarmSourceBinding;

import a4.ActionRunnable;
import a7.AyahDataRecord;
import d7.DownloadSession;
import e7.DownloadRequest;
import gj.AyahLineItem;
import gj.AyahListState;
import i2.SharedValues;
import k7.ConnectRunnable;
import l7.MainExecutor;
import l7.TaskExecutor;
import m7.TaskException;
import m7.WorkQueue;
import n4.PageHolder;
import n4.PagerAdapter;
import n4.ReaderPresenter;
import n4.ReaderScreenHost;
import n4.ViewHolderData;
import sn.LoggerHolder;
import th.AyahTextView;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Runnable shared by several call sites; {@code dispatchMode} selects which action is run.
 */
public final class ReadAyahGroupTask implements Runnable {
    /**
     * The two typed constructors fix this at 0 and 1. Values 2 and above come only through the
     * five-argument constructor, where every value other than 0, 1 and 2 falls to the default
     * branch.
     */
    public final int dispatchMode;
    /**
     * The meaning of target, index, payload and callback depends on dispatchMode: for example,
     * target is the list state in mode 0 and the download session in mode 1.
     */
    public final Object target;
    public final int index;
    public final Object payload;
    public final Object callback;

    /**
     * Builds a mode 1 task. onTaskDoneCallback runs after the attempt whether the download
     * started, was queued or hit a TaskException.
     */
    public ReadAyahGroupTask(DownloadSession downloadSession, DownloadRequest request, int position, Runnable onTaskDoneCallback) {
        dispatchMode = 1;
        target = downloadSession;
        payload = request;
        index = position;
        callback = onTaskDoneCallback;
    }

    /**
     * Builds a mode 0 task. position is the adapter position that gets scrolled to, and ayahNumber
     * selects the line item whose start offset sets the pixel offset.
     */
    public ReadAyahGroupTask(AyahListState state, Integer ayahNumber, LinearLayoutManager linearLayoutManager, int position) {
        dispatchMode = 0;
        target = state;
        payload = ayahNumber;
        callback = linearLayoutManager;
        index = position;
    }

    public final void run() {
        switch (this.dispatchMode) {
            case 0: {
                AyahListState listState = (AyahListState) target;
                Integer ayahNumber = (Integer) payload;
                LinearLayoutManager layoutManager = (LinearLayoutManager) callback;
                // Unboxing throws NullPointerException if the payload Integer is null.
                int ayahNumberValue = ayahNumber;
                int index = this.index;

                // The offset can be measured only once tvAyahEnd exists and its TextView has a
                // Layout. Before the first layout pass getLayout() returns null, and the code
                // falls back to offset 0 below.
                AyahTextView tvAyahEnd = listState.tvAyahEnd;
                Integer scrollOffsetInPixel = null;
                if (tvAyahEnd != null) {
                    Layout layout = tvAyahEnd.textView.getLayout();
                    if (layout != null) {
                        // A linear search keeps the first line item whose ayah number matches;
                        // later duplicates are ignored.
                        Iterator iterator = listState.lineItems.iterator();
                        AyahLineItem matchingItem = null;
                        while (true) {
                            if (iterator.hasNext()) {
                                Object next = iterator.next();
                                if (((AyahLineItem) next).ayah.number == ayahNumberValue) {
                                    matchingItem = (AyahLineItem) next;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        if (matchingItem != null) {
                            // The character offset becomes a line, then that line's top in pixels
                            // within the text layout. Example: an ayah starting at character 120
                            // on a line whose top is 180px gives scrollOffsetInPixel 180.
                            int line = layout.getLineForOffset(matchingItem.startOffset);
                            int lineTop = layout.getLineTop(line);

                            LoggerHolder.logger.debug(new Object[0]);

                            scrollOffsetInPixel = lineTop;
                        }
                    }
                }

                if (scrollOffsetInPixel != null) {
                    // The negated offset pushes the item up so the matched line lands at the
                    // list's top edge: 180 becomes scrollToPositionWithOffset(index, -180).
                    int offset = -scrollOffsetInPixel;

                    LoggerHolder.logger.debug(new Object[0]);

                    layoutManager.scrollToPositionWithOffset(index, offset);
                } else {
                    // There is no view, no layout or no matching ayah, so the item's own top is
                    // aligned with the top edge instead.
                    LoggerHolder.logger.warn(new Object[0]);

                    layoutManager.scrollToPositionWithOffset(index, 0);
                }
                break;
            }
            case 1: {
                DownloadSession downloadSession = (DownloadSession) target;
                DownloadRequest request = (DownloadRequest) payload;
                int position = index;
                Runnable onTaskDoneCallback = (Runnable) callback;

                WorkQueue workQueue = (WorkQueue) downloadSession.workQueue;
                try {
                    MainExecutor mainExecutor = (MainExecutor) downloadSession.mainExecutor;
                    Objects.requireNonNull(mainExecutor);
                    // This runnable is queued before connectivity is checked, so it is submitted
                    // on every run that gets this far, online or offline.
                    ActionRunnable actionRunnable = new ActionRunnable(mainExecutor, 23);
                    ((TaskExecutor) workQueue).execute(actionRunnable);
                    // getActiveNetworkInfo returns null when no network is active, and the check
                    // below treats that as disconnected.
                    ConnectivityManager connectivityManager = (ConnectivityManager) ((Context) downloadSession.context).getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

                    boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
                    // Connected means the download starts at this position now. Offline, a
                    // ConnectRunnable carrying the same request and position, with mode 0, is
                    // queued on the work queue.
                    if (isConnected) {
                        downloadSession.startDownload(request, position);
                    } else {
                        ConnectRunnable actionRunnable1 = new ConnectRunnable(downloadSession, request, position, 0);
                        ((TaskExecutor) workQueue).execute(actionRunnable1);
                    }
                } catch (TaskException sqlException) {
                    ((AlarmSourceBinding) downloadSession.alarmSourceBinding).schedule(request, position + 1, false);
                } finally {
                    // A TaskException reschedules the request through alarmSourceBinding at
                    // position + 1 (position 2 is scheduled as 3). The finally block runs the done
                    // callback once per run, even when an unchecked exception propagates.
                    onTaskDoneCallback.run();
                }
                break;
            }
            case 2: {
                PagerAdapter adapter = (PagerAdapter) target;
                ViewHolderData highlight = (ViewHolderData) payload;
                AyahDataRecord ayat = (AyahDataRecord) callback;
                int index = this.index;
                // The highlight is skipped when the adapter's currentIndex has changed since this
                // task was built, so it is applied only to the page it was made for.
                if (index == adapter.currentIndex) {
                    adapter.applyHighlight(highlight, ayat, adapter.buildState(false));
                }
                break;
            }
            default: {
                l1 owner = (l1) target;
                List ayatList = (List) payload;
                PageHolder holder = (PageHolder) callback;
                ReaderPresenter presenter = ((ReaderScreenHost) owner.d).presenter;
                int pageIndex = index;
                // -1 appends the ayat to presenter.items; any other value is passed to insertAll
                // as the insertion position.
                if (pageIndex == -1) {
                    presenter.items.appendAll(ayatList);
                } else {
                    presenter.items.insertAll(pageIndex, ayatList);
                }
                SparseBooleanArray states = new SparseBooleanArray();
                states.append(20, true);
                Object sharedValue = SharedValues.shared;
                // Binding comes after the insertion, so bind sees the updated items.
                presenter.bind(holder);
            }
        }
    }

    /**
     * This constructor serves modes 2 and above. Mode 2 expects a PagerAdapter target,
     * ViewHolderData payload and AyahDataRecord callback; other modes expect an l1 target, a List
     * payload and a PageHolder callback.
     */
    public ReadAyahGroupTask(Object target, int index, Object payload, Object callback, int dispatchMode) {
        this.dispatchMode = dispatchMode;
        this.target = target;
        this.index = index;
        this.payload = payload;
        this.callback = callback;
    }
}

/*
 * Implements a set of callback interfaces by forwarding each call to an untyped `delegate`, cast
 * to whatever type that method expects. The constructor used sets `kind` and decides what
 * `delegate` holds, so on a given instance only the methods matching that delegate type can run;
 * the others fail at their cast. The menu callbacks branch on `kind` to choose between two
 * delegate types. Beyond plain forwarding it has a few pieces of real logic: a CSV record reader
 * over a one-character pushback reader, a compare-and-swap loop that bumps per-table version
 * counters, a hover-delay scheduler for cascading menus, and a crypto factory that tries named
 * security providers before the default one.
 */
package app.csv

import app.measurement.AppContext
import app.measurement.AppLogger
import app.measurement.DeferredTask
import app.measurement.MeasurementService
import app.measurement.ResponseCallback

import actionbar.DelegateImpl
import actionbar.ToolbarBar

import android.app.Service
import android.graphics.Typeface
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.view.MenuItem
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.impl.WorkDatabase

import binding.BindingHolder

import bus.EventHub

import calls.Reply
import calls.ReplyCallback
import calls.ReplyFuture
import calls.RequestCall

import channels.ChannelSource

import chips.CheckedStateListener

import collectors.VersionCollector

import com.google.android.material.chip.ChipGroup
import com.zenvavio.quran.module.quran.service.impl.CsvFormat
import com.zenvavio.quran.module.quran.service.impl.CsvSourceReader

import contracts.Component

import crypto.EngineFactory
import crypto.EngineType

import events.ChangeEvent

import flowinternal.Symbols

import flows.StateFactory
import flows.VersionState

import fonts.FontApplier

import logging.Logging

import menu.CascadeEntry
import menu.CascadingPopup
import menu.ItemModel
import menu.MenuCallback
import menu.MenuModel
import menu.PresenterCallback
import menu.SubMenuModel

import model.EventPayload

import parcels.ParcelLists

import popup.HoverListener
import popup.ItemClickListener
import popup.Presenter

import registry.Entries

import storage.StorageAction
import storage.StorageHandle

import textlayout.TextHelper

import threads.WorkerThreadFactory

import widgets.PopupHolder

import wrappers.Wrappers

import java.io.IOException
import java.io.PushbackReader
import java.nio.channels.FileChannel
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import javax.crypto.NoSuchPaddingException

class CsvRecordAdapter :
    ResponseCallback,
    ChannelSource,
    CheckedStateListener,
    Component,
    BindingHolder,
    EngineFactory,
    PresenterCallback,
    MenuCallback,
    FontApplier,
    ReplyCallback,
    StorageAction,
    HoverListener {
    /**
     * Set by every constructor. The menu callbacks treat 14 or 15 as special cases, and every
     * other value falls to their else branch.
     */
    @JvmField
    val kind: Int
    /**
     * Untyped target. Each method casts it to the type it needs, so calling a method that does not
     * match what the constructor stored fails at that cast.
     */
    @JvmField
    var delegate: Any? = null

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Leaves `delegate` null, so any method that casts it fails until it is assigned.
     */
    constructor(kind: Int, flag: Byte) {
        this.kind = kind
    }

    /**
     * Sets `kind` 22 and keeps the block for `invokeAction` to run.
     */
    constructor(block: (StorageHandle) -> Any?) {
        kind = 22
        delegate = block
    }

    /**
     * Allows exactly one character of pushback, which is all `readRecord` needs to peek after a
     * quote or a carriage return.
     */
    constructor(source: CsvSourceReader) {
        kind = 9
        val oneChar = source
        delegate = PushbackReader(oneChar, 1)
    }


    /**
     * Starts one zero counter per table, e.g. 3 tables give [0,0,0]. `updateTableIds` increments
     * these counters and `runCollect` observes them.
     */
    constructor(tableCount: Int) {
        kind = 4
        delegate = StateFactory.of(IntArray(tableCount))
    }

    /**
     * With no core threads, an unbounded maximum and a SynchronousQueue, each task goes straight
     * to an idle thread or gets a new one. Threads idle for 60 seconds exit.
     */
    constructor(threadFactory: WorkerThreadFactory) {
        kind = 18
        delegate = ThreadPoolExecutor(
            0,
            Int.MAX_VALUE,
            60L,
            TimeUnit.SECONDS,
            SynchronousQueue<Runnable>(),
            threadFactory
        )
    }

    constructor(workdb: WorkDatabase) {
        kind = 16
        delegate = workdb
    }

    /**
     * A stat size of -1 means the descriptor is not a regular file. It is closed before throwing
     * so it does not leak; on success the returned channel's stream owns it and closes it.
     */
    @Throws(IOException::class)
    override fun openChannel(): FileChannel {
        val descriptor = delegate as ParcelFileDescriptor
        if (descriptor.statSize == -1L) {
            descriptor.close()
            throw IllegalArgumentException("Not a file: $descriptor")
        }
        return ParcelFileDescriptor.AutoCloseInputStream(descriptor).channel
    }

    private fun ignoreMenu(menu: MenuModel) {}

    /**
     * Kind 14 hands the close to DelegateImpl. Otherwise, closing a submenu first closes its whole
     * root menu, then the presenter's callback is told, if one is set.
     */
    override fun onMenuClosed(menu: MenuModel, flag: Boolean) {
        when (kind) {
            14 -> {
                (delegate as DelegateImpl).closeMenu(menu)
                return
            }

            else -> {
                if (menu is SubMenuModel) {
                    menu.parentMenu.getRootMenu().close(false)
                }
                val callback = (delegate as Presenter).callback
                callback?.onMenuClosed(menu, flag)
                return
            }
        }
    }

    /**
     * Cancels only messages posted with this menu as token, which is the deferred task that
     * `onHoverEnter` schedules.
     */
    override fun onHoverExit(menu: MenuModel, item: MenuItem) {
        (delegate as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    /**
     * Resolves the pending future with the reply. `onFailure` is the error counterpart.
     */
    override fun onComplete(call: RequestCall, reply: Reply) {
        (delegate as ReplyFuture).complete(reply)
    }

    override fun onGroupChecked(group: ChipGroup, list: ArrayList<*>) {
        val chipGroup = delegate as ChipGroup
        if (chipGroup.h.a) {
            val checkedChipId = chipGroup.getCheckedChipId()
            throw NullPointerException()
        }
    }

    /**
     * Kind 15 never consumes the click. Otherwise the result is true whenever a click listener
     * exists, whatever that listener does with the item.
     */
    override fun onItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        when (kind) {
            15 -> {
                return false
            }

            else -> {
                val listener = (delegate as PopupHolder).clickListener as ItemClickListener?
                if (listener != null) {
                    listener.onMenuItemClick(item)
                    return true
                }
                return false
            }
        }
    }

    override fun onFailure(call: RequestCall, error: Throwable) {
        (delegate as ReplyFuture).completeExceptionally(error)
    }


    override fun getRoot(): View {
        return delegate as ConstraintLayout
    }

    /**
     * Refreshes only when `applyTypeface` reports a change.
     */
    override fun onTypefaceChanged(typeface: Typeface?) {
        val helper = delegate as TextHelper
        if (helper.applyTypeface(typeface)) {
            helper.refresh(false)
        }
    }

    /**
     * Clears every pending message (a null token matches all), then finds the hovered menu among
     * the shown menus. If it is shown, a DeferredTask is posted 200 ms later with the menu as
     * token, carrying the next shown entry or null. Example: shown [A,B,C], hover B gives found 1
     * and next C; hover C gives found 2 and next null. A menu that is not shown posts nothing.
     */
    override fun onHoverEnter(menu: MenuModel, item: ItemModel) {
        val popup = delegate as CascadingPopup
        val handler = popup.handler
        handler.removeCallbacksAndMessages(null)
        val arrayList = popup.shownMenus
        val size = arrayList.size
        var i = 0
        var found = -1
        while (true) {
            if (i >= size) {
                break
            }
            if (menu === (arrayList[i] as CascadeEntry).menu) {
                found = i
                break
            }
            i++
        }

        if (found != -1) {
            handler.postAtTime(
                DeferredTask(
                    this, (if (found + 1 < arrayList.size) arrayList[found + 1] else null) as CascadeEntry?, item, menu, 9
                ), menu, SystemClock.uptimeMillis() + 200L
            )
        }
    }

    /**
     * Forwards the HTTP-style response unchanged to the measurement service.
     */
    override fun onComplete(
        source: String?,
        status: Int,
        error: Throwable?,
        body: ByteArray?,
        headers: Map<*, *>?
    ) {
        (delegate as MeasurementService).onResponse(source, status, error, body, headers)
    }

    /**
     * Kind 14 forwards to the window callback and reports true. Otherwise the presenter's own menu
     * gives false, and any other menu asks the presenter's callback, giving false when there is
     * none.
     */
    override fun onMenuOpened(menu: MenuModel): Boolean {
        val flag: Boolean
        when (kind) {
            14 -> {
                val callback = (delegate as DelegateImpl).window.callback
                callback?.onMenuOpened(108, menu)
                return true
            }

            else -> {
                val presenter = delegate as Presenter
                val ownMenu = presenter.menu
                flag = if (menu !== ownMenu) {
                    val callback = presenter.callback
                    callback != null && callback.onMenuOpened(menu)
                } else {
                    false
                }
                return flag
            }
        }

    }

    /**
     * Builds a list of the two named providers that are installed, in order, and returns the first
     * engine instance that creates without error. Failures from those attempts are swallowed. If
     * none succeeds, it falls back to the default provider (null), whose exceptions propagate.
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun createInstance(s: String): Any? {
        val engine = delegate as EngineType
        var e: Exception? = null
        val arrayList = ArrayList<Provider?>()
        val strArr = arrayOf<String?>("GmsCore_OpenSSL", "AndroidOpenSSL")
        for (i in 0..1) {
            val provider = Security.getProvider(strArr[i])
            provider?.let { arrayList.add(it) }
        }
        val iterator = arrayList.iterator()
        while (iterator.hasNext()) {
            val provider = iterator.next()
            try {
                return engine.create(s, provider as Provider?)
            } catch (e2: Exception) {
                if (e == null) {
                    e = e2
                }
            }
        }
        return engine.create(s, null)
    }

    /**
     * Suspends while collecting the version state. The Nothing return type means it never returns
     * normally.
     */
    suspend fun runCollect(collector: VersionCollector): Nothing {
        (delegate as VersionState).collect(collector)
    }

    /**
     * An empty set leaves the state untouched. Each pass copies the current counters, adds 1 at
     * every listed index, and retries until compareAndSwap succeeds, so concurrent updates are not
     * lost. Indices outside the array are ignored. Example: [0,2,5] with ids {0,2} becomes
     * [1,2,6].
     */
    fun updateTableIds(tableIds: Set<Int>) {
        if (!tableIds.isEmpty()) {
            val versions = delegate as VersionState
            var previous: Any?
            var next: IntArray
            var i = 0
            do {
                previous = versions.current()
                val current = previous as IntArray
                val length = current.size
                next = IntArray(length)
                i = 0
                while (i < length) {
                    next[i] = if (tableIds.contains(i)) current[i] + 1 else current[i]
                    i++
                }
                if (previous == null) {
                    previous = Symbols.NULL
                }
            } while (!versions.compareAndSwap(previous, next))
        }
    }

    /**
     * Kind 15 only. If the overflow menu is showing, the panel is reported closed. Otherwise the
     * menu is reported opened, but only if the panel accepts preparation. Other kinds do nothing.
     */
    override fun onPanelClosedState(menu: MenuModel) {
        when (kind) {
            15 -> {
                val bar = delegate as ToolbarBar
                val windowCallback = bar.windowCallback
                if (bar.toolbarWrapper.toolbar.isOverflowMenuShowing()) {
                    windowCallback.onPanelClosed(108, menu)
                } else if (windowCallback.onPreparePanel(0, null, menu)) {
                    windowCallback.onMenuOpened(108, menu)
                }
                return
            }
            else -> {
                return
            }
        }
    }


    /**
     * Packs the item id and options, with null notify options, and adds the converted MediaItem
     * list only when one is given. It sends this as a message through the Messenger, and
     * RemoteException propagates.
     */
    @Throws(RemoteException::class)
    fun sendBrowseResult(s: String?, list: List<*>?, bundle: Bundle?) {
        val bundle2 = Bundle()
        bundle2.putString("data_media_item_id", s)
        bundle2.putBundle("data_options", bundle)
        bundle2.putBundle("data_notify_children_changed_options", null as Bundle?)
        if (list != null) {
            bundle2.putParcelableArrayList(
                "data_media_item_list", ParcelLists.convert(
                    list,
                    MediaItem.CREATOR
                )
            )
        }
        val obtain = Message.obtain()
        obtain.what = 3
        obtain.arg1 = 2
        obtain.setData(bundle2)
        return (delegate!! as Messenger).send(obtain)
    }

    /**
     * Reads one record and returns null only at end of stream with nothing read. Fields end at a
     * comma, and records end at \n, \r\n or a lone \r. A quote may only open a field. Inside
     * quotes, "" yields one quote and any other follower is pushed back; text after a closing
     * quote joins the same field. Example: a,"b""c",\r\n gives [a, b"c, ""]. An empty line gives
     * one empty field, and an unclosed quote at end of stream throws.
     */
    @Throws(IOException::class)
    fun readRecord(): ArrayList<String>? {

        val reader = delegate!! as PushbackReader

        val list = ArrayList<String>(CsvFormat.headers.size)
        val builder = StringBuilder()
        var inQuotes = false
        var sawAny = false
        while (true) {
            var read = reader.read()
            if (read == -1) {
                if (!sawAny && list.isEmpty() && builder.isEmpty()) return null
                if (inQuotes)
                    throw IOException("Unterminated quoted CSV field")
                list.add(builder.toString())
                return list
            } else if (inQuotes) {
                val ch = read.toChar()
                if (ch == '"') {
                    val next = reader.read()
                    if (next == '"'.code)
                        builder.append('"')
                    else {
                        if (next != -1) reader.unread(next)
                        inQuotes = false
                    }
                } else
                    builder.append(ch)
            } else {
                val ch = read.toChar()
                if (ch == '\n') {
                    list.add(builder.toString())
                    return list
                }
                if (ch == '\r') {
                    read = reader.read()
                    if (read != '\n'.code && read != -1)
                        reader.unread(read)
                    list.add(builder.toString())
                    return list
                }
                if (ch == '"') {
                    if (builder.isNotEmpty())
                        throw IOException("Unexpected quote in CSV field")
                    inQuotes = true
                } else if (ch == ',') {
                    list.add(builder.toString())
                    builder.setLength(0)
                } else
                    builder.append(ch)
                sawAny = true
            }
        }
    }

    /**
     * Looks up the app context for the Service delegate, makes sure it is initialized with that
     * context's logger, and returns the logger.
     */
    fun getSessionStore(): AppLogger {
        val context = AppContext.getInstance(delegate as Service, null, null)
        val logger = context.logger

        AppContext.ensureInitialized(logger)
        return logger
    }

    /**
     * Runs the block stored by the kind-22 constructor.
     */
    override fun invokeAction(handle: StorageHandle): Any? {
        return (delegate as (StorageHandle) -> Any?).invoke(handle)
    }

    companion object {
        /**
         * Logs with an empty argument list, then posts a new ChangeEvent to the default hub.
         */
        @JvmStatic
        fun trackEvent(payload: EventPayload) {
            Logging.helper.log(*arrayOfNulls<Any>(0))
            EventHub.getDefault().post(ChangeEvent())
        }

        /**
         * Wraps the entry for `i` and builds a kind-13 adapter around it.
         */
        @JvmStatic
        fun ofKind(i: Int): CsvRecordAdapter {
            return CsvRecordAdapter(
                Wrappers.wrap(Entries.of(i)), 13
            )
        }
    }

}

/*
 * One class serves as several kinds of callback, and the constructor arguments decide its
 * behaviour. kind picks the branch inside each method, and id means something different in each
 * one: a base height for window insets, a request sequence number, or an index. target holds the
 * object each branch casts and acts on. The third constructor fixes kind at 3 and does not use its
 * Bundle. The first two constructors take kind and target in opposite orders.
 */
package com.zenvavio.prayertime.fragment

import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.google.android.material.sidesheet.SideSheetBehavior
import i2.h0_2
import i2.v0_2
import kb.j1_2
import kb.n0_2
import l2.a_2
import l2.d_2
import app.pipeline.a4_2
import app.pipeline.b1_2
import app.pipeline.c4_2
import app.pipeline.e4_2
import app.pipeline.l1
import app.pipeline.u_2
import app.pipeline.x1_2
import ob.g0_2
import p2.t0_2
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

class CallbackWrapper : OnApplyWindowInsetsListener, l2.h_2<Any?>, l1, l2.m_2<Any?>, x0.m_2 {
  val id: Int
  val kind: Int
  val target: Any?

  constructor(id: Int, kind: Int, target: Any?) {
    this.kind = kind
    this.target = target
    this.id = id
  }

  constructor(id: Int, target: j1_2?, kind: Int) {
    this.id = id
    this.target = target
    this.kind = kind
  }

  constructor(id: Int, target: a4_2?, bundle: Bundle?) {
    this.id = id
    kind = 3
    this.target = target
  }

  /**
   * target must be a SideSheetBehavior here. Returning true tells the caller the event was
   * handled.
   */
  override fun a(view: View): Boolean {
    (target as SideSheetBehavior<*>).w(id)
    return true
  }

  /**
   * The toolbar height becomes id plus the top system-bar inset. For example, id 56 with a 24 px
   * status bar gives 80. Side padding adds the navigation-bar and cutout insets, and the existing
   * bottom padding is kept. The insets are returned unconsumed, so child views still receive them.
   */
  override fun onApplyWindowInsets(
    view: View,
    windowInsets: WindowInsetsCompat,
  ): WindowInsetsCompat {
    // Kind 0 needs a QiblaFragment as target, and any other kind needs a Toolbar. A mismatch fails
    // at the cast.
    when (kind) {
      0 -> {
        val qiblaFragment = this.target as QiblaFragment
        val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val navigationInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val cutoutTypesInsets = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
        val binding = qiblaFragment.viewBinding
        val layoutParam = binding.qiblaToolBar.layoutParams as ViewGroup.LayoutParams
        layoutParam.height = id + systemBarsInsets.top
        binding.qiblaToolBar.layoutParams = layoutParam
        binding.qiblaToolBar.updatePadding(
          left = navigationInsets.left + cutoutTypesInsets.left,
          top = systemBarsInsets.top,
          right = navigationInsets.right + cutoutTypesInsets.right,
          bottom = binding.qiblaToolBar.paddingBottom,
        )
        // This also lifts usedInTask above the navigation bar by adding its bottom inset to the
        // padding of the view this listener is attached to.
        binding.usedInTask.updatePadding(bottom = view.paddingBottom + navigationInsets.bottom)
        return windowInsets
      }

      else -> run {
        val toolbar = this.target as Toolbar
        val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val navigationInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val cutoutTypesInsets = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
        val layoutParam = toolbar.layoutParams as ViewGroup.LayoutParams
        layoutParam.height = id + systemBarsInsets.top
        toolbar.layoutParams = layoutParam
        toolbar.updatePadding(
          left = navigationInsets.left + cutoutTypesInsets.left,
          top = systemBarsInsets.top,
          right = navigationInsets.right + cutoutTypesInsets.right,
          bottom = toolbar.paddingBottom,
        )
        return windowInsets
      }
    }
  }

  /**
   * target must be non-null, because its d field is read with !!. o must be a Future, and get()
   * waits for it to finish.
   */
  override fun accept(o: Any?) {
    val controllerInfo = this.target as x1_2?

    val sequenceNumber = id
    val future = o as Future<*>
    var result: u_2?
    try {
      result = future.get() as u_2?
      d_2.d(
        result,
        "LibraryResult must not be null"
      )
    } catch (e: CancellationException) {
      // A cancelled future becomes a fallback u_2 carrying a c4_2 with code 1. Execution and
      // interruption failures below use code -1. Each fallback is stamped with the current
      // elapsedRealtime.
      a_2.o(
        "MediaSessionStub",
        "Library operation cancelled",
        e
      )
      val error = c4_2("no error message provided", 1, Bundle.EMPTY)
      result = u_2(error.a, SystemClock.elapsedRealtime(), null, error, null, 4)
    } catch (e: ExecutionException) {
      a_2.o("MediaSessionStub", "Library operation failed", e)
      val error = c4_2("no error message provided", -1, Bundle.EMPTY)
      result = u_2(error.a, SystemClock.elapsedRealtime(), null, error, null, 4)
    } catch (e: InterruptedException) {
      a_2.o("MediaSessionStub", "Library operation failed", e)
      val error = c4_2("no error message provided", -1, Bundle.EMPTY)
      result = u_2(error.a, SystemClock.elapsedRealtime(), null, error, null, 4)
    }

    // Whatever the future produced, it is sent to the controller under the sequence number id. A
    // RemoteException is logged and not rethrown.
    try {
      val controller = controllerInfo!!.d
      d_2.h(controller)
      controller.c(
        sequenceNumber,
        result
      )
    } catch (ex: RemoteException) {
      a_2.o(
        "MediaSessionStub",
        "Failed to send result to browser $controllerInfo",
        ex
      )
    }
  }

  override fun i(sessionPeerAndResult: b1_2) {
    // Kinds 1 and 2 replace one part of the peer's state, rebuild s from it, and then rebuild t
    // from the new s. That order matters, because t depends on the fresh s. Both kinds return
    // early, with nothing changed, when the peer is not connected.
    when (kind) {
      1 -> {
        val playlist = target as n0_2<*>?

        if (!sessionPeerAndResult.isConnected()) {
          return
        }
        val oldLayout = sessionPeerAndResult.s
        val oldAvailableSessionCommands = sessionPeerAndResult.t
        // Kind 1 stores the n0_2.r form of target in r, but passes the raw target into h1.
        sessionPeerAndResult.r = n0_2.r(playlist)
        sessionPeerAndResult.s = b1_2.h1(
          playlist, sessionPeerAndResult.q, sessionPeerAndResult.u,
          sessionPeerAndResult.x, sessionPeerAndResult.F
        )
        sessionPeerAndResult.t = b1_2.g1(
          sessionPeerAndResult.s,
          sessionPeerAndResult.q, sessionPeerAndResult.F, sessionPeerAndResult.u, sessionPeerAndResult.x
        )
        // Only a change in s triggers listener.i(). t is recomputed here either way.
        val layoutChanged: Boolean = !sessionPeerAndResult.s.equals(oldLayout)
        val availableSessionCommandsChanged: Boolean =
          !sessionPeerAndResult.t.equals(oldAvailableSessionCommands)
        val session = sessionPeerAndResult.a
        // The check receives whether the current thread runs the looper of session.e, so this code
        // must run on that thread.
        d_2.g(Looper.myLooper() == session.e.looper)
        val listener = session.d
        val sequencedFuture = t6.a_2.p(e4_2(-6))
        if (layoutChanged) {
          listener.i()
        }
        // The e.l callback is attached to the future with id as its sequence number, so it runs
        // when the future completes.
        sequencedFuture.a(e.l(sessionPeerAndResult, sequencedFuture, id, 3), g0_2.INSTANCE)
      }

      2 -> {
        val playlist = target as List<*>?
        if (!sessionPeerAndResult.isConnected()) {
          return
        }
        val oldLayout = sessionPeerAndResult.s
        val oldAvailableSessionCommands = sessionPeerAndResult.t
        // Kind 2 updates q instead of r, and the raw list stands in for q in both rebuilds.
        sessionPeerAndResult.q = n0_2.r(playlist)
        sessionPeerAndResult.s = b1_2.h1(
          sessionPeerAndResult.r, playlist,
          sessionPeerAndResult.u, sessionPeerAndResult.x, sessionPeerAndResult.F
        )
        sessionPeerAndResult.t = b1_2.g1(
          sessionPeerAndResult.s, playlist,
          sessionPeerAndResult.F, sessionPeerAndResult.u, sessionPeerAndResult.x
        )
        val layoutChanged: Boolean = !sessionPeerAndResult.s.equals(oldLayout)
        val availableSessionCommandsChanged: Boolean =
          !sessionPeerAndResult.t.equals(oldAvailableSessionCommands)
        val session = sessionPeerAndResult.a
        d_2.g(Looper.myLooper() == session.e.looper)
        val listener = session.d
        val sequencedFuture = t6.a_2.p(e4_2(-6))
        if (layoutChanged) {
          listener.i()
        }
        sequencedFuture.a(e.l(sessionPeerAndResult, sequencedFuture, id, 3), g0_2.INSTANCE)
      }

      else -> {
        val layout = this.target as a4_2?
        val session = sessionPeerAndResult.a
        // For any other kind, target is handed to session.d.j, but only when the peer is
        // connected. Completion is chained the same way as for kinds 1 and 2.
        if (sessionPeerAndResult.isConnected()) {
          d_2.g(
            Looper.myLooper() == session.e.looper
          )
          val sessionResultFuture = session.d.j(layout)
          sessionResultFuture.a(e.l(sessionPeerAndResult, sessionResultFuture, id, 3), g0_2.INSTANCE)
        }
      }
    }
  }

  override fun invoke(player: Any?) {
    // Kind 5 passes the a field of a t0_2 target together with id to B. Every other kind passes id
    // and the target to T.
    when (kind) {
      5 -> run {
        val mediaItemIndex = target as t0_2
        (player as v0_2).B(mediaItemIndex.a, id)
      }

      else -> run {
        val mediaItem = target as h0_2?
        (player as v0_2).T(id, mediaItem)
      }
    }
  }
}

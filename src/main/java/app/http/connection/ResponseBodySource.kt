package app.http.connection

import java.io.IOException
import java.net.ProtocolException
import wm.y_2

class ResponseBodySource(
  private val exchange: android.support.v4.media.session.h_2,
  delegate: y_2,
  private val contentLength: Long
) : wm.l(delegate) {
  private var bytesRead = 0L
  private var invokeStartEvent = true
  private var completed = false
  private var closed = false

  init {
    // A zero-length body gets no read that could reach the end, so it completes at once.
    if (contentLength == 0L) {
      complete(null)
    }
  }

  override fun u(sink: wm.g_2, byteCount: Long): Long {
    check(!closed) { "closed" }
    try {
      // At most 8192 bytes are read per call, whatever byteCount is.
      val bytesRead = a.u(sink, 8192L)
      if (invokeStartEvent) {
        invokeStartEvent = false
      }
      if (bytesRead == -1L) {
        complete(null)
        return -1L
      }
      val newBytesRead = this.bytesRead + bytesRead

      // Check that no more bytes arrive than the content length announces.
      if (contentLength != -1L && newBytesRead > contentLength) {
        throw ProtocolException("expected $contentLength bytes but received $newBytesRead")
      }

      this.bytesRead = newBytesRead
      if (newBytesRead == contentLength) {
        complete(null)
      }
      return bytesRead
    } catch (e: IOException) {
      // The error goes through complete so the exchange sees it, and whatever complete returns is
      // thrown.
      throw complete(e)!!
    }
  }

  override fun close() {
    if (closed) return
    // The flag is set before super.close so a repeated close returns early.
    closed = true
    try {
      super.close()
      complete(null)
    } catch (e: IOException) {
      throw complete(e)!!
    }
  }

  /**
   * Marks the body as complete and reports it, with [e] if given, to the [exchange].
   * Only the first call reports; later calls return [e] unchanged.
   */
  fun complete(e: IOException?): IOException? {
    if (completed) return e
    completed = true

    if (e == null && invokeStartEvent) {
      invokeStartEvent = false
    }
    return exchange.d(
      true,
      false,
      e
    )
  }

}

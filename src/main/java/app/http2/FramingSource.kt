/*
 * Adapts an HTTP/2 stream's incoming data to an okio Source: readers take bytes from readBuffer
 * under the stream's monitor, blocking until there is data, the source is closed, an error is set
 * or the timeout fires. Bytes delivered or discarded are returned as connection-level flow-control
 * credit through updateWindow, while per-stream window updates are batched inside read. close and
 * read coordinate through the stream's lock with notifyAll and wait.
 */
package app.http2

import app.internal.Util
import okio.Buffer
import okio.Source
import okio.Timeout
import java.io.IOException
import java.io.InterruptedIOException
import kotlin.math.min

class FramingSource(
    val stream: Http2Stream,
    val readTimeout: Long,
    var finished: Boolean,
) : Source {

    val receiveBuffer = Buffer()

    val readBuffer = Buffer()

    var closed = false

    /**
     * Only the connection-level window is credited here; stream-level window updates are sent from
     * read.
     */
    fun updateWindow(read: Long) {
        val bytes: ByteArray = Util.byteArray
        stream.connection.updateConnectionFlowControl(read)
    }

    override fun timeout(): Timeout {
        return stream.timeout
    }

    override fun close() {
        var consumedBytes: Long = 0L

        synchronized(stream) {
            closed = true
            // The size is captured before clearing so the discarded bytes can still be credited
            // once the lock is released.
            consumedBytes = readBuffer.size
            readBuffer.clear()
            (stream as java.lang.Object).notifyAll()
        }

        // Give back flow-control credit for the bytes dropped from the read buffer.
        if (consumedBytes > 0L) {
            updateWindow(consumedBytes)
        }

        stream.onFramingClosed()
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        while (true) {
            var tryAgain = false
            var readBytesDelivered = -1L
            var exception: IOException? = null

            synchronized(stream) {
                stream.timeout.enter()
                try {
                    // A pending error is ignored once the source is finished, so a stream that
                    // ended normally reads to end of data instead of failing.
                    val errorCode: ErrorCode? = synchronized(stream) { stream.errorCode }
                    exception = when {
                        errorCode == null || finished -> null
                        stream.errorException == null -> StreamResetException(errorCode)
                        else -> stream.errorException
                    }

                    if (closed) {
                        throw IOException("stream closed")
                    }

                    val bytesAvailable = readBuffer.size
                    if (bytesAvailable > 0L) {
                        // Buffered data is returned before any pending error is thrown, at most
                        // 8192 bytes per call; e.g. 10000 buffered bytes return 8192 now and 1808
                        // on the next call.
                        val read = readBuffer.read(sink, min(8192L, bytesAvailable))
                        stream.receivedTotal += read

                        val readTotal = stream.receivedTotal
                        val readAcked = stream.readAcked

                        val unacknowledgedReadCount = readTotal - readAcked

                        // Sends a window update once unread-but-unacknowledged bytes reach half
                        // the local initial window (the receive window this side advertised),
                        // e.g. 65535 / 2 = 32767. It is skipped while an error is pending.
                        if (exception == null && unacknowledgedReadCount >= stream.connection.okHttpSettings.initialWindowSize() / 2) {
                            stream.connection.writeWindowUpdateLater(stream.id, unacknowledgedReadCount)
                            stream.readAcked = stream.receivedTotal
                        }
                        readBytesDelivered = read
                    } else if (!finished && exception == null) {
                        // Wait until that data arrives, the stream is closed, or a timeout occurs.
                        try {
                            (stream as java.lang.Object).wait()
                            // After waking, every check is repeated from the top, since close or
                            // another notify may have changed the state.
                            tryAgain = true
                        } catch (ignored: InterruptedException) {
                                // Restores the thread's interrupt flag before turning the
                                // interruption into an IOException subtype.
                                Thread.currentThread().interrupt()
                                throw InterruptedIOException()
                        }
                    }
                } finally {
                    stream.timeout.exit()
                }
            }

            if (tryAgain) {
                continue
            }

            if (readBytesDelivered != -1L) {
                // Credit is returned only after the stream's monitor has been released.
                updateWindow(readBytesDelivered)
                return readBytesDelivered
            }

            if (exception != null) {
                throw exception!!
            }

            // No buffered data, finished and no error means end of stream.
            return -1L
        }
    }
}

/*
 * Delegates reads to the wrapped reader, keeps a running total, and throws IOException as soon as
 * that total passes the cap.
 */
package com.zenvavio.quran.module.quran.service.impl

import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader

// Fails once more than 50 MiB worth of characters have been read.
internal class SizeLimitedReader(
    private val reader: InputStreamReader,
) : Reader() {
    private var bytesRead = 0L
    private val maxBytes = 50L * 1024L * 1024L

    override fun read(buffer: CharArray, off: Int, len: Int): Int {
        val count = reader.read(buffer, off, len)
        // A -1 at end of stream and a 0 are not counted.
        if (count > 0) {
            bytesRead += count
            if (bytesRead > maxBytes) {
                throw IOException("Translation CSV is too large")
            }
        }
        return count
    }

    override fun close() {
        reader.close()
    }
}

/*
 * Turns a value into a JSON request body. c writes the value through the adapter, using a writer
 * made by gson, as UTF-8 into an in-memory buffer. It then wraps the buffered content with the
 * JSON media type. The companion object builds the media type and charset once, when the class
 * loads.
 */
package app.network2

import de.i0_2
import de.n_2
import im.h0_2
import im.z_2

import java.io.OutputStreamWriter
import java.io.Writer
import java.nio.charset.Charset
import java.util.regex.Pattern

import le.c_2

import ln.l

import m1.o_2

import wm.g_2
import wm.j_2

class JsonRequestBodyConverter<T> constructor(
    @JvmField val gson: n_2,
    @JvmField val adapter: i0_2<T?>
) : l<T?, h0_2?> {
    override fun c(o: T?): h0_2? {
        val buffer = g_2()
        val writer: Writer = OutputStreamWriter(o_2(buffer), UTF_8)
        val jsonWriter: c_2 = gson.e(writer)
        adapter.c(jsonWriter, o)
        // The writer is closed before the buffer is read, so reading starts only after all writing
        // is done.
        jsonWriter.close()
        val content: j_2 = buffer.j(buffer.b)
        return h0_2(content, JSON_MEDIA_TYPE, 0)
    }

    companion object {
        @JvmField
        val JSON_MEDIA_TYPE: z_2

        @JvmField
        val UTF_8: Charset

        init {
            // Touches the media type class before the media type is parsed.
            val pattern: Pattern = z_2.d
            JSON_MEDIA_TYPE = en.b_2.k("application/json; charset=UTF-8")
            UTF_8 = Charset.forName("UTF-8")
        }
    }
}

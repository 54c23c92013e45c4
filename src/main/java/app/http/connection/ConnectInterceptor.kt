/*
 * Runs as one link of an interceptor chain. It checks the call's flags under the call's lock and
 * builds a codec through the call's finder. It wraps call, finder and codec into an exchange,
 * stores that exchange in two fields of the call, and passes a copy of the chain carrying it on to
 * the rest of the chain.
 */
package app.http.connection

import im.l0_2
import im.y_2
import java.io.IOException
import app.http.connection.l

/** Opens a connection to the target server and proceeds to the next interceptor. */
object ConnectInterceptor : y_2 {
  @Throws(IOException::class)
  override fun intercept(chain: nm.f_2): l0_2 {
    val call = chain.b
    synchronized(call) {
      check(call.j) { "released" }
      check(!call.i)
      check(!call.h)
    }
    val exchangeFinder = call.e!!
    val client = call.n
    val codec = try {
      exchangeFinder.a(chain.g, chain.h, chain.i, client.f, chain.f.c != "GET").j(client, chain)
    } catch (e: l) {
      exchangeFinder.c(e.a)
      throw e
    } catch (e: IOException) {
      exchangeFinder.c(e)
      throw l(e)
    }
    val exchange = android.support.v4.media.session.h_2(call, exchangeFinder, codec)
    call.g = exchange
    call.l = exchange
    synchronized(call) {
      call.h = true
      call.i = true
    }
    // Cancellation is checked only after the exchange is stored and both flags are set, so the
    // call already holds the exchange when this throws.
    if (call.k_2) {
      throw IOException("Canceled")
    }
    return nm.f_2.a(chain, 0, exchange, null, 61).b(chain.f)
  }
}

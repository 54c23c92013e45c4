// Stand-in for the app's servers, which can't be had: the auth server (auth/google,
// auth/refresh-access-token), the account sign-in (v2/auth/signInKodeAuth) and the sync backend
// (entity-revisions), the donation record (donations) and the translation downloads (the download info and a zip of
// id,sura,aya,translation,footnotes rows built from the quran-json package's quran_<lang>.json files in translationData).
// A small HTTP server on this machine; the backend base-URL settings
// (R.string.quran_backend_base_url, R.string.auth_backend_base_url) point at it.
package localbackend

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class LocalBackend(port: Int = 0, private val translationData: java.io.File? = null) {
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val moshi = Moshi.Builder().build()
    private val mapAdapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
    )
    private val anyAdapter = moshi.adapter(Any::class.java)

    /** account id of each access token and of each refresh token it issued */
    private val accessTokens = ConcurrentHashMap<String, String>()
    private val refreshTokens = ConcurrentHashMap<String, String>()

    /** each account's revision log, numbered from 1 */
    private val revisions = ConcurrentHashMap<String, MutableList<Map<String, Any?>>>()

    /** the donation transactions recorded, in order */
    val donations: MutableList<Map<String, Any?>> = java.util.Collections.synchronizedList(mutableListOf())

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                respond(exchange, 500, mapOf("message" to (e.message ?: e.javaClass.name)))
            }
        }
    }

    fun start(): LocalBackend = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimEnd('/')
        val body = exchange.requestBody.readBytes().decodeToString()
        val json = if (body.isBlank()) emptyMap() else mapAdapter.fromJson(body) ?: emptyMap()
        when {
            path == "/auth/google" -> {
                // The identity token of the sign-in stand-in names the account after its prefix.
                val idToken = json["idToken"] as? String ?: return respond(exchange, 400, mapOf("message" to "idToken missing"))
                val account = idToken.substringAfter(':')
                respond(exchange, 200, mapOf("idToken" to idToken, "accessToken" to issueAccess(account), "refreshToken" to issueRefresh(account)))
            }
            path == "/auth/refresh-access-token" -> {
                val account = refreshTokens[json["refreshToken"] as? String ?: ""]
                    ?: return respond(exchange, 401, mapOf("message" to "Unknown refresh token"))
                respond(exchange, 200, mapOf("accessToken" to issueAccess(account)))
            }
            path.endsWith("/auth/signInKodeAuth") -> {
                val account = (json["idToken"] as? String ?: "").substringAfter(':')
                respond(exchange, 200, mapOf("id" to account, "name" to account.substringBefore('@'), "email" to account, "picture" to ""))
            }
            path == "/donations" -> {
                donations.add(json + ("method" to exchange.requestMethod))
                respond(exchange, 200, emptyMap<String, Any?>())
            }
            path.startsWith("/entity-revisions") -> {
                val account = accessTokens[exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ") ?: ""]
                    ?: return respond(exchange, 401, mapOf("message" to "Not signed in"))
                val log = revisions.getOrPut(account) { mutableListOf() }
                synchronized(log) {
                    when {
                        path.endsWith("/latest") -> respond(exchange, 200, mapOf("revisionNumber" to log.size))
                        path.endsWith("/last-read") -> log.lastOrNull { it["entityName"] == "LastRead" }
                            ?.let { respond(exchange, 200, it) }
                            ?: respond(exchange, 404, mapOf("message" to "No last read"))
                        exchange.requestMethod == "POST" -> {
                            val number = log.size + 1
                            log.add(json + ("revisionNumber" to number))
                            respond(exchange, 200, mapOf("revisionNumber" to number))
                        }
                        else -> {
                            val after = exchange.requestURI.query?.split('&')
                                ?.firstOrNull { it.startsWith("after=") }?.substringAfter('=')?.toIntOrNull() ?: 0
                            respond(exchange, 200, log.drop(after.coerceAtLeast(0)))
                        }
                    }
                }
            }
            path.startsWith("/quran/translations/") && path.endsWith("/download") -> {
                val id = path.removePrefix("/quran/translations/").removeSuffix("/download")
                if (translationFile(id) == null) return respond(exchange, 404, mapOf("message" to "No translation $id"))
                respond(exchange, 200, mapOf("name" to id, "downloadUrl" to "${baseUrl}quran/translations/$id.zip"))
            }
            path.startsWith("/quran/translations/") && path.endsWith(".zip") -> {
                val file = translationFile(path.removePrefix("/quran/translations/").removeSuffix(".zip"))
                    ?: return respond(exchange, 404, mapOf("message" to "No such translation"))
                val bytes = translationZip(file)
                exchange.responseHeaders.add("Content-Type", "application/zip")
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            else -> respond(exchange, 404, mapOf("message" to "No such endpoint: $path"))
        }
    }

    /** The quran-json file of a translation id: its language is the id's known prefix (ru-nuri is ru). */
    private fun translationFile(id: String): java.io.File? {
        val lang = mapOf("spanish" to "es", "persian" to "fa", "german" to "de", "uzbek" to "uz", "hindi" to "hi")
            .getOrElse(id.substringBefore('-')) { id.substringBefore('-') }
        return translationData?.resolve("quran_$lang.json")?.takeIf { it.isFile }
    }

    /** One CSV row per ayah, numbered through the whole Quran, quoted as CSV needs. */
    private fun translationZip(file: java.io.File): ByteArray {
        val csv = StringBuilder("id,sura,aya,translation,footnotes\n")
        var index = 0
        @Suppress("UNCHECKED_CAST")
        (anyAdapter.fromJson(file.readText()) as List<Map<String, Any?>>).forEach { sura ->
            (sura["verses"] as List<Map<String, Any?>>).forEach { verse ->
                val text = (verse["translation"] as String).replace("\"", "\"\"")
                csv.append("${++index},${(sura["id"] as Double).toInt()},${(verse["id"] as Double).toInt()},\"$text\",\n")
            }
        }
        val bytes = java.io.ByteArrayOutputStream()
        java.util.zip.ZipOutputStream(bytes).use { zip ->
            zip.putNextEntry(java.util.zip.ZipEntry("${file.nameWithoutExtension}.csv"))
            zip.write(csv.toString().toByteArray())
            zip.closeEntry()
        }
        return bytes.toByteArray()
    }

    private fun issueAccess(account: String) = UUID.randomUUID().toString().also { accessTokens[it] = account }

    private fun issueRefresh(account: String) = UUID.randomUUID().toString().also { refreshTokens[it] = account }

    private fun respond(exchange: HttpExchange, code: Int, value: Any) {
        val bytes = anyAdapter.toJson(value).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}

// Stand-ins for the vendor's servers: the plain HTTP server, request and answer they share.
package standin

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The plain HTTP plumbing the stand-in servers share: a loopback server on a free port whose
 * routes are written like the Retrofit paths ("v1/device/{id}/cmd"), a request as the handlers
 * read it and the answer they give.
 */
class Reply(val status: Int, val body: ByteArray, val contentType: String, val headers: Map<String, String> = emptyMap()) {

    companion object {
        private val gson = Gson()

        fun json(status: Int, body: JsonElement, headers: Map<String, String> = emptyMap()) =
            Reply(status, gson.toJson(body).toByteArray(), "application/json; charset=utf-8", headers)

        fun bytes(body: ByteArray, contentType: String) = Reply(200, body, contentType)
    }
}

/**
 * Thrown by a handler to answer at once, mostly with an error.
 */
class Refusal(val reply: Reply) : RuntimeException()

class Call(private val exchange: HttpExchange, val path: String, val params: Map<String, String>) {

    val method: String get() = exchange.requestMethod

    val body: ByteArray by lazy { exchange.requestBody.readBytes() }

    val contentType: String get() = header("Content-Type").orEmpty()

    val query: Map<String, String> by lazy { decodeForm(exchange.requestURI.rawQuery.orEmpty()) }

    /** The request line's path and query as sent, as a Digest answer names it. */
    val uri: String get() = exchange.requestURI.rawPath + (exchange.requestURI.rawQuery?.let { "?$it" } ?: "")

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    fun cookie(name: String): String? = exchange.requestHeaders["Cookie"].orEmpty()
        .flatMap { it.split(';') }
        .map { it.trim() }
        .firstOrNull { it.startsWith("$name=") }
        ?.substringAfter('=')

    fun param(name: String): String = params.getValue(name)

    /** Form fields, or the text parts of a multipart body. */
    val form: Map<String, String> by lazy {
        when {
            contentType.startsWith("application/x-www-form-urlencoded") -> decodeForm(String(body))
            contentType.startsWith("multipart/") -> parts.filter { it.filename == null }.associate { it.name to String(it.data) }
            else -> emptyMap()
        }
    }

    /** The JSON body; an empty object when there is none. */
    val json: JsonObject by lazy {
        if (body.isEmpty()) JsonObject() else JsonParser.parseString(String(body)).let { if (it.isJsonObject) it.asJsonObject else JsonObject() }
    }

    class Part(val name: String, val filename: String?, val contentType: String?, val data: ByteArray)

    val parts: List<Part> by lazy {
        val boundary = contentType.substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) return@lazy emptyList<Part>()
        val text = String(body, Charsets.ISO_8859_1)
        text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.mapNotNull { raw ->
            val part = raw.removePrefix("\r\n")
            val split = part.indexOf("\r\n\r\n")
            if (split < 0) return@mapNotNull null
            val headers = part.substring(0, split).split("\r\n")
            val disposition = headers.firstOrNull { it.startsWith("Content-Disposition", true) }.orEmpty()
            val name = Regex("""name="([^"]*)"""").find(disposition)?.groupValues?.get(1) ?: return@mapNotNull null
            val filename = Regex("""filename="([^"]*)"""").find(disposition)?.groupValues?.get(1)
            val type = headers.firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim()
            Part(name, filename, type, part.substring(split + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
        }
    }

    private fun decodeForm(text: String): Map<String, String> = text.split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }
}

/**
 * A server on 127.0.0.1 answering the routes added, below [prefix] (e.g. "/json/"). A call no route
 * takes is given to [fallback]; an exception a handler throws is given to [failure].
 */
class StandInServer(
    private val prefix: String,
    private val fallback: (Call) -> Reply,
    private val failure: (Throwable) -> Reply
) {
    private class Route(val method: String, val segments: List<String>, val handler: (Call) -> Reply)

    private val routes = mutableListOf<Route>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val executor: ExecutorService = Executors.newCachedThreadPool { Thread(it, "standin").apply { isDaemon = true } }

    val port: Int get() = server.address.port

    val url: String get() = "http://127.0.0.1:$port$prefix"

    /** While set, every call is answered with this, as a server out of service answers. */
    @Volatile
    var outOfService: Reply? = null

    fun route(method: String, pattern: String, handler: (Call) -> Reply) {
        routes += Route(method, pattern.split('/'), handler)
    }

    fun get(pattern: String, handler: (Call) -> Reply) = route("GET", pattern, handler)
    fun post(pattern: String, handler: (Call) -> Reply) = route("POST", pattern, handler)
    fun delete(pattern: String, handler: (Call) -> Reply) = route("DELETE", pattern, handler)

    fun start(): StandInServer {
        server.createContext("/") { exchange -> try { answer(exchange) } finally { exchange.close() } }
        server.executor = executor
        server.start()
        return this
    }

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    private fun answer(exchange: HttpExchange) {
        val fullPath = exchange.requestURI.path
        val path = if (fullPath.startsWith(prefix)) fullPath.removePrefix(prefix) else fullPath.removePrefix("/")
        val segments = path.split('/')
        val reply = outOfService ?: try {
            val (route, params) = routes.asSequence()
                .filter { it.method == exchange.requestMethod && it.segments.size == segments.size }
                .mapNotNull { route -> match(route.segments, segments)?.let { route to it } }
                .firstOrNull() ?: (null to emptyMap())
            val call = Call(exchange, path, params)
            route?.handler?.invoke(call) ?: fallback(call)
        } catch (refusal: Refusal) {
            refusal.reply
        } catch (t: Throwable) {
            t.printStackTrace()
            failure(t)
        }
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        exchange.responseHeaders.set("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (reply.body.isNotEmpty()) exchange.responseBody.write(reply.body)
    }

    private fun match(pattern: List<String>, segments: List<String>): Map<String, String>? {
        val params = HashMap<String, String>()
        pattern.forEachIndexed { i, part ->
            if (part.startsWith("{") && part.endsWith("}")) {
                if (segments[i].isEmpty()) return null
                params[part.substring(1, part.length - 1)] = URLDecoder.decode(segments[i], "UTF-8")
            } else if (part != segments[i]) {
                return null
            }
        }
        return params
    }
}

internal fun jsonOf(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
    pairs.forEach { (key, value) ->
        when (value) {
            null -> Unit
            is JsonElement -> add(key, value)
            is Number -> addProperty(key, value)
            is Boolean -> addProperty(key, value)
            else -> addProperty(key, value.toString())
        }
    }
}

internal fun now(): Long = System.currentTimeMillis() / 1000

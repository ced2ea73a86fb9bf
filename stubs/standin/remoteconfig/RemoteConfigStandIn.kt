// Stand-in for Firebase's Remote Config server (firebaseremoteconfig.googleapis.com): the fetch call
// of its REST API, answering the values the test sets, kept in memory.
package standin.remoteconfig

import com.google.gson.JsonObject
import standin.Refusal
import standin.Reply
import standin.StandInServer
import standin.jsonOf

/**
 * The remote config server, on a free port of 127.0.0.1. The app's remote config client (the
 * stand-in for firebase-config) fetches from [url] when the "standin.remoteconfig" setting names it.
 * A fetch is `POST v1/projects/{project number}/namespaces/firebase:fetch` with the app's id and its
 * API key; the answer holds every value [set] so far (state UPDATE), or none (state NO_TEMPLATE).
 */
class RemoteConfigStandIn {

    private val lock = Any()
    private val values = LinkedHashMap<String, String>()
    private var templateVersion = 0

    private val server = StandInServer(
        "/",
        fallback = { Reply.json(404, jsonOf("error" to jsonOf("code" to 404, "status" to "NOT_FOUND"))) },
        failure = { Reply.json(500, jsonOf("error" to jsonOf("code" to 500, "status" to "INTERNAL"))) }
    )

    init {
        server.post("v1/projects/{project}/namespaces/{call}") { call -> fetch(call) }
    }

    val url: String get() = server.url

    fun start(): RemoteConfigStandIn = apply { server.start() }

    fun stop() = server.stop()

    /** Publishes [value] under [key]: a new template version. */
    fun set(key: String, value: String) = synchronized(lock) {
        values[key] = value
        templateVersion++
    }

    private fun fetch(call: standin.Call): Reply {
        if (call.param("call") != "firebase:fetch") throw Refusal(error(404, "NOT_FOUND"))
        if (call.header("X-Goog-Api-Key").isNullOrEmpty()) throw Refusal(error(403, "PERMISSION_DENIED"))
        val body = call.json
        val appId = body["appId"]?.asString.orEmpty()
        // The app id names the project by its number: "1:<number>:android:<hash>".
        if (appId.split(':').getOrNull(1) != call.param("project")) throw Refusal(error(400, "INVALID_ARGUMENT"))
        return synchronized(lock) {
            if (values.isEmpty()) {
                Reply.json(200, jsonOf("state" to "NO_TEMPLATE"))
            } else {
                val entries = JsonObject().apply { values.forEach { (key, value) -> addProperty(key, value) } }
                Reply.json(200, jsonOf("entries" to entries, "state" to "UPDATE", "templateVersion" to templateVersion.toString()))
            }
        }
    }

    private fun error(code: Int, status: String) = Reply.json(code, jsonOf("error" to jsonOf("code" to code, "status" to status)))
}

// Stand-in for FirebaseRemoteConfig of com.google.firebase:firebase-config (not served here).
// fetchAndActivate fetches from the config server that the "standin.remoteconfig" setting (a JVM
// system property) names, through the fetch call of Firebase's REST API, at most once a minimum
// fetch interval; with no server named it activates nothing. Activated values come first, then
// the defaults file (<defaultsMap><entry><key/><value/></entry></defaultsMap>).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executors
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val app: FirebaseApp) {

    @Volatile
    private var defaults: Map<String, String> = emptyMap()

    /** The values of the last successful fetch and when it was made. */
    private class Fetched(val values: Map<String, String>, val time: Long)

    @Volatile
    private var fetched: Fetched? = null

    @Volatile
    private var active: Map<String, String> = emptyMap()

    private var activatedFetchTime = 0L

    @Volatile
    var configSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        configSettings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(resourceId: Int): Task<Void?> = try {
        defaults = readDefaults(resourceId)
        Tasks.forResult(null)
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    fun ensureInitialized(): Task<Void?> = Tasks.forResult(null)

    /**
     * Result: whether fetched values were activated (false when they already were, or no server is
     * named). Fails when the server can't be reached or refuses the fetch.
     */
    fun fetchAndActivate(): Task<Boolean> {
        val server = System.getProperty(SERVER_SETTING) ?: return Tasks.forResult(false)
        return Tasks.call(executor) {
            fetch(server)
            activate()
        }
    }

    fun getString(key: String): String = value(key) ?: ""

    /** "1", "true", "t", "yes", "y" and "on" are true, any case; anything else is false. */
    fun getBoolean(key: String): Boolean = value(key)?.lowercase() in TRUE_VALUES

    /** 0 when the value is missing or not a number. */
    fun getLong(key: String): Long = value(key)?.trim()?.toLongOrNull() ?: 0L

    private fun value(key: String): String? = active[key] ?: defaults[key]

    /** Fetches unless the last successful fetch is younger than the minimum fetch interval. */
    private fun fetch(server: String) {
        val now = System.currentTimeMillis()
        fetched?.let { if (now - it.time < configSettings.minimumFetchIntervalInSeconds * 1000) return }
        val options = app.options
        val context = app.applicationContext
        // The app id names the project by its number: "1:<number>:android:<hash>".
        val project = options.applicationId.split(':').getOrElse(1) { options.gcmSenderId.orEmpty() }
        val connection = URL("${server.trimEnd('/')}/v1/projects/$project/namespaces/firebase:fetch").openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            connection.setRequestProperty("Content-Type", "application/json")
            connection.setRequestProperty("Accept", "application/json")
            connection.setRequestProperty("X-Goog-Api-Key", options.apiKey)
            connection.setRequestProperty("X-Android-Package", context.packageName)
            val body = JSONObject()
                .put("appId", options.applicationId)
                .put("packageName", context.packageName)
                .put("languageCode", Locale.getDefault().toLanguageTag())
                .put("timeZone", TimeZone.getDefault().id)
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("Remote config fetch failed: HTTP ${connection.responseCode}")
            }
            val answer = JSONObject(connection.inputStream.use { String(it.readBytes()) })
            val values = HashMap<String, String>()
            answer.optJSONObject("entries")?.let { entries -> entries.keys().forEach { values[it] = entries.getString(it) } }
            fetched = Fetched(values, now)
        } finally {
            connection.disconnect()
        }
    }

    /** Makes the fetched values the active ones; false when there are none new. */
    @Synchronized
    private fun activate(): Boolean {
        val last = fetched ?: return false
        if (last.time == activatedFetchTime) return false
        active = last.values
        activatedFetchTime = last.time
        return true
    }

    private fun readDefaults(resourceId: Int): Map<String, String> {
        val result = HashMap<String, String>()
        app.applicationContext.resources.getXml(resourceId).use { parser ->
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text
                        "value" -> value = parser.text
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry") {
                            key?.let { result[it] = value ?: "" }
                            key = null
                            value = null
                        }
                        tag = null
                    }
                }
            }
        }
        return result
    }

    companion object {
        /** The setting that names the config server's base URL. */
        private const val SERVER_SETTING = "standin.remoteconfig"
        private const val TIMEOUT_MS = 10_000
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")
        private val executor = Executors.newSingleThreadExecutor { Thread(it, "remoteconfig").apply { isDaemon = true } }
        private val instances = HashMap<String, FirebaseRemoteConfig>()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = getInstance(FirebaseApp.getInstance())

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseRemoteConfig = synchronized(instances) {
            instances.getOrPut(app.name) { FirebaseRemoteConfig(app) }
        }
    }
}

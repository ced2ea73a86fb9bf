// Stand-in for the vendor's SLNET server: devices, commands, events, settings, sharing and the rest, kept in memory.
package standin.slnet

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.io.File
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID
import standin.Call
import standin.Refusal
import standin.Reply
import standin.SlidDirectory
import standin.StandInServer
import standin.jsonOf
import standin.now

/**
 * Stand-in for the vendor's SLNET server (devices, commands, events, tracks, settings, sharing,
 * trunk, OBD, scoring, news, agreements, storage, products, user settings), answering what
 * ru.bravania.lib.slnet calls, below "/json/". Sign-in is HTTP Digest with the SLID user id and
 * user token (checked against the SLID stand-in through [slid]), after which a session cookie
 * serves; a call without either is answered 401 with a Digest challenge. Errors come as
 * {"code":N,"codestring":"..."}, as SlnetExceptionAdapter reads them.
 *
 * State lives in memory: users, sessions, the devices bound through the wizard's calls with their
 * state, settings, storage, events, commands, shares and trunk links. A command sets the state key
 * that its library entry names ("attribute") to the value sent and records the event that
 * data/events.json gives for it; the unit takes a moment to carry it out, refuses it while a state
 * key that the entry lists under "blocked_by" is set, and an offline unit (status 0) takes none.
 * Each SIM balance names a top-up page on this server (pay/...), whose payment the unit reports
 * with its next balance. Units that exist before any call (their serial numbers,
 * activation codes, telemetry and command library) are read from data/units.json; the event
 * library from data/events.json; the command library's icons (one placeholder for each command)
 * from data/cmd_icon.png; news, products and the user agreement address from
 * data/news.json, data/products.json and data/agreements.json; settings files from data/mobfiles/.
 */
class SlnetStandIn(private val dataDir: File, private val slid: SlidDirectory) {

    private class User(val id: Long, val slidUserId: Long) {
        var silentPush = false
        val pushTokens = mutableListOf<JsonObject>()
        val readNews = HashSet<Int>()
        var failedCodes = 0
    }

    private class Device(val id: Long, val data: JsonObject, val unit: JsonObject) {
        var owner: Long? = null
        var agreed = false
        val shares = LinkedHashMap<Long, MutableMap<String, Long?>>()
        val library: JsonArray = unit.array("commands")
        val settings: JsonObject = unit.obj("settings")
        val pushConfig: JsonObject = unit.obj("push_cfg")
        var vin: String? = null
        var vinApproved: Boolean? = null
        var mobileView = JsonObject()
        var storage = JsonObject()
        val variables: JsonObject = unit.obj("variables")
        val events = mutableListOf<JsonObject>()
        val commands = LinkedHashMap<String, JsonObject>()
        val refused = HashSet<String>()
        /** When each command reached the unit (ms): it takes the unit [CMD_RUN_MILLIS] to carry one out. */
        val posted = HashMap<String, Long>()
        /** Top-ups paid per SIM slot that the unit has not reported yet. */
        val paid = HashMap<Int, Int>()
        var trunk: JsonObject? = null
    }

    private val random = SecureRandom()
    private val lock = Any()
    private val units: List<JsonObject> = read("units.json").asJsonArray.map { it.asJsonObject }
    private val eventLibrary: JsonObject = read("events.json").asJsonObject
    private val users = LinkedHashMap<Long, User>()
    private val sessions = HashMap<String, Long>()
    private val nonces = HashSet<String>()
    private val devices = LinkedHashMap<Long, Device>()
    private val moveCodes = HashMap<Int, Long>()
    private var nextUserId = 500L
    private var nextDeviceId = 7000L

    private val server = StandInServer("/json/", { error(404, "Not found") }, { error(500, it.toString()) })

    val url: String get() = server.url

    init {
        server.post("v2/auth/slid") { call -> synchronized(lock) { authenticate(call) } }
        // user
        user("GET", "v3/user/{id}/data") { _, user -> userData(user) }
        user("POST", "v1/user/{id}/move_device_without_gsm") { call, user -> addBySerial(call, user) }
        user("POST", "v1/user/{id}/mobile_tracker") { call, user -> addTracker(call, user) }
        user("POST", "user/{id}/add_token") { call, user -> addToken(call, user) }
        user("POST", "user/{id}/del_device") { call, user -> deleteDevice(call, user) }
        user("POST", "user/{id}/add_device") { call, user -> addByPhone(call, user) }
        user("POST", "v2/user/{id}/accept_move") { call, user -> acceptMove(call, user) }
        user("GET", "v1/user/{id}/silent_push") { _, user -> Reply.json(200, jsonOf("mode" to user.silentPush)) }
        user("POST", "v1/user/{id}/silent_push") { call, user -> user.silentPush = call.json.bool("mode") == true; ok() }
        user("GET", "v1/user/{id}/unread_news_count") { _, user -> Reply.json(200, jsonOf("count" to news().count { it.int("id") !in user.readNews })) }
        user("POST", "v1/user/{id}/get_news_by_offset") { call, user -> newsList(call, user) }
        user("GET", "v1/user/{id}/news/{news_id}") { call, user -> newsItem(call, user) }
        user("POST", "v1/user/{id}/update_news") { call, user -> readNews(call, user) }
        user("POST", "v1/user/{id}/update_all_news") { call, user -> readAllNews(call, user) }
        user("GET", "v1/user/{id}/products/hash") { _, _ -> Reply.json(200, jsonOf("hash" to productsHash())) }
        user("GET", "v1/user/{id}/products") { _, _ -> Reply.json(200, jsonOf("hash" to productsHash(), "products" to read("products.json"))) }
        // device
        device("GET", "v3/device/{id}/data") { _, _, device -> Reply.json(200, jsonOf("data" to device.data)) }
        device("POST", "v1/device/{id}/cmd") { call, _, device -> postCmd(call, device) }
        device("GET", "v1/device/{id}/cmd/{cmd_id}") { call, _, device -> cmdState(call, device) }
        device("GET", "v1/device/{id}/ctrls") { _, _, device -> ctrls(device) }
        device("GET", "v1/device/{id}/ctrls_library") { _, _, device -> Reply.json(200, jsonOf("device_id" to device.id, "library" to jsonOf("url" to iconsUrl(), "commands" to device.library))) }
        device("POST", "v2/device/{id}/any/") { call, _, device -> device.storage = call.json.obj("any"); Reply.json(200, jsonOf("any" to device.storage)) }
        device("GET", "v2/device/{id}/any") { _, _, device -> Reply.json(200, jsonOf("any" to device.storage)) }
        device("GET", "v2/device/{id}/any/{key}") { call, _, device -> Reply.json(200, jsonOf(call.param("key") to device.storage[call.param("key")])) }
        device("POST", "v2/device/{id}/any/{key}") { call, _, device -> device.storage.addProperty(call.param("key"), call.json.toString()); Reply.json(200, jsonOf("any" to device.storage)) }
        // settings
        device("GET", "v3/device/{id}/mobile_view") { _, _, device -> Reply.json(200, jsonOf("mobile_view" to device.mobileView)) }
        device("POST", "v3/device/{id}/mobile_view") { call, _, device -> setMobileView(call, device) }
        device("GET", "v4/device/{id}/settings") { _, user, device -> Reply.json(200, settings(device, user)) }
        for (version in listOf("", "v3/")) {
            device("POST", "${version}device/{id}/settings/remote_start") { call, user, device -> device.settings.merge("remote_start", call.json); Reply.json(200, settings(device, user)) }
            device("POST", "${version}device/{id}/settings/shock_sens") { call, user, device -> device.settings.merge("shock_sens", call.json); Reply.json(200, settings(device, user)) }
        }
        device("POST", "v2/device/{id}/move") { call, user, device -> moveCode(call, user, device) }
        device("GET", "device/{id}/push_cfg") { _, _, device -> Reply.json(200, device.pushConfig) }
        device("POST", "device/{id}/push_cfg") { call, _, device -> call.json.entrySet().forEach { device.pushConfig.add(it.key, it.value) }; Reply.json(200, device.pushConfig) }
        device("GET", "device/{id}/info") { _, _, device -> Reply.json(200, info(device)) }
        device("POST", "device/{id}/info") { call, _, device -> setInfo(call, device) }
        // events
        server.get("v2/library/events/") { Reply.json(200, jsonOf("eventDescriptions" to eventLibrary.array("descriptions"))) }
        server.get("v2/library/events/{id}") { call -> Reply.json(200, jsonOf("eventDescriptions" to eventLibrary.array("descriptions").filterBy("code", call.param("id")))) }
        server.get("v5/library/events") { Reply.json(200, jsonOf("eventDescriptions" to eventLibrary.array("descriptions"))) }
        server.get("v5/library/events/{id}") { call -> Reply.json(200, jsonOf("eventDescriptions" to eventLibrary.array("descriptions").filterBy("code", call.param("id")))) }
        server.get("v5/library/events_src") { Reply.json(200, jsonOf("eventSrcDescriptions" to eventLibrary.array("sources"))) }
        server.get("v5/library/events_src/{id}") { call -> Reply.json(200, jsonOf("eventSrcDescriptions" to eventLibrary.array("sources").filterBy("srcId", call.param("id")))) }
        server.get("v5/library/events_err") { Reply.json(200, jsonOf("eventErrDescriptions" to eventLibrary.array("errors"))) }
        server.get("v5/library/events_err/{id}") { call -> Reply.json(200, jsonOf("eventErrDescriptions" to eventLibrary.array("errors").filterBy("errId", call.param("id")))) }
        device("POST", "v2/device/{id}/events") { call, _, device -> eventsV2(call, device) }
        device("POST", "v5/device/{id}/events") { call, _, device -> Reply.json(200, jsonOf("events" to events(call, device))) }
        // xml settings
        device("POST", "v1/device/{id}/slp_read") { call, _, device -> slpRead(call, device) }
        device("POST", "v1/device/{id}/slp_write") { call, _, device -> slpWrite(call, device) }
        device("GET", "v1/device/{id}/abilities") { _, _, device -> Reply.json(200, device.unit.obj("abilities")) }
        device("GET", "v1/device/{id}/mobfiles/hashes") { _, _, device -> Reply.json(200, jsonOf("hashes" to device.unit.obj("mobfiles"))) }
        device("GET", "v2/device/{id}/mobfiles/hashes/{version}") { _, _, device -> Reply.json(200, jsonOf("hashes" to device.unit.obj("mobfiles"))) }
        device("GET", "v1/device/{id}/mobfiles/getfile/{hash}") { call, _, device -> mobFile(call, device) }
        // obd, scoring, tracks
        device("GET", "v1/device/{id}/obd_errors") { _, _, device -> Reply.json(200, jsonOf("errors" to device.unit.array("obd_errors"))) }
        device("GET", "v1/device/{id}/param/CNTERR") { _, _, _ -> Reply.json(200, jsonOf("request_id" to UUID.randomUUID().toString(), "ts" to now())) }
        device("GET", "v1/device/{id}/obd_params") { _, _, device -> obdParams(device) }
        device("POST", "v1/device/{id}/scoring") { call, _, device -> scoring(call, device) }
        device("POST", "v1/device/{id}/scoring_history") { call, _, device -> scoringHistory(call, device) }
        // The trips that a unit recorded (its "trips" in units.json), as slices and their nodes.
        device("POST", "v1/device/{id}/slices") { call, _, device -> slices(call, device) }
        device("POST", "v1/device/{id}/tracks") { call, _, device -> tracks(call, device) }
        // agreement, sharing, trunk
        device("POST", "v1/device/{id}/agreement") { call, user, device -> agreement(call, user, device) }
        device("POST", "v1/device/{id}/share") { call, user, device -> share(call, user, device) }
        device("GET", "v1/device/{id}/share") { _, _, device -> Reply.json(200, shareInfo(device)) }
        device("POST", "v1/device/{id}/detach") { _, user, device -> detach(user, device) }
        device("POST", "v1/device/{id}/trunk_link") { call, user, device -> trunkLink(call, user, device) }
        // With no link in force the answer holds a trunk without a link (the app reads that as none).
        device("GET", "v1/device/{id}/trunk_link") { _, _, device -> Reply.json(200, jsonOf("trunk" to (device.trunk ?: jsonOf()))) }
        device("DELETE", "v1/device/{id}/trunk_link") { _, user, device -> ownerOnly(user, device); device.trunk = null; ok() }
        // the command library's icons below its "url" (fetched by the app's image loader, no session): every
        // command of a unit's library gets the placeholder data/cmd_icon.png
        server.get("library/ctrls/android/widget/{file}") { call -> cmdIcon(call) }
        // the SIM operator's top-up page that a balance's url_payment names (opened in a browser, no session)
        server.get("pay/{id}/{slot}") { call -> synchronized(lock) { payPage(call) } }
        server.post("pay/{id}/{slot}") { call -> synchronized(lock) { pay(call) } }
    }

    fun start(): SlnetStandIn = apply { server.start() }

    fun stop() = server.stop()

    /**
     * While true the server is out of service (as in maintenance): every call is answered 503, in
     * the error form of its other refusals.
     */
    var outOfService: Boolean
        get() = server.outOfService != null
        set(value) { server.outOfService = if (value) error(503, "Service unavailable") else null }

    // --- answers

    private fun ok() = Reply.json(200, jsonOf("code" to 200, "codestring" to "OK"))

    private fun error(code: Int, text: String, status: Int = if (code in 400..599) code else 400) =
        Reply.json(status, jsonOf("code" to code, "codestring" to text))

    private fun refuse(code: Int, text: String): Nothing = throw Refusal(error(code, text))

    private fun challenge(): Reply {
        val nonce = newSecret()
        nonces += nonce
        return Reply.json(401, jsonOf("code" to 401, "codestring" to "Unauthorized"),
            mapOf("WWW-Authenticate" to """Digest realm="$REALM", nonce="$nonce", qop="auth", opaque="${md5(REALM)}", algorithm=MD5"""))
    }

    // --- sessions

    /** The SLID user id that a right Digest answer names, or null. */
    private fun digestUser(call: Call): Long? {
        val header = call.header("Authorization") ?: return null
        if (!header.startsWith("Digest ", true)) return null
        val p = PARAM.findAll(header.substring(7)).associate { it.groupValues[1].lowercase() to (it.groups[2]?.value ?: it.groupValues[3]) }
        val slidUserId = p["username"]?.toLongOrNull() ?: return null
        val nonce = p["nonce"]?.takeIf { it in nonces } ?: return null
        if (p["realm"] != REALM || p["uri"] != call.uri) return null
        val ha2 = md5("${call.method}:${p["uri"]}")
        val right = slid.userTokens(slidUserId).any { token ->
            val ha1 = md5("$slidUserId:$REALM:$token")
            val expected = if (p["qop"] == "auth") md5("$ha1:$nonce:${p["nc"]}:${p["cnonce"]}:auth:$ha2") else md5("$ha1:$nonce:$ha2")
            expected == p["response"]
        }
        if (!right) return null
        nonces.remove(nonce)
        return slidUserId
    }

    private fun userOf(slidUserId: Long): User =
        users.values.firstOrNull { it.slidUserId == slidUserId } ?: User(++nextUserId, slidUserId).also { users[it.id] = it }

    private fun newSession(user: User): String = newSecret().also { sessions[it] = user.id }

    private fun cookie(session: String) = mapOf("Set-Cookie" to "$COOKIE=$session; Path=/; HttpOnly")

    private fun authenticate(call: Call): Reply {
        val slidUserId = digestUser(call) ?: return challenge()
        if (call.json.string("slid_user_id") != slidUserId.toString()) return error(403, "Forbidden")
        val user = userOf(slidUserId)
        return Reply.json(200, jsonOf("code" to 200, "codestring" to "OK", "user_id" to user.id), cookie(newSession(user)))
    }

    /** Runs [handler] for the user of the session cookie, or of a right Digest answer (which opens a session). */
    private fun session(call: Call, handler: (User) -> Reply): Reply {
        call.cookie(COOKIE)?.let { sessions[it] }?.let { users[it] }?.let { return handler(it) }
        val slidUserId = digestUser(call) ?: return challenge()
        val user = userOf(slidUserId)
        val session = newSession(user)
        val reply = handler(user)
        return Reply(reply.status, reply.body, reply.contentType, reply.headers + cookie(session))
    }

    private fun user(method: String, pattern: String, handler: (Call, User) -> Reply) = server.route(method, pattern) { call ->
        synchronized(lock) {
            session(call) { user ->
                if (call.param("id") != user.id.toString()) refuse(403, "Forbidden")
                handler(call, user)
            }
        }
    }

    private fun device(method: String, pattern: String, handler: (Call, User, Device) -> Reply) = server.route(method, pattern) { call ->
        synchronized(lock) {
            session(call) { user ->
                val device = call.param("id").toLongOrNull()?.let { devices[it] } ?: refuse(409, "Device not found")
                if (device.owner != user.id && user.id !in activeShares(device)) refuse(403, "Forbidden")
                handler(call, user, device)
            }
        }
    }

    private fun ownerOnly(user: User, device: Device) {
        if (device.owner != user.id) refuse(403, "Forbidden")
    }

    // --- devices of the user

    private fun activeShares(device: Device): Set<Long> {
        val now = now()
        device.shares.values.forEach { roles -> roles.values.removeAll { it != null && it < now } }
        device.shares.values.removeAll { it.isEmpty() }
        return device.shares.keys
    }

    private fun userData(user: User): Reply {
        val own = JsonArray().apply { devices.values.filter { it.owner == user.id }.forEach { add(it.data) } }
        val shared = JsonArray().apply { devices.values.filter { user.id in activeShares(it) }.forEach { add(it.data) } }
        return Reply.json(200, jsonOf("user_data" to jsonOf("devices" to own, "shared_devices" to shared)))
    }

    /** A device made from [unit] (an entry of units.json, or what the app told of a beacon). */
    private fun newDevice(unit: JsonObject, owner: User): Device {
        val id = ++nextDeviceId
        val data = jsonOf(
            "alias" to (unit.string("alias") ?: unit.string("typename")),
            "type" to unit["type"],
            "telephone" to unit["telephone"],
            "status" to (unit["status"] ?: JsonPrimitive(1)),
            "sn" to unit["sn"],
            "typename" to unit["typename"],
            "device_id" to id,
            "activity_ts" to now(),
            "firmware_version" to unit["firmware_version"],
            "position" to unit["position"]?.deepCopy(),
            "common" to (unit["common"]?.deepCopy() ?: JsonObject()),
            "balance" to unit["balance"]?.deepCopy(),
            "obd" to unit["obd"]?.deepCopy(),
            "reed_list" to unit["reed_list"]?.deepCopy(),
            "state" to (unit["state"]?.deepCopy() ?: JsonObject()),
            "alarm_state" to JsonObject(),
            "functions" to (unit["functions"]?.deepCopy() ?: JsonArray())
        )
        val device = Device(id, data, unit.deepCopy())
        device.owner = owner.id
        // Each SIM card is topped up on the operator's page, which this stand-in serves (pay()).
        data.array("balance").forEach { it.asJsonObject.addProperty("url_payment", "${server.url}pay/$id/${it.asJsonObject.int("slot") ?: 1}") }
        agreementUrl()?.let { data.addProperty("ua_url", it) }
        devices[id] = device
        return device
    }

    private fun boundUnit(unit: JsonObject): Device? = devices.values.firstOrNull { it.unit.string("sn") != null && it.unit.string("sn") == unit.string("sn") }

    private fun bind(unit: JsonObject, user: User): Reply {
        val bound = boundUnit(unit)
        return when {
            bound == null -> { newDevice(unit, user); ok() }
            bound.owner == user.id -> error(201, "Device is already yours", 200)
            bound.owner == null -> { bound.owner = user.id; ok() }
            else -> error(409, "Device belongs to another user")
        }
    }

    private fun addBySerial(call: Call, user: User): Reply {
        val serial = call.json.string("serial_number").orEmpty().trim()
        if (!SERIAL.matches(serial)) return error(400, "Invalid serial number")
        if (user.failedCodes >= MAX_CODE_TRIES) return error(405, "Too many attempts")
        val unit = units.firstOrNull { it.string("sn").equals(serial, true) }
        if (unit == null) {
            user.failedCodes++
            return error(410, "Device not found")
        }
        if (unit.bool("gsm") == true) return error(409, "Device has a GSM module")
        user.failedCodes = 0
        return bind(unit, user)
    }

    /** Accepts a transfer code (getTransferCode of the owner) or the activation code of a unit. */
    private fun acceptMove(call: Call, user: User): Reply {
        val code = call.json["move_code"]?.asString?.trim().orEmpty()
        if (!DIGITS.matches(code)) return error(1007, "Wrong code format")
        if (user.failedCodes >= MAX_CODE_TRIES) return error(1001, "Too many attempts")
        code.toIntOrNull()?.let { moveCodes[it] }?.let { deviceId ->
            val device = devices.getValue(deviceId)
            if (device.owner == user.id) return error(403, "Device is already yours")
            moveCodes.remove(code.toInt())
            device.owner = user.id
            device.shares.clear()
            device.trunk = null
            user.failedCodes = 0
            return ok()
        }
        val unit = units.firstOrNull { it.string("activation_code") == code }
        if (unit == null) {
            user.failedCodes++
            return error(404, "Wrong code")
        }
        val bound = boundUnit(unit)
        if (bound != null && bound.owner != null && bound.owner != user.id) return error(403, "Device belongs to another user")
        user.failedCodes = 0
        return bind(unit, user)
    }

    /** Beacons, Here and Sigmod units, added by their phone number. */
    private fun addByPhone(call: Call, user: User): Reply {
        val body = call.json
        val tel = body.string("tel").orEmpty().trim()
        if (tel.isEmpty()) return error(400, "Phone number needed")
        val bound = devices.values.firstOrNull { it.data.string("telephone") == tel }
        if (bound != null) return if (bound.owner == user.id) error(201, "Device is already yours", 200) else error(409, "Device belongs to another user")
        val unit = units.firstOrNull { it.string("telephone") == tel }
        if (unit != null) {
            if (body.has("key")) {
                val pin = unit.string("pin") ?: return error(1006, "The unit has no PIN")
                if (pin != body.string("key")) return error(404, "Wrong PIN")
            }
            if (body.has("imei") && unit.string("imei") != null && unit.string("imei") != body.string("imei")) return error(404, "Wrong IMEI")
            val device = newDevice(unit, user)
            body.string("name")?.let { device.data.addProperty("alias", it) }
            return ok()
        }
        val device = newDevice(jsonOf("alias" to body.string("name"), "typename" to body.string("type"), "telephone" to tel,
            "type" to body.string("type")?.toIntOrNull(), "functions" to JsonArray().apply { listOf("state", "info", "position", "events").forEach { add(it) } }), user)
        body.string("owner_phone")?.let { device.unit.addProperty("owner_phone", it) }
        return ok()
    }

    private fun addTracker(call: Call, user: User): Reply {
        val tracker = call.json.obj("tracker")
        val phone = tracker.string("phone").orEmpty()
        if (phone.isEmpty()) return error(400, "Phone number needed")
        if (devices.values.any { it.owner == user.id && it.data.string("telephone") == phone }) return error(201, "Tracker is already yours", 200)
        newDevice(jsonOf("alias" to tracker.string("name"), "typename" to "tracker", "telephone" to phone,
            "functions" to JsonArray().apply { listOf("position", "tracking").forEach { add(it) } }), user)
        return ok()
    }

    private fun addToken(call: Call, user: User): Reply {
        user.pushTokens.removeAll { it.string("token") == call.json.string("token") }
        user.pushTokens += call.json
        return ok()
    }

    private fun deleteDevice(call: Call, user: User): Reply {
        val device = devices[call.json["device_id"]?.asLong] ?: return error(409, "Device not found")
        when {
            device.owner == user.id -> {
                devices.remove(device.id)
                moveCodes.values.removeAll { it == device.id }
            }
            device.shares.remove(user.id) != null -> Unit
            else -> return error(403, "Forbidden")
        }
        return ok()
    }

    // --- commands

    private fun postCmd(call: Call, device: Device): Reply {
        if (device.data.int("status") != 1) return error(1005, "Device is offline")
        val key = call.json.string("type") ?: return error(400, "No command")
        val command = device.library.map { it.asJsonObject }.firstOrNull { it.string("key") == key }
            ?: return error(400, "Unknown command: $key")
        val target = call.json.int("target_value")
        val now = now()
        val state = device.data.obj("state")
        // The unit refuses what its library entry says it can't do in its present state (for
        // example a remote start with the hood open): the command is taken and then reported failed.
        if (command.array("blocked_by").any { state.bool(it.asString) == true }) {
            val cmdId = UUID.randomUUID().toString()
            device.commands[cmdId] = jsonOf("device_id" to device.id, "cmd_id" to cmdId, "type" to key, "value" to target, "status" to 1,
                "time_start" to now, "time_stop" to now + CMD_TIMEOUT, "now" to now)
            device.refused += cmdId
            device.posted[cmdId] = System.currentTimeMillis()
            return Reply.json(200, device.commands.getValue(cmdId))
        }
        command.getAsJsonObject("attribute")?.string("key")?.let { attribute ->
            if (target != null) {
                state.addProperty(attribute, target == 1)
                command.array("also").forEach { state.addProperty(it.asString, target == 1) }
            }
        }
        when (key) {
            "update_position" -> device.data.obj("position").addProperty("ts", now)
            "getbalance" -> device.data.array("balance").forEach { card ->
                card.asJsonObject.addProperty("ts", now)
                device.paid.remove(card.asJsonObject.int("slot") ?: 1)?.let { card.asJsonObject.addProperty("value", (card.asJsonObject.int("value") ?: 0) + it) }
            }
            "update_info" -> device.data.obj("common").addProperty("ts", now)
            "motohours_reset" -> { device.data.obj("common").addProperty("motohours_reset_ts", now); state.addProperty("motohrs", 0) }
        }
        state.addProperty("ts", now)
        device.data.addProperty("activity_ts", now)
        recordEvent(device, key, target, now)
        val cmdId = UUID.randomUUID().toString()
        val cmd = jsonOf("device_id" to device.id, "cmd_id" to cmdId, "type" to key, "value" to target, "status" to 1,
            "time_start" to now, "time_stop" to now + CMD_TIMEOUT, "now" to now)
        device.commands[cmdId] = cmd
        device.posted[cmdId] = System.currentTimeMillis()
        return Reply.json(200, cmd)
    }

    private fun recordEvent(device: Device, key: String, target: Int?, ts: Long) {
        val map = eventLibrary.obj("commands")
        val event = (map["$key:$target"] ?: map[key] ?: map["*"])?.asJsonObject ?: return
        val record = jsonOf("evtId" to event["evtId"], "groupId" to event["groupId"], "srcId" to eventLibrary["app_source"], "errId" to 0, "ts" to ts)
        device.events += record
        device.data.add("event", jsonOf("type" to event["evtId"], "ts" to ts))
    }

    /** The unit is carrying the command out (status 1) for a moment, then has done it (2) or refused it (3). */
    private fun cmdState(call: Call, device: Device): Reply {
        val cmdId = call.param("cmd_id")
        val cmd = device.commands[cmdId] ?: return error(404, "Command not found")
        val running = System.currentTimeMillis() - (device.posted[cmdId] ?: 0) < CMD_RUN_MILLIS
        cmd.addProperty("status", if (running) 1 else if (cmdId in device.refused) 3 else 2)
        cmd.addProperty("now", now())
        return Reply.json(200, cmd)
    }

    private fun iconsUrl() = "${server.url}library/ctrls"

    private fun cmdIcon(call: Call): Reply {
        val key = call.param("file").removeSuffix(".png")
        val known = units.any { unit -> unit.array("commands").any { it.asJsonObject.string("key") == key } }
        if (!known || !call.param("file").endsWith(".png")) return Reply(404, "Not found".toByteArray(), "text/plain")
        return Reply.bytes(File(dataDir, "cmd_icon.png").readBytes(), "image/png")
    }

    private fun ctrls(device: Device): Reply {
        val controls = jsonOf("url" to "")
        device.library.forEach { controls.add(it.asJsonObject.string("key"), jsonOf("title" to it.asJsonObject.string("localized_title"))) }
        return Reply.json(200, jsonOf("controls" to controls))
    }

    private fun events(call: Call, device: Device): JsonArray {
        val begin = call.json["begin_ts"]?.asLong ?: 0
        val end = call.json["end_ts"]?.asLong ?: Long.MAX_VALUE
        return JsonArray().apply { device.events.filter { it["ts"].asLong in begin..end }.reversed().forEach { add(it) } }
    }

    private fun eventsV2(call: Call, device: Device): Reply {
        val list = JsonArray().apply { events(call, device).forEach { add(jsonOf("type" to it.asJsonObject["evtId"], "timestamp" to it.asJsonObject["ts"])) } }
        return Reply.json(200, jsonOf("events" to list))
    }

    // --- settings

    private fun simInfo(device: Device) = JsonArray().apply {
        device.data.array("balance").forEach { add(jsonOf("number" to it.asJsonObject["number"], "slot" to it.asJsonObject["slot"])) }
    }

    private fun settings(device: Device, user: User) = jsonOf(
        "general" to jsonOf("name" to device.data["alias"], "tel" to device.data["telephone"], "sim_info" to simInfo(device),
            "imei" to device.unit["imei"], "firmware_version" to device.data["firmware_version"], "vin" to device.vin),
        "remote_start" to device.settings["remote_start"],
        "shock_sens" to device.settings["shock_sens"],
        "status" to jsonOf("shared" to (device.owner != user.id))
    )

    private fun info(device: Device) = jsonOf("name" to device.data["alias"], "tel" to device.data["telephone"], "sim_info" to simInfo(device),
        "vin" to device.vin, "vin_approved" to device.vinApproved)

    private fun setInfo(call: Call, device: Device): Reply {
        val body = call.json
        body.string("name")?.let { device.data.addProperty("alias", it) }
        body.string("tel")?.let { device.data.addProperty("telephone", it) }
        body.string("vin")?.let {
            if (it.isNotEmpty() && !VIN.matches(it)) return error(400, "Incorrect VIN")
            device.vin = it
            device.vinApproved = false
        }
        return Reply.json(200, info(device))
    }

    private fun setMobileView(call: Call, device: Device): Reply {
        val body = call.json
        if (body.has("items")) {
            device.mobileView.add("view", body)
        } else {
            body.entrySet().forEach { (key, value) ->
                if (value.isJsonObject) device.mobileView.merge(key, value.asJsonObject) else device.mobileView.add(key, value)
            }
        }
        return ok()
    }

    private fun moveCode(call: Call, user: User, device: Device): Reply {
        ownerOnly(user, device)
        moveCodes.values.removeAll { it == device.id }
        val code = 100000 + random.nextInt(900000)
        moveCodes[code] = device.id
        if (call.json.bool("clear_device") == true) {
            device.storage = JsonObject()
            device.events.clear()
        }
        return Reply.json(200, jsonOf("move_code" to code))
    }

    /**
     * A write has to reach the unit, so an offline unit takes none (reads answer from the values the
     * server last had from it).
     */
    private fun slpWrite(call: Call, device: Device): Reply {
        if (device.data.int("status") != 1) return error(1005, "Device is offline")
        call.json.obj("variables").entrySet().forEach { device.variables.add(it.key, it.value) }
        return ok()
    }

    private fun slpRead(call: Call, device: Device): Reply {
        val out = JsonObject()
        call.json.array("variables").forEach { id -> device.variables[id.asString]?.let { out.add(id.asString, it) } }
        return Reply.json(200, jsonOf("variables" to out))
    }

    private fun mobFile(call: Call, device: Device): Reply {
        val hash = call.param("hash")
        if (device.unit.obj("mobfiles").entrySet().none { it.value.asString == hash }) return error(404, "File not found")
        val file = File(dataDir, "mobfiles/$hash")
        if (!file.isFile) return error(404, "File not found")
        return Reply.bytes(file.readBytes(), "application/octet-stream")
    }

    private fun obdParams(device: Device): Reply {
        val obd = device.data.obj("obd")
        val ts = obd["ts"]
        return Reply.json(200, jsonOf(
            "obd_params" to jsonOf(
                "mileage" to jsonOf("val" to obd["mileage"], "ts" to ts),
                "fuel" to jsonOf("val" to (obd["fuel_litres"] ?: obd["fuel_percent"]), "ts" to ts),
                "errors" to jsonOf("val" to device.unit.array("obd_errors").size(), "ts" to ts)
            ),
            "requirements" to jsonOf("min_version" to device.unit["obd_min_version"])
        ))
    }

    // --- trips and driving score (units.json gives them by day: "day" 0 is today, -1 yesterday, in local time)

    private fun dayStart(offset: Int): Long =
        LocalDate.now(ZoneId.systemDefault()).plusDays(offset.toLong()).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()

    /** A trip's nodes: one every "step" seconds from "start" seconds after its day began, or at the point's own fifth value (seconds after "start"). */
    private fun tripNodes(trip: JsonObject): JsonArray {
        val begin = dayStart(trip.int("day") ?: 0) + (trip.int("start") ?: 0)
        val step = trip.int("step") ?: 60
        return JsonArray().apply {
            trip.array("way").forEachIndexed { index, point ->
                val p = point.asJsonArray
                val at = if (p.size() > 4) p[4].asLong else index.toLong() * step
                add(jsonOf("y" to p[0].asDouble, "x" to p[1].asDouble, "t" to begin + at,
                    "s" to p[2].asInt, "i" to p[3].asInt))
            }
        }
    }

    private fun trips(device: Device) = device.unit.array("trips").map { it.asJsonObject }

    /** The slices whose nodes fall in [begin, end]; a slice the app holds at the same version is not sent again. */
    private fun slices(call: Call, device: Device): Reply {
        val begin = call.json["begin"]?.asLong ?: 0
        val end = call.json["end"]?.asLong ?: Long.MAX_VALUE
        val held = call.json.array("slices").associate { it.asJsonObject["id"].asLong to it.asJsonObject.int("version") }
        val found = JsonArray()
        trips(device).forEach { trip ->
            val times = tripNodes(trip).map { it.asJsonObject["t"].asLong }
            if (times.isNotEmpty() && times.last() >= begin && times.first() <= end && held[trip["id"].asLong] != TRIP_VERSION) {
                found.add(jsonOf("id" to trip["id"], "version" to TRIP_VERSION, "nodes" to JsonArray()))
            }
        }
        return Reply.json(200, jsonOf("slices" to found))
    }

    private fun tracks(call: Call, device: Device): Reply {
        val asked = call.json.array("slices").map { it.asJsonObject["id"].asLong }.toSet()
        val found = JsonArray()
        trips(device).filter { it["id"].asLong in asked }.forEach { trip ->
            found.add(jsonOf("id" to trip["id"], "version" to TRIP_VERSION, "nodes" to tripNodes(trip)))
        }
        return Reply.json(200, jsonOf("slices" to found))
    }

    private fun scoredDays(device: Device) = device.unit.obj("scoring").array("days").map { it.asJsonObject }
        .map { dayStart(it.int("day") ?: 0) to it }.sortedBy { it.first }

    /** The score of the last scored day that began by [day]. */
    private fun scoring(call: Call, device: Device): Reply {
        val asked = call.json["day"]?.asLong ?: now()
        val clusters = device.unit.obj("scoring")["clusters_count"]
        val (day, score) = scoredDays(device).lastOrNull { it.first <= asked }
            ?: return Reply.json(200, jsonOf("day" to asked, "count" to 0, "clusters_count" to clusters))
        return Reply.json(200, jsonOf("day" to day, "score" to score["score"], "cluster" to score["cluster"], "clusters_count" to clusters,
            "speed" to score["speed"], "accels" to score["accels"], "brakes" to score["brakes"], "turns" to score["turns"],
            "position" to score["position"], "count" to score["count"]))
    }

    /** The day scores in [begin, end], or per month their average ("group_interval": "month"). */
    private fun scoringHistory(call: Call, device: Device): Reply {
        val begin = call.json["begin"]?.asLong ?: 0
        val end = call.json["end"]?.asLong ?: Long.MAX_VALUE
        val days = scoredDays(device).filter { it.first in begin..end }
        val groups = if (call.json.string("group_interval") == "month") {
            days.groupBy { java.time.Instant.ofEpochSecond(it.first).atZone(ZoneId.systemDefault()).toLocalDate().withDayOfMonth(1) }
                .map { (month, list) -> month.atStartOfDay(ZoneId.systemDefault()).toEpochSecond() to list.map { it.second } }
        } else {
            days.map { it.first to listOf(it.second) }
        }
        val scores = JsonArray().apply {
            groups.forEach { (ts, list) ->
                add(jsonOf("ts" to ts, "score" to Math.round(list.map { it["score"].asInt }.average()).toInt(),
                    "cluster" to Math.round(list.map { it["cluster"].asInt }.average()).toInt()))
            }
        }
        val average = days.map { it.second["score"].asInt }.takeIf { it.isNotEmpty() }?.average()
        return Reply.json(200, jsonOf("begin" to begin, "end" to call.json["end"], "scores" to scores,
            "clusters_count" to device.unit.obj("scoring")["clusters_count"], "avg_score" to average))
    }

    // --- SIM top-up

    private fun simCard(call: Call): Pair<Device, JsonObject>? {
        val device = call.param("id").toLongOrNull()?.let { devices[it] } ?: return null
        val card = device.data.array("balance").map { it.asJsonObject }.firstOrNull { it.int("slot").toString() == call.param("slot") } ?: return null
        return device to card
    }

    private fun payPage(call: Call): Reply {
        val (_, card) = simCard(call) ?: return Reply(404, "Not found".toByteArray(), "text/plain")
        val html = "<html><body><p>${card.string("number")}: ${card["value"]} ${card.string("currency")}</p>" +
            "<form method=\"post\"><input name=\"amount\"/><button>Pay</button></form></body></html>"
        return Reply(200, html.toByteArray(), "text/html; charset=utf-8")
    }

    /** Credits the card; the unit reports the new balance when next asked for it (the getbalance command). */
    private fun pay(call: Call): Reply {
        val (device, card) = simCard(call) ?: return Reply(404, "Not found".toByteArray(), "text/plain")
        val amount = call.form["amount"]?.toIntOrNull()?.takeIf { it > 0 } ?: return Reply(400, "Wrong amount".toByteArray(), "text/plain")
        val slot = card.int("slot") ?: 1
        device.paid[slot] = (device.paid[slot] ?: 0) + amount
        return Reply(200, "<html><body><p>Paid: $amount</p></body></html>".toByteArray(), "text/html; charset=utf-8")
    }

    // --- agreement, sharing, trunk

    private fun agreementUrl(): String? = read("agreements.json").asJsonObject.string("ua_url")

    private fun agreement(call: Call, user: User, device: Device): Reply {
        device.agreed = call.json.bool("agreement") == true
        if (device.agreed) device.data.remove("ua_url") else agreementUrl()?.let { device.data.addProperty("ua_url", it) }
        fun linked(list: List<Device>) = JsonArray().apply { list.forEach { add(jsonOf("device_id" to it.id, "ua_url" to it.data["ua_url"])) } }
        return Reply.json(200, jsonOf("user_data" to jsonOf(
            "devices" to linked(devices.values.filter { it.owner == user.id }),
            "shared_devices" to linked(devices.values.filter { user.id in activeShares(it) })
        )))
    }

    private fun share(call: Call, user: User, device: Device): Reply {
        ownerOnly(user, device)
        val body = call.json
        if (body.has("unshare_roles")) {
            val other = body.string("user_id")?.toLongOrNull() ?: return error(400, "No user")
            val roles = device.shares[other] ?: return error(404, "Device is not shared with the user")
            body.array("unshare_roles").forEach { roles.remove(it.asString) }
            if (roles.isEmpty()) device.shares.remove(other)
            return Reply.json(200, shareInfo(device))
        }
        val email = body.string("email").orEmpty().trim()
        val slidUserId = slid.userIdByEmail(email) ?: return error(404, "User not found")
        val other = userOf(slidUserId)
        if (other.id == user.id) return error(400, "Device cannot be shared with its owner")
        val roles = activeShares(device).let { device.shares.getOrPut(other.id) { LinkedHashMap() } }
        val asked = body.array("roles").map { it.asString }
        if (asked.isEmpty()) return error(400, "No roles")
        if (asked.all { it in roles }) return error(400, "Device is already shared with the user")
        val expiration = body["timeout"]?.takeIf { !it.isJsonNull }?.asLong?.takeIf { it != 0L }
        asked.forEach { roles[it] = expiration }
        return Reply.json(200, shareInfo(device))
    }

    private fun shareInfo(device: Device) = jsonOf("share_info" to JsonArray().apply {
        activeShares(device)
        device.shares.forEach { (userId, roles) ->
            add(jsonOf(
                "roles" to JsonArray().apply { roles.forEach { (role, expiration) -> add(jsonOf("role" to role, "expiration" to expiration)) } },
                "user_id" to userId.toString(),
                "user_description" to users[userId]?.let { slid.email(it.slidUserId) }
            ))
        }
    })

    private fun detach(user: User, device: Device): Reply {
        if (device.shares.remove(user.id) == null) return error(400, "Device is not shared with you")
        return ok()
    }

    private fun trunkLink(call: Call, user: User, device: Device): Reply {
        ownerOnly(user, device)
        val expiration = call.json.obj("expiration")
        val start = expiration["start"]?.asLong
        val end = expiration["end"]?.asLong
        if (start != null && end != null && end <= start) return error(400, "End time is less than begin time")
        val trunk = jsonOf("link" to "${server.url}trunk/${newSecret()}", "description" to call.json["description"], "expiration" to expiration)
        device.trunk = trunk
        return Reply.json(200, jsonOf("trunk" to trunk))
    }

    // --- news and products

    private fun news(): List<JsonObject> = read("news.json").asJsonArray.map { it.asJsonObject }

    private fun newsJson(item: JsonObject, user: User) = item.deepCopy().apply { addProperty("is_read", int("id") in user.readNews) }

    private fun newsList(call: Call, user: User): Reply {
        val all = news().sortedByDescending { it["ts"]?.asLong ?: 0 }
        val offset = call.json.int("offset") ?: 0
        val limit = call.json.int("limit") ?: all.size
        val page = JsonArray().apply { all.drop(offset).take(limit).forEach { add(newsJson(it, user)) } }
        return Reply.json(200, jsonOf("news" to page, "total" to all.size))
    }

    private fun newsItem(call: Call, user: User): Reply {
        val item = news().firstOrNull { it.int("id").toString() == call.param("news_id") } ?: return error(404, "News not found")
        return Reply.json(200, jsonOf("news" to newsJson(item, user)))
    }

    private fun readNews(call: Call, user: User): Reply {
        call.json.array("news").forEach { status ->
            val id = status.asJsonObject.int("id") ?: return@forEach
            if (status.asJsonObject.bool("is_read") == true) user.readNews += id else user.readNews -= id
        }
        return ok()
    }

    private fun readAllNews(call: Call, user: User): Reply {
        val ids = news().mapNotNull { it.int("id") }
        if (call.json.obj("all_news").bool("is_read") == true) user.readNews += ids else user.readNews -= ids.toSet()
        return ok()
    }

    private fun productsHash() = md5(File(dataDir, "products.json").readText())

    // --- helpers

    private fun read(name: String): JsonElement = JsonParser.parseString(File(dataDir, name).readText())

    private fun newSecret() = ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private companion object {
        const val REALM = "slnet"
        const val COOKIE = "slnet_session"
        const val CMD_TIMEOUT = 60L
        const val CMD_RUN_MILLIS = 1500L
        const val MAX_CODE_TRIES = 5
        const val TRIP_VERSION = 1
        val PARAM = Regex("""(\w+)=(?:"([^"]*)"|([^\s,]*))""")
        val DIGITS = Regex("""\d{4,10}""")
        val SERIAL = Regex("""[0-9A-Za-z-]{4,32}""")
        val VIN = Regex("""[A-HJ-NPR-Z0-9]{17}""")

        fun md5(value: String) = MessageDigest.getInstance("MD5").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}

private fun JsonObject.string(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString
private fun JsonObject.int(key: String): Int? = get(key)?.takeUnless { it.isJsonNull }?.asInt
private fun JsonObject.bool(key: String): Boolean? = get(key)?.takeUnless { it.isJsonNull }?.asBoolean

/** The object under [key], added empty when missing. */
private fun JsonObject.obj(key: String): JsonObject =
    get(key)?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject().also { add(key, it) }

private fun JsonObject.array(key: String): JsonArray = get(key)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()

/** Writes the fields of [value] over the object under [key]; a null field leaves the stored one. */
private fun JsonObject.merge(key: String, value: JsonObject) {
    val target = obj(key)
    value.entrySet().forEach { (name, element) -> if (element !is JsonNull) target.add(name, element) }
}

private fun JsonArray.filterBy(key: String, value: String) = JsonArray().also { out ->
    forEach { if (it.asJsonObject.string(key) == value) out.add(it) }
}

// Stand-in for the vendor's SLID server: accounts, sign-in, contacts, 2FA and feedback, kept in memory.
package standin.slid

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import javax.imageio.ImageIO
import standin.Call
import standin.Outbox
import standin.Refusal
import standin.Reply
import standin.SlidDirectory
import standin.StandInServer
import standin.jsonOf
import standin.now

/**
 * Stand-in for the vendor's SLID server (accounts and sign-in), answering what ru.bravania.lib.slid
 * calls: the app code and token, registration by e-mail with its confirmation code, sign-in by
 * password (with a captcha after repeated failures and a code to the sign-in contact when 2FA is
 * on), one-time passes, password restore and change, profile, contacts and feedback issues. State
 * lives in memory; codes "sent" to a contact go to [outbox]. Every answer is {"state":1,"desc":...}
 * or an error in the form SlidExceptionAdapter reads ({"state":0,"desc":{"message":...}}, form
 * errors as {"state":0,"desc":{"field":["text"]}}, a needed confirmation as state 2).
 * The apps that may ask for a token are read from data/apps.json ([{"app_id":..,"secret":".."}]).
 */
class SlidStandIn(dataDir: File, val outbox: Outbox) : SlidDirectory {

    private class Contact(val id: Long, val type: String, val value: String, var confirmed: Boolean)

    private class Account(val id: Long, var login: String, var password: String) {
        var firstName = ""
        var middleName = ""
        var lastName = ""
        var company = ""
        var avatar: ByteArray? = null
        var authContactId: Long? = null
        val contacts = mutableListOf<Contact>()
    }

    private class Issue(val id: Long, val userId: Long, val component: String, val summary: String, val description: String) {
        val created = Date()
        var updated = Date()
        val comments = mutableListOf<Pair<String, Date>>()
        val attachments = mutableListOf<Pair<String, ByteArray>>()
    }

    private val apps: Map<Long, String> = File(dataDir, "apps.json").let { file ->
        JsonParser.parseString(file.readText()).asJsonArray.associate { it.asJsonObject["app_id"].asLong to it.asJsonObject["secret"].asString }
    }
    private val random = SecureRandom()
    private val lock = Any()
    private val appCodes = HashMap<Long, String>()
    private val appTokens = HashSet<String>()
    private val accounts = LinkedHashMap<Long, Account>()
    private val tokens = HashMap<String, Long>()
    private val registrations = HashMap<String, Pair<String, String>>()
    private val registrationTries = HashMap<String, Int>()
    private val restoreCodes = HashMap<String, Long>()
    private val authCodes = HashMap<Long, String>()
    private val contactCodes = HashMap<Long, String>()
    private val deleteCodes = HashMap<Long, String>()
    private val disableCodes = HashMap<Long, String>()
    private val otps = HashMap<String, Pair<Long, Long>>()
    private val captchas = HashMap<String, String>()
    private val failedLogins = HashMap<String, Int>()
    private val issues = LinkedHashMap<Long, Issue>()
    private var nextId = 1000L

    private val server = StandInServer("/", { fail("Not found.", 404) }, { fail(it.toString(), 500) })

    val url: String get() = server.url

    init {
        server.get("apiV3/application/getCode") { call -> synchronized(lock) { getCode(call) } }
        server.get("apiV3/application/getToken") { call -> synchronized(lock) { getToken(call) } }
        server.get("apiV3/captcha/image/{sid}") { call -> synchronized(lock) { captchaImage(call.param("sid")) } }
        app("GET", "apiV3/captcha/refresh") { captchaRefresh(it) }
        app("POST", "apiV3/user/registerByEmail") { register(it) }
        app("POST", "apiV3/user/confirmRegister") { confirmRegister(it) }
        app("POST", "apiV3/user/login") { login(it) }
        app("POST", "apiV3/user/loginByOtp") { loginByOtp(it) }
        app("POST", "apiV3/user/sendAuthCode") { sendAuthCode(it) }
        app("POST", "apiV3/user/checkAuthCode") { checkAuthCode(it) }
        app("POST", "apiV3/user/checkToken") { checkToken(it) }
        app("POST", "apiV3/user/forget") { forget(it) }
        app("POST", "apiV3/user/restore") { restore(it) }
        user("POST", "apiV3/user/logout") { call, account -> logout(call, account) }
        user("GET", "apiV3/user/getOtp") { _, account -> getOtp(account) }
        user("GET", "apiV3/user/profile") { _, account -> ok(userJson(account)) }
        user("POST", "apiV3/user/update") { call, account -> update(call, account) }
        user("POST", "apiV3/user/setPassword") { call, account -> setPassword(call, account) }
        user("POST", "apiV3/user/sendAuthDisableCode") { _, account -> sendAuthDisableCode(account) }
        user("DELETE", "apiV3/user") { call, account -> removeAccount(call, account) }
        server.get("apiV3/user/avatar/{id}") { call -> synchronized(lock) { avatar(call.param("id").toLong()) } }
        user("POST", "apiV3/contact/add") { call, account -> addContact(call, account) }
        user("POST", "apiV3/contact/confirm") { call, account -> confirmContact(call, account) }
        user("POST", "apiV3/contact/verify") { call, account -> verifyContact(call, account) }
        user("POST", "apiV3/contact/delete") { call, account -> deleteContact(call, account) }
        user("POST", "apiV3/contact/sendDeleteCode") { call, account -> sendDeleteCode(call, account) }
        user("POST", "apiV3/contact/confirmDelete") { call, account -> confirmDelete(call, account) }
        user("POST", "apiV3/jira/issue") { call, account -> createIssue(call, account) }
        user("GET", "apiV3/jira/issues") { call, account -> searchIssues(call, account) }
        user("GET", "apiV3/jira/issue/attachment") { call, account -> getAttachment(call, account) }
        user("GET", "apiV3/jira/issue/{id}") { call, account -> ok(issueJson(issueOf(call, account))) }
        user("POST", "apiV3/jira/issue/{id}/comment") { call, account -> addComment(call, account) }
        user("POST", "apiV3/jira/issue/{id}/attachments") { call, account -> addAttachments(call, account) }
    }

    fun start(): SlidStandIn = apply { server.start() }

    fun stop() = server.stop()

    // --- SlidDirectory, for the SLNET stand-in

    override fun userTokens(slidUserId: Long): List<String> = synchronized(lock) {
        tokens.filterValues { it == slidUserId }.keys.toList()
    }

    override fun userIdByEmail(email: String): Long? = synchronized(lock) {
        accounts.values.firstOrNull { account -> account.contacts.any { it.confirmed && it.value.equals(email, true) } }?.id
    }

    override fun email(slidUserId: Long): String? = synchronized(lock) {
        accounts[slidUserId]?.contacts?.firstOrNull { it.type == "email" }?.value
    }

    // --- routing with the app token and the user token

    private fun app(method: String, pattern: String, handler: (Call) -> Reply) = server.route(method, pattern) { call ->
        synchronized(lock) {
            checkApp(call)
            handler(call)
        }
    }

    private fun user(method: String, pattern: String, handler: (Call, Account) -> Reply) = server.route(method, pattern) { call ->
        synchronized(lock) {
            checkApp(call)
            val account = call.header("User-Token")?.let { tokens[it] }?.let { accounts[it] }
                ?: throw Refusal(fail("Invalid user token.", 401))
            handler(call, account)
        }
    }

    private fun checkApp(call: Call) {
        val token = call.header("token") ?: throw Refusal(fail("Token missed.", 401))
        if (token !in appTokens) throw Refusal(fail("Unauthorized.", 401))
    }

    // --- answers

    private fun ok(desc: JsonElement? = null) = Reply.json(200, jsonOf("state" to 1, "desc" to desc))

    private fun fail(message: String, status: Int = 400, vararg extra: Pair<String, Any?>) =
        Reply.json(status, jsonOf("state" to 0, "desc" to jsonOf("message" to message, *extra)))

    private fun formFail(field: String, text: String) =
        Reply.json(400, jsonOf("state" to 0, "desc" to jsonOf(field to JsonArray().apply { add(text) })))

    private fun needConfirmation(message: String, contact: Contact) =
        Reply.json(200, jsonOf("state" to 2, "desc" to jsonOf("message" to message, "phone" to contact.value, "contactId" to contact.id, "ttl" to CODE_TTL)))

    // --- the app

    private fun getCode(call: Call): Reply {
        val appId = call.query["appId"]?.toLongOrNull() ?: return fail("App not found")
        val password = apps[appId] ?: return fail("App not found")
        if (call.query["secret"] != md5(password)) return fail("Error secret.")
        val code = newSecret()
        appCodes[appId] = code
        return ok(jsonOf("code" to code))
    }

    private fun getToken(call: Call): Reply {
        val appId = call.query["appId"]?.toLongOrNull() ?: return fail("App not found")
        val password = apps[appId] ?: return fail("App not found")
        val code = appCodes.remove(appId) ?: return fail("Invalid code")
        if (call.query["secret"] != md5(password + code)) return fail("Error secret.")
        val token = newSecret()
        appTokens += token
        return ok(jsonOf("token" to token))
    }

    // --- captcha

    private fun newCaptcha(): Pair<String, String> {
        val sid = UUID.randomUUID().toString()
        val answer = (1..5).map { random.nextInt(10) }.joinToString("")
        captchas[sid] = answer
        outbox.send("captcha:$sid", answer, "captcha $sid reads $answer")
        return server.url + "apiV3/captcha/image/$sid" to sid
    }

    private fun captchaFail(message: String): Reply {
        val (img, sid) = newCaptcha()
        return fail(message, 400, "captchaImg" to img, "captchaSid" to sid)
    }

    /** True when the captcha answered is right; the captcha is used up either way. */
    private fun captchaSolved(call: Call): Boolean {
        val sid = call.form["captchaSid"].orEmpty()
        val answer = captchas.remove(sid) ?: return false
        return answer == call.form["captchaCode"]?.trim()
    }

    private fun captchaRefresh(call: Call): Reply {
        captchas.remove(call.query["captchaSid"].orEmpty())
        val (img, sid) = newCaptcha()
        return ok(jsonOf("captchaImg" to img, "captchaSid" to sid))
    }

    /** The captcha's digits drawn as seven-segment figures, so no font is needed. */
    private fun captchaImage(sid: String): Reply {
        val answer = captchas[sid] ?: return fail("Captcha error.", 404)
        val image = BufferedImage(24 * answer.length + 8, 40, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.WHITE
        g.fillRect(0, 0, image.width, image.height)
        g.color = Color.BLACK
        answer.forEachIndexed { i, digit ->
            val x = 6 + i * 24
            SEGMENTS[digit - '0'].forEachIndexed { s, on ->
                if (on == '1') when (s) {
                    0 -> g.fillRect(x, 4, 14, 3)
                    1 -> g.fillRect(x + 12, 4, 3, 16)
                    2 -> g.fillRect(x + 12, 19, 3, 16)
                    3 -> g.fillRect(x, 33, 14, 3)
                    4 -> g.fillRect(x, 19, 3, 16)
                    5 -> g.fillRect(x, 4, 3, 16)
                    6 -> g.fillRect(x, 18, 14, 3)
                }
            }
        }
        g.dispose()
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "png", out)
        return Reply.bytes(out.toByteArray(), "image/png")
    }

    // --- registration

    private fun register(call: Call): Reply {
        val email = call.form["email"].orEmpty().trim()
        val pass = call.form["pass"].orEmpty()
        if (email.isEmpty()) return formFail("email", "Email cannot be blank.")
        if (!EMAIL.matches(email)) return fail("Incorrect email.")
        if (pass.isEmpty()) return fail("Password cannot be blank")
        if (accountByContact(email) != null) return fail("Login has already been taken.")
        // A repeated registration of the same e-mail must pass a captcha first.
        val tries = registrationTries[email] ?: 0
        if (tries > 0) {
            if (call.form["captchaSid"].isNullOrBlank()) return captchaFail("Captcha needed.")
            if (!captchaSolved(call)) return captchaFail("Captcha error")
        }
        registrationTries[email] = tries + 1
        registrations.entries.removeAll { it.value.first == email }
        val code = newCode()
        registrations[code] = email to sha1(pass)
        outbox.send(email, code, "registration code $code")
        return ok()
    }

    private fun confirmRegister(call: Call): Reply {
        val code = call.form["code"].orEmpty().trim()
        val (email, password) = registrations[code] ?: return fail("Incorrect code.")
        if (accountByContact(email) != null) return fail("Login has already been taken.")
        registrations.remove(code)
        registrationTries.remove(email)
        val account = Account(++nextId, email, password)
        account.contacts += Contact(++nextId, "email", email, true)
        accounts[account.id] = account
        return signIn(account)
    }

    // --- sign-in

    private fun signIn(account: Account): Reply {
        val token = newSecret()
        tokens[token] = account.id
        return ok(userJson(account, token))
    }

    private fun login(call: Call): Reply {
        val login = call.form["login"].orEmpty().trim()
        if (login.isEmpty()) return fail("Login cannot be blank.")
        val pass = call.form["pass"].orEmpty()
        if (pass.isEmpty()) return fail("Password cannot be blank")
        val failures = failedLogins[login.lowercase()] ?: 0
        val withCaptcha = failures >= MAX_FAILED_LOGINS
        if (withCaptcha) {
            if (call.form["captchaSid"].isNullOrBlank()) return captchaFail("Captcha needed.")
            if (!captchaSolved(call)) return captchaFail("Captcha error")
        }
        val account = accountByContact(login)?.takeIf { it.password == pass }
        if (account == null) {
            failedLogins[login.lowercase()] = failures + 1
            return when {
                withCaptcha -> captchaFail("Captcha is correct, wrong username or password")
                failures + 1 >= MAX_FAILED_LOGINS -> captchaFail("Captcha needed.")
                else -> fail("Incorrect username or password.")
            }
        }
        failedLogins.remove(login.lowercase())
        val authContact = account.authContactId?.let { id -> account.contacts.firstOrNull { it.id == id } }
        if (authContact != null) {
            sendAuthCode(authContact)
            return needConfirmation("Confirmation needed.", authContact)
        }
        return signIn(account)
    }

    private fun sendAuthCode(contact: Contact) {
        val code = newCode()
        authCodes[contact.id] = code
        outbox.send(contact.value, code, "sign-in code $code")
    }

    private fun sendAuthCode(call: Call): Reply {
        val contactId = call.form["contactId"]?.toLongOrNull() ?: return fail("Contact not found.")
        val contact = accounts.values.firstOrNull { it.authContactId == contactId }?.contacts?.firstOrNull { it.id == contactId }
            ?: return fail("Contact not found.")
        sendAuthCode(contact)
        return ok()
    }

    private fun checkAuthCode(call: Call): Reply {
        val contactId = call.form["contactId"]?.toLongOrNull() ?: return fail("Contact not found.")
        val expected = authCodes[contactId] ?: return fail("Code not found.")
        if (expected != call.form["code"]?.trim()) return fail("Incorrect code.")
        authCodes.remove(contactId)
        val account = accounts.values.firstOrNull { account -> account.contacts.any { it.id == contactId } } ?: return fail("Contact not found.")
        return signIn(account)
    }

    private fun loginByOtp(call: Call): Reply {
        val (userId, until) = otps.remove(call.form["otp"].orEmpty()) ?: return fail("Invalid pass")
        val account = accounts[userId]?.takeIf { until >= now() } ?: return fail("Invalid pass")
        return signIn(account)
    }

    private fun getOtp(account: Account): Reply {
        otps.entries.removeAll { it.value.first == account.id }
        val pass = newCode()
        otps[pass] = account.id to now() + OTP_TTL
        return ok(jsonOf("pass" to pass, "ttl" to OTP_TTL))
    }

    private fun checkToken(call: Call): Reply {
        val token = call.header("User-Token").orEmpty()
        return ok(jsonOf("user_token" to token, "valid" to (token in tokens)))
    }

    private fun logout(call: Call, account: Account): Reply {
        tokens.remove(call.header("User-Token"))
        return ok()
    }

    // --- restore

    private fun forget(call: Call): Reply {
        val value = call.form["contact"].orEmpty().trim()
        if (call.form["captchaSid"]?.isNotBlank() == true && !captchaSolved(call)) return captchaFail("Captcha error")
        val account = accountByContact(value) ?: return fail("Contact not found or not confirmed.")
        val contact = account.contacts.first { it.confirmed && it.value.equals(value, true) }
        restoreCodes.entries.removeAll { it.value == account.id }
        val code = newCode()
        restoreCodes[code] = account.id
        outbox.send(contact.value, code, "password restore code $code")
        return ok()
    }

    private fun restore(call: Call): Reply {
        val code = call.form["code"].orEmpty().trim()
        val pass = call.form["pass"].orEmpty()
        val userId = restoreCodes[code] ?: return fail("Incorrect code.")
        if (pass.isEmpty()) return fail("Password cannot be blank")
        restoreCodes.remove(code)
        val account = accounts.getValue(userId)
        account.password = sha1(pass)
        return signIn(account)
    }

    // --- profile

    private fun update(call: Call, account: Account): Reply {
        val fields: Map<String, String> = if (call.contentType.startsWith("application/json")) {
            call.json.entrySet().filter { it.value.isJsonPrimitive }.associate { it.key to it.value.asString }
        } else {
            call.form
        }
        call.parts.firstOrNull { it.filename != null }?.let { account.avatar = it.data }
        fields["first_name"]?.let { account.firstName = it }
        fields["middle_name"]?.let { account.middleName = it }
        fields["last_name"]?.let { account.lastName = it }
        fields["company_name"]?.let { account.company = it }
        fields["login"]?.let { login ->
            if (login.isBlank()) return fail("Login cannot be blank.")
            if (accounts.values.any { it !== account && it.login.equals(login, true) }) return fail("Login has already been taken.")
            account.login = login
        }
        fields["pass"]?.let { account.password = if (SHA1.matches(it)) it else sha1(it) }
        if (fields.containsKey("auth_contact_id")) {
            val value = fields.getValue("auth_contact_id")
            if (value.isEmpty()) {
                if (account.authContactId != null) {
                    if (disableCodes[account.id] == null || disableCodes[account.id] != fields["authDisableCode"]) return fail("Incorrect code.")
                    disableCodes.remove(account.id)
                }
                account.authContactId = null
            } else {
                val contact = account.contacts.firstOrNull { it.id == value.toLongOrNull() && it.confirmed }
                    ?: return fail("Contact not found or not confirmed.")
                account.authContactId = contact.id
            }
        }
        return ok(userJson(account))
    }

    private fun setPassword(call: Call, account: Account): Reply {
        val current = call.form["currentPassword"].orEmpty()
        val new = call.form["newPassword"].orEmpty()
        if (current != account.password && sha1(current) != account.password) return fail("CURRENT_PASSWORD_INVALID")
        if (new.isEmpty()) return fail("Password cannot be blank")
        account.password = if (SHA1.matches(new)) new else sha1(new)
        return ok(userJson(account))
    }

    private fun sendAuthDisableCode(account: Account): Reply {
        val contact = account.contacts.firstOrNull { it.id == account.authContactId } ?: return fail("Contact not found.")
        val code = newCode()
        disableCodes[account.id] = code
        outbox.send(contact.value, code, "code to turn off sign-in confirmation $code")
        return ok()
    }

    private fun removeAccount(call: Call, account: Account): Reply {
        accounts.remove(account.id)
        tokens.entries.removeAll { it.value == account.id }
        val email = account.contacts.firstOrNull { it.type == "email" }
        return ok(email?.let { contactJson(it) })
    }

    private fun avatar(userId: Long): Reply {
        val bytes = accounts[userId]?.avatar ?: return fail("Not found.", 404)
        return Reply.bytes(bytes, "image/jpeg")
    }

    // --- contacts

    private fun addContact(call: Call, account: Account): Reply {
        val type = call.form["type"].orEmpty()
        val value = call.form["value"].orEmpty().trim()
        when (type) {
            "email" -> if (!EMAIL.matches(value)) return fail("Incorrect email.")
            "phone" -> if (!PHONE.matches(value)) return fail("Incorrect phone.")
            else -> return fail("Incorrect type.")
        }
        if (accounts.values.any { other -> other.contacts.any { it.confirmed && it.value.equals(value, true) } }) return fail("This contact has already been taken.")
        if (account.contacts.size >= MAX_CONTACTS) return fail("Maximum number of contacts exceeded.")
        val contact = Contact(++nextId, type, value, false)
        account.contacts += contact
        sendContactCode(contact)
        return ok(contactJson(contact))
    }

    private fun sendContactCode(contact: Contact) {
        val code = newCode()
        contactCodes[contact.id] = code
        outbox.send(contact.value, code, "contact confirmation code $code")
    }

    private fun contactOf(account: Account, id: String?): Contact =
        account.contacts.firstOrNull { it.id == id?.toLongOrNull() } ?: throw Refusal(fail("Contact not found."))

    private fun confirmContact(call: Call, account: Account): Reply {
        val contact = contactOf(account, call.form["id"])
        if (contactCodes[contact.id] != call.form["code"]?.trim()) return fail("Error code.")
        if (accounts.values.any { other -> other.contacts.any { it !== contact && it.confirmed && it.value.equals(contact.value, true) } }) return fail("This contact has already been taken.")
        contactCodes.remove(contact.id)
        contact.confirmed = true
        return ok()
    }

    private fun verifyContact(call: Call, account: Account): Reply {
        val contact = contactOf(account, call.form["id"])
        sendContactCode(contact)
        return ok()
    }

    private fun checkRemovable(account: Account, contact: Contact) {
        if (contact.confirmed && account.contacts.none { it !== contact && it.confirmed }) throw Refusal(fail("PROFILE_CONTACTS_REQUIRED"))
    }

    private fun deleteContact(call: Call, account: Account): Reply {
        val contact = contactOf(account, call.form["contactId"])
        checkRemovable(account, contact)
        // The contact that confirms sign-ins stays while 2FA is on.
        if (account.authContactId == contact.id) return fail("CARD_LOGIN_REMOVE_IS_FORBIDDEN")
        account.contacts.remove(contact)
        return ok()
    }

    private fun sendDeleteCode(call: Call, account: Account): Reply {
        val contact = contactOf(account, call.form["contactId"])
        checkRemovable(account, contact)
        val code = newCode()
        deleteCodes[contact.id] = code
        outbox.send(contact.value, code, "contact removal code $code")
        return ok()
    }

    private fun confirmDelete(call: Call, account: Account): Reply {
        val contact = contactOf(account, call.form["contactId"])
        val expected = deleteCodes[contact.id] ?: return fail("Code not found.")
        if (expected != call.form["code"]?.trim()) return fail("Error code.")
        checkRemovable(account, contact)
        deleteCodes.remove(contact.id)
        account.contacts.remove(contact)
        if (account.authContactId == contact.id) account.authContactId = null
        return ok()
    }

    // --- feedback

    private fun createIssue(call: Call, account: Account): Reply {
        val issue = Issue(++nextId, account.id, call.form["component"].orEmpty(), call.form["summary"].orEmpty(), call.form["description"].orEmpty())
        issues[issue.id] = issue
        return ok(issueJson(issue))
    }

    private fun searchIssues(call: Call, account: Account): Reply {
        val component = call.query["component"].orEmpty()
        val list = JsonArray().apply {
            issues.values.filter { it.userId == account.id && it.component == component }.reversed().forEach { add(issueJson(it)) }
        }
        return ok(jsonOf("issues" to list))
    }

    private fun issueOf(call: Call, account: Account): Issue =
        issues.values.firstOrNull { it.userId == account.id && (it.id.toString() == call.param("id") || key(it) == call.param("id")) }
            ?: throw Refusal(fail("Not found.", 404))

    private fun addComment(call: Call, account: Account): Reply {
        val issue = issueOf(call, account)
        issue.comments += call.form["body"].orEmpty() to Date()
        issue.updated = Date()
        return ok()
    }

    private fun addAttachments(call: Call, account: Account): Reply {
        val issue = issueOf(call, account)
        call.parts.filter { it.filename != null }.forEach { issue.attachments += it.filename!! to it.data }
        issue.updated = Date()
        return ok()
    }

    private fun getAttachment(call: Call, account: Account): Reply {
        val url = call.query["url"].orEmpty()
        issues.values.filter { it.userId == account.id }.forEach { issue ->
            issue.attachments.forEachIndexed { i, (_, data) -> if (url == attachmentUrl(issue, i)) return Reply.bytes(data, "application/octet-stream") }
        }
        return fail("Not found.", 404)
    }

    private fun key(issue: Issue) = "FB-${issue.id}"

    private fun attachmentUrl(issue: Issue, index: Int) = "${server.url}apiV3/jira/issue/attachment/${issue.id}/$index"

    private fun issueJson(issue: Issue): JsonObject {
        val account = accounts[issue.userId]
        val reporter = jsonOf("displayName" to account?.let { "${it.firstName} ${it.lastName}".trim().ifEmpty { it.login } }, "name" to account?.login)
        val attachments = JsonArray().apply {
            issue.attachments.forEachIndexed { i, (name, data) ->
                add(jsonOf("author" to reporter, "content" to attachmentUrl(issue, i), "mimeType" to mimeType(name), "size" to data.size))
            }
        }
        val comments = JsonArray().apply {
            issue.comments.forEach { (body, date) -> add(jsonOf("author" to reporter, "body" to body, "created" to jiraDate(date), "updated" to jiraDate(date))) }
        }
        return jsonOf(
            "id" to issue.id.toString(),
            "key" to key(issue),
            "self" to "${server.url}apiV3/jira/issue/${issue.id}",
            "fields" to jsonOf(
                "summary" to issue.summary,
                "description" to issue.description,
                "reporter" to reporter,
                "created" to jiraDate(issue.created),
                "updated" to jiraDate(issue.updated),
                "attachment" to attachments,
                "comment" to jsonOf("comments" to comments)
            )
        )
    }

    private fun mimeType(name: String) = when (name.substringAfterLast('.').lowercase()) {
        "png" -> "image/png"
        "jpg", "jpeg" -> "image/jpeg"
        "txt", "log" -> "text/plain"
        else -> "application/octet-stream"
    }

    private fun jiraDate(date: Date) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH).format(date)

    // --- helpers

    private fun accountByContact(value: String): Account? = accounts.values.firstOrNull { account ->
        account.login.equals(value, true) || account.contacts.any { it.confirmed && it.value.equals(value, true) }
    }

    private fun contactJson(contact: Contact) =
        jsonOf("id" to contact.id, "type" to contact.type, "value" to contact.value, "confirmed" to if (contact.confirmed) 1 else 0)

    private fun userJson(account: Account, token: String? = null) = jsonOf(
        "id" to account.id,
        "user_token" to token,
        "auth_contact_id" to account.authContactId,
        "login" to account.login,
        "first_name" to account.firstName,
        "middle_name" to account.middleName,
        "last_name" to account.lastName,
        "company_name" to account.company,
        "avatar" to account.avatar?.let { "${server.url}apiV3/user/avatar/${account.id}" },
        "contacts" to JsonArray().apply { account.contacts.forEach { add(contactJson(it)) } },
        "roles" to JsonArray().apply { add(jsonOf("name" to "user")) }
    )

    private fun newCode() = (100000 + random.nextInt(900000)).toString()

    private fun newSecret() = ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private companion object {
        const val CODE_TTL = 60
        const val OTP_TTL = 300L
        const val MAX_FAILED_LOGINS = 3
        const val MAX_CONTACTS = 10
        val EMAIL = Regex("""[^@\s]+@[^@\s]+\.[^@\s]+""")
        val PHONE = Regex("""\+?\d{10,15}""")
        val SHA1 = Regex("[0-9a-f]{40}")
        /** Segments a..g of the digits 0 to 9. */
        val SEGMENTS = listOf("1111110", "0110000", "1101101", "1111001", "0110011", "1011011", "1011111", "1110000", "1111111", "1111011")

        fun md5(value: String) = hash("MD5", value)
        fun sha1(value: String) = hash("SHA-1", value)
        fun hash(algorithm: String, value: String) =
            MessageDigest.getInstance(algorithm).digest(value.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}

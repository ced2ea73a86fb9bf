/*
 * OkHttp calls authenticate after a 401. It parses the Digest challenge, hashes the credentials
 * together with the request method and path, and returns a copy of the request with an
 * Authorization header, or null to give up.
 */
package ru.bravania.lib.slnet.auth

import java.security.MessageDigest
import java.security.SecureRandom
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers the server's HTTP Digest challenge (RFC 2617, MD5, qop "auth") with the SLID user id as
 * the user name and the SLID user token as the password. A request that already carried an answer
 * is not retried, so wrong credentials end in the 401 response.
 */
class SlnetClientAuthenticator(private val credentialsProvider: CredentialsProvider) : Authenticator {

    private val random = SecureRandom()

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.request.header(AUTHORIZATION) != null) return null
        val challenge = response.headers("WWW-Authenticate")
            .firstOrNull { it.startsWith("Digest", ignoreCase = true) }
            ?.let(::parseChallenge)
            ?: return null
        val realm = challenge["realm"] ?: return null
        val nonce = challenge["nonce"] ?: return null
        val credentials = credentialsProvider.getCredentials()
        // InMemoryCredentialsProvider holds blank credentials until they are set, and these give
        // no answer, so the 401 passes on unchanged.
        if (credentials.userId.isBlank() || credentials.token.isBlank()) return null

        val request = response.request
        // The digest covers the path plus the query, e.g. /v1/device/7/cmd?x=1, and must match the
        // uri field sent in the header below.
        val uri = request.url.encodedPath + (request.url.encodedQuery?.let { "?$it" } ?: "")
        val ha1 = md5("${credentials.userId}:$realm:${credentials.token}")
        val ha2 = md5("${request.method}:$uri")
        // Only qop auth is used; a challenge that offers only auth-int, or no qop, falls back to
        // the older digest without nc and cnonce.
        val qop = challenge["qop"]?.split(',')?.map { it.trim() }?.firstOrNull { it == "auth" }
        val nc = "00000001"
        // nc stays 1 because each answer gets a fresh cnonce of 16 hex digits.
        val cnonce = String.format("%016x", random.nextLong())
        val digest = if (qop != null) md5("$ha1:$nonce:$nc:$cnonce:$qop:$ha2") else md5("$ha1:$nonce:$ha2")

        val header = buildString {
            append("Digest username=\"${credentials.userId}\", realm=\"$realm\", nonce=\"$nonce\", uri=\"$uri\"")
            if (qop != null) append(", qop=$qop, nc=$nc, cnonce=\"$cnonce\"")
            append(", response=\"$digest\"")
            challenge["opaque"]?.let { append(", opaque=\"$it\"") }
            append(", algorithm=MD5")
        }
        return request.newBuilder().header(AUTHORIZATION, header).build()
    }

    /**
     * Reads the parameters after the scheme word. Quoted values keep their commas and spaces, and
     * unquoted values stop at them. Names are lowercased, so realm="a b", QOP=auth gives realm to
     * a b and qop to auth.
     */
    private fun parseChallenge(header: String): Map<String, String> =
        PARAM.findAll(header.substringAfter(' ', ""))
            .associate { it.groupValues[1].lowercase() to (it.groups[2]?.value ?: it.groupValues[3]) }

    private fun md5(value: String): String =
        MessageDigest.getInstance("MD5").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }

    private companion object {
        const val AUTHORIZATION = "Authorization"
        val PARAM = Regex("""(\w+)=(?:"([^"]*)"|([^\s,]*))""")
    }
}

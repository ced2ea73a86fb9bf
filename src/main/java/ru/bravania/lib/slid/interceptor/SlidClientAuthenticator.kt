/*
 * Keeps authentication state in step with server responses. intercept passes the request on, then
 * extractAuthentication inspects successful JSON responses. A logout path clears state, and any
 * other body is parsed as a UserResponse whose user id and token are reported. Each event goes to
 * the handler first and then the listener. When a SlidAuthenticationException surfaces, the
 * handler decides whether the request is sent once more.
 */
package ru.bravania.lib.slid.interceptor

import com.google.gson.Gson
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import ru.bravania.lib.log.SLog
import ru.bravania.lib.okhttp.response.hasBody
import ru.bravania.lib.okhttp.response.hasJsonBody
import ru.bravania.lib.okhttp.request.hasPath
import ru.bravania.lib.okhttp.response.openReader
import ru.bravania.lib.slid.auth.SlidAuthenticationHandler
import ru.bravania.lib.slid.auth.SlidAuthenticationListener
import ru.bravania.lib.slid.exception.SlidAuthenticationException
import ru.bravania.lib.slid.model.user.UserResponse

private const val TAG = "SlidClientAuthen"

internal class SlidClientAuthenticator(
        private val gson: Gson,
        private val handler: SlidAuthenticationHandler,
        private val listener: SlidAuthenticationListener) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            chain.proceed(request).apply {
                extractAuthentication(this)
            }
        } catch (throwable: Throwable) {
            SLog.e(TAG, "[intercept] failed: %s", throwable, request)
            if (throwable is SlidAuthenticationException) {
                // A true result from the handler means it recovered, so the request is repeated;
                // false notifies the listener and rethrows.
                if (!handler.onUnauthenticated(throwable)) {
                    listener.onUnauthenticated(throwable)
                    throw throwable
                }
                SLog.w(TAG, "[intercept] repeat request: %s", throwable, request)
                // The retry happens only once and sits outside the try, so its failures propagate
                // without this handling.
                chain.proceed(request).apply {
                    extractAuthentication(this)
                }
            } else if (throwable is IOException) {
                throw throwable
            } else {
                // Other throwables are wrapped so that they leave the interceptor as IOException.
                throw IOException(throwable)
            }
        }
    }

    private fun extractAuthentication(httpResponse: Response) {
        if (httpResponse.isSuccessful &&
                httpResponse.hasBody() &&
                httpResponse.hasJsonBody()) {
            // Logout responses clear state without parsing the body.
            if (httpResponse.request.hasPath("logout")) {
                SLog.i(TAG, "[extractAuthentication] request: %s", httpResponse.request)
                handler.onUnauthenticated()
                listener.onUnauthenticated()
            } else {
                val userResponse = httpResponse.parseUserResponse()
                val user = userResponse?.user
                // Both id and token must be non-null, while authContactId is not checked and is
                // passed through as is.
                if (user != null &&
                        user.id != null &&
                        user.userToken != null) {
                    SLog.i(TAG, "[extractAuthentication] userId: %s, authContactId: %s, request: %s", user.id, user.authContactId, httpResponse.request)
                    handler.onAuthenticated(user.id, user.userToken, user.authContactId)
                    listener.onAuthenticated(user.id, user.userToken, user.authContactId)
                }
            }
        }
    }

    /**
     * Returns null when no reader is available or Gson fails; use closes the reader either way.
     */
    private fun Response.parseUserResponse(): UserResponse? {
        return openReader()?.use {
            try {
                gson.fromJson(it, UserResponse::class.java)
            } catch (throwable: Throwable) {
                SLog.e(TAG, "[parseUserResponse] failed: %s", throwable)
                null
            }
        }
    }
}

package ru.bravania.lib.slnet.auth

import okhttp3.Response
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.exception.SlnetUnauthenticatedException
import ru.bravania.lib.slnet.exception.SlnetUnauthorizedException

/**
 * Turns refused responses into [SlnetAccessDenied] events. A 401 that reaches here has outlived the
 * authenticator, so the session is lost: its cookies and the stored user id are dropped too.
 */
class SlnetAccessAdapter(
    private val listener: SlnetAccessListener,
    private val userIdStorage: UserIdStorage,
    private val cookieJar: CleanableCookieJar
) {

    fun onResponse(response: Response) {
        when (response.code) {
            401 -> {
                SLog.w("SlnetAccessAdapter", "[onResponse] unauthenticated: %s", response)
                cookieJar.clean()
                userIdStorage.clear()
                listener.onAccessDenied(SlnetUnauthenticated(SlnetUnauthenticatedException(401, response.message)))
            }
            403 -> listener.onAccessDenied(SlnetUnauthorized(SlnetUnauthorizedException(403, response.message)))
        }
    }
}

/*
 * OkHttp interceptor that watches successful JSON responses for a user id and saves it in
 * UserIdStorage. It parses the body as a UserIdResponse with Gson and stores userId only when it
 * is present. The response is passed on either way.
 */
package ru.bravania.lib.slnet.interceptor

import com.google.gson.Gson
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import ru.bravania.lib.log.SLog
import ru.bravania.lib.okhttp.chain.proceed
import ru.bravania.lib.okhttp.response.hasBody
import ru.bravania.lib.okhttp.response.hasJsonBody
import ru.bravania.lib.okhttp.response.openReader
import ru.bravania.lib.slnet.auth.UserIdStorage
import ru.bravania.lib.slnet.model.user.UserIdResponse

class SlnetClientUserId(
    private val gson: Gson,
    private val userIdStorage: UserIdStorage
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed()

        if (response.isSuccessful && response.hasBody() && response.hasJsonBody()) {
            val data = parseUserIdResponse(response)
            val userId = data?.userId
            // A response without a userId leaves the stored id unchanged.
            if (userId != null) {
                userIdStorage.userId = userId
            }
        }

        return response
    }

    private fun parseUserIdResponse(response: Response): UserIdResponse? {
        response.openReader()?.use {
            return try {
                gson.fromJson(it, UserIdResponse::class.java)
            } catch (t: Throwable) {
                SLog.e("SlnetClientUserId", "[parseUserIdResponse] failed: %s", t)
                null
            }
        }
        return null
    }

}

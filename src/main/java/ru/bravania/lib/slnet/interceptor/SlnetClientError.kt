/*
 * OkHttp interceptor that turns server errors into thrown exceptions. After the request proceeds,
 * it parses any JSON body into a SlnetException with Gson and throws the result. This happens on
 * failed and on successful responses. When a failed response yields no parsed error, the status
 * codes 401, 403 and 409 map to typed exceptions.
 */
package ru.bravania.lib.slnet.interceptor

import com.google.gson.Gson
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import ru.bravania.lib.log.SLog
import ru.bravania.lib.okhttp.chain.getRequest
import ru.bravania.lib.okhttp.chain.proceed
import ru.bravania.lib.okhttp.response.hasBody
import ru.bravania.lib.okhttp.response.hasJsonBody
import ru.bravania.lib.okhttp.response.openReader
import ru.bravania.lib.slnet.exception.SlnetDeviceNotFoundException
import ru.bravania.lib.slnet.exception.SlnetException
import ru.bravania.lib.slnet.exception.SlnetUnauthenticatedException
import ru.bravania.lib.slnet.exception.SlnetUnauthorizedException

class SlnetClientError(private val gson: Gson) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            val response = chain.proceed()

            if (!response.isSuccessful) {
                SLog.e("SlnetClientError", "[intercept] failedResponse: %s", response)
                // A body error takes precedence over the status mapping. For example, a 500
                // without a JSON body matches no branch and is returned unchanged.
                val error = parseErrorIfJsonBodyExists(response)
                if (error != null) throw error
                when (response.code) {
                    401 -> throw SlnetUnauthenticatedException(response.code, response.message)
                    403 -> throw SlnetUnauthorizedException(response.code, response.message)
                    409 -> throw SlnetDeviceNotFoundException(response.message)
                }
            } else {
                // Successful responses are checked too, since a 2xx reply can still carry an error
                // code in its body.
                val error = parseErrorIfJsonBodyExists(response)
                if (error != null) throw error
            }
            response
        } catch (t: Throwable) {
            SLog.e("SlnetClientError", "[intercept] failed: %s, req: %s", t, chain.getRequest())
            // Exceptions from the inner chain and from above all land here; any that is not an
            // IOException is wrapped as its cause, matching the declared IOException.
            throw t as? IOException ?: IOException(t)
        }
    }

    private fun parseErrorIfJsonBodyExists(response: Response): SlnetException? {
        // With no body or a non-JSON body there is nothing to parse, so the result is null.
        return if (response.hasBody() && response.hasJsonBody()) parseError(response) else null
    }

    private fun parseError(response: Response): SlnetException? {
        response.openReader()?.use {
            return gson.fromJson(it, SlnetException::class.java)
        }
        return null
    }

}

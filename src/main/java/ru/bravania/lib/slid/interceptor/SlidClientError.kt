/*
 * Intercepts SLID responses and turns an error reported in a JSON body into a thrown
 * SlidException. Gson reads the body straight into SlidException, so the Gson passed in must carry
 * an adapter that builds it and yields null for an answer in state 1.
 */
package ru.bravania.lib.slid.interceptor

import com.google.gson.Gson
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import ru.bravania.lib.log.SLog
import ru.bravania.lib.okhttp.chain.proceed
import ru.bravania.lib.okhttp.response.hasBody
import ru.bravania.lib.okhttp.response.hasJsonBody
import ru.bravania.lib.okhttp.response.openReader
import ru.bravania.lib.slid.exception.SlidException

private const val TAG = "SlidClientError"

/**
 * Throws the error that a JSON answer reports (state 0 or 2), whatever the HTTP status; an answer
 * in state 1 passes unchanged.
 */
internal class SlidClientError(private val gson: Gson) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed()
        if (response.hasBody() && response.hasJsonBody()) {
            // use closes the reader; a null reader leaves error null and lets the response pass.
            val error = response.openReader()?.use {
                try {
                    gson.fromJson(it, SlidException::class.java)
                } catch (t: Throwable) {
                    SLog.e(TAG, "[intercept] unreadable answer: %s", t)
                    // An unparsable body is logged and not treated as an error, so the response is
                    // returned as it is.
                    null
                }
            }
            if (error != null) {
                SLog.w(TAG, "[intercept] failed: %s, req: %s", error, response.request)
                // SlidException extends IOException, so OkHttp lets it propagate to the caller
                // unwrapped.
                throw error
            }
        }
        return response
    }
}

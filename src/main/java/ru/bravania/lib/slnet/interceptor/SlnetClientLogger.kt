package ru.bravania.lib.slnet.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import ru.bravania.lib.log.SLog

/**
 * Writes the client exchange (headers and bodies) to the log while logging is enabled.
 */
class SlnetClientLogger : Interceptor {

    private val delegate = HttpLoggingInterceptor { SLog.v("SlnetClient", "%s", it) }

    fun setLoggingEnabled(enabled: Boolean) {
        delegate.level = if (enabled) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
    }

    override fun intercept(chain: Interceptor.Chain): Response = delegate.intercept(chain)
}

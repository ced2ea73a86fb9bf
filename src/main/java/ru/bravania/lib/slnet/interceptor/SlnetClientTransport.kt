package ru.bravania.lib.slnet.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import ru.bravania.lib.slnet.auth.SlnetAccessAdapter

/**
 * Reports each exchange to the transport listener: any response, whatever its status, means the
 * server was reached; an IOException means it was not and is rethrown unchanged. Responses also go
 * to the access adapter, which watches for refused access.
 */
class SlnetClientTransport(
    private val adapter: SlnetAccessAdapter,
    private val listener: SlnetTransportListener
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            listener.onRequestFailure(request, e)
            throw e
        }
        listener.onRequestCompleted(request)
        adapter.onResponse(response)
        return response
    }
}

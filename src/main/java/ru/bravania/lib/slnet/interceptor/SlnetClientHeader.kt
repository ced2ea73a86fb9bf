/*
 * OkHttp interceptor that adds the DigestAuth, Accept-Language and User-Agent headers to each
 * outgoing request before passing it down the chain.
 */
package ru.bravania.lib.slnet.interceptor

import java.io.IOException
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response
import ru.bravania.lib.okhttp.chain.getRequest

class SlnetClientHeader(
    private val userAgent: String
) : Interceptor {

    /**
     * Read on every request, so a change of the default locale shows up in later requests.
     */
    private val lang: String
        get() = Locale.getDefault().language

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val req = chain.getRequest().newBuilder()
            .addHeader("DigestAuth", "true")
            .addHeader("Accept-Language", lang)
            .addHeader("User-Agent", userAgent)
            .method(chain.getRequest().method, chain.getRequest().body)
            .build()
        return chain.proceed(req)
    }

}

/*
 * Adds client identity headers to outgoing requests. intercept lets requests whose path contains
 * "application" through untouched. For the rest, it logs a warning when either token from the
 * provider is blank. It then rebuilds the request with the app token, user token, user agent and
 * default-locale language headers.
 */
package ru.bravania.lib.slid.interceptor

import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response
import ru.bravania.lib.log.SLog
import ru.bravania.lib.okhttp.chain.proceed
import ru.bravania.lib.okhttp.chain.request
import ru.bravania.lib.okhttp.headerIfNotBlank
import ru.bravania.lib.okhttp.request.pathContains
import ru.bravania.lib.slid.auth.SlidAuthenticationProvider

private const val APPLICATION = "application"

private const val APP_TOKEN = "token"
private const val USER_TOKEN = "User-Token"
private const val USER_AGENT = "User-Agent"
private const val GUI_LANGUAGE = "Gui-Language"
private const val TAG = "SlidClientHeader"

internal class SlidClientHeader(private val provider: SlidAuthenticationProvider, private val userAgent: String) : Interceptor {

    /**
     * Adds token, user agent and language headers to all requests except APPLICATION ones
     */
    override fun intercept(chain: Interceptor.Chain): Response {

        // App-level endpoints, such as the apiV3/application calls in SlidAppService, get no
        // headers here.
        if (chain.request pathContains APPLICATION) return chain.proceed()

        val origReq   = chain.request

        /*
         * Showing warning if appToken or userToken is blank
         */
        provider.run { validateTokens {
            (appToken, userToken) ->
            SLog.w(TAG, "[intercept] WARNING! appToken blank: %s, userToken blank: %s, origReq: %s", appToken.isBlank(), userToken.isBlank(), chain.request)
        }}

        // Blank tokens are left out, and header() replaces any earlier value with the same name.
        val reqBuilder = origReq.newBuilder()
                .headerIfNotBlank(APP_TOKEN, provider.appToken)
                .headerIfNotBlank(USER_TOKEN, provider.userToken)
                .header(USER_AGENT, userAgent)
                .header(GUI_LANGUAGE, getLang())
                .method(origReq.method, origReq.body)

        return chain.proceed(reqBuilder.build())
    }

    /**
     * Language code of the JVM default locale, for example "ru".
     */
    private fun getLang() = Locale.getDefault().language

    /**
     * Runs block only when at least one token is blank, and returns the pair either way.
     */
    private fun SlidAuthenticationProvider.validateTokens(block: (Pair<String, String>) -> Unit): Pair<String, String> {
        val pair = Pair(appToken, userToken)
        if (pair.first.isBlank() || pair.second.isBlank()) {
            block(pair)
        }
        return pair
    }
}

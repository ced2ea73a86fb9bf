package ru.bravania.lib.okhttp.chain

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/** The request of the chain, as it stands. */
val Interceptor.Chain.request: Request
    get() = request()

@JvmName("requestOf")
fun Interceptor.Chain.getRequest(): Request = request()

/** Passes the request on unchanged. */
fun Interceptor.Chain.proceed(): Response = proceed(request())

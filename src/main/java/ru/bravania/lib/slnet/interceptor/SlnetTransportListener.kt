package ru.bravania.lib.slnet.interceptor

import java.io.IOException
import okhttp3.Request

/**
 * Told about every SLNet request: whether the transport delivered it or failed.
 */
interface SlnetTransportListener {

    fun onRequestCompleted(request: Request)

    fun onRequestFailure(request: Request, e: IOException)
}

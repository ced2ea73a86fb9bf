package ru.bravania.lib.okhttp.response

import java.io.Reader
import okhttp3.Response

/** False when the response has no body or the body is known to be empty. */
fun Response.hasBody(): Boolean = body?.contentLength()?.let { it != 0L } ?: false

/** True when the body is declared as JSON, e.g. "application/json; charset=utf-8". */
fun Response.hasJsonBody(): Boolean = body?.contentType()?.subtype?.endsWith("json", ignoreCase = true) == true

/**
 * Reader of a copy of the body, so the response can still be read by whoever gets it next; null
 * without a body.
 */
fun Response.openReader(): Reader? = body?.let { peekBody(Long.MAX_VALUE).charStream() }

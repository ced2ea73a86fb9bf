package ru.bravania.lib.okhttp.request

import okhttp3.Request

/** True when the url path contains [part], e.g. "apiV3/application/getToken" contains "application". */
infix fun Request.pathContains(part: String): Boolean = url.encodedPath.contains(part)

/** True when one segment of the url path is [segment], e.g. "logout" in "/api/user/logout". */
fun Request.hasPath(segment: String): Boolean = segment in url.pathSegments

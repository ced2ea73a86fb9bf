package ru.bravania.lib.okhttp

import okhttp3.Request

/**
 * Sets the header like [Request.Builder.header], but leaves the request as it is when [value] is
 * null or blank.
 */
fun Request.Builder.headerIfNotBlank(name: String, value: String?): Request.Builder =
    if (value.isNullOrBlank()) this else header(name, value)

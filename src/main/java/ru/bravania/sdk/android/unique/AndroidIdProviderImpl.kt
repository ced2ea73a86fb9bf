/*
 * Delegates both identifiers to the package-level helpers, recomputing them on every property
 * read.
 */
package ru.bravania.sdk.android.unique

import android.content.Context

class AndroidIdProviderImpl(
    private val context: Context
) : AndroidIdProvider {
    override val androidId get() = getAndroidId(context)
    override val serial get() = readSerial()
}

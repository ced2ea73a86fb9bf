/*
 * Supplies the "today" and "yesterday" labels from string resources, reading them from the context
 * on every access instead of caching them.
 */
package ru.bravania.app.feature.device.map

import android.content.Context

import ru.bravania.app.feature.device.R
import ru.bravania.lib.std.locale.android.ResourceProvider

class DayNameProviderImpl(context: Context) : ResourceProvider(context), DayNameProvider {

    override val today: String
        get() = context.getString(R.string.today)
    override val yesterday: String
        get() = context.getString(R.string.yesterday)
}

/*
 * Implements the label interface by looking up each label in the app's string resources through
 * the context that ResourceProvider exposes. None of the getters keep a value. Each read calls
 * getString again, so a label always comes from that context's current resources. No label is
 * fixed when the object is built.
 */
package ru.bravania.app.feature.device.settings.notifications

import android.content.Context

import ru.bravania.app.R
import ru.bravania.lib.std.locale.android.ResourceProvider

/**
 * The constructor parameter is only passed to ResourceProvider, and the getters use the context
 * inherited from it.
 */
class StringNameProviderImpl(
    context: Context
) : ResourceProvider(context), StringNameProvider {

    /**
     * Each label's resource id has the same name as the property, which keeps the mapping one to
     * one.
     */
    override val arbOff: String
        get() = context.getString(R.string.arbOff)

    override val arbOn: String
        get() = context.getString(R.string.arbOn)

    override val armOff: String
        get() = context.getString(R.string.armOff)

    override val armOn: String
        get() = context.getString(R.string.armOn)

    override val balance: String
        get() = context.getString(R.string.balance)

    override val common: String
        get() = context.getString(R.string.common)

    override val ignOff: String
        get() = context.getString(R.string.ignOff)

    override val ignOn: String
        get() = context.getString(R.string.ignOn)

    override val outOff: String
        get() = context.getString(R.string.outOff)

    override val outOn: String
        get() = context.getString(R.string.outOn)

    override val alarm: String
        get() = context.getString(R.string.alarm)

    override val smartPush: String
        get() = context.getString(R.string.smartPush)

    override val controlChannel: String
        get() = context.getString(R.string.controlChannel)

    override val reed: String
        get() = context.getString(R.string.reed)

    override val parkingPay: String
        get() = context.getString(R.string.parkingPay)

}

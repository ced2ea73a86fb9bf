/*
 * Resolves the km and ml unit labels from string resources through the given Context.
 */
package ru.bravania.app.feature.device.settings.units

import android.content.Context
import ru.bravania.app.feature.device.R

class UnitNameProviderImpl(private val context: Context): UnitNameProvider {

    override fun getKmUnit(): String = context.getString(R.string.km)

    override fun getMlUnit(): String = context.getString(R.string.ml)
}

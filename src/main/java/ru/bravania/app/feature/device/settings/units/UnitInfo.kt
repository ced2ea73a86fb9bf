package ru.bravania.app.feature.device.settings.units

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.bravania.app.feature.device.common.UnitType

/** The device's distance unit and whether the shown mileage is converted into it. */
@Parcelize
data class UnitInfo(val unit: UnitType, val convert: Boolean) : Parcelable

package ru.bravania.app.feature.device.settings.units

/** Change payload of the unit rows: the row is rebound in place, with nothing more to tell. */
sealed class MeasureUnitChangePayload {
    object None : MeasureUnitChangePayload()
}

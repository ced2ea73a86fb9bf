package ru.bravania.app.feature.appsettings.widget

/** Told of the update reason row that the user taps. */
interface UpdateReasonListener {
    fun onItemClick(item: ItemUpdateReason)
}

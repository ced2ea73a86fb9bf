package ru.bravania.app.feature.widgetconfig.commandselect.model

/**
 * One row of the widget's command select dialog: the command's key, sent on click, and its name.
 */
data class ItemCommand(
        val cmdKey: String,
        val cmdName: String
)

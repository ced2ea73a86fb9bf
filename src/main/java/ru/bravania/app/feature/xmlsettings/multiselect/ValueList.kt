package ru.bravania.app.feature.xmlsettings.multiselect

/**
 * The rows of a multi-select field: none, or the tooltip and options in order.
 */
sealed interface ValueList

data class ValueListImpl(val items: List<ItemFieldUI>) : ValueList

object ValueListEmpty : ValueList

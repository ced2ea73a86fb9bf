/*
 * Sealed root of command items, so a when over subtypes can be exhaustive.
 */
package ru.bravania.app.feature.appsupport.model

sealed class ItemCommand {
    abstract val name: String
}

/*
 * Command item with one code plus the inherited name.
 */
package ru.bravania.app.feature.appsupport.model

data class ItemCommandSingle(
    val code: String,
    override val name: String) : ItemCommand()

/*
 * Read-only shape shared by Field and Form: optional id and target, plus User, Ability,
 * Unavailable and Mode lists.
 */
package ru.bravania.sdk.xmlsettings.data.model.xml.ui

interface BaseTag {
    val id: String?
    val user: List<User>
    val ability: List<Ability>
    val unavailable: List<Unavailable>
    val mode: List<Mode>
    val target: String?
}

/*
 * Serializable description of a form: id, name, target and device strings, the BaseTag User,
 * Ability, Unavailable and Mode lists, and its Frame and Group children, all assignable after
 * construction.
 */
package ru.bravania.sdk.xmlsettings.data.model.xml.ui

import java.io.Serializable

class Form : Serializable, BaseTag {
    override var id: String? = null
    var name: String? = null
    override var target: String? = null
    var device: String? = null
    override var user: List<User> = emptyList()
    override var ability: List<Ability> = emptyList()
    override var unavailable: List<Unavailable> = emptyList()
    override var mode: List<Mode> = emptyList()
    /**
     * Unlike Field, Form overrides neither equals nor hashCode, so two forms compare by identity.
     */
    var frames: ArrayList<Frame> = ArrayList()
    var groups: ArrayList<Group> = ArrayList()

    /**
     * Quotes the strings and the BaseTag lists, but prints frames and groups without quotes.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("Form")
        builder.append("{id='")
        builder.append(id)
        builder.append("\', name='")
        builder.append(name)
        builder.append("\', target='")
        builder.append(target)
        builder.append("\', device='")
        builder.append(device)
        builder.append("\', user='")
        builder.append(user)
        builder.append("\', ability='")
        builder.append(ability)
        builder.append("\', unavailable='")
        builder.append(unavailable)
        builder.append("\', mode='")
        builder.append(mode)
        builder.append("\', frames=")
        builder.append(frames)
        builder.append(", groups=")
        builder.append(groups)
        builder.append("}")
        return builder.toString()
    }
}

/*
 * Holds one serializable settings group as a BaseTag: its name, target, id and device strings, the
 * user, ability, unavailable and mode lists, and a mutable list of fields. Equality and hashing
 * use only name, target, device and fields.
 */
package ru.bravania.sdk.xmlsettings.data.model.xml.ui

class Group : java.io.Serializable, BaseTag {
    var isDirty = false
    var name: String? = null
    override var target: String? = null
    override var id: String? = null
    var device: String? = null
    override var user: List<User> = listOf()
    override var ability: List<Ability> = listOf()
    override var unavailable: List<Unavailable> = listOf()
    override var mode: List<Mode> = listOf()
    var fields: ArrayList<Field>? = arrayListOf()

    override fun toString(): String {
        return ("Group{"
                + "name='" + name + '\''
                + ", target='" + target + '\''
                + ", device='" + device + '\''
                + ", user='" + user + '\''
                + ", ability='" + ability + '\''
                + ", unavailable='" + unavailable + '\''
                + ", mode='" + mode + '\''
                + ", fields=" + fields
                + '}')
    }

    /**
     * Two groups are equal when name, target, device and fields all match. The id, isDirty and the
     * four BaseTag lists are ignored, so groups differing only there compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Group) return false
        var equals = name == other.name
        equals = equals and (target == other.target)
        equals = equals and (device == other.device)
        equals = equals and (fields == other.fields)
        return equals
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (target?.hashCode() ?: 0)
        result = 31 * result + (device?.hashCode() ?: 0)
        // A null fields list hashes to 0 through Kotlin's nullable hashCode, which keeps it
        // consistent with equals treating two null lists as equal.
        result = 31 * result + fields.hashCode()
        return result
    }
}

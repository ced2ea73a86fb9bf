/*
 * Decides whether an XML element, given as its attribute map, passes rules on target, user,
 * ability, unavailable and mode. Rules are gathered through Builder and copied into the filter's
 * own lists at construction. The setters can later replace one category, rebuilding its list from
 * the builder's items plus the new ones. match requires every category to pass, and a category
 * with no rules passes. With rules present, ability, unavailable and mode still pass when the
 * element omits the attribute or it parses to null or empty, while target and user then fail.
 */
package ru.bravania.sdk.xmlsettings.data.parser.xml.filter

import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Ability
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Mode
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Unavailable
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.User
import ru.bravania.sdk.xmlsettings.data.parser.xml.utils.parseAbility
import ru.bravania.sdk.xmlsettings.data.parser.xml.utils.parseMode
import ru.bravania.sdk.xmlsettings.data.parser.xml.utils.parseUnavailable
import ru.bravania.sdk.xmlsettings.data.parser.xml.utils.parseUsers

/**
 * The Builder reference is kept so the setters can restore its rules; anything added to the
 * builder after build shows up at the next setter call for that category.
 */
class XmlFilter private constructor(private val builder: Builder) {

    private val targetItems: MutableList<String> = ArrayList()
    private val userItems: MutableList<String> = ArrayList()
    private val abilityItems: MutableList<Ability> = ArrayList()
    private val unavailableItems: MutableList<Unavailable> = ArrayList()
    private val modeItems: MutableList<Mode> = ArrayList()

    init {
        targetItems.clear()
        userItems.clear()
        abilityItems.clear()
        unavailableItems.clear()
        modeItems.clear()
        targetItems.addAll(builder.targetItems)
        userItems.addAll(builder.userItems)
        abilityItems.addAll(builder.abilityItems)
        unavailableItems.addAll(builder.unavailableItems)
        modeItems.addAll(builder.modeItems)
    }

    /**
     * The checks short-circuit in the order target, user, ability, unavailable, mode, so the later
     * attribute parsers run only when the earlier checks pass.
     */
    fun match(attrs: Map<String, String>): Boolean {
        return targetHit(attrs) && userHit(attrs) && abilityHit(attrs) && unavailableHit(attrs)
                && modeHit(attrs)
    }

    private fun targetHit(attrs: Map<String, String>): Boolean {
        if (targetItems.isEmpty()) {
            // нет правил фильтрации
            return true
        }

        val attrValue: String? = attrs["target"]
        attrValue?.let {
            // The raw value is split on commas with no trimming, so "a,b" matches rule "b" but "a,
            // b" yields " b" and does not.
            val tokens: List<String> = it.split(",")
            // находим первое совпадение
            // фильтр прошёл, если совпадение есть
            for (x: String in targetItems) {
                if (tokens.contains(x)) {
                    return true
                }
            }
        }
        // A missing target attribute lands here too: once rules exist, an element that names no
        // target is rejected.
        return false
    }

    private fun userHit(attrs: Map<String, String>): Boolean {
        if (userItems.isEmpty()) {
            // нет правил фильтрации
            return true
        }

        val attrValue: String? = attrs["user"]
        // The attribute is parsed with parseUsers, and each User's value is compared by string
        // equality against the rule strings; a missing attribute fails the check.
        attrValue?.let { it.parseUsers() }?.let {
            // находим первое совпадение
            // фильтр прошёл, если совпадение есть
            for (x: String in userItems) {
                for (y: User in it) {
                    if (y.value == x) return true
                }
            }
        }
        return false
    }

    private fun abilityHit(attrs: Map<String, String>): Boolean {
        if (abilityItems.isEmpty()) {
            // нет правил фильтрации
            return true
        }

        // определяем набор подходящих способностей
        val attrValue: String? = attrs["ability"]
        val abilities: List<Ability>? = attrValue?.let { it.parseAbility() }

        // Unlike target and user, an element with no usable ability list is let through even when
        // rules exist.
        if (abilities == null || abilities.isEmpty()) {
            // если способности не указаны, считаем, что фильтр пройден
            return true
        }

        // находим первое совпадение
        // фильтр прошёл, если совпадение есть
        for (x: Ability in abilityItems) {
            // Membership relies on the equals of Ability; the same holds for Unavailable and Mode
            // below.
            if (abilities.contains(x)) return true
        }
        return false
    }

    private fun unavailableHit(attrs: Map<String, String>): Boolean {
        if (unavailableItems.isEmpty()) {
            // нет правил фильтрации
            return true
        }

        // Определяем набор подходящих значений
        val attrValue: String? = attrs["unavailable"]
        val unavailables: List<Unavailable>? = attrValue?.let { it.parseUnavailable() }

        if (unavailables == null || unavailables.isEmpty()) {
            // если значения не указаны, считаем, что фильтр пройден
            return true
        }

        // находим первое совпадение
        // фильтр прошёл, если совпадение есть
        for (x: Unavailable in unavailableItems) {
            if (unavailables.contains(x)) return true
        }
        return false
    }

    private fun modeHit(attrs: Map<String, String>): Boolean {
        if (modeItems.isEmpty()) {
            // нет правил фильтрации
            return true
        }

        // определяем набор подходящих режим
        val attrValue: String? = attrs["mode"]
        val modes: List<Mode>? = attrValue?.let { it.parseMode() }

        if (modes == null || modes.isEmpty()) {
            // если режим не указаны, считаем, что фильтр пройден
            return true
        }

        // находим первое совпадение
        // фильтр прошёл, если совпадение есть
        for (x: Mode in modeItems) {
            if(modes.contains(x)) return true
        }
        return false
    }


    //region SETTERS

    fun setAbilities(abilities: List<Ability>): XmlFilter {
        // Clearing first and then re-adding the builder's abilities makes repeated calls replace
        // rather than accumulate: with Builder rules [A], calling setAbilities([B]) and then
        // setAbilities([C]) leaves [A, C].
        this.abilityItems.clear()
        this.abilityItems.addAll(builder.abilityItems)
        this.abilityItems.addAll(abilities)
        return this
    }

    fun setUnavailables(unavailables: List<Unavailable>): XmlFilter {
        this.unavailableItems.clear()
        this.unavailableItems.addAll(builder.unavailableItems)
        this.unavailableItems.addAll(unavailables)
        return this
    }

    fun setModes(modes: List<Mode>): XmlFilter {
        this.modeItems.clear()
        this.modeItems.addAll(builder.modeItems)
        this.modeItems.addAll(modes)
        return this
    }

    fun setUsers(users: List<User>): XmlFilter {
        this.userItems.clear()
        this.userItems.addAll(builder.userItems)
        // Users are stored as their value strings, the form userHit compares against.
        this.userItems.addAll(users.map { it.value })
        return this
    }

    //endregion

    class Builder {

        /**
         * These are public mutable lists, read both by the filter's init and by its setters.
         */
        val targetItems: ArrayList<String> = ArrayList()
        val userItems: ArrayList<String> = ArrayList()
        val abilityItems: ArrayList<Ability> = ArrayList()
        val unavailableItems: ArrayList<Unavailable> = ArrayList()
        val modeItems: ArrayList<Mode> = ArrayList()


        fun addTarget(target: String?): Builder {
            target?.let {
                targetItems.add(it)
            }
            return this
        }

        fun addUser(user: String?): Builder {
            user?.let {
                userItems.add(it)
            }
            return this
        }

        /**
         * The string is parsed with parseAbility and every resulting item is added, so one call
         * may add several rules; null is ignored, as in the other add methods.
         */
        fun addAbility(ability: String?): Builder {
            ability?.let {
                abilityItems.addAll(ability.parseAbility())
            }
            return this
        }

        fun addUnavailable(unavailable: String?): Builder {
            unavailable?.let {
                unavailableItems.addAll(unavailable.parseUnavailable())
            }
            return this
        }

        fun addMode(mode: String?): Builder {
            mode?.let {
                this.modeItems.addAll(it.parseMode())
            }
            return this
        }

        /**
         * Each build creates a filter with its own lists holding the current items, but that
         * filter keeps referring to this builder in its setter calls.
         */
        fun build(): XmlFilter {
            return XmlFilter(this)
        }
    }
}

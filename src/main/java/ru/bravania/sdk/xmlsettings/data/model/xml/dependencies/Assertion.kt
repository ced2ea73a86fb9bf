package ru.bravania.sdk.xmlsettings.data.model.xml.dependencies

import java.io.Serializable
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.Expression

/**
 * Утверждение. Xml тэг - `<d:assertion left="eng_revs" method="greater" right="100"/>`.
 * Может присутствовать самостоятельным тэгом или как сегмент тэга `d:condition`
 <Tab>
     <ConfigElement method="mode" name="cfg_carman_device_about" title="_tab_about_" params="cfg@cfg_about">
        <d:assertion left="connector_state" method="equal" right="true"/>
     </ConfigElement>

     <Tab method="mode" name="cfg_carman_device_about" title="_tab_about_">
        <d:assertion left="connector_state" method="greater" right="100"/>

        <d:condition>
            <d:and>
                <d:assertion left="cold_start_eng_driving" method="greater" right="0"/>
                <d:assertion left="cold_start_eng_idling" method="greater" right="0"/>
            </d:and>
            <d:and>
                <d:assertion left="tachograph" method="equal" right="true"/>
            </d:and>
        </d:condition>

        <Tab method="mode" name="cfg_carman_about_doc" title="_documents_" />
        <Tab method="mode" name="cfg_carman_about_sim" title="_centr_code_pin_" />
     </Tab>
 </Tab>

 */
class Assertion : Dependency, Serializable {

    /**
     * Левый операнд. Один из
     * * const - [ConstExp]
     * * link  - [LinkExp]
     */
    var left: Expression? = null

    /**
     * Метод сраванения двух значений. Один из
     * * [Method.SET]        - `set`              - левый операнд должен быть установлен
     * * [Method.SCV]        - `set_can_variant`  - левый операнд должен быть установлен только в вариантах
     * * [Method.GT]         - `greater`          - левый операнд должен быть наибольшим ("&gt;")
     * * [Method.GE]         - `greater_or_equal` - левый операнд НЕ должен быть наименьшим ("&gt;=")
     * * [Method.LT]         - `less`             - левый операнд должен быть наименьшим ("<")
     * * [Method.LE]         - `less_or_equal`    - левый операнд НЕ должен быть наибольшим ("<=")
     * * [Method.EQ]         - `equal`            - левый операнд должен быть равен
     */
    var method: Method? = null

    /**
     * Правый операнд. Один из
     * * const           - [ConstExp]
     * * link            - [LinkExp]
     */
    var right: Expression? = null

    var ability: String? = null

    var unavailable: String? = null

    var mode: String? = null

    /**
     * Shows all six fields, although equality ignores the last three.
     */
    override fun toString(): String {
        return "Assertion{" +
                "left='$left'" +
                ", method='$method'" +
                ", right='$right'" +
                ", ability='$ability'" +
                ", unavailable='$unavailable'" +
                ", mode='$mode'" +
                "}"
    }

    enum class Method(private val _name: String) {

        SET(Name.SET),
        SCV(Name.SCV),
        GT(Name.GT),
        LT(Name.LT),
        GE(Name.GE),
        LE(Name.LE),
        EQ(Name.EQ);

        companion object {

            /**
             * Exact, case-sensitive match on the XML attribute text. Any other text, including an
             * empty string, gives null.
             */
            fun find(name: String): Method? {
                return when (name) {
                    Name.SET -> SET
                    Name.SCV -> SCV
                    Name.GT -> GT
                    Name.LT -> LT
                    Name.GE -> GE
                    Name.LE -> LE
                    Name.EQ -> EQ
                    else -> null
                }
            }

        }

        /**
         * Gives the method to use when the operands swap sides, not its negation: `100 greater x`
         * holds exactly when `x less 100` does. GT maps to LT, not LE. SET, SCV and EQ map to
         * themselves.
         */
        fun opposite() = when (this) {
            SET -> SET
            SCV -> SCV
            GT -> LT
            LE -> GE
            GE -> LE
            LT -> GT
            EQ -> EQ
        }

        /**
         * Constants are const so the enum entries and the when branches in find can share the same
         * attribute text.
         */
        interface Name{

            companion object {

                const val SET = "set"

                const val SCV = "set_can_variant"

                const val GT = "greater"

                const val LT = "less"

                const val GE = "greater_or_equal"

                const val LE = "less_or_equal"

                const val EQ = "equal"

            }
        }

    }

    /**
     * Only left, method and right count. Assertions that differ only in ability, unavailable or
     * mode are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Assertion) return false

        if (left != other.left) return false
        if (method != other.method) return false
        if (right != other.right) return false

        return true
    }

    /**
     * Uses the same three fields as equals, with null as 0 and a factor of 31.
     */
    override fun hashCode(): Int {
        var result = left?.hashCode() ?: 0
        result = 31 * result + (method?.hashCode() ?: 0)
        result = 31 * result + (right?.hashCode() ?: 0)
        return result
    }

}

/*
 * Splits one-operator condition strings into left, operator and right parts, turns each operand
 * into a boolean, integer, quoted empty string, link or unknown Value, and evaluates equality and
 * greater-or-equal checks. decouple and both linkCount overloads try Operator.values() in
 * declaration order and split on each operator's text as a regex. The object keeps no state.
 */
package ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression

import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value.BoolValue
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value.LinkValue
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value.NumberValue
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value.StringValue
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value.UnknownValue
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value.Value

object ExpressionUtil {

    /**
     * Returns at the first operator whose split gives exactly two pieces, once neither piece holds
     * operator text; more than two pieces throws. If no operator gives two pieces, it returns the
     * last operator's split. For text with no operator that is the whole string as one element,
     * and for an empty string it is an empty array.
     */
    fun decouple(expression: String): Array<String> {
        var elements = arrayOf<String>()
        for (exp in Operator.values()) {
            // dropLastWhile removes a trailing empty piece, so text ending in an operator gives
            // one element and the loop moves on.
            elements = expression.split(exp.exp.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (elements.size == 2) {
                for (value in elements) {
                    if (containsOp(value)) {
                        throw IllegalArgumentException("Value contains operator: $value")
                    }
                }
                return arrayOf(elements[0], exp.exp, elements[1])
            } else if (elements.size > 2) {
                throw IllegalArgumentException("Expression has more than 1 operator")
            }
        }
        return elements
    }

    /**
     * Elements must be non-empty, since isLink reads the first character and throws on an empty
     * string.
     */
    fun linkCount(elements: Array<String>): Int {
        var count = 0
        for (value in elements) {
            // Operator elements are skipped; other elements match no operator
            if (!containsLoop(Operator.values(), Operator.values().firstOrNull { it.exp == value })
                && !isInt(value)
                && !isBool(value)
                && !isEmptyString(value)
                && isLink(value)
            ) {
                count++
            }
        }
        return count
    }

    /**
     * Unlike decouple, this stops at the first two-piece split without rejecting longer splits; a
     * piece that still holds operator text throws.
     */
    fun linkCount(expression: String): Int {
        var elements = arrayOf<String>()
        for (exp in Operator.values()) {
            elements = expression.split(exp.exp.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (elements.size == 2) {
                break
            }
        }
        var count = 0
        for (value in elements) {
            if (containsOp(value)) {
                throw IllegalArgumentException("Value contains operator")
            }
            if (!isInt(value)
                && !isBool(value)
                && !isEmptyString(value)
                && isLink(value)
            ) {
                count++
            }
        }
        return count
    }

    /**
     * Returns the first argument passing isLink and throws when none does, including a call with
     * no arguments.
     */
    fun findLink(vararg values: String): String {
        for (value in values) {
            if (isLink(value)) {
                return value
            }
        }
        throw IllegalArgumentException("No link value found")
    }

    fun findNotLink(vararg values: String): String {
        for (value in values) {
            if (!isLink(value)) {
                return value
            }
        }
        throw IllegalArgumentException("Only link values found")
    }

    /**
     * Parses a signed decimal Int, so an out-of-range value such as 2147483648 counts as not an
     * integer.
     */
    private fun isInt(value: String): Boolean {
        return try {
            value.toInt()
            true
        } catch (e: NumberFormatException) {
            false
        }
    }

    private fun isBool(value: String): Boolean {
        return "true".equals(value, ignoreCase = true)
            || "false".equals(value, ignoreCase = true)
    }

    private fun isEmptyString(value: String): Boolean {
        return "''".equals(value, ignoreCase = true)
    }

    /**
     * Needs a leading letter, an underscore and length above three: ab_c passes, a_b is too short,
     * 1_ab fails; an empty value throws on value[0].
     */
    fun isLink(value: String): Boolean {
        return Character.isLetter(value[0])
            && value.contains("_")
            && value.length > 3
    }

    /**
     * Booleans are tested first, so true becomes BoolValue; then integers; then letter-led text
     * becomes a link split on dots. dev.prop gives LinkValue(dev, prop), while dev or a.b.c keeps
     * the first segment with property value. Only '' becomes StringValue, quotes kept.
     */
    fun value(value: String): Value<*, *> {
        if (containsOp(value)) {
            throw IllegalArgumentException("Value contains operator")
        }
        val b = boolValue(value)
        if (b != null) {
            return b
        }
        val i = numberValue(value)
        if (i != null) {
            return i
        }
        if (Character.isLetter(value[0])) {
            val spl = value.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val size = spl.size
            return if (size == 2) {
                LinkValue(spl[0], spl[1])
            } else {
                LinkValue(spl[0], "value")
            }
        }
        return if (isEmptyString(value)) {
            StringValue(value)
        } else UnknownValue(value)
    }

    fun numberValue(value: String): NumberValue? {
        return try {
            NumberValue(value.toInt())
        } catch (e: NumberFormatException) {
            null
        }
    }

    fun boolValue(value: String): BoolValue? {
        if ("true".equals(value, ignoreCase = true)) {
            return BoolValue(true)
        }
        return if ("false".equals(value, ignoreCase = true)) {
            BoolValue(false)
        } else null
    }

    /**
     * Plain substring test, so operator text anywhere inside the operand counts.
     */
    fun containsOp(exp: String): Boolean {
        for (op in Operator.values()) {
            if (exp.contains(op.exp)) {
                return true
            }
        }
        return false
    }

    //operators

    fun equal(left: Any?, right: Any?): Boolean {
        // right must be an instance of left's class, so Int against String throws instead of
        // returning false.
        if (left == null && right == null) {
            return true
        } else if (left == null || right == null) {
            return false
        } else if (left.javaClass.isInstance(right)) {
            return left == right
        } else {
            throw IllegalArgumentException("Different classes: " + left.javaClass.canonicalName + ", " + right.javaClass.canonicalName)
        }
    }

    /**
     * Nulls are handled as in equal; only two Ints are ordered, e.g. ge(5, 3) is true, and other
     * same-class pairs such as two Strings throw.
     */
    fun ge(left: Any?, right: Any?): Boolean {
        if (left == null && right == null) {
            return true
        } else if (left == null || right == null) {
            return false
        } else if (left.javaClass.isInstance(right)) {
            if (left is Int && right is Int) {
                return left >= right
            }
            throw IllegalArgumentException("Can not be compared: " + left.javaClass.canonicalName + ", " + right.javaClass.canonicalName)
        } else {
            throw IllegalArgumentException("Different classes: " + left.javaClass.canonicalName + ", " + right.javaClass.canonicalName)
        }
    }

    /**
     * False when either argument is null, otherwise whether any item equals what.
     */
    fun <T> containsLoop(where: Array<T>?, what: T?): Boolean {
        if (where != null && what != null) {
            for (item in where) {
                if (what == item) {
                    return true
                }
            }
        }
        return false
    }

}

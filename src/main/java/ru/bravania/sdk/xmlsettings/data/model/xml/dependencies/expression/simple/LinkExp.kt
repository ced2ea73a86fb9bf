/*
 * Wraps one LinkValue as an operator-less expression whose left and right sides are both that
 * link; it is the link-holding counterpart of ConstExp.
 */
package ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.simple

import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.Expression
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.Operator
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value.LinkValue
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value.Value

class LinkExp(val value: LinkValue) : Expression {

    override val operator: Operator? = null

    /**
     * Both sides return the same LinkValue, since with no operator there is nothing to combine.
     */
    override val left: Value<*, *> = value
    override val right: Value<*, *> = value

    override fun toString(): String {
        return "LinkExp{" +
                "value=" + value +
                '}'
    }

    /**
     * Two LinkExp are equal when their links name the same field and property, because LinkValue
     * equality compares only those two strings.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is LinkExp && value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}

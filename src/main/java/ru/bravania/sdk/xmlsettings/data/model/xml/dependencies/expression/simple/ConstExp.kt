/*
 * Wraps a single non-link value as an operator-less expression whose left and right sides are both
 * that value. Construction rejects a LinkValue, which belongs in LinkExp instead.
 */
package ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.simple

import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.Expression
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.Operator
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value.LinkValue
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value.Value

class ConstExp(val value: Value<*, *>) : Expression {

    override val operator: Operator? = null

    /**
     * Both sides are the same object, so code reading either side of this expression gets the
     * constant.
     */
    override val left: Value<*, *> = value
    override val right: Value<*, *> = value

    init {
        // Value<*, *> admits a LinkValue at compile time, so this runtime check is what keeps
        // links out; passing one fails construction with IllegalArgumentException.
        if (value is LinkValue) {
            throw IllegalArgumentException("This type expression cannot hold link value")
        }
    }

    override fun toString(): String {
        return "ExpConst{" +
                "value=" + value +
                '}'
    }

    /**
     * Equality depends only on the wrapped value.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is ConstExp && value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}

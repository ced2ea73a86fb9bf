/*
 * Holds a binary expression as a left Value, an Operator and a right Value behind the Expression
 * interface. Equality and hashing cover all three parts, so instances built from equal parts
 * compare and hash alike.
 */
package ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.complex

import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.Expression
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.Operator
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value.Value

class ComplexExp(
    override val left: Value<*, *>,
    override val operator: Operator,
    override val right: Value<*, *>
) : Expression {

    /**
     * The text is labelled ExpComplex rather than the class name.
     */
    override fun toString(): String {
        return "ExpComplex{" +
            "left=" + left +
            ", operator=" + operator +
            ", right=" + right +
            '}'.toString()
    }

    /**
     * Compares left, operator, then right with equals, stopping at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComplexExp) return false

        if (left != other.left) return false
        return if (operator != other.operator) false else right == other.right
    }

    /**
     * Combines the same three fields equals checks with the multiplier 31, so equal instances
     * share a hash.
     */
    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + operator.hashCode()
        result = 31 * result + right.hashCode()
        return result
    }

    companion object {

        /**
         * Lets code holding an Expression test for this type without a cast.
         */
        fun isInstance(expression: Expression): Boolean {
            return expression is ComplexExp
        }
    }

}

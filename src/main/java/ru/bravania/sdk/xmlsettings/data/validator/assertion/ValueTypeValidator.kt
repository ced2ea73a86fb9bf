/*
 * Checks that every field linked by an assertion has the same value type. Link values are gathered
 * from the left side and then the right side. The first one's type, looked up through the context,
 * becomes the reference, and each later one is compared to it with isSameType.
 */
package ru.bravania.sdk.xmlsettings.data.validator.assertion

import ru.bravania.sdk.xmlsettings.data.context.XmlSettingsContext
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.Type
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.Assertion
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.Expression
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.complex.ComplexExp
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.simple.LinkExp
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value.LinkValue
import ru.bravania.sdk.xmlsettings.data.validator.ValidationException

class ValueTypeValidator(private val context: XmlSettingsContext) : AssertionValidator() {

    override fun validate(data: Assertion) {
        val method = data.method
        val left = data.left
        val right = data.right
        val values: ArrayList<LinkValue> = arrayListOf()
        fillValues(left, values)
        fillValues(right, values)
        var type: Type<*>? = null
        // Example: for a = b + c the list is [a, b, c]; a's type is the reference, and b or c
        // having another type throws.
        values.forEach { linkValue ->
            if (type == null) {
                type = context.getType(linkValue.fieldID)
            } else {
                val newType = context.getType(linkValue.fieldID)!!
                if (type?.isSameType(newType) == false) {
                    throw ValidationException("$method: assertion has incompatible types[$data]")
                }
            }
        }
    }

    /**
     * Gathers the same links as the duplicate check: a LinkExp's value, or a ComplexExp's direct
     * LinkValue operands.
     */
    private fun fillValues(expression: Expression?, values: ArrayList<LinkValue>) {
        if (expression is LinkExp) {
            values.add(expression.value)
        } else if (expression is ComplexExp) {
            val left = expression.left
            val right = expression.right
            if (left is LinkValue) {
                values.add(left)
            }
            if (right is LinkValue) {
                values.add(right)
            }
        }
    }
}

/*
 * Rejects an assertion that refers to the same field more than once across both sides. Both sides
 * feed one shared list of field IDs, the left side first, and each link is checked against that
 * list before it is added.
 */
package ru.bravania.sdk.xmlsettings.data.validator.assertion

import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.Assertion
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.Expression
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.complex.ComplexExp
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.simple.LinkExp
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value.LinkValue
import ru.bravania.sdk.xmlsettings.data.validator.ValidationException

class ValueDuplicateValidator : AssertionValidator() {

    override fun validate(data: Assertion) {
        val method = data.method
        val left = data.left
        val right = data.right
        val values: ArrayList<String> = arrayListOf()
        validateDuplicates(method, left, values)
        validateDuplicates(method, right, values)
    }

    /**
     * Only a LinkExp or the direct LinkValue operands of a ComplexExp are collected; other
     * expressions and null add nothing.
     */
    private fun validateDuplicates(method: Assertion.Method?, expression: Expression?, values: ArrayList<String>) {
        if (expression is LinkExp) {
            validateDuplicates(method, expression.value, values)
        } else if (expression is ComplexExp) {
            val left = expression.left
            val right = expression.right
            if (left is LinkValue) {
                validateDuplicates(method, left, values)
            }
            if (right is LinkValue) {
                validateDuplicates(method, right, values)
            }
        }
    }

    private fun validateDuplicates(method: Assertion.Method?, linkValue: LinkValue, values: ArrayList<String>) {
        // Only fieldID is compared, so two links to the same field count as duplicates whatever
        // property they name. For a = a + b, the second a throws.
        if (values.contains(linkValue.fieldID)) {
            throw ValidationException("$method: assertion has duplicate values[$linkValue]")
        }
        values.add(linkValue.fieldID)
    }
}

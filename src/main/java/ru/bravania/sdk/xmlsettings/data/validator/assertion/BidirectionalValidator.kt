/*
 * Rejects ordering comparisons whose two sides are both complex, or whose sides together name more
 * than two linked fields. Other assertion methods, and assertions missing either side, pass
 * unchecked.
 */
package ru.bravania.sdk.xmlsettings.data.validator.assertion

import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.Assertion
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.complex.ComplexExp
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.simple.LinkExp
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value.LinkValue
import ru.bravania.sdk.xmlsettings.data.validator.ValidationException

/**
 * Валидатор, проверяющий корректность использования bidirectional подсборки в ассерте
 */
class BidirectionalValidator : AssertionValidator() {

    override fun validate(data: Assertion) {
        when (data.method) {
            Assertion.Method.GT,
            Assertion.Method.LT,
            Assertion.Method.GE,
            Assertion.Method.LE -> {
                validateBidirectional(data)
            }
            else -> {}
        }
    }

    private fun validateBidirectional(assertion: Assertion) {
        // A missing side leaves nothing to compare, so the check ends without error.
        val left = assertion.left ?: return
        val right = assertion.right ?: return
        if (ComplexExp.isInstance(left) && ComplexExp.isInstance(right)) {
            throw ValidationException("${assertion.method}: Left and Right expressions are complex[$assertion]")
        }
        // Example: a > b + c has a link on the left and a complex of two links on the right, three
        // fields in all, so it is rejected; a > b + 5 passes because the complex holds only one
        // link.
        if (left is LinkExp && ComplexExp.isInstance(right)) {
            val complex = right as? ComplexExp
            if (complex != null && complex.left is LinkValue && complex.right is LinkValue) {
                throw ValidationException("${assertion.method}: Assertion contains more than 2 fields[$assertion]")
            }
        }
        // This mirrors the previous check with the sides swapped.
        if (ComplexExp.isInstance(left) && right is LinkExp) {
            val complex = left as? ComplexExp
            if (complex != null && complex.left is LinkValue && complex.right is LinkValue) {
                throw ValidationException("${assertion.method}: Assertion contains more than 2 fields[$assertion]")
            }
        }
    }
}

/*
 * Requires the SET method whenever an assertion's left side links to the enabled or visible
 * property, so those properties can only be assigned, not compared. Assertions with any other left
 * side pass.
 */
package ru.bravania.sdk.xmlsettings.data.validator.assertion

import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.Assertion
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.simple.LinkExp
import ru.bravania.sdk.xmlsettings.data.validator.ValidationException

/**
 * Валидатор присваемвания значения определенному булевому свойству
 */
class BooleanSetValidator : AssertionValidator() {

    override fun validate(data: Assertion) {
        val left = data.left
        if (left is LinkExp) {
            left.value.let {
                when (it.propertyName) {
                    "enabled",
                    "visible" -> {
                        // For example, a GT assertion on a field's enabled property throws here.
                        if (data.method != Assertion.Method.SET) {
                            throw ValidationException("${data.method}: assertion must have SET method, because left expression is boolean property")
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}

/*
 * Composes assertion validators: Builder collects them and build wraps them in Impl. Impl logs the
 * assertion and passes it to each validator in insertion order, so any one that throws
 * ValidationException rejects the assertion and skips the rest.
 */
package ru.bravania.sdk.xmlsettings.data.validator.assertion

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.Assertion
import ru.bravania.sdk.xmlsettings.data.validator.Validator

abstract class AssertionValidator : Validator<Assertion> {

    class Builder {

        private val validators: MutableList<AssertionValidator> = mutableListOf()

        fun addValidator(validator: AssertionValidator): Builder = apply {
            validators.add(validator)
        }

        /**
         * Impl receives the builder's list itself, not a copy.
         */
        fun build(): AssertionValidator = Impl(validators)
    }

    private class Impl(
        private val validators: MutableList<AssertionValidator>
    ) : AssertionValidator() {

        override fun validate(data: Assertion) {
            SLog.v("AssertionValidator", "[validate] data = %s", data)
            validators.forEach {
                it.validate(data)
            }
        }
    }
}

/*
 * Defines the generic validation contract and a builder that chains several validators into one.
 * The composite runs them in insertion order, and the first ValidationException stops the rest.
 */
package ru.bravania.sdk.xmlsettings.data.validator

/**
 * Валидатор объектов.
 */
interface Validator<T : Any> {
    class Builder<T : Any> {

        private val validators = mutableListOf<Validator<T>>()

        fun addValidator(validator: Validator<T>): Builder<T> {
            return apply {
                validators.add(validator)
            }
        }

        /**
         * The returned validator reads the builder's own list, so validators added after build
         * also run.
         */
        fun build(): Validator<T> {
            return object : Validator<T> {
                override fun validate(data: T) {
                    validators.forEach { validator ->
                        validator.validate(data)
                    }
                }
            }
        }
    }

    /**
     * Провалидировать объект.
     *
     * @param data объект для валидации
     * @throws ValidationException объект не соответствует нотации
     */
    fun validate(data: T)
}

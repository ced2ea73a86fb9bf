package ru.bravania.sdk.xmlsettings.domain

import io.reactivex.Single
import io.reactivex.SingleSource
import ru.bravania.lib.slnet.model.device.Variables

/** [readVariable] step: emits the value under the key, or [NoSuchFieldError] when it is absent. */
internal class ReadVariableResolver(
        private val key: String
) : (Variables) -> SingleSource<out Any> {

    override fun invoke(output: Variables): SingleSource<out Any> {
        // A key that is present but has a null value also yields NoSuchFieldError, because Single
        // cannot emit null.
        return output.get(key)?.let { v -> Single.just(v) } ?: Single.error(NoSuchFieldError())
    }
}

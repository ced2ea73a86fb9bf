/*
 * Forwards a biometrics-enabled flag as the success value of an RxJava single emitter.
 */
package ru.bravania.widgetsync.domain

import io.reactivex.SingleEmitter

private class BiometricsEnabledEmitter(
    private val emitter: SingleEmitter<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        emitter.onSuccess(enabled)
    }
}

package ru.gardavex.sdk.spotlight.domain

import io.reactivex.Completable
import io.reactivex.Single
import ru.gardavex.sdk.spotlight.domain.model.SpotlightStepType

interface SpotlightRepository {
    fun getStep(): Single<SpotlightStepType>
    /**
     * Emits once the step is saved; the screen stream waits for it.
     */
    fun setStep(step: SpotlightStepType): Single<SpotlightStepType>
    fun getNeedShowSpotlight(): Single<Boolean>
    fun setNeedShowSpotlight(value: Boolean): Completable
}

/*
 * Contract for the spotlight walkthrough: Rx calls read and persist the current step and the show
 * flag, next, skip and exclude move the flow without returning a result, and
 * observeSpotlightScreen streams the selected step.
 */
package ru.gardavex.sdk.spotlight.domain

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import ru.gardavex.sdk.spotlight.domain.model.SpotlightStep
import ru.gardavex.sdk.spotlight.domain.model.SpotlightStepType

interface SpotlightInteractor {
    fun initialize(): Completable
    fun getStep(): Single<SpotlightStepType>
    fun observeSpotlightScreen(): Flowable<SpotlightStep>
    fun next()
    fun skip()
    fun reset(): Completable
    fun getNeedShowSpotlight(): Single<Boolean>
    fun setNeedShowSpotlight(value: Boolean): Completable
    /**
     * Исключает перечисленные шаги спотлайта.
     */
    fun exclude(vararg types: SpotlightStepType)
}

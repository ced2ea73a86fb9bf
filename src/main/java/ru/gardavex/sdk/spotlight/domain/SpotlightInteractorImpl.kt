/*
 * Joins the persisted step in the repository with the in-memory router. initialize resets the
 * router and seeds it with the stored step; then each distinct list the router emits through
 * observeSpotlightScreen persists its selected type, and a selected DISABLED step also clears the
 * show flag. Navigation calls are handed to execute with the injected scheduler, so their effect
 * is seen only through the observed stream.
 */
package ru.gardavex.sdk.spotlight.domain

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import ru.gardavex.sdk.spotlight.domain.model.SpotlightStep
import ru.gardavex.sdk.spotlight.domain.model.SpotlightStepType
import ru.gardavex.sdk.spotlight.domain.router.SpotlightRouter
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.reactive.execute

class SpotlightInteractorImpl(
    private val repository: SpotlightRepository,
    private val spotlightRouter: SpotlightRouter,
    private val scheduler: Scheduler,
) : SpotlightInteractor {

    companion object {
        private const val TAG = "SpotlightInteractor"
    }

    /**
     * The router is reset on subscription, before the stored step arrives, so the start step lands
     * on a fresh router; nothing runs until the Completable is subscribed.
     */
    override fun initialize(): Completable {
        return getStep()
            .doOnSubscribe { spotlightRouter.reset() }
            .doOnSuccess { spotlightRouter.setStartStep(it) }
            .ignoreElement()
    }

    override fun getStep(): Single<SpotlightStepType> {
        return repository.getStep()
    }

    override fun observeSpotlightScreen(): Flowable<SpotlightStep> {
        // Equal consecutive lists are dropped, so the same step is not written again.
        return spotlightRouter.currentScreenHolder
            .distinctUntilChanged()
            .flatMapSingle { steps ->
                val step = steps.firstOrNull { it.selected }
                // If no step is selected, DISABLED is stored.
                val type = step?.type ?: SpotlightStepType.DISABLED
                repository.setStep(type)
                    .flatMap {
                        // A selected DISABLED step sets the show flag to false before it is
                        // emitted, so getNeedShowSpotlight then returns false.
                        val disableStep = steps.firstOrNull { it.type == SpotlightStepType.DISABLED && it.selected }
                        when {
                            disableStep != null -> {
                                setNeedShowSpotlight(false)
                                    .andThen(Single.just(disableStep))
                            }
                            else -> {
                                val selectedStep = steps.firstOrNull { it.selected }
                                    ?: throw IllegalStateException("No step is selected")
                                Single.just(selectedStep)
                            }
                        }
                    }
            }
            .doOnNext { SLog.v(TAG, "[observeSpotlightScreen] spotlightScreen: %s", it) }
            .doOnError { SLog.e(TAG, "[observeSpotlightScreen] failed: %s", it) }
    }

    override fun next() {
        execute(scheduler) { spotlightRouter.next() }
    }

    override fun skip() {
        execute(scheduler) { spotlightRouter.skip() }
    }

    /**
     * The router is reset only after the flag write completes; if the write fails, the router
     * keeps its current state.
     */
    override fun reset(): Completable {
        return setNeedShowSpotlight(true)
            .doOnComplete { spotlightRouter.reset() }
    }

    override fun getNeedShowSpotlight(): Single<Boolean> {
        return repository.getNeedShowSpotlight()
    }

    override fun setNeedShowSpotlight(value: Boolean): Completable {
        return repository.setNeedShowSpotlight(value)
    }

    override fun exclude(vararg types: SpotlightStepType) {
        execute(scheduler) { spotlightRouter.exclude(*types) }
    }
}

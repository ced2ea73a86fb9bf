/*
 * Drives the spotlight tour through the interactor that the Dagger component builds around an
 * in-memory repository. It checks each step the interactor emits and the state it stores. With a
 * trampoline scheduler, each call takes effect before it returns. An assertion can therefore read
 * shown.last() and the repository fields right after next(), exclude() or skip(). In each expected
 * step, the two numbers are the step's position on its screen and how many steps that screen still
 * counts.
 */
package ru.gardavex.sdk.spotlight

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.gardavex.sdk.spotlight.domain.SpotlightRepository
import ru.gardavex.sdk.spotlight.domain.model.SpotlightScreens
import ru.gardavex.sdk.spotlight.domain.model.SpotlightStep
import ru.gardavex.sdk.spotlight.domain.model.SpotlightStepDisabled
import ru.gardavex.sdk.spotlight.domain.model.SpotlightStepImpl
import ru.gardavex.sdk.spotlight.domain.model.SpotlightStepType

@RunWith(RobolectricTestRunner::class)
class SpotlightInteractorTest {

    /**
     * Holds the step and the show flag in fields that the tests set before initialize() and read
     * afterwards. setStep returns the step it stores.
     */
    private class MemoryRepository : SpotlightRepository {
        var step = SpotlightStepType.UNKNOWN
        var needShow = true
        override fun getStep() = Single.just(step)
        override fun setStep(step: SpotlightStepType) = Single.fromCallable { step.also { this.step = it } }
        override fun getNeedShowSpotlight() = Single.just(needShow)
        override fun setNeedShowSpotlight(value: Boolean) = Completable.fromAction { needShow = value }
    }

    private val repository = MemoryRepository()
    private val interactor = DaggerSpotlightSdkComponent.builder()
        .repository(repository)
        .scheduler(Schedulers.trampoline())
        .build()
        .spotlightInteractor
    /**
     * Subscribed when the test object is built, before any call, so the step emitted by
     * initialize() is caught as well.
     */
    private val shown = mutableListOf<SpotlightStep>().also { list ->
        interactor.observeSpotlightScreen().subscribe { list += it }
    }

    @Test
    fun `the tour walks the screens in order, numbering the steps left after exclusions`() {
        interactor.initialize().blockingAwait()
        // A stored step of UNKNOWN starts the tour at SCREEN_LOCK, step 1 of the 2 SECURITY steps.
        assertEquals(SpotlightStepImpl(SpotlightStepType.SCREEN_LOCK, SpotlightScreens.SECURITY, 1, 2, true), shown.last())
        interactor.next()
        interactor.exclude(SpotlightStepType.SETTINGS, SpotlightStepType.RATING)
        interactor.next()
        // Excluding SETTINGS and RATING cuts the DEVICE count from the 5 seen in the next test to
        // 3.
        assertEquals(SpotlightStepImpl(SpotlightStepType.COMMANDS, SpotlightScreens.DEVICE, 1, 3, true), shown.last())
        assertEquals(SpotlightStepType.COMMANDS, repository.step)
        // excluding the shown step moves on
        interactor.exclude(SpotlightStepType.COMMANDS)
        // HISTORY is now 1 of 2, because the excluded COMMANDS no longer counts.
        assertEquals(SpotlightStepImpl(SpotlightStepType.HISTORY, SpotlightScreens.DEVICE, 1, 2, true), shown.last())
        interactor.next()
        interactor.next()
        // Past the last step, the tour emits SpotlightStepDisabled and clears the show flag.
        assertEquals(SpotlightStepDisabled, shown.last())
        assertEquals(false, repository.needShow)
    }

    @Test
    fun `the stored step is resumed, skip ends the tour and reset starts it over`() {
        repository.step = SpotlightStepType.HISTORY
        interactor.initialize().blockingAwait()
        // Resuming keeps the full numbering: HISTORY is step 3 of 5 DEVICE steps.
        assertEquals(SpotlightStepImpl(SpotlightStepType.HISTORY, SpotlightScreens.DEVICE, 3, 5, true), shown.last())
        interactor.skip()
        assertEquals(SpotlightStepDisabled, shown.last())
        assertEquals(SpotlightStepType.DISABLED, repository.step)

        interactor.reset().blockingAwait()
        assertEquals(true, repository.needShow)
        // reset sets the show flag again and emits the tour's first step.
        assertEquals(SpotlightStepType.SCREEN_LOCK, (shown.last() as SpotlightStepImpl).type)
    }
}

/*
 * Decides whether the SETUP_ACCESS advice popup should appear on the current fragment, using the
 * current security lock, demo mode and an advice record kept in storage. check reads the lock
 * asynchronously and stores a first-seen time on the first run. showIfNeeded then applies the week
 * rule and pins the advice to the fragment id on which it first qualifies. The answer is delivered
 * on the UI scheduler and, when true, marks the shared show status holder. setAdviceShown records
 * the advice as shown, which makes every later check return false.
 */
package ru.bravania.app.inapppopup.advice

import io.reactivex.Scheduler
import ru.bravania.app.demo.DemoManager
import ru.bravania.app.inapppopup.InAppPopupShowStatusHolder
import ru.bravania.app.inapppopup.advice.model.Advice
import ru.bravania.app.inapppopup.advice.model.AdviceFragmentIdEmpty
import ru.bravania.app.inapppopup.advice.model.AdviceFragmentIdImpl
import ru.bravania.app.inapppopup.advice.model.AdviceShowTimeEmpty
import ru.bravania.app.inapppopup.advice.model.AdviceShowTimeImpl
import ru.bravania.app.inapppopup.advice.model.AdviceType
import ru.bravania.app.inapppopup.model.AdditionalCredentials
import ru.bravania.app.inapppopup.model.AdviceAdditionalCredentials
import ru.bravania.app.inapppopup.model.AvailabilityManager
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.reactive.Disposables
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.security.domain.SecurityInteractor
import ru.bravania.sdk.security.domain.model.Lock
import ru.bravania.sdk.security.domain.model.LockDisabled

class AdviceAvailabilityManager(
    private val securityInteractor: SecurityInteractor,
    private val demoManager: DemoManager,
    internal val adviceStorage: AdviceStorage,
    internal val timeProvider: TimeProvider,
    internal val inAppPopupShowStatusHolder: InAppPopupShowStatusHolder,
    private val uiScheduler: Scheduler
) : AvailabilityManager {

    private val disposables = Disposables()

    val adviceType: AdviceType
        get() = AdviceType.SETUP_ACCESS

    override fun check(
        credentials: Array<AdditionalCredentials>,
        result: (showedOnScreen: Boolean) -> Unit
    ) {
        disposables.add(
            DISPOSABLE_CHECK,
            securityInteractor.getCurrentLock()
                .map { lock ->
                    val localCredentials =
                        credentials.filterIsInstance<AdviceAdditionalCredentials>().first()
                    // The first() above throws inside map when credentials hold no
                    // AdviceAdditionalCredentials, so the chain ends in the error handler, which
                    // only logs and never calls result.
                    var advice = adviceStorage.getAdvice(AdviceType.SETUP_ACCESS)

                    // With no stored time, the week clock starts at the moment of the first check
                    // and is saved, so the wait counts from then rather than from any earlier
                    // event.
                    if (advice.adviceShowTime is AdviceShowTimeEmpty) {
                        advice = advice.copy(
                            adviceShowTime = AdviceShowTimeImpl(timeProvider.now)
                        )
                        adviceStorage.setAdvice(advice)
                    }

                    showIfNeeded(
                        advice,
                        lock,
                        localCredentials.currentFragmentId
                    )
                }
                .observeOn(uiScheduler)
                .subscribe(
                    {
                        // result is called with both true and false, but only true sets
                        // shownOnScreen, and nothing here resets it.
                        result(it)

                        if (it) {
                            inAppPopupShowStatusHolder.shownOnScreen = true
                        }
                    },
                    { SLog.e(TAG, "[check] failed: %s", it) }
                )
        )
    }

    @SuppressWarnings("MagicNumber")
    private fun showIfNeeded(advice: Advice, lock: Lock, currentFragmentId: Int): Boolean {
        // Example: the time is stamped at T. A check at T+6 days gives 518400000 ms, which is not
        // more than 604800000, so it is false. At T+8 days it is true if the advice is not shown,
        // the lock is disabled and demo mode is off. Exactly seven days still fails, because the
        // comparison is strict.
        val checkTimestamp = !advice.shown &&
                advice.adviceShowTime is AdviceShowTimeImpl &&
                timeProvider.now - advice.adviceShowTime.timestamp > 604800000L && // week
                lock is LockDisabled && !demoManager.isDemoEnabled
        // The first fragment that qualifies is pinned and saved. After that the advice shows only
        // there: if it is pinned to 5, a check from fragment 7 returns false even when every other
        // condition holds.
        val storedAdvice = if (checkTimestamp && advice.adviceFragmentId is AdviceFragmentIdEmpty) {
            val pinnedAdvice = advice.copy(adviceFragmentId = AdviceFragmentIdImpl(currentFragmentId))
            adviceStorage.setAdvice(pinnedAdvice)
            pinnedAdvice
        } else advice

        return checkTimestamp
                && storedAdvice.adviceFragmentId is AdviceFragmentIdImpl
                && storedAdvice.adviceFragmentId.id == currentFragmentId
    }

    /**
     * Setting shown alone already makes checkTimestamp false; the show time is refreshed as well.
     */
    fun setAdviceShown() {
        adviceStorage.setAdvice(
            adviceStorage.getAdvice(AdviceType.SETUP_ACCESS)
                .copy(
                    adviceShowTime = AdviceShowTimeImpl(timeProvider.now),
                    shown = true
                )
        )
    }

    private companion object {
        private const val TAG = "AdviceAvailabilityManager"

        private const val DISPOSABLE_CHECK = 1
    }
}

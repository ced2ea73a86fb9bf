/*
 * Builds a pattern unlock input from the row/column pairs that the dialog sends and passes it to
 * the inherited unlock.
 */
package ru.bravania.app.access.pattern

import io.reactivex.Scheduler
import ru.bravania.app.access.AccessViewModel
import ru.bravania.app.logincounter.AppLaunchCounter
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.security.domain.SecurityInteractor
import ru.bravania.sdk.security.domain.model.LockInputPattern
import ru.bravania.sdk.security.domain.model.PatternCell
import ru.bravania.sdk.security.domain.model.PatternPath
import ru.bravania.sdk.security.domain.model.SecurityState

private const val TAG = "EnterPatternViewModel"

class EnterPatternViewModel(
    authInteractor: AuthInteractor,
    securityInteractor: SecurityInteractor,
    appLaunchCounter: AppLaunchCounter,
    uiScheduler: Scheduler
) : AccessViewModel(authInteractor, securityInteractor, appLaunchCounter, uiScheduler) {

    /**
     * Both hooks do nothing; the dialog reacts through the view model's state and command streams.
     */
    override fun onLockStateChanged(securityState: SecurityState) = Unit

    override fun onUnlockFailed() = Unit

    fun onPatternDetected(pattern: List<Pair<Int, Int>>) {
        SLog.d(TAG, "[onEnterPattern] pattern: %s", pattern)
        // Each pair's first value becomes the row and its second the column, and the drawing order
        // of the cells is kept.
        unlock(LockInputPattern(PatternPath(pattern.map { PatternCell(it.first, it.second) })))
    }
}

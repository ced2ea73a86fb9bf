/*
 * Decides whether the spotlight popup may show for the screen named in the caller's credentials.
 * Construction starts an auth-state subscription that clears the initialization flag on logout.
 * Each check asks the interactor whether a spotlight is needed and initializes it if the flag is
 * not yet set. It then compares the first emitted spotlight step with the credential's screen and
 * reports the combined answer on the UI scheduler.
 */
package ru.bravania.app.inapppopup.spotlight

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean
import ru.gardavex.sdk.spotlight.domain.SpotlightInteractor
import ru.gardavex.sdk.spotlight.domain.model.SpotlightScreens
import ru.gardavex.sdk.spotlight.domain.model.SpotlightStep
import ru.gardavex.sdk.spotlight.domain.model.SpotlightStepImpl
import ru.bravania.app.inapppopup.model.AdditionalCredentials
import ru.bravania.app.inapppopup.model.AvailabilityManager
import ru.bravania.app.inapppopup.model.SpotlightAdditionalCredentials
import ru.bravania.app.inapppopup.spotlight.model.ViewModelType
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.reactive.Disposables
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.auth.domain.model.Unauthenticated

private const val TAG = "SpotlightAvailabilityManager"

private const val ID_CHECK = 1
private const val ID_AUTH_STATE = 2

class SpotlightAvailabilityManager(
    private val authInteractor: AuthInteractor,
    private val spotlightInteractor: SpotlightInteractor,
    private val uiScheduler: Scheduler
) : AvailabilityManager {

    private val disposables = Disposables()
    /**
     * Shared by the auth subscription and the check pipeline; it turns true only after
     * initialize() completes and false again on Unauthenticated.
     */
    private val alreadyInitialized by lazy { AtomicBoolean(false) }

    init {
        observeAuthState()
    }

    /**
     * Precondition: credentials must hold at least one SpotlightAdditionalCredentials, since
     * first() throws synchronously otherwise, before the Rx error handler exists.
     */
    override fun check(credentials: Array<AdditionalCredentials>, result: (Boolean) -> Unit) {
        disposables.add(
            ID_CHECK, getNeedShowSpotlight(
                credentials
                    .filterIsInstance<SpotlightAdditionalCredentials>()
                    .first(), result
            )
        )
    }

    // Spotlight has to be initialized again after logout
    private fun observeAuthState() {
        disposables.add(
            ID_AUTH_STATE, authInteractor.state
                .observeOn(uiScheduler)
                .subscribe { authentication ->
                    if (authentication is Unauthenticated) {
                        // Clearing the flag makes the next check that needs a spotlight run
                        // initialize() again.
                        alreadyInitialized.set(false)
                    }
                }
        )
    }

    /**
     * Two stages: ensure initialization when needed, then read one spotlight step and combine both
     * answers.
     */
    private fun getNeedShowSpotlight(
        additionalCredentials: SpotlightAdditionalCredentials,
        result: (Boolean) -> Unit
    ): Disposable =
        spotlightInteractor
            .getNeedShowSpotlight()
            .flatMap { isNeedShowSpotlight ->
                when {
                    // Example: need=true with the flag false runs initialize() then emits true;
                    // need=false skips initialization and emits false.
                    isNeedShowSpotlight -> {
                        if (alreadyInitialized.get()) {
                            // Already initialized, so only the need flag is passed on.
                            Completable.complete()
                        } else {
                            spotlightInteractor
                                .initialize()
                                .doOnComplete { alreadyInitialized.set(true) }
                        }
                    }
                    else -> Completable.complete()
                }.andThen(Single.just(isNeedShowSpotlight))
            }
            .flatMap { isNeedShowSpotlight ->
                spotlightInteractor
                    .observeSpotlightScreen()
                    .take(1)
                    .singleOrError()
                    .map { spotlightScreen ->
                        isSpotlightScreenSameWithCurrent(additionalCredentials, spotlightScreen) && isNeedShowSpotlight
                    }
            }
            .observeOn(uiScheduler)
            .subscribe({
                // True only when a spotlight is needed and the current step's screen matches the
                // credential's view model type.
                result.invoke(it)
            }, {
                // On any error, the failure is logged and result is invoked with false.
                SLog.e(TAG, "[getNeedShowSpotlight] failed: %s", it)
                // This also covers a screen stream that completes without an item, because
                // singleOrError fails when nothing is emitted.
                result.invoke(false)
            })

    /**
     * Only SpotlightStepImpl steps can match; any other SpotlightStep type yields false.
     */
    internal fun isSpotlightScreenSameWithCurrent(
        additionalCredentials: SpotlightAdditionalCredentials,
        step: SpotlightStep
    ) = when (step) {
        is SpotlightStepImpl ->
            when (additionalCredentials.viewModelType) {
                ViewModelType.SECURITY -> {
                    step.screen == SpotlightScreens.SECURITY
                }
                ViewModelType.DEVICE -> {
                    step.screen == SpotlightScreens.DEVICE
                }
                else -> {
                    // View model types other than SECURITY and DEVICE never match any screen.
                    false
                }
            }
        else -> {
            false
        }
    }
}

/*
 * Holds the login form state and runs authentication. Text-change callbacks copy field text into
 * username and password, and they clear a failing validation once text is entered. onLoginClick
 * trims and checks both fields and then starts login. Login errors either navigate to the
 * confirmation or captcha screen or post a LoginErrors value for the fragment. From construction
 * the model subscribes to the auth state stream and, on the first Authenticated state, runs a
 * one-time spotlight setup before passing the state on, while inProgress reports whether a login
 * is running.
 */
package ru.bravania.app.feature.auth.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import java.net.UnknownHostException
import javax.inject.Inject
import ru.gardavex.sdk.spotlight.domain.SpotlightInteractor
import ru.gardavex.sdk.spotlight.domain.model.SpotlightStepType
import ru.bravania.app.demo.DemoManager
import ru.bravania.app.feature.auth.AuthFeatureNavigator
import ru.bravania.app.feature.auth.validation.PasswordValidation
import ru.bravania.app.feature.auth.validation.PasswordValidationEmpty
import ru.bravania.app.feature.auth.validation.PasswordValidationOk
import ru.bravania.app.feature.auth.validation.UsernameValidation
import ru.bravania.app.feature.auth.validation.UsernameValidationEmpty
import ru.bravania.app.feature.auth.validation.UsernameValidationOk
import ru.bravania.app.logincounter.AppLaunchCounter
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.auth.domain.exception.CaptchaNeededException
import ru.bravania.sdk.auth.domain.exception.ConfirmCodeAlreadySentException
import ru.bravania.sdk.auth.domain.exception.ConfirmationNeededException
import ru.bravania.sdk.auth.domain.exception.UsernameBlankException
import ru.bravania.sdk.auth.domain.exception.UsernameFormatException
import ru.bravania.sdk.auth.domain.exception.WrongUsernameOrPasswordException
import ru.bravania.sdk.auth.domain.model.Authenticated
import ru.bravania.sdk.auth.domain.model.Authentication

/**
 * Launch count compared in initSpotlightIfNeeded to detect that no launches have been counted.
 */
private const val NO_LAUNCHES = 0
private const val DEMO_USERNAME = "demo@sample.example"
private const val DEMO_PASSWORD = "demo"
/**
 * Key passed to add() for login requests; every login, manual or demo, uses this same key.
 */
private const val ID_LOGIN = 1
/**
 * Key passed to add() for the auth state subscription.
 */
private const val ID_AUTH_STATE = 2

private const val TAG = "LoginViewModel"

class LoginViewModel @Inject constructor(
    private val authInteractor: AuthInteractor,
    private val navigator: AuthFeatureNavigator,
    private val demoManager: DemoManager,
    private val spotlightInteractor: SpotlightInteractor,
    private val appLaunchCounter: AppLaunchCounter,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    val username = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    /**
     * Kept private and exposed read-only as progress, so only this model changes it.
     */
    private val inProgress = MutableLiveData<Boolean>()

    val usernameValidation = MutableLiveData<UsernameValidation>()
    val passwordValidation = MutableLiveData<PasswordValidation>()
    val progress: LiveData<Boolean> = inProgress
    val errors = SingleLiveEvent<LoginErrors>()

    val onMenuClickEvent = SingleLiveEvent<MenuCallback>()

    // Runs the spotlight initialization once, on the first authenticated state
    private var initSpotlightOneTimeAction: (() -> Completable?)?

    init {
        // These starting values keep the !! reads in onLoginClick from failing, and they start
        // both fields with no validation error.
        inProgress.value = false
        username.value = ""
        password.value = ""
        usernameValidation.value = UsernameValidationOk
        passwordValidation.value = PasswordValidationOk

        initSpotlightOneTimeAction = ::initSpotlightIfNeeded
        // observeOn(uiScheduler) runs the flatMap, and so the read and clearing of the one-time
        // action, on the UI scheduler.
        add(ID_AUTH_STATE, authInteractor
            .state
            .observeOn(uiScheduler)
            .flatMap { authState ->
                return@flatMap (authState as? Authenticated)
                    ?.let {
                        // For an Authenticated state, the spotlight Completable runs before the
                        // state is emitted. The action is set to null as soon as it is invoked, so
                        // later Authenticated states pass straight through, and other states are
                        // never delayed.
                        initSpotlightOneTimeAction
                            ?.invoke()
                            ?.also { initSpotlightOneTimeAction = null }
                            ?.andThen(Flowable.just<Authentication>(it))
                            ?: Flowable.just<Authentication>(it)
                    }
                    ?: Flowable.just(authState)
            }
            .subscribe { authState ->
                SLog.d(TAG, "[init] authState: %s", authState)
            })
    }

    /**
     * Bound to the username field's text-change event; start, before and count are unused. The
     * value is written only when it differs, and an empty string leaves an existing error in
     * place.
     */
    fun onUsernameChanged(newValue: CharSequence, start: Int, before: Int, count: Int) {
        newValue.toString().let {
            if (username.value != it) username.value = it
            if (it.isNotEmpty() && usernameValidation.value != UsernameValidationOk) {
                usernameValidation.value = UsernameValidationOk
            }
        }
    }

    /**
     * Same rules as onUsernameChanged, applied to the password and its validation.
     */
    fun onPasswordChanged(newValue: CharSequence, start: Int, before: Int, count: Int) {
        newValue.toString().let {
            if (password.value != it) password.value = it
            if (it.isNotEmpty() && passwordValidation.value != PasswordValidationOk) {
                passwordValidation.value = PasswordValidationOk
            }
        }
    }

    fun onLoginClick() {
        // Trimming makes whitespace-only input count as empty, and the trimmed values are what
        // login receives. For example, a username typed as " bob " is sent as "bob".
        val usr = username.value!!.trim()
        val pwd = password.value!!.trim()

        SLog.d(TAG, "[onLogin] username: '$usr'")

        // The username is checked first. While it is empty, the password is not validated in this
        // call, so only one field error appears at a time.
        if (usr.isEmpty()) {
            usernameValidation.value = UsernameValidationEmpty
            return
        }

        if (pwd.isEmpty()) {
            passwordValidation.value = PasswordValidationEmpty
            return
        }

        // A manual login turns demo mode off, and initSpotlightIfNeeded reads that flag later.
        demoManager.isDemoEnabled = false
        login(usr, pwd)
    }

    private fun login(username: String, password: String) {
        // doFinally runs after completion, error or disposal, so the progress flag set true on
        // subscribe is cleared on each path.
        add(ID_LOGIN,
            authInteractor
                .login(username, password)
                .observeOn(uiScheduler)
                .doOnSubscribe { SLog.d(TAG, "[login] username: %s", username) }
                .doOnSubscribe { inProgress.setDistinctValue(true) }
                .doFinally { inProgress.setDistinctValue(false) }
                .doFinally { SLog.d(TAG, "[login] finished") }
                .subscribe(
                    { SLog.d(TAG, "[login] completed") },
                    {
                        SLog.e(TAG, "[login] failed: %s", it)
                        // Confirmation and captcha cases navigate instead of showing an error. The
                        // captcha screen receives the same username and password that were passed
                        // to login. Only failures not listed here are sent to SLog.report, as
                        // UNEXPECTED.
                        when (it) {
                            is ConfirmationNeededException -> navigator.navigateToConfirm(it.phone, it.contactId, it.ttl)
                            is ConfirmCodeAlreadySentException -> navigator.navigateToConfirm(it.phone, it.contactId, it.ttl)
                            is CaptchaNeededException -> navigator.navigateToCaptcha(username, password, it.captchaImg, it.captchaSid)
                            is WrongUsernameOrPasswordException -> errors.value = LoginErrors.WRONG_CREDENTIALS
                            is UsernameBlankException -> errors.value = LoginErrors.USERNAME_BLANK
                            is UsernameFormatException -> errors.value = LoginErrors.USERNAME_FORMAT
                            is UnknownHostException -> errors.value = LoginErrors.NETWORK
                            else -> {
                                errors.value = LoginErrors.UNEXPECTED
                                SLog.report(IllegalStateException("[LoginViewModel.login] unexpected error", it))
                            }
                        }
                    }
                )
        )
    }

    private fun initSpotlightIfNeeded(): Completable {
        // In demo mode the spotlight state is always reset. Otherwise it is reset only when the
        // launch count is 0 and the stored step is UNKNOWN: a count of 0 with UNKNOWN resets,
        // while a count of 3 completes with no change.
        return if (demoManager.isDemoEnabled) {
            spotlightInteractor.reset()
        } else {
            spotlightInteractor
                .getStep()
                .flatMapCompletable {
                    if (appLaunchCounter.count == NO_LAUNCHES && it == SpotlightStepType.UNKNOWN) {
                        spotlightInteractor.reset()
                    } else {
                        Completable.complete()
                    }
                }
        }
    }

    fun onExpandMenuClick() {
        // Posts a callback that the fragment attaches to its popup menu. Choosing the OTP item
        // navigates to OTP login.
        onMenuClickEvent.value = object : MenuCallback {
            override fun onLoginWithOtpItemClick() {
                navigator.navigateToLoginWithOtp()
            }
        }
    }

    fun onForgetClick() {
        navigator.navigateToRestore()
    }

    fun onRegisterClick() {
        navigator.navigateToHelp()
    }

    fun onDemoClick() {
        // A demo login sets demo mode before signing in with the fixed credentials. It skips the
        // field checks that onLoginClick performs.
        demoManager.isDemoEnabled = true
        login(DEMO_USERNAME, DEMO_PASSWORD)
    }

}

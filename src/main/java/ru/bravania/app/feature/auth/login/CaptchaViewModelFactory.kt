/*
 * Lets ViewModelProvider create a CaptchaViewModel from the dependencies Dagger injects, including
 * the credentials and captcha that CaptchaViewComponent binds.
 */
package ru.bravania.app.feature.auth.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.bravania.app.feature.auth.AuthFeatureNavigator
import ru.bravania.app.feature.auth.captcha.Captcha
import ru.bravania.sdk.auth.domain.AuthInteractor

class CaptchaViewModelFactory @Inject constructor(
    private val authInteractor: AuthInteractor,
    private val navigator: AuthFeatureNavigator,
    private val credentials: Credentials,
    private val captcha: Captcha,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts CaptchaViewModel or any supertype of it; every other class throws
        // IllegalArgumentException, so the provider must ask for CaptchaViewModel.
        if (modelClass.isAssignableFrom(CaptchaViewModel::class.java)) {
            return CaptchaViewModel(authInteractor, navigator, credentials, captcha, uiScheduler) as T
        }
        throw IllegalArgumentException("unexpected modelClass: $modelClass")
    }
}

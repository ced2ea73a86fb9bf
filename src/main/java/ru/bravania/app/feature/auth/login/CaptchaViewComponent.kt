/*
 * Dagger subcomponent that takes the user's Credentials and the server's Captcha as bound
 * instances and exposes a CaptchaViewModelFactory built from them, scoped to one view.
 */
package ru.bravania.app.feature.auth.login

import dagger.BindsInstance
import ru.bravania.app.feature.auth.captcha.Captcha
import dagger.Subcomponent
import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface CaptchaViewComponent {

    val viewModelFactory: CaptchaViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun credentials(credentials: Credentials): Builder

        @BindsInstance
        fun captcha(captcha: Captcha): Builder

        fun build(): CaptchaViewComponent
    }
}

/*
 * Dagger component for the OTP feature that takes its dependencies from AppComponent and exposes
 * the view model factory. The builder must receive appComponent before build, and the navigator is
 * bound as an injectable instance.
 */
package ru.bravania.app.feature.otp

import dagger.BindsInstance
import dagger.Component
import ru.bravania.app.AppComponent
import ru.bravania.app.feature.appsettings.AppSettingsFeatureScope
import ru.bravania.app.feature.otp.navigator.OTPFeatureNavigator

@AppSettingsFeatureScope
@Component(dependencies = [AppComponent::class])
interface OTPFeatureComponent {

    val viewModelFactory: OTPFeatureViewModelFactory

    @Component.Builder
    interface Builder {
        fun build(): OTPFeatureComponent

        fun appComponent(appComponent: AppComponent): Builder

        @BindsInstance
        fun navigator(navigator: OTPFeatureNavigator): Builder
    }
}

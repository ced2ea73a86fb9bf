/*
 * Dagger component for the auth feature, scoped to one AuthFeatureActivity. Its bindings come from
 * AppComponent's provision methods, the empty AuthFeatureModule, and the navigator handed to the
 * builder. The activity reads viewModelFactory from it, and screens get their view-component
 * builders from it.
 */
package ru.bravania.app.feature.auth

import androidx.fragment.app.FragmentActivity
import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.app.AppComponent
import ru.bravania.app.feature.auth.login.CaptchaViewComponent
import ru.bravania.app.feature.auth.login.ConfirmViewComponent
import ru.bravania.app.feature.auth.login.LoginViewComponent
import ru.bravania.app.feature.auth.login.LoginWithOtpViewComponent
import ru.bravania.app.feature.auth.login.RegisterEmailViewComponent
import ru.bravania.app.feature.auth.register.HelpSimViewComponent
import ru.bravania.app.feature.auth.register.HelpViewComponent
import ru.bravania.app.feature.auth.register.RegisterViewComponent
import ru.bravania.app.feature.auth.restore.RestoreConfirmViewComponent
import ru.bravania.app.feature.auth.restore.RestoreViewComponent

/**
 * AppComponent must be supplied through the builder, and only what it exposes can be injected
 * here.
 */
@Component(
    modules = [
        AuthFeatureModule::class
    ],
    dependencies = [
        AppComponent::class
    ]
)
/**
 * Objects with this scope live exactly as long as the component instance, meaning one per
 * activity.
 */
@AuthFeatureScope
internal interface AuthFeatureComponent {

    val viewModelFactory: AuthFeatureViewModelFactory
    /**
     * Passed on to the ViewModel, where it decides which thread the registration result is
     * delivered on.
     */
    val uiScheduler: Scheduler

    /**
     * Each builder method lets a screen create its own view component on top of this one's
     * bindings.
     */
    fun loginViewComponent(): LoginViewComponent.Builder
    fun loginWithOtpViewComponent(): LoginWithOtpViewComponent.Builder
    fun restoreViewComponent(): RestoreViewComponent.Builder
    fun restoreConfirmViewComponent(): RestoreConfirmViewComponent.Builder

    fun confirmViewComponent(): ConfirmViewComponent.Builder
    fun captchaViewComponent(): CaptchaViewComponent.Builder
    fun registerViewComponent(): RegisterViewComponent.Builder
    fun registerEmailViewComponent(): RegisterEmailViewComponent.Builder
    fun helpViewComponent(): HelpViewComponent.Builder
    fun helpSimViewComponent(): HelpSimViewComponent.Builder

    @Component.Builder
    interface Builder {

        fun module(authFeatureModule: AuthFeatureModule): Builder

        fun appComponent(appComponent: AppComponent): Builder

        /**
         * Makes the given instance injectable as AuthFeatureNavigator, which is how
         * AuthFeatureViewModelFactory receives it.
         */
        @BindsInstance
        fun navigator(navigator: AuthFeatureNavigator): Builder

        /**
         * Dagger's generated builder throws IllegalStateException here if appComponent or
         * navigator was not set.
         */
        fun build(): AuthFeatureComponent

    }
}

/**
 * The feature component of the AuthFeatureActivity that hosts this screen.
 */
internal fun FragmentActivity.getAuthFeatureComponent(): AuthFeatureComponent = authFeatureComponent

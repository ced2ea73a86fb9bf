/*
 * Dagger component for the profile feature, layered on AppComponent. Its builder binds the
 * destination, navigator and image loader given by the activity. Those objects, together with what
 * AppComponent provides, are injected into the view model factory and the per-screen subcomponent
 * builders exposed here.
 */
package ru.bravania.app.feature.profile

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.app.AppComponent
import ru.bravania.app.feature.profile.account.AccountComponent
import ru.bravania.app.feature.profile.account.ImageLoader
import ru.bravania.app.feature.profile.account.editprofile.EditProfileComponent
import ru.bravania.app.feature.profile.account.removeaccount.RemoveAccountComponent
import ru.bravania.app.feature.profile.contacts.AddEmailComponent
import ru.bravania.app.feature.profile.contacts.AddPhoneViewComponent
import ru.bravania.app.feature.profile.contacts.ContactsComponent
import ru.bravania.app.feature.profile.navigator.ProfileFeatureNavigator
import ru.bravania.app.feature.profile.password.ChangePasswordComponent
import ru.bravania.app.feature.profile.twofactor.TwoFactorAuthComponent
import ru.bravania.app.navigation.FeatureDestination

/**
 * Bindings marked with ProfileFeatureScope live as long as one component instance, which the
 * activity holds.
 */
@ProfileFeatureScope
@Component(dependencies = [AppComponent::class])
interface ProfileFeatureComponent {

    val uiScheduler: Scheduler

    val addEmailComponent: AddEmailComponent.Builder

    val accountComponent: AccountComponent.Builder

    val addPhoneViewComponent: AddPhoneViewComponent.Builder

    val changePasswordComponent: ChangePasswordComponent.Builder

    val contactsComponent: ContactsComponent.Builder

    val editProfileComponent: EditProfileComponent.Builder

    val removeAccountComponent: RemoveAccountComponent.Builder

    val twoFactorAuthComponent: TwoFactorAuthComponent.Builder

    val viewModelFactory: ProfileFeatureViewModelFactory

    /**
     * All four setters are needed before build. Dagger's generated build throws
     * IllegalStateException when a bound instance or the dependency is missing.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun destination(destination: FeatureDestination.Profile): Builder
        @BindsInstance
        fun navigator(navigator: ProfileFeatureNavigator): Builder
        @BindsInstance
        fun imageLoader(imageLoader: ImageLoader): Builder
        /**
         * This supplies the dependency component whose provision methods, such as uiScheduler,
         * satisfy bindings here.
         */
        fun appComponent(appComponent: AppComponent): Builder
        fun build(): ProfileFeatureComponent
    }
}

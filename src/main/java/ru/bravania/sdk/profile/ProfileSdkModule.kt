/*
 * Provides the profile interactor as ProfileInteractorImpl over the bound gateway and scheduler;
 * the scope keeps a single instance per component.
 */
package ru.bravania.sdk.profile

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import ru.bravania.sdk.profile.domain.ProfileGateway
import ru.bravania.sdk.profile.domain.ProfileInteractor
import ru.bravania.sdk.profile.domain.ProfileInteractorImpl

@Module
class ProfileSdkModule {

    @Provides
    @ProfileSdkScope
    fun provideConnectionInteractor(gateway: ProfileGateway, scheduler: Scheduler): ProfileInteractor =
        ProfileInteractorImpl(gateway, scheduler)
}

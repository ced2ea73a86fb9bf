/*
 * Provides SharingInteractorImpl from the bound repository. It is scoped, so one component
 * instance hands out one interactor.
 */
package ru.bravania.sdk.sharing

import dagger.Module
import dagger.Provides
import ru.bravania.sdk.sharing.domain.SharingInteractor
import ru.bravania.sdk.sharing.domain.SharingInteractorImpl
import ru.bravania.sdk.sharing.domain.SharingRepository

@Module
class SharingSdkModule {

    @Provides
    @SharingSdkScope
    fun provideSharingInteractor(repository: SharingRepository): SharingInteractor =
        SharingInteractorImpl(repository)
}

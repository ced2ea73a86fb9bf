/*
 * Provides TrackInteractorImpl straight from the client, the local store and the scheduler, with
 * no separate repository. It has no scope, so each request builds a new interactor.
 */
package ru.bravania.sdk.tracksupport

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import ru.bravania.lib.slnet.SlnetClient
import ru.bravania.sdk.tracksupport.data.TrackDAO
import ru.bravania.sdk.tracksupport.domain.TrackInteractor
import ru.bravania.sdk.tracksupport.domain.TrackInteractorImpl

@Module
class TrackSupportSdkModule {

    @Provides
    fun provideTrackInteractor(slnetClient: SlnetClient, trackDao: TrackDAO, scheduler: Scheduler): TrackInteractor =
        TrackInteractorImpl(slnetClient, trackDao, scheduler)
}

/*
 * Builds the track chain: first a TrackRepositoryImpl over the local store and the client's track
 * API, then a TrackInteractorImpl over that repository. Both get the bound scheduler. Neither is
 * scoped, so each interactor gets its own repository.
 */
package ru.bravania.sdk.track

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import ru.bravania.lib.slnet.SlnetClient
import ru.bravania.sdk.track.data.TrackDAO
import ru.bravania.sdk.track.data.TrackRepositoryImpl
import ru.bravania.sdk.track.domain.TrackInteractor
import ru.bravania.sdk.track.domain.TrackInteractorImpl
import ru.bravania.sdk.track.domain.TrackRepository

@Module
class TrackSdkModule {

    @Provides
    fun provideTrackRepository(slnetClient: SlnetClient, trackDao: TrackDAO, scheduler: Scheduler): TrackRepository =
        TrackRepositoryImpl(trackDao, slnetClient.track, scheduler)

    @Provides
    fun provideTrackInteractor(repository: TrackRepository, scheduler: Scheduler): TrackInteractor =
        TrackInteractorImpl(repository, scheduler)
}

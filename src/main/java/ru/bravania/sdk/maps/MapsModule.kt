/*
 * Provides a MapsInteractorImpl over the component's repository; the binding is unscoped, so each
 * request builds a new instance.
 */
package ru.bravania.sdk.maps

import dagger.Module
import dagger.Provides
import ru.bravania.sdk.maps.domain.MapsInteractor
import ru.bravania.sdk.maps.domain.MapsInteractorImpl
import ru.bravania.sdk.maps.domain.MapsRepository

@Module
class MapsModule {

    @Provides
    fun provideMapsInteractor(repository: MapsRepository): MapsInteractor = MapsInteractorImpl(repository)
}

/*
 * A view-scoped Dagger subcomponent that gives the cache data screen its model factory and is
 * built without arguments.
 */
package ru.bravania.app.feature.appsettings.cache

import dagger.Subcomponent

import ru.bravania.app.feature.ViewScope

@ViewScope
@Subcomponent
interface CacheDataViewComponent {
    val viewModelFactory: CacheDataViewModelFactory

    @Subcomponent.Builder
    interface Builder {
        fun build(): CacheDataViewComponent

    }
}

/*
 * Dagger module for the SLID demo graph, with every binding scoped to SlidScope so a component
 * keeps one instance of each. Gson comes from SlidGsonBuilder, and the data holder and service
 * provider interfaces are bound to their injectable implementations.
 */
package ru.bravania.lib.slid.demo

import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import ru.bravania.lib.slid.SlidScope
import ru.bravania.lib.slid.demo.data.SlidDataHolder
import ru.bravania.lib.slid.demo.data.SlidDataHolderImpl
import ru.bravania.lib.slid.demo.provider.SlidServiceProviderImpl
import ru.bravania.lib.slid.internal.SlidServiceProvider
import ru.bravania.lib.slid.model.SlidGsonBuilder

@Module
class SlidDemoModule {

    @Provides
    @SlidScope
    internal fun provideGson(): Gson = SlidGsonBuilder().build()

    @Provides
    @SlidScope
    internal fun provideDataHolder(impl: SlidDataHolderImpl): SlidDataHolder = impl

    @Provides
    @SlidScope
    fun provideServiceProvider(impl: SlidServiceProviderImpl): SlidServiceProvider = impl
}

/*
 * Binds the demo component's singletons for its scope: one Gson built by SlnetGsonBuilder, and the
 * data holder and service provider interfaces mapped to their constructor-injected
 * implementations, each created once per component instance.
 */
package ru.bravania.lib.slnet.demo

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import ru.bravania.lib.slnet.SlnetScope
import ru.bravania.lib.slnet.demo.data.SlnetDataHolder
import ru.bravania.lib.slnet.demo.data.SlnetDataHolderImpl
import ru.bravania.lib.slnet.demo.provider.SlnetServiceProviderImpl
import ru.bravania.lib.slnet.internal.SlnetServiceProvider
import ru.bravania.lib.slnet.model.SlnetGsonBuilder

/**
 * DI модуль для демо режима запросов к серверу.
 *
 * @see SlnetDemoComponent
 *
 * @see SlnetDataHolder
 */
@Module
class SlnetDemoModule {
    @SlnetScope
    @Provides
    @JvmName("provideGson\$slnetdemo_release")
    internal fun provideGson(): Gson = SlnetGsonBuilder().build()

    /**
     * Scoping this binding makes one holder, with its parsed data set and its command state,
     * shared by everything in a single component.
     */
    @SlnetScope
    @Provides
    @JvmName("provideDataHolder\$slnetdemo_release")
    internal fun provideDataHolder(impl: SlnetDataHolderImpl): SlnetDataHolder = impl

    @SlnetScope
    @Provides
    fun provideServiceProvider(impl: SlnetServiceProviderImpl): SlnetServiceProvider = impl
}

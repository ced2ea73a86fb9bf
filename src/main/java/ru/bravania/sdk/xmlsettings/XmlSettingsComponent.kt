/*
 * Declares the Dagger component that assembles the XML settings feature from `XmlSettingsModule`
 * and exposes `XmlSettingsInteractor` as its only entry point. Every outside dependency is passed
 * in through the builder with `@BindsInstance`, so the module can inject these by type.
 */
package ru.bravania.sdk.xmlsettings

import dagger.BindsInstance
import dagger.Component

import io.reactivex.Scheduler

import ru.bravania.lib.slid.SlidClient
import ru.bravania.lib.slnet.SlnetClient
import ru.bravania.sdk.common.cache.CacheStorage
import ru.bravania.sdk.xmlsettings.data.XmlSettingsDirProvider
import ru.bravania.sdk.xmlsettings.data.XmlSettingsFileDAO
import ru.bravania.sdk.xmlsettings.data.XmlSettingsSlpProvider
import ru.bravania.sdk.xmlsettings.data.XmlSettingsStreamProvider
import ru.bravania.sdk.xmlsettings.data.parser.json.JsonParser
import ru.bravania.sdk.xmlsettings.data.parser.xml.XmlFormsParser
import ru.bravania.sdk.xmlsettings.data.parser.xml.XmlParser
import ru.bravania.sdk.xmlsettings.data.parser.xml.XmlStringsParser
import ru.bravania.sdk.xmlsettings.data.parser.xml.XmlWidgetsParser
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor

@XmlSettingsScope
@Component(modules = [XmlSettingsModule::class])
interface XmlSettingsComponent {

    /**
     * Dagger builds the interactor from the bound instances and the module's providers.
     */
    val xmlSettingsInteractor: XmlSettingsInteractor

    @Component.Builder
    interface Builder {
        fun build(): XmlSettingsComponent

        @BindsInstance
        fun dirProvider(dirProvider: XmlSettingsDirProvider): Builder

        @BindsInstance
        fun streamProvider(streamProvider: XmlSettingsStreamProvider): Builder

        /**
         * The method name differs from its parameter type, but Dagger binds by type, so this
         * provides `XmlSettingsSlpProvider`.
         */
        @BindsInstance
        fun workerProvider(slpProvider: XmlSettingsSlpProvider): Builder

        @BindsInstance
        fun xmlParser(xmlParser: XmlParser): Builder

        @BindsInstance
        fun xmlFormsParser(xmlFormsParser: XmlFormsParser): Builder

        @BindsInstance
        fun xmlStringsParser(xmlStringsParser: XmlStringsParser): Builder

        @BindsInstance
        fun xmlWidgetsParser(xmlWidgetsParser: XmlWidgetsParser): Builder

        @BindsInstance
        fun jsonParser(jsonParser: JsonParser): Builder

        @BindsInstance
        fun fileDAO(fileDAO: XmlSettingsFileDAO): Builder

        /**
         * The `Scheduler` is bound without a qualifier, so it is the only `Scheduler` available
         * inside this graph.
         */
        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        @BindsInstance
        fun cacheStorage(cacheStorage: CacheStorage): Builder

        @BindsInstance
        fun slnetClient(slnetClient: SlnetClient): Builder

        @BindsInstance
        fun slidClient(slidClient: SlidClient): Builder
    }
}

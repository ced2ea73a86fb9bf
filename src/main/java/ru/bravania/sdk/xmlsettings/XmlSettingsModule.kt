/*
 * Wires the XML settings feature for Dagger, and every provider here is XmlSettingsScope-scoped,
 * so a component of that scope builds each object once and hands the same instance to all users.
 * The assertion validator is composed from three validators, the protocol engine wraps the worker
 * provider and a scheduler, and the interactor receives the clients, storage, parsers, extractor,
 * engine, validator and scheduler together. Scheduler, the two clients, CacheStorage, the DAO,
 * directory and stream providers and the parsers are not provided in this module, so any component
 * that installs it must bind them, or the graph fails to build.
 */
package ru.bravania.sdk.xmlsettings

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import ru.bravania.lib.slid.SlidClient
import ru.bravania.lib.slnet.SlnetClient
import ru.bravania.sdk.common.cache.CacheStorage
import ru.bravania.sdk.xmlsettings.data.XmlSettingsDirProvider
import ru.bravania.sdk.xmlsettings.data.XmlSettingsFileDAO
import ru.bravania.sdk.xmlsettings.data.XmlSettingsSlpEngine
import ru.bravania.sdk.xmlsettings.data.XmlSettingsSlpProvider
import ru.bravania.sdk.xmlsettings.data.XmlSettingsStreamProvider
import ru.bravania.sdk.xmlsettings.data.extractor.ModelExtractor
import ru.bravania.sdk.xmlsettings.data.extractor.ModelExtractorImpl
import ru.bravania.sdk.xmlsettings.data.parser.json.JsonParser
import ru.bravania.sdk.xmlsettings.data.parser.xml.XmlFormsParser
import ru.bravania.sdk.xmlsettings.data.parser.xml.XmlStringsParser
import ru.bravania.sdk.xmlsettings.data.parser.xml.XmlWidgetsParser
import ru.bravania.sdk.xmlsettings.data.validator.assertion.AssertionValidator
import ru.bravania.sdk.xmlsettings.data.validator.assertion.BidirectionalValidator
import ru.bravania.sdk.xmlsettings.data.validator.assertion.BooleanSetValidator
import ru.bravania.sdk.xmlsettings.data.validator.assertion.ValueDuplicateValidator
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractorImpl
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsSlpEngineImpl

@Module
class XmlSettingsModule {

    /**
     * The validators are added one by one to the builder, strict-boolean set, bidirectional and
     * duplicate check in that order, and build yields the single validator the interactor is
     * given.
     */
    @Provides
    @XmlSettingsScope
    fun provideAssertionValidator(): AssertionValidator = AssertionValidator.Builder()
        .addValidator(BooleanSetValidator())
        .addValidator(BidirectionalValidator())
        .addValidator(ValueDuplicateValidator())
        .build()

    /**
     * The engine gets the provider, not a worker, so it can obtain the worker itself through the
     * Single each time it needs one.
     */
    @Provides
    @XmlSettingsScope
    fun provideCmdEngine(worker: XmlSettingsSlpProvider, scheduler: Scheduler): XmlSettingsSlpEngine =
        XmlSettingsSlpEngineImpl(worker, scheduler)

    @Provides
    @XmlSettingsScope
    fun provideModelExtractor(): ModelExtractor = ModelExtractorImpl()

    /**
     * The constructor takes its arguments by position, so this call must list them in the
     * constructor's order whenever a dependency is added or removed.
     */
    @Provides
    @XmlSettingsScope
    fun provideXmlSettingsInteractor(
        slnetClient: SlnetClient,
        slidClient: SlidClient,
        cacheStore: CacheStorage,
        fileDAO: XmlSettingsFileDAO,
        dirProvider: XmlSettingsDirProvider,
        streamProvider: XmlSettingsStreamProvider,
        xmlStringsParser: XmlStringsParser,
        xmlWidgetsParser: XmlWidgetsParser,
        xmlFormsParser: XmlFormsParser,
        jsonParser: JsonParser,
        modelExtractor: ModelExtractor,
        slpEngine: XmlSettingsSlpEngine,
        assertionValidator: AssertionValidator,
        scheduler: Scheduler
    ): XmlSettingsInteractor = XmlSettingsInteractorImpl(
        slnetClient, slidClient, cacheStore, fileDAO, dirProvider, streamProvider, xmlStringsParser, xmlWidgetsParser,
        xmlFormsParser, jsonParser, modelExtractor, slpEngine, assertionValidator, scheduler
    )
}

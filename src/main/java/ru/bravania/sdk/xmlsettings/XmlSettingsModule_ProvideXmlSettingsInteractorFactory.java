/*
 * Produces the xml settings interactor from fourteen dependencies, each held as a provider. The
 * component builds this factory once, passing its providers. On get, the factory resolves every
 * provider and hands the resulting instances to the module. The static
 * provideXmlSettingsInteractor carries out the module call and rejects a null result. Because
 * nothing is resolved at construction, the dependencies are created only when the interactor is
 * first requested.
 */
package ru.bravania.sdk.xmlsettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.lib.slid.SlidClient;
import ru.bravania.lib.slnet.SlnetClient;
import ru.bravania.sdk.common.cache.CacheStorage;
import ru.bravania.sdk.xmlsettings.data.XmlSettingsDirProvider;
import ru.bravania.sdk.xmlsettings.data.XmlSettingsFileDAO;
import ru.bravania.sdk.xmlsettings.data.XmlSettingsSlpEngine;
import ru.bravania.sdk.xmlsettings.data.XmlSettingsStreamProvider;
import ru.bravania.sdk.xmlsettings.data.extractor.ModelExtractor;
import ru.bravania.sdk.xmlsettings.data.parser.json.JsonParser;
import ru.bravania.sdk.xmlsettings.data.parser.xml.XmlFormsParser;
import ru.bravania.sdk.xmlsettings.data.parser.xml.XmlStringsParser;
import ru.bravania.sdk.xmlsettings.data.parser.xml.XmlWidgetsParser;
import ru.bravania.sdk.xmlsettings.data.validator.assertion.AssertionValidator;
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor;

public final class XmlSettingsModule_ProvideXmlSettingsInteractorFactory implements Factory<XmlSettingsInteractor> {
  private final XmlSettingsModule module;

  private final Provider<SlnetClient> slnetClientProvider;

  private final Provider<SlidClient> slidClientProvider;

  /**
   * Receives the component's cache storage provider. Arguments are matched by position, not by
   * field name.
   */
  private final Provider<CacheStorage> cacheStoreProvider;

  private final Provider<XmlSettingsFileDAO> fileDAOProvider;

  private final Provider<XmlSettingsDirProvider> dirProvider;

  private final Provider<XmlSettingsStreamProvider> streamProvider;

  private final Provider<XmlStringsParser> xmlStringsParserProvider;

  private final Provider<XmlWidgetsParser> xmlWidgetsParserProvider;

  private final Provider<XmlFormsParser> xmlFormsParserProvider;

  private final Provider<JsonParser> jsonParserProvider;

  private final Provider<ModelExtractor> modelExtractorProvider;

  private final Provider<XmlSettingsSlpEngine> slpEngineProvider;

  private final Provider<AssertionValidator> assertionValidatorProvider;

  private final Provider<Scheduler> schedulerProvider;

  public XmlSettingsModule_ProvideXmlSettingsInteractorFactory(XmlSettingsModule module,
      Provider<SlnetClient> slnetClientProvider, Provider<SlidClient> slidClientProvider,
      Provider<CacheStorage> cacheStoreProvider, Provider<XmlSettingsFileDAO> fileDAOProvider,
      Provider<XmlSettingsDirProvider> dirProvider,
      Provider<XmlSettingsStreamProvider> streamProvider,
      Provider<XmlStringsParser> xmlStringsParserProvider,
      Provider<XmlWidgetsParser> xmlWidgetsParserProvider,
      Provider<XmlFormsParser> xmlFormsParserProvider, Provider<JsonParser> jsonParserProvider,
      Provider<ModelExtractor> modelExtractorProvider,
      Provider<XmlSettingsSlpEngine> slpEngineProvider,
      Provider<AssertionValidator> assertionValidatorProvider,
      Provider<Scheduler> schedulerProvider) {
    // Providers are stored without calling get, so no dependency is built here. A null provider is
    // not checked at this point and would fail only when get runs.
    this.module = module;
    this.slnetClientProvider = slnetClientProvider;
    this.slidClientProvider = slidClientProvider;
    this.cacheStoreProvider = cacheStoreProvider;
    this.fileDAOProvider = fileDAOProvider;
    this.dirProvider = dirProvider;
    this.streamProvider = streamProvider;
    this.xmlStringsParserProvider = xmlStringsParserProvider;
    this.xmlWidgetsParserProvider = xmlWidgetsParserProvider;
    this.xmlFormsParserProvider = xmlFormsParserProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.modelExtractorProvider = modelExtractorProvider;
    this.slpEngineProvider = slpEngineProvider;
    this.assertionValidatorProvider = assertionValidatorProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public XmlSettingsInteractor get() {
    // Providers are resolved left to right in argument order. If one throws, the later providers
    // are not resolved and the module is not called. In the component, the extractor, engine and
    // validator come from cached providers and the other inputs are fixed objects, so repeated
    // calls reuse them, while the module itself is called again on each get.
    return provideXmlSettingsInteractor(module, slnetClientProvider.get(), slidClientProvider.get(), cacheStoreProvider.get(), fileDAOProvider.get(), dirProvider.get(), streamProvider.get(), xmlStringsParserProvider.get(), xmlWidgetsParserProvider.get(), xmlFormsParserProvider.get(), jsonParserProvider.get(), modelExtractorProvider.get(), slpEngineProvider.get(), assertionValidatorProvider.get(), schedulerProvider.get());
  }

  /**
   * Does the same as the constructor. It is the form the component uses when it wires the graph in
   * initialize.
   */
  public static XmlSettingsModule_ProvideXmlSettingsInteractorFactory create(
      XmlSettingsModule module, Provider<SlnetClient> slnetClientProvider,
      Provider<SlidClient> slidClientProvider, Provider<CacheStorage> cacheStoreProvider,
      Provider<XmlSettingsFileDAO> fileDAOProvider, Provider<XmlSettingsDirProvider> dirProvider,
      Provider<XmlSettingsStreamProvider> streamProvider,
      Provider<XmlStringsParser> xmlStringsParserProvider,
      Provider<XmlWidgetsParser> xmlWidgetsParserProvider,
      Provider<XmlFormsParser> xmlFormsParserProvider, Provider<JsonParser> jsonParserProvider,
      Provider<ModelExtractor> modelExtractorProvider,
      Provider<XmlSettingsSlpEngine> slpEngineProvider,
      Provider<AssertionValidator> assertionValidatorProvider,
      Provider<Scheduler> schedulerProvider) {
    return new XmlSettingsModule_ProvideXmlSettingsInteractorFactory(module, slnetClientProvider, slidClientProvider, cacheStoreProvider, fileDAOProvider, dirProvider, streamProvider, xmlStringsParserProvider, xmlWidgetsParserProvider, xmlFormsParserProvider, jsonParserProvider, modelExtractorProvider, slpEngineProvider, assertionValidatorProvider, schedulerProvider);
  }

  /**
   * Lets callers build an interactor from instances already in hand, without providers. The module
   * receives them in the same order as the parameters.
   */
  public static XmlSettingsInteractor provideXmlSettingsInteractor(XmlSettingsModule module,
      SlnetClient slnetClient, SlidClient slidClient, CacheStorage cacheStore,
      XmlSettingsFileDAO fileDAO, XmlSettingsDirProvider dirProvider,
      XmlSettingsStreamProvider streamProvider, XmlStringsParser xmlStringsParser,
      XmlWidgetsParser xmlWidgetsParser, XmlFormsParser xmlFormsParser, JsonParser jsonParser,
      ModelExtractor modelExtractor, XmlSettingsSlpEngine slpEngine,
      AssertionValidator assertionValidator, Scheduler scheduler) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null. Otherwise
    // the interactor is returned unchanged.
    return Preconditions.checkNotNullFromProvides(module.provideXmlSettingsInteractor(slnetClient, slidClient, cacheStore, fileDAO, dirProvider, streamProvider, xmlStringsParser, xmlWidgetsParser, xmlFormsParser, jsonParser, modelExtractor, slpEngine, assertionValidator, scheduler));
  }
}

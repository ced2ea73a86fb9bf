/*
 * Builds the xml settings object graph with Dagger. A builder collects thirteen dependencies
 * supplied from outside, rejecting each null as soon as it is passed in. build then checks that
 * every one was set and creates the component. The component wraps each supplied object in a
 * provider and links those providers to module-backed factories for the model extractor, command
 * engine, assertion validator and interactor, each cached so one component yields one instance of
 * each. Nothing built by the module is created at build time: the interactor and the objects it
 * depends on are made on the first call to getXmlSettingsInteractor.
 */
package ru.bravania.sdk.xmlsettings;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.lib.slid.SlidClient;
import ru.bravania.lib.slnet.SlnetClient;
import ru.bravania.sdk.common.cache.CacheStorage;
import ru.bravania.sdk.xmlsettings.data.XmlSettingsDirProvider;
import ru.bravania.sdk.xmlsettings.data.XmlSettingsFileDAO;
import ru.bravania.sdk.xmlsettings.data.XmlSettingsSlpEngine;
import ru.bravania.sdk.xmlsettings.data.XmlSettingsSlpProvider;
import ru.bravania.sdk.xmlsettings.data.XmlSettingsStreamProvider;
import ru.bravania.sdk.xmlsettings.data.extractor.ModelExtractor;
import ru.bravania.sdk.xmlsettings.data.parser.json.JsonParser;
import ru.bravania.sdk.xmlsettings.data.parser.xml.XmlFormsParser;
import ru.bravania.sdk.xmlsettings.data.parser.xml.XmlParser;
import ru.bravania.sdk.xmlsettings.data.parser.xml.XmlStringsParser;
import ru.bravania.sdk.xmlsettings.data.parser.xml.XmlWidgetsParser;
import ru.bravania.sdk.xmlsettings.data.validator.assertion.AssertionValidator;
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor;

public final class DaggerXmlSettingsComponent {
  private DaggerXmlSettingsComponent() {
  }

  /**
   * Each call returns a fresh, empty builder, so separate builds give independent components that
   * share none of the objects the module creates.
   */
  public static XmlSettingsComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Setters may be called in any order and more than once; the last value passed wins. All
   * thirteen must be set before build.
   */
  private static final class Builder implements XmlSettingsComponent.Builder {
    private SlnetClient slnetClient;

    private SlidClient slidClient;

    private CacheStorage cacheStorage;

    private XmlSettingsFileDAO fileDAO;

    private XmlSettingsDirProvider dirProvider;

    private XmlSettingsStreamProvider streamProvider;

    private XmlSettingsSlpProvider workerProvider;

    private XmlStringsParser xmlStringsParser;

    private XmlWidgetsParser xmlWidgetsParser;

    private XmlFormsParser xmlFormsParser;

    private XmlParser xmlParser;

    private JsonParser jsonParser;

    private Scheduler scheduler;

    @Override
    public Builder slnetClient(SlnetClient client) {
      // checkNotNull throws NullPointerException at once, so a null fails at the setter call
      // instead of surfacing later at build or at first use. The other setters behave the same
      // way.
      this.slnetClient = Preconditions.checkNotNull(client);
      return this;
    }

    @Override
    public Builder slidClient(SlidClient client) {
      this.slidClient = Preconditions.checkNotNull(client);
      return this;
    }

    @Override
    public Builder cacheStorage(CacheStorage storage) {
      this.cacheStorage = Preconditions.checkNotNull(storage);
      return this;
    }

    @Override
    public Builder fileDAO(XmlSettingsFileDAO dao) {
      this.fileDAO = Preconditions.checkNotNull(dao);
      return this;
    }

    @Override
    public Builder dirProvider(XmlSettingsDirProvider provider) {
      this.dirProvider = Preconditions.checkNotNull(provider);
      return this;
    }

    @Override
    public Builder streamProvider(XmlSettingsStreamProvider provider) {
      this.streamProvider = Preconditions.checkNotNull(provider);
      return this;
    }

    @Override
    public Builder workerProvider(XmlSettingsSlpProvider provider) {
      this.workerProvider = Preconditions.checkNotNull(provider);
      return this;
    }

    @Override
    public Builder xmlStringsParser(XmlStringsParser parser) {
      this.xmlStringsParser = Preconditions.checkNotNull(parser);
      return this;
    }

    @Override
    public Builder xmlWidgetsParser(XmlWidgetsParser parser) {
      this.xmlWidgetsParser = Preconditions.checkNotNull(parser);
      return this;
    }

    @Override
    public Builder xmlFormsParser(XmlFormsParser parser) {
      this.xmlFormsParser = Preconditions.checkNotNull(parser);
      return this;
    }

    @Override
    public Builder xmlParser(XmlParser parser) {
      this.xmlParser = Preconditions.checkNotNull(parser);
      return this;
    }

    @Override
    public Builder jsonParser(JsonParser parser) {
      this.jsonParser = Preconditions.checkNotNull(parser);
      return this;
    }

    @Override
    public Builder scheduler(Scheduler scheduler) {
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }

    @Override
    public XmlSettingsComponent build() {
      // Each check throws IllegalStateException naming the type whose setter was never called. The
      // checks run top to bottom, so when several are missing only the first one in this list is
      // reported.
      Preconditions.checkBuilderRequirement(slnetClient, SlnetClient.class);
      Preconditions.checkBuilderRequirement(slidClient, SlidClient.class);
      Preconditions.checkBuilderRequirement(cacheStorage, CacheStorage.class);
      Preconditions.checkBuilderRequirement(fileDAO, XmlSettingsFileDAO.class);
      Preconditions.checkBuilderRequirement(dirProvider, XmlSettingsDirProvider.class);
      Preconditions.checkBuilderRequirement(streamProvider, XmlSettingsStreamProvider.class);
      Preconditions.checkBuilderRequirement(workerProvider, XmlSettingsSlpProvider.class);
      Preconditions.checkBuilderRequirement(xmlStringsParser, XmlStringsParser.class);
      Preconditions.checkBuilderRequirement(xmlWidgetsParser, XmlWidgetsParser.class);
      Preconditions.checkBuilderRequirement(xmlFormsParser, XmlFormsParser.class);
      Preconditions.checkBuilderRequirement(xmlParser, XmlParser.class);
      Preconditions.checkBuilderRequirement(jsonParser, JsonParser.class);
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      // A new XmlSettingsModule is made for every build, so module-provided objects belong to this
      // component alone.
      return new XmlSettingsComponentImpl(new XmlSettingsModule(), slnetClient, slidClient, cacheStorage, fileDAO, dirProvider, streamProvider, workerProvider, xmlStringsParser, xmlWidgetsParser, xmlFormsParser, xmlParser, jsonParser, scheduler);
    }
  }

  /**
   * Holds one provider per dependency. Supplied objects are held as they are, and module-made
   * objects are cached so each is created at most once per component.
   */
  private static final class XmlSettingsComponentImpl implements XmlSettingsComponent {
    private final XmlSettingsComponentImpl xmlSettingsComponentImpl = this;

    private Provider<SlnetClient> slnetClientProvider;

    private Provider<SlidClient> slidClientProvider;

    private Provider<CacheStorage> cacheStorageProvider;

    private Provider<XmlSettingsFileDAO> fileDAOProvider;

    private Provider<XmlSettingsDirProvider> dirProvider;

    private Provider<XmlSettingsStreamProvider> streamProvider;

    private Provider<XmlStringsParser> xmlStringsParserProvider;

    private Provider<XmlWidgetsParser> xmlWidgetsParserProvider;

    private Provider<XmlFormsParser> xmlFormsParserProvider;

    private Provider<JsonParser> jsonParserProvider;

    private Provider<ModelExtractor> provideModelExtractorProvider;

    private Provider<XmlSettingsSlpProvider> workerProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<XmlSettingsSlpEngine> provideCmdEngineProvider;

    private Provider<AssertionValidator> provideAssertionValidatorProvider;

    private Provider<XmlSettingsInteractor> provideXmlSettingsInteractorProvider;

    private XmlSettingsComponentImpl(XmlSettingsModule xmlSettingsModuleParam, SlnetClient slnetClientParam, SlidClient slidClientParam, CacheStorage cacheStorageParam, XmlSettingsFileDAO fileDAOParam, XmlSettingsDirProvider dirProviderParam, XmlSettingsStreamProvider streamProviderParam, XmlSettingsSlpProvider workerProviderParam, XmlStringsParser xmlStringsParserParam, XmlWidgetsParser xmlWidgetsParserParam, XmlFormsParser xmlFormsParserParam, XmlParser xmlParserParam, JsonParser jsonParserParam, Scheduler schedulerParam) {

      // All wiring happens in initialize. At this point only provider wrappers exist and no module
      // method has run yet.
      initialize(xmlSettingsModuleParam, slnetClientParam, slidClientParam, cacheStorageParam, fileDAOParam, dirProviderParam, streamProviderParam, workerProviderParam, xmlStringsParserParam, xmlWidgetsParserParam, xmlFormsParserParam, xmlParserParam, jsonParserParam, schedulerParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final XmlSettingsModule xmlSettingsModuleParam, final SlnetClient slnetClientParam, final SlidClient slidClientParam, final CacheStorage cacheStorageParam, final XmlSettingsFileDAO fileDAOParam, final XmlSettingsDirProvider dirProviderParam, final XmlSettingsStreamProvider streamProviderParam, final XmlSettingsSlpProvider workerProviderParam, final XmlStringsParser xmlStringsParserParam, final XmlWidgetsParser xmlWidgetsParserParam, final XmlFormsParser xmlFormsParserParam, final XmlParser xmlParserParam, final JsonParser jsonParserParam, final Scheduler schedulerParam) {
      // InstanceFactory wraps an object that already exists, and its get hands back that same
      // object every time. Such providers therefore need no extra caching, unlike the
      // module-backed ones below.
      this.slnetClientProvider = InstanceFactory.create(slnetClientParam);
      this.slidClientProvider = InstanceFactory.create(slidClientParam);
      this.cacheStorageProvider = InstanceFactory.create(cacheStorageParam);
      this.fileDAOProvider = InstanceFactory.create(fileDAOParam);
      this.dirProvider = InstanceFactory.create(dirProviderParam);
      this.streamProvider = InstanceFactory.create(streamProviderParam);
      this.xmlStringsParserProvider = InstanceFactory.create(xmlStringsParserParam);
      this.xmlWidgetsParserProvider = InstanceFactory.create(xmlWidgetsParserParam);
      this.xmlFormsParserProvider = InstanceFactory.create(xmlFormsParserParam);
      this.jsonParserProvider = InstanceFactory.create(jsonParserParam);
      // DoubleCheck caches the result: the first get calls the module, later calls return that
      // same instance, and locking keeps concurrent first calls from creating two.
      this.provideModelExtractorProvider = DoubleCheck.provider(XmlSettingsModule_ProvideModelExtractorFactory.create(xmlSettingsModuleParam));
      this.workerProvider = InstanceFactory.create(workerProviderParam);
      this.schedulerProvider = InstanceFactory.create(schedulerParam);
      // The order of assignments matters. The factory receives the current values of
      // workerProvider and schedulerProvider when it is created, so both fields must already be
      // assigned; assigning them after this line would leave the factory holding null.
      this.provideCmdEngineProvider = DoubleCheck.provider(XmlSettingsModule_ProvideCmdEngineFactory.create(xmlSettingsModuleParam, workerProvider, schedulerProvider));
      this.provideAssertionValidatorProvider = DoubleCheck.provider(XmlSettingsModule_ProvideAssertionValidatorFactory.create(xmlSettingsModuleParam));
      // Placed last for the same reason: all fourteen providers must be assigned before the
      // factory captures them. The interactor factory reads each of them when it first builds the
      // interactor.
      this.provideXmlSettingsInteractorProvider = DoubleCheck.provider(XmlSettingsModule_ProvideXmlSettingsInteractorFactory.create(xmlSettingsModuleParam, slnetClientProvider, slidClientProvider, cacheStorageProvider, fileDAOProvider, dirProvider, streamProvider, xmlStringsParserProvider, xmlWidgetsParserProvider, xmlFormsParserProvider, jsonParserProvider, provideModelExtractorProvider, provideCmdEngineProvider, provideAssertionValidatorProvider, schedulerProvider));
    }

    @Override
    public XmlSettingsInteractor getXmlSettingsInteractor() {
      // The first call creates the interactor, which in turn creates the model extractor, command
      // engine and assertion validator through their cached providers. Later calls return the same
      // interactor.
      return provideXmlSettingsInteractorProvider.get();
    }
  }
}

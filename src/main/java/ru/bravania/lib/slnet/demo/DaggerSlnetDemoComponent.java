/*
 * Builds the demo object graph that backs SlnetServiceProvider from four caller-supplied objects.
 * Builder gathers a TimeProvider, UserIdStorage, SlnetDataReader and DemoProvider, rejects nulls
 * and missing values, then creates the component implementation. initialize wires Provider handles
 * so that one Gson, one data holder and one service provider exist per component. The sixteen demo
 * services all share that one data holder. The only exposed result is getSlnetServiceProvider.
 */
package ru.bravania.lib.slnet.demo;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slnet.auth.UserIdStorage;
import ru.bravania.lib.slnet.demo.data.SlnetDataHolder;
import ru.bravania.lib.slnet.demo.data.SlnetDataHolderImpl;
import ru.bravania.lib.slnet.demo.data.SlnetDataHolderImpl_Factory;
import ru.bravania.lib.slnet.demo.data.SlnetDataReader;
import ru.bravania.lib.slnet.demo.provider.SlnetServiceProviderImpl;
import ru.bravania.lib.slnet.demo.provider.SlnetServiceProviderImpl_Factory;
import ru.bravania.lib.slnet.demo.service.SlnetAuthServiceDemo;
import ru.bravania.lib.slnet.demo.service.SlnetAuthServiceDemo_Factory;
import ru.bravania.lib.slnet.demo.service.SlnetCmdServiceDemo;
import ru.bravania.lib.slnet.demo.service.SlnetCmdServiceDemo_Factory;
import ru.bravania.lib.slnet.demo.service.SlnetDeviceServiceDemo;
import ru.bravania.lib.slnet.demo.service.SlnetDeviceServiceDemo_Factory;
import ru.bravania.lib.slnet.demo.service.SlnetEventServiceDemo;
import ru.bravania.lib.slnet.demo.service.SlnetEventServiceDemo_Factory;
import ru.bravania.lib.slnet.demo.service.SlnetNewsServiceDemo;
import ru.bravania.lib.slnet.demo.service.SlnetNewsServiceDemo_Factory;
import ru.bravania.lib.slnet.demo.service.SlnetObdServiceDemo;
import ru.bravania.lib.slnet.demo.service.SlnetObdServiceDemo_Factory;
import ru.bravania.lib.slnet.demo.service.SlnetProductsServiceDemo;
import ru.bravania.lib.slnet.demo.service.SlnetProductsServiceDemo_Factory;
import ru.bravania.lib.slnet.demo.service.SlnetScoringServiceDemo;
import ru.bravania.lib.slnet.demo.service.SlnetScoringServiceDemo_Factory;
import ru.bravania.lib.slnet.demo.service.SlnetSettingsServiceDemo;
import ru.bravania.lib.slnet.demo.service.SlnetSettingsServiceDemo_Factory;
import ru.bravania.lib.slnet.demo.service.SlnetSharingServiceDemo;
import ru.bravania.lib.slnet.demo.service.SlnetSharingServiceDemo_Factory;
import ru.bravania.lib.slnet.demo.service.SlnetStorageServiceDemo;
import ru.bravania.lib.slnet.demo.service.SlnetStorageServiceDemo_Factory;
import ru.bravania.lib.slnet.demo.service.SlnetTrackServiceDemo;
import ru.bravania.lib.slnet.demo.service.SlnetTrackServiceDemo_Factory;
import ru.bravania.lib.slnet.demo.service.SlnetTrackSupportServiceDemo;
import ru.bravania.lib.slnet.demo.service.SlnetTrackSupportServiceDemo_Factory;
import ru.bravania.lib.slnet.demo.service.SlnetTrunkServiceDemo;
import ru.bravania.lib.slnet.demo.service.SlnetTrunkServiceDemo_Factory;
import ru.bravania.lib.slnet.demo.service.SlnetUserServiceDemo;
import ru.bravania.lib.slnet.demo.service.SlnetUserServiceDemo_Factory;
import ru.bravania.lib.slnet.demo.service.SlnetUserSettingsServiceDemo;
import ru.bravania.lib.slnet.demo.service.SlnetUserSettingsServiceDemo_Factory;
import ru.bravania.lib.slnet.internal.SlnetServiceProvider;
import ru.bravania.lib.time.TimeProvider;

/**
 * Only a holder for the static builder() method and the nested classes. The private constructor
 * stops instantiation.
 */
public final class DaggerSlnetDemoComponent {

    private DaggerSlnetDemoComponent() {
    }

    /**
     * Each call returns a fresh Builder, so separate builds produce separate component graphs with
     * separate cached objects.
     */
    public static SlnetDemoComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Setters return this for chaining and overwrite any earlier value. Calling a setter twice
     * keeps the last argument.
     */
    private static final class Builder implements SlnetDemoComponent.Builder {
        private TimeProvider timeProvider;
        private UserIdStorage userIdStorage;
        private SlnetDataReader reader;
        private DemoProvider provider;

        @Override
        public Builder timeProvider(TimeProvider timeProvider) {
            // Null is rejected at once with NullPointerException, so build() only has to find
            // values that were never set.
            this.timeProvider = Preconditions.checkNotNull(timeProvider);
            return this;
        }

        @Override
        public Builder userIdStorage(UserIdStorage userIdStorage) {
            this.userIdStorage = Preconditions.checkNotNull(userIdStorage);
            return this;
        }

        @Override
        public Builder reader(SlnetDataReader reader) {
            this.reader = Preconditions.checkNotNull(reader);
            return this;
        }

        @Override
        public Builder provider(DemoProvider provider) {
            this.provider = Preconditions.checkNotNull(provider);
            return this;
        }

        @Override
        public SlnetDemoComponent build() {
            // Each check throws IllegalStateException naming the missing type. All four setters
            // must be called before build() succeeds.
            Preconditions.checkBuilderRequirement(timeProvider, TimeProvider.class);
            Preconditions.checkBuilderRequirement(userIdStorage, UserIdStorage.class);
            Preconditions.checkBuilderRequirement(reader, SlnetDataReader.class);
            Preconditions.checkBuilderRequirement(provider, DemoProvider.class);
            // A new SlnetDemoModule is made per build. Anything cached in a module instance is
            // therefore per component.
            return new SlnetDemoComponentImpl(new SlnetDemoModule(), timeProvider, userIdStorage, reader, provider);
        }
    }

    private static final class SlnetDemoComponentImpl implements SlnetDemoComponent {
        private final SlnetDemoComponentImpl slnetDemoComponentImpl = this;
        /**
         * Fields are filled only by initialize and never reassigned. Each holds a Provider handle,
         * not a built object.
         */
        private Provider<SlnetDataHolder> provideDataHolder$slnetdemo_releaseProvider;
        private Provider<UserIdStorage> userIdStorageProvider;
        private Provider<DemoProvider> providerProvider;
        private Provider<SlnetDataReader> readerProvider;
        private Provider<SlnetDataHolderImpl> slnetDataHolderImplProvider;
        private Provider<SlnetServiceProviderImpl> slnetServiceProviderImplProvider;
        private Provider<Gson> provideGson$slnetdemo_releaseProvider;
        private Provider<TimeProvider> timeProvider;
        private Provider<SlnetServiceProvider> provideServiceProvider;
        private Provider<SlnetAuthServiceDemo> slnetAuthServiceDemoProvider;
        private Provider<SlnetUserServiceDemo> slnetUserServiceDemoProvider;
        private Provider<SlnetDeviceServiceDemo> slnetDeviceServiceDemoProvider;
        private Provider<SlnetSettingsServiceDemo> slnetSettingsServiceDemoProvider;
        private Provider<SlnetCmdServiceDemo> slnetCmdServiceDemoProvider;
        private Provider<SlnetEventServiceDemo> slnetEventServiceDemoProvider;
        private Provider<SlnetStorageServiceDemo> slnetStorageServiceDemoProvider;
        private Provider<SlnetNewsServiceDemo> slnetNewsServiceDemoProvider;
        private Provider<SlnetSharingServiceDemo> slnetSharingServiceDemoProvider;
        private Provider<SlnetTrunkServiceDemo> slnetTrunkServiceDemoProvider;
        private Provider<SlnetUserSettingsServiceDemo> slnetUserSettingsServiceDemoProvider;
        private Provider<SlnetProductsServiceDemo> slnetProductsServiceDemoProvider;
        private Provider<SlnetObdServiceDemo> slnetObdServiceDemoProvider;
        private Provider<SlnetScoringServiceDemo> slnetScoringServiceDemoProvider;
        private Provider<SlnetTrackServiceDemo> slnetTrackServiceDemoProvider;
        private Provider<SlnetTrackSupportServiceDemo> slnetTrackSupportServiceDemoProvider;

        /**
         * All wiring happens once, in the constructor. No object is built until
         * getSlnetServiceProvider is called.
         */
        private SlnetDemoComponentImpl(SlnetDemoModule slnetDemoModule, TimeProvider timeProviderParam, UserIdStorage userIdStorageParam, SlnetDataReader readerParam, DemoProvider providerParam) {

            initialize(slnetDemoModule, timeProviderParam, userIdStorageParam, readerParam, providerParam);
        }

        /**
         * Order matters because each create call captures the current value of the fields it is
         * given. A field read before its assignment would be captured as null and fail later
         * inside get().
         */
        private void initialize(final SlnetDemoModule slnetDemoModule, TimeProvider timeProviderParam, UserIdStorage userIdStorageParam, SlnetDataReader readerParam, DemoProvider providerParam) {
            // InstanceFactory returns the same supplied object on every get(), so the caller's
            // instances are used directly, never copied or rebuilt.
            this.providerProvider = InstanceFactory.create(providerParam);
            this.userIdStorageProvider = InstanceFactory.create(userIdStorageParam);
            // DoubleCheck memoizes the first result, giving one Gson per component no matter how
            // many holders or services request it.
            this.provideGson$slnetdemo_releaseProvider = DoubleCheck.provider(SlnetDemoModule_ProvideGson$slnetdemo_releaseFactory.create(slnetDemoModule));
            this.readerProvider = InstanceFactory.create(readerParam);
            this.timeProvider = InstanceFactory.create(timeProviderParam);
            // The SlnetDataHolderImpl factory is assigned inside the argument list. It builds the
            // holder from Gson, the reader and the time provider. The DoubleCheck around the
            // module factory makes the holder a single instance per component, even though the
            // inner impl factory is not cached.
            this.provideDataHolder$slnetdemo_releaseProvider = DoubleCheck.provider(SlnetDemoModule_ProvideDataHolder$slnetdemo_releaseFactory.create(slnetDemoModule, slnetDataHolderImplProvider = SlnetDataHolderImpl_Factory.create(provideGson$slnetdemo_releaseProvider, readerProvider, timeProvider)));
            // The auth service is the only demo service that also receives UserIdStorage. All
            // others depend on the data holder alone.
            this.slnetAuthServiceDemoProvider = SlnetAuthServiceDemo_Factory.create(userIdStorageProvider, provideDataHolder$slnetdemo_releaseProvider);
            // These factories are not wrapped in DoubleCheck, so each get() makes a new service
            // object. Every such object still receives the same cached data holder.
            this.slnetUserServiceDemoProvider = SlnetUserServiceDemo_Factory.create(provideDataHolder$slnetdemo_releaseProvider);
            this.slnetDeviceServiceDemoProvider = SlnetDeviceServiceDemo_Factory.create(provideDataHolder$slnetdemo_releaseProvider);
            this.slnetSettingsServiceDemoProvider = SlnetSettingsServiceDemo_Factory.create(provideDataHolder$slnetdemo_releaseProvider);
            this.slnetCmdServiceDemoProvider = SlnetCmdServiceDemo_Factory.create(provideDataHolder$slnetdemo_releaseProvider);
            this.slnetEventServiceDemoProvider = SlnetEventServiceDemo_Factory.create(provideDataHolder$slnetdemo_releaseProvider);
            this.slnetStorageServiceDemoProvider = SlnetStorageServiceDemo_Factory.create(provideDataHolder$slnetdemo_releaseProvider);
            this.slnetNewsServiceDemoProvider = SlnetNewsServiceDemo_Factory.create(provideDataHolder$slnetdemo_releaseProvider);
            this.slnetSharingServiceDemoProvider = SlnetSharingServiceDemo_Factory.create(provideDataHolder$slnetdemo_releaseProvider);
            this.slnetTrunkServiceDemoProvider = SlnetTrunkServiceDemo_Factory.create(provideDataHolder$slnetdemo_releaseProvider);
            this.slnetUserSettingsServiceDemoProvider = SlnetUserSettingsServiceDemo_Factory.create(provideDataHolder$slnetdemo_releaseProvider);
            this.slnetProductsServiceDemoProvider = SlnetProductsServiceDemo_Factory.create(provideDataHolder$slnetdemo_releaseProvider);
            this.slnetObdServiceDemoProvider = SlnetObdServiceDemo_Factory.create(provideDataHolder$slnetdemo_releaseProvider);
            this.slnetScoringServiceDemoProvider = SlnetScoringServiceDemo_Factory.create(provideDataHolder$slnetdemo_releaseProvider);
            this.slnetTrackServiceDemoProvider = SlnetTrackServiceDemo_Factory.create(provideDataHolder$slnetdemo_releaseProvider);
            this.slnetTrackSupportServiceDemoProvider = SlnetTrackSupportServiceDemo_Factory.create(provideDataHolder$slnetdemo_releaseProvider);
            // Receives the DemoProvider and all sixteen service providers as handles, not as built
            // services. When each service is created depends on how SlnetServiceProviderImpl uses
            // them.
            this.slnetServiceProviderImplProvider = SlnetServiceProviderImpl_Factory.create(providerProvider, slnetAuthServiceDemoProvider, slnetUserServiceDemoProvider, slnetDeviceServiceDemoProvider, slnetSettingsServiceDemoProvider, slnetCmdServiceDemoProvider, slnetEventServiceDemoProvider, slnetStorageServiceDemoProvider, slnetNewsServiceDemoProvider, slnetSharingServiceDemoProvider, slnetTrunkServiceDemoProvider, slnetUserSettingsServiceDemoProvider, slnetProductsServiceDemoProvider, slnetObdServiceDemoProvider, slnetScoringServiceDemoProvider, slnetTrackServiceDemoProvider, slnetTrackSupportServiceDemoProvider);
            // Cached with DoubleCheck, so the service provider and the services it obtains during
            // its own construction exist once per component.
            this.provideServiceProvider = DoubleCheck.provider(SlnetDemoModule_ProvideServiceProviderFactory.create(slnetDemoModule, slnetServiceProviderImplProvider));
        }

        @Override
        public SlnetServiceProvider getSlnetServiceProvider() {
            // Returns the same SlnetServiceProvider on every call. The first call triggers the
            // whole chain from the memoized provider downward.
            return provideServiceProvider.get();
        }
    }
}

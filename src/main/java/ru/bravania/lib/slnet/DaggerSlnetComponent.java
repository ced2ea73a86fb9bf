/*
 * Assembles the network component. The builder collects ten required inputs and one optional
 * network interceptor, build checks that every required one was set, and SlnetComponentImpl wires
 * the providers that create Gson, Retrofit, the access listeners and emitter, the SlnetClient and
 * two loopers. Supplied inputs are wrapped as fixed-value providers, while module-made objects are
 * wrapped with DoubleCheck so each is created once per component, on first request. Nothing is
 * constructed until getClient, getDeviceLooper or getStateLooper is called.
 */
package ru.bravania.lib.slnet;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import ru.bravania.lib.slnet.auth.CleanableCookieJar;
import ru.bravania.lib.slnet.auth.CredentialsProvider;
import ru.bravania.lib.slnet.auth.SlnetAccessEmitter;
import ru.bravania.lib.slnet.auth.SlnetAccessListeners;
import ru.bravania.lib.slnet.auth.UserIdStorage;
import ru.bravania.lib.slnet.interceptor.SlnetTransportListener;
import ru.bravania.lib.slnet.internal.SlnetServiceProvider;
import ru.bravania.lib.slnet.looper.DeviceLooper;
import ru.bravania.lib.slnet.looper.StateLooper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerSlnetComponent {
  // Private, so a component can only be obtained through builder.
  private DaggerSlnetComponent() {
  }

  // Returns a new, empty builder on each call; each builder yields its own component with its own
  // cached objects.
  public static SlnetComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements SlnetComponent.Builder {
    /**
     * Fields stay null until their setter runs, and build treats null as not set. Calling a setter
     * twice overwrites the earlier value.
     */
    private String endpoint;

    private String userAgent;

    /**
     * Held as a boxed Boolean so that an unset value is null and build can detect it.
     */
    private Boolean loggingEnabled;

    private CleanableCookieJar cookieJar;

    private UserIdStorage userIdStorage;

    private CredentialsProvider credentials;

    private OkHttpClient transport;

    private SlnetTransportListener transportListener;

    private SlnetServiceProvider serviceProvider;

    private Scheduler scheduler;

    private Interceptor networkInterceptor;

    private Builder() {
    }

    @Override
    public Builder endpoint(String endpoint) {
      // checkNotNull throws NullPointerException at once, so a null endpoint is rejected here
      // rather than at build. Every other setter except networkInterceptor behaves the same way.
      this.endpoint = Preconditions.checkNotNull(endpoint);
      return this;
    }

    @Override
    public Builder userAgent(String userAgent) {
      this.userAgent = Preconditions.checkNotNull(userAgent);
      return this;
    }

    @Override
    public Builder loggingEnabled(boolean loggingEnabled) {
      // The primitive argument is boxed before the check, so the check cannot fail; its only
      // effect is to store a Boolean.
      this.loggingEnabled = Preconditions.checkNotNull(loggingEnabled);
      return this;
    }

    @Override
    public Builder cookieJar(CleanableCookieJar cookieJar) {
      this.cookieJar = Preconditions.checkNotNull(cookieJar);
      return this;
    }

    @Override
    public Builder userIdStorage(UserIdStorage userIdStorage) {
      this.userIdStorage = Preconditions.checkNotNull(userIdStorage);
      return this;
    }

    @Override
    public Builder credentials(CredentialsProvider credentials) {
      this.credentials = Preconditions.checkNotNull(credentials);
      return this;
    }

    @Override
    public Builder transport(OkHttpClient transport) {
      this.transport = Preconditions.checkNotNull(transport);
      return this;
    }

    @Override
    public Builder transportListener(SlnetTransportListener transportListener) {
      this.transportListener = Preconditions.checkNotNull(transportListener);
      return this;
    }

    @Override
    public Builder serviceProvider(SlnetServiceProvider serviceProvider) {
      this.serviceProvider = Preconditions.checkNotNull(serviceProvider);
      return this;
    }

    @Override
    public Builder scheduler(Scheduler scheduler) {
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }

    @Override
    public Builder networkInterceptor(Interceptor networkInterceptor) {
      // No null check: the interceptor is optional, and leaving it unset or passing null both
      // leave the field null.
      this.networkInterceptor = networkInterceptor;
      return this;
    }

    @Override
    public SlnetComponent build() {
      // Each check throws IllegalStateException naming the missing type if the field is still
      // null. They run in this order, so the first unset input in the list is the one reported.
      Preconditions.checkBuilderRequirement(endpoint, String.class);
      Preconditions.checkBuilderRequirement(userAgent, String.class);
      Preconditions.checkBuilderRequirement(loggingEnabled, Boolean.class);
      Preconditions.checkBuilderRequirement(cookieJar, CleanableCookieJar.class);
      Preconditions.checkBuilderRequirement(userIdStorage, UserIdStorage.class);
      Preconditions.checkBuilderRequirement(credentials, CredentialsProvider.class);
      Preconditions.checkBuilderRequirement(transport, OkHttpClient.class);
      Preconditions.checkBuilderRequirement(transportListener, SlnetTransportListener.class);
      Preconditions.checkBuilderRequirement(serviceProvider, SlnetServiceProvider.class);
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      // networkInterceptor is not checked above and may reach the component as null. A fresh
      // SlnetModule is created for every component.
      return new SlnetComponentImpl(new SlnetModule(), endpoint, userAgent, loggingEnabled, cookieJar, userIdStorage, credentials, transport, transportListener, serviceProvider, scheduler, networkInterceptor);
    }
  }

  // Holds one provider per input and per module-made object. initialize fills them once, and
  // afterwards only the three getters read them.
  private static final class SlnetComponentImpl implements SlnetComponent {
    private final SlnetComponentImpl slnetComponentImpl = this;

    private Provider<Gson> provideGson$slnetProvider;

    private Provider<String> endpointProvider;

    private Provider<String> userAgentProvider;

    private Provider<OkHttpClient> transportProvider;

    private Provider<SlnetTransportListener> transportListenerProvider;

    private Provider<Interceptor> networkInterceptorProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<Boolean> loggingEnabledProvider;

    private Provider<Retrofit> provideRetrofit$slnetProvider;

    private Provider<SlnetAccessListeners> provideAccessListeners$slnetProvider;

    private Provider<CredentialsProvider> credentialsProvider;

    private Provider<UserIdStorage> userIdStorageProvider;

    private Provider<CleanableCookieJar> cookieJarProvider;

    private Provider<SlnetServiceProvider> serviceProvider;

    private Provider<SlnetAccessEmitter> provideAccessEmitter$slnetProvider;

    private Provider<SlnetClient> provideClientProvider;

    private Provider<DeviceLooper> providesDeviceLooperProvider;

    private Provider<StateLooper> providesStateLooperProvider;

    /**
     * All wiring is delegated to initialize. The constructor runs only from Builder.build, after
     * the required inputs have been checked.
     */
    private SlnetComponentImpl(SlnetModule slnetModuleParam, String endpointParam,
        String userAgentParam, Boolean loggingEnabledParam, CleanableCookieJar cookieJarParam,
        UserIdStorage userIdStorageParam, CredentialsProvider credentialsParam,
        OkHttpClient transportParam, SlnetTransportListener transportListenerParam,
        SlnetServiceProvider serviceProviderParam, Scheduler schedulerParam,
        Interceptor networkInterceptorParam) {

      initialize(slnetModuleParam, endpointParam, userAgentParam, loggingEnabledParam, cookieJarParam, userIdStorageParam, credentialsParam, transportParam, transportListenerParam, serviceProviderParam, schedulerParam, networkInterceptorParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SlnetModule slnetModuleParam, final String endpointParam,
        final String userAgentParam, final Boolean loggingEnabledParam,
        final CleanableCookieJar cookieJarParam, final UserIdStorage userIdStorageParam,
        final CredentialsProvider credentialsParam, final OkHttpClient transportParam,
        final SlnetTransportListener transportListenerParam,
        final SlnetServiceProvider serviceProviderParam, final Scheduler schedulerParam,
        final Interceptor networkInterceptorParam) {

      // InstanceFactory.create throws NullPointerException for a null value. build has already
      // rejected nulls for every input wrapped this way; only the interceptor can be null, and it
      // uses createNullable.
      this.credentialsProvider = InstanceFactory.create(credentialsParam);
      // Assignment order matters: a factory captures the provider references it is given when
      // created. A provider assigned later would be passed as null. Listeners therefore come
      // before the emitter, all inputs before Retrofit, Retrofit before the client, and the client
      // before the loopers.
      this.provideAccessListeners$slnetProvider = DoubleCheck.provider(SlnetModule_ProvideAccessListeners$slnetFactory.create(slnetModuleParam));
      // The emitter factory gets the cached listeners provider, so the emitter and Retrofit below
      // share one SlnetAccessListeners object.
      this.provideAccessEmitter$slnetProvider = DoubleCheck.provider(SlnetModule_ProvideAccessEmitter$slnetFactory.create(slnetModuleParam, provideAccessListeners$slnetProvider));
      this.userIdStorageProvider = InstanceFactory.create(userIdStorageParam);
      this.cookieJarProvider = InstanceFactory.create(cookieJarParam);
      this.endpointProvider = InstanceFactory.create(endpointParam);
      this.userAgentProvider = InstanceFactory.create(userAgentParam);
      // Gson is cached once and passed to both Retrofit and the client, so both use the same
      // instance.
      this.provideGson$slnetProvider = DoubleCheck.provider(SlnetModule_ProvideGson$slnetFactory.create(slnetModuleParam));
      this.transportProvider = InstanceFactory.create(transportParam);
      this.transportListenerProvider = InstanceFactory.create(transportListenerParam);
      // The network interceptor is optional and may be null.
      this.networkInterceptorProvider = InstanceFactory.createNullable(networkInterceptorParam);
      this.schedulerProvider = InstanceFactory.create(schedulerParam);
      this.loggingEnabledProvider = InstanceFactory.create(loggingEnabledParam);
      // Retrofit depends on twelve providers plus the module. Under DoubleCheck it is created on
      // first use and reused afterwards.
      this.provideRetrofit$slnetProvider = DoubleCheck.provider(SlnetModule_ProvideRetrofit$slnetFactory.create(slnetModuleParam, endpointProvider, userAgentProvider, provideGson$slnetProvider, transportProvider, transportListenerProvider, credentialsProvider, provideAccessListeners$slnetProvider, userIdStorageProvider, cookieJarProvider, networkInterceptorProvider, schedulerProvider, loggingEnabledProvider));
      this.serviceProvider = InstanceFactory.create(serviceProviderParam);
      // The client receives the same cached Retrofit, Gson and emitter, and the same credentials,
      // user id storage and cookie jar that Retrofit was given. Requesting the client builds any
      // of these that do not exist yet.
      this.provideClientProvider = DoubleCheck.provider(SlnetModule_ProvideClientFactory.create(slnetModuleParam, credentialsProvider, provideAccessEmitter$slnetProvider, userIdStorageProvider, cookieJarProvider, provideRetrofit$slnetProvider, serviceProvider, provideGson$slnetProvider));
      // The loopers are built from the client, so requesting a looper first also forces creation of
      // the client.
      this.providesDeviceLooperProvider = DoubleCheck.provider(SlnetModule_ProvidesDeviceLooperFactory.create(slnetModuleParam, provideClientProvider));
      // Both loopers are built from the one cached client that getClient returns.
      this.providesStateLooperProvider = DoubleCheck.provider(SlnetModule_ProvidesStateLooperFactory.create(slnetModuleParam, provideClientProvider));

    }

    @Override
    public SlnetClient getClient() {
      // The first call builds the client and its dependencies; later calls return that same
      // object.
      return provideClientProvider.get();
    }

    @Override
    public DeviceLooper getDeviceLooper() {
      // Cached the same way as the client, giving one device looper per component.
      return providesDeviceLooperProvider.get();
    }

    @Override
    public StateLooper getStateLooper() {
      // One state looper per component; repeated calls return the same instance.
      return providesStateLooperProvider.get();
    }
  }
}

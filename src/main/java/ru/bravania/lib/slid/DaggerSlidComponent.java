/*
 * Builds an authenticated client from ten settings the caller supplies. The builder stores each
 * setting and rejects null for all of them except the network interceptor; build requires the
 * other nine. The component turns the settings into providers and wires memoized module providers
 * in dependency order. Gson and the authentication listeners come first, then a transport wrapper,
 * then Retrofit, then an emitter over the same listeners. The client provider combines Retrofit,
 * the service provider, the transport, the emitter, the manager, the app id and the password, and
 * getClient returns one cached client.
 */
package ru.bravania.lib.slid;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import ru.bravania.lib.slid.auth.SlidAuthenticationEmitter;
import ru.bravania.lib.slid.auth.SlidAuthenticationListeners;
import ru.bravania.lib.slid.auth.SlidAuthenticationManager;
import ru.bravania.lib.slid.internal.SlidServiceProvider;

@SuppressWarnings("all")
public final class DaggerSlidComponent {
  private DaggerSlidComponent() {
  }

  public static SlidComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements SlidComponent.Builder {
    private String endpoint;

    private String userAgent;

    /**
     * Boxed so that null marks an id that was never set, for build to catch; appId takes a
     * primitive long, so any value, including zero, is accepted.
     */
    private Long appId;

    private String appPassword;

    private Boolean loggingEnabled;

    private OkHttpClient transport;

    private SlidAuthenticationManager manager;

    private Scheduler scheduler;

    /**
     * The only optional setting: it may stay null, and build does not check it.
     */
    private Interceptor networkInterceptor;

    private SlidServiceProvider serviceProvider;

    @Override
    public Builder endpoint(String endpoint) {
      this.endpoint = Preconditions.checkNotNull(endpoint);
      return this;
    }

    @Override
    public Builder userAgent(String userAgent) {
      this.userAgent = Preconditions.checkNotNull(userAgent);
      return this;
    }

    @Override
    public Builder appId(long appId) {
      // Autoboxing means this check never fails; it only moves the id into the nullable Long
      // field.
      this.appId = Preconditions.checkNotNull(appId);
      return this;
    }

    @Override
    public Builder appPassword(String appPassword) {
      this.appPassword = Preconditions.checkNotNull(appPassword);
      return this;
    }

    @Override
    public Builder loggingEnabled(boolean loggingEnabled) {
      this.loggingEnabled = Preconditions.checkNotNull(loggingEnabled);
      return this;
    }

    @Override
    public Builder transport(OkHttpClient transport) {
      this.transport = Preconditions.checkNotNull(transport);
      return this;
    }

    @Override
    public Builder manager(SlidAuthenticationManager manager) {
      this.manager = Preconditions.checkNotNull(manager);
      return this;
    }

    @Override
    public Builder scheduler(Scheduler scheduler) {
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }

    @Override
    public Builder networkInterceptor(Interceptor networkInterceptor) {
      // There is no null check here, so passing null clears an interceptor set earlier.
      this.networkInterceptor = networkInterceptor;
      return this;
    }

    @Override
    public Builder serviceProvider(SlidServiceProvider serviceProvider) {
      this.serviceProvider = Preconditions.checkNotNull(serviceProvider);
      return this;
    }

    @Override
    public SlidComponent build() {
      // Throws IllegalStateException for the first unset required value in this order;
      // networkInterceptor is left out of the list because null is allowed for it.
      Preconditions.checkBuilderRequirement(endpoint, String.class);
      Preconditions.checkBuilderRequirement(userAgent, String.class);
      Preconditions.checkBuilderRequirement(appId, Long.class);
      Preconditions.checkBuilderRequirement(appPassword, String.class);
      Preconditions.checkBuilderRequirement(loggingEnabled, Boolean.class);
      Preconditions.checkBuilderRequirement(transport, OkHttpClient.class);
      Preconditions.checkBuilderRequirement(manager, SlidAuthenticationManager.class);
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      Preconditions.checkBuilderRequirement(serviceProvider, SlidServiceProvider.class);
      // A fresh module for each component means each component has its own Gson, listeners,
      // transport and client.
      return new SlidComponentImpl(new SlidModule(), endpoint, userAgent, appId, appPassword, loggingEnabled, transport, manager, scheduler, networkInterceptor, serviceProvider);
    }
  }

  private static final class SlidComponentImpl implements SlidComponent {
    private final SlidComponentImpl slidComponentImpl = this;

    private Provider<String> endpointProvider;

    private Provider<Gson> provideGson$slidProvider;

    private Provider<String> userAgentProvider;

    private Provider<OkHttpClient> transportProvider;

    private Provider<SlidAuthenticationManager> managerProvider;

    /**
     * Given to both the transport and the emitter factories; DoubleCheck ensures both receive the
     * same listeners instance within a component.
     */
    private Provider<SlidAuthenticationListeners> provideAuthenticationListeners$slidProvider;

    private Provider<Interceptor> networkInterceptorProvider;

    private Provider<Boolean> loggingEnabledProvider;

    private Provider<SlidModule.TransportWrapper> provideTransport$slidProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<Retrofit> provideRetrofit$slidProvider;

    private Provider<SlidServiceProvider> serviceProvider;

    private Provider<SlidAuthenticationEmitter> provideAuthenticationEmitter$slidProvider;

    private Provider<Long> appIdProvider;

    private Provider<String> appPasswordProvider;

    private Provider<SlidClient> provideClientProvider;

    private SlidComponentImpl(SlidModule slidModuleParam, String endpoint, String userAgent,
        Long appId, String appPassword, Boolean loggingEnabled, OkHttpClient transport,
        SlidAuthenticationManager manager, Scheduler scheduler, Interceptor networkInterceptor,
        SlidServiceProvider serviceProvider) {

      initialize(slidModuleParam, endpoint, userAgent, appId, appPassword, loggingEnabled, transport, manager, scheduler, networkInterceptor, serviceProvider);

    }

    /**
     * Assignment order matters: each memoized provider is created from fields already assigned
     * above it, and a factory given a field that is still null would fail when its get is called.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SlidModule slidModuleParam, final String endpoint,
        final String userAgent, final Long appId, final String appPassword,
        final Boolean loggingEnabled, final OkHttpClient transport,
        final SlidAuthenticationManager manager, final Scheduler scheduler,
        final Interceptor networkInterceptor, final SlidServiceProvider serviceProvider) {
      this.endpointProvider = InstanceFactory.create(endpoint);
      this.provideGson$slidProvider = DoubleCheck.provider(SlidModule_ProvideGson$slidFactory.create(slidModuleParam));
      this.userAgentProvider = InstanceFactory.create(userAgent);
      this.transportProvider = InstanceFactory.create(transport);
      this.managerProvider = InstanceFactory.create(manager);
      this.provideAuthenticationListeners$slidProvider = DoubleCheck.provider(SlidModule_ProvideAuthenticationListeners$slidFactory.create(slidModuleParam));
      // createNullable lets a missing interceptor reach the transport as null, where
      // InstanceFactory.create would throw NullPointerException.
      this.networkInterceptorProvider = InstanceFactory.createNullable(networkInterceptor);
      this.loggingEnabledProvider = InstanceFactory.create(loggingEnabled);
      // The transport depends on Gson and the listeners, so those providers have to be assigned
      // before this line.
      this.provideTransport$slidProvider = DoubleCheck.provider(SlidModule_ProvideTransport$slidFactory.create(slidModuleParam, userAgentProvider, provideGson$slidProvider, transportProvider, managerProvider, provideAuthenticationListeners$slidProvider, networkInterceptorProvider, loggingEnabledProvider));
      this.schedulerProvider = InstanceFactory.create(scheduler);
      // Retrofit reuses the same memoized Gson and transport as the other consumers of those
      // providers.
      this.provideRetrofit$slidProvider = DoubleCheck.provider(SlidModule_ProvideRetrofit$slidFactory.create(slidModuleParam, endpointProvider, provideGson$slidProvider, provideTransport$slidProvider, schedulerProvider));
      // Assigns the field, not the parameter of the same name that shadows it inside this method.
      this.serviceProvider = InstanceFactory.create(serviceProvider);
      this.provideAuthenticationEmitter$slidProvider = DoubleCheck.provider(SlidModule_ProvideAuthenticationEmitter$slidFactory.create(slidModuleParam, provideAuthenticationListeners$slidProvider));
      this.appIdProvider = InstanceFactory.create(appId);
      this.appPasswordProvider = InstanceFactory.create(appPassword);
      // this.serviceProvider is needed because the parameter serviceProvider shadows the field;
      // the bare name would pass a SlidServiceProvider where a Provider is expected and would not
      // compile.
      this.provideClientProvider = DoubleCheck.provider(SlidModule_ProvideClientFactory.create(slidModuleParam, provideRetrofit$slidProvider, this.serviceProvider, provideTransport$slidProvider, provideAuthenticationEmitter$slidProvider, managerProvider, appIdProvider, appPasswordProvider));
    }

    @Override
    public SlidClient getClient() {
      // The first call builds the whole chain (Gson, listeners, transport, Retrofit, emitter) and
      // then the client; later calls return the cached client.
      return provideClientProvider.get();
    }
  }
}

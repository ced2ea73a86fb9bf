/*
 * Assembles a maps client from four values the caller supplies. The builder collects a base URL, a
 * logging flag, an OkHttpClient and an RxJava Scheduler, and it rejects null as each one is set.
 * build then checks that all four were set before it creates the component. The component wraps
 * each value in a provider and chains them into a memoized Retrofit provider and then a memoized
 * client provider, so getClient builds the Retrofit instance and the client on its first call and
 * returns that same client afterwards.
 */
package ru.bravania.lib.maps;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class DaggerMapsComponent {
  private DaggerMapsComponent() {
  }

  /**
   * Returns a new builder on each call. Builders share no state, so each build gives an
   * independent component with its own Retrofit and client.
   */
  public static MapsComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements MapsComponent.Builder {
    private String baseUrl;

    /**
     * Held boxed so that null can mean the flag was never set, which build checks; a primitive
     * boolean would default to false and hide a missing call.
     */
    private Boolean loggingEnabled;

    private OkHttpClient transport;

    private Scheduler scheduler;

    @Override
    public Builder baseUrl(String baseUrl) {
      this.baseUrl = Preconditions.checkNotNull(baseUrl);
      return this;
    }

    @Override
    public Builder loggingEnabled(boolean loggingEnabled) {
      // The primitive argument is autoboxed, so this check cannot fail here; it only stores the
      // flag as a non-null Boolean.
      this.loggingEnabled = Preconditions.checkNotNull(loggingEnabled);
      return this;
    }

    @Override
    public Builder transport(OkHttpClient transport) {
      this.transport = Preconditions.checkNotNull(transport);
      return this;
    }

    @Override
    public Builder scheduler(Scheduler scheduler) {
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }

    @Override
    public MapsComponent build() {
      // Throws IllegalStateException naming the missing type if any setter was skipped; the checks
      // run in this order, so the first unset value is the one reported.
      Preconditions.checkBuilderRequirement(baseUrl, String.class);
      Preconditions.checkBuilderRequirement(loggingEnabled, Boolean.class);
      Preconditions.checkBuilderRequirement(transport, OkHttpClient.class);
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      // A new module instance is created for each component, so no module state is shared between
      // components.
      return new MapsComponentImpl(new MapsModule(), baseUrl, loggingEnabled, transport, scheduler);
    }
  }

  private static final class MapsComponentImpl implements MapsComponent {
    private final MapsComponentImpl mapsComponentImpl = this;

    private Provider<String> baseUrlProvider;

    private Provider<Boolean> loggingEnabledProvider;

    private Provider<OkHttpClient> transportProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<Retrofit> provideRetrofit$mapsProvider;

    private Provider<MapsClient> provideMapsClient$mapsProvider;

    private MapsComponentImpl(MapsModule mapsModuleParam, String baseUrl,
        Boolean loggingEnabled, OkHttpClient transport, Scheduler scheduler) {

      initialize(mapsModuleParam, baseUrl, loggingEnabled, transport, scheduler);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final MapsModule mapsModuleParam, final String baseUrl,
        final Boolean loggingEnabled, final OkHttpClient transport, final Scheduler scheduler) {
      this.baseUrlProvider = InstanceFactory.create(baseUrl);
      this.loggingEnabledProvider = InstanceFactory.create(loggingEnabled);
      this.transportProvider = InstanceFactory.create(transport);
      this.schedulerProvider = InstanceFactory.create(scheduler);
      // DoubleCheck memoizes the factory, so Retrofit is built at most once per component, even
      // under concurrent calls.
      this.provideRetrofit$mapsProvider = DoubleCheck.provider(MapsModule_ProvideRetrofit$mapsFactory.create(mapsModuleParam, baseUrlProvider, loggingEnabledProvider, transportProvider, schedulerProvider));
      // The client factory takes the memoized Retrofit provider, so that provider has to be
      // assigned first; in the reverse order the factory would receive a null provider.
      this.provideMapsClient$mapsProvider = DoubleCheck.provider(MapsModule_ProvideMapsClient$mapsFactory.create(mapsModuleParam, provideRetrofit$mapsProvider));
    }

    @Override
    public MapsClient getClient() {
      // The first call runs the module's Retrofit and client methods; later calls return the
      // cached client.
      return provideMapsClient$mapsProvider.get();
    }
  }
}

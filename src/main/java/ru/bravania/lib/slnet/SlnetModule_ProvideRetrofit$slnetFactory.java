/*
 * Supplies a Retrofit instance by resolving twelve dependencies and passing them to
 * SlnetModule.provideRetrofit$slnet. Construction and create() only store Provider handles. get()
 * resolves them in declaration order on every call and forwards them positionally. The module
 * result is null-checked, and this class keeps no built Retrofit between calls.
 */
package ru.bravania.lib.slnet;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import ru.bravania.lib.slnet.auth.CleanableCookieJar;
import ru.bravania.lib.slnet.auth.CredentialsProvider;
import ru.bravania.lib.slnet.auth.SlnetAccessListeners;
import ru.bravania.lib.slnet.auth.UserIdStorage;
import ru.bravania.lib.slnet.interceptor.SlnetTransportListener;

public final class SlnetModule_ProvideRetrofit$slnetFactory implements Factory<Retrofit> {
  private final SlnetModule module;

  /**
   * Both this and userAgentProvider are Provider<String>, so only their position tells them apart.
   * Swapping them at a call site still compiles but sends the endpoint as the user agent.
   */
  private final Provider<String> endpointProvider;

  private final Provider<String> userAgentProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> transportProvider;

  private final Provider<SlnetTransportListener> transportListenerProvider;

  private final Provider<CredentialsProvider> credentialsProvider;

  private final Provider<SlnetAccessListeners> accessListenersProvider;

  private final Provider<UserIdStorage> userIdStorageProvider;

  private final Provider<CleanableCookieJar> cookieJarProvider;

  private final Provider<Interceptor> networkInterceptorProvider;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * Unboxed to a primitive boolean when get() passes it on. A provider returning a null Boolean
   * would throw NullPointerException there, before the module is reached.
   */
  private final Provider<Boolean> loggingEnabledProvider;

  public SlnetModule_ProvideRetrofit$slnetFactory(SlnetModule module,
      Provider<String> endpointProvider, Provider<String> userAgentProvider,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> transportProvider,
      Provider<SlnetTransportListener> transportListenerProvider,
      Provider<CredentialsProvider> credentialsProvider,
      Provider<SlnetAccessListeners> accessListenersProvider,
      Provider<UserIdStorage> userIdStorageProvider, Provider<CleanableCookieJar> cookieJarProvider,
      Provider<Interceptor> networkInterceptorProvider, Provider<Scheduler> schedulerProvider,
      Provider<Boolean> loggingEnabledProvider) {
    this.module = module;
    this.endpointProvider = endpointProvider;
    this.userAgentProvider = userAgentProvider;
    this.gsonProvider = gsonProvider;
    this.transportProvider = transportProvider;
    this.transportListenerProvider = transportListenerProvider;
    this.credentialsProvider = credentialsProvider;
    this.accessListenersProvider = accessListenersProvider;
    this.userIdStorageProvider = userIdStorageProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.networkInterceptorProvider = networkInterceptorProvider;
    this.schedulerProvider = schedulerProvider;
    this.loggingEnabledProvider = loggingEnabledProvider;
  }

  /**
   * Each call resolves all twelve providers anew. A provider with side effects runs them once per
   * get().
   */
  @Override
  public Retrofit get() {
    return provideRetrofit$slnet(module, endpointProvider.get(), userAgentProvider.get(),
        gsonProvider.get(), transportProvider.get(), transportListenerProvider.get(),
        credentialsProvider.get(), accessListenersProvider.get(), userIdStorageProvider.get(),
        cookieJarProvider.get(), networkInterceptorProvider.get(), schedulerProvider.get(),
        loggingEnabledProvider.get());
  }

  /**
   * Static entry point equal to the constructor, with parameters in the same fixed order.
   */
  public static SlnetModule_ProvideRetrofit$slnetFactory create(SlnetModule module,
      Provider<String> endpointProvider, Provider<String> userAgentProvider,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> transportProvider,
      Provider<SlnetTransportListener> transportListenerProvider,
      Provider<CredentialsProvider> credentialsProvider,
      Provider<SlnetAccessListeners> accessListenersProvider,
      Provider<UserIdStorage> userIdStorageProvider, Provider<CleanableCookieJar> cookieJarProvider,
      Provider<Interceptor> networkInterceptorProvider, Provider<Scheduler> schedulerProvider,
      Provider<Boolean> loggingEnabledProvider) {
    return new SlnetModule_ProvideRetrofit$slnetFactory(module, endpointProvider, userAgentProvider,
        gsonProvider, transportProvider, transportListenerProvider, credentialsProvider,
        accessListenersProvider, userIdStorageProvider, cookieJarProvider, networkInterceptorProvider,
        schedulerProvider, loggingEnabledProvider);
  }

  /**
   * Takes already-resolved values. loggingEnabled is a primitive here, so no null can get past
   * this point.
   */
  public static Retrofit provideRetrofit$slnet(SlnetModule instance, String endpoint, String userAgent,
      Gson gson, OkHttpClient transport, SlnetTransportListener transportListener,
      CredentialsProvider credentialsProvider, SlnetAccessListeners accessListeners,
      UserIdStorage userIdStorage, CleanableCookieJar cookieJar, Interceptor networkInterceptor,
      Scheduler scheduler, boolean loggingEnabled) {
    // Throws NullPointerException if the module returns null for Retrofit.
    return Preconditions.checkNotNullFromProvides(
        instance.provideRetrofit$slnet(endpoint, userAgent, gson, transport, transportListener, credentialsProvider, accessListeners, userIdStorage, cookieJar, networkInterceptor, scheduler, loggingEnabled));
  }
}

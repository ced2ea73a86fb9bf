/*
 * Dagger factory for the SLID transport wrapper. It keeps one provider per parameter of the
 * module's provideTransport and, on each get(), pulls them all and calls the module. The module
 * then builds a new OkHttp client with the SLID interceptors, and nothing here caches the wrapper.
 */
package ru.bravania.lib.slid;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import ru.bravania.lib.slid.auth.SlidAuthenticationListeners;
import ru.bravania.lib.slid.auth.SlidAuthenticationManager;

@SuppressWarnings("all")
public final class SlidModule_ProvideTransport$slidFactory implements Factory<SlidModule.TransportWrapper> {
  private final SlidModule module;

  private final Provider<String> userAgentProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> transportProvider;

  /**
   * The manager bound to the component; the module wraps it in an adapter that two interceptors
   * share.
   */
  private final Provider<SlidAuthenticationManager> managerProvider;

  private final Provider<SlidAuthenticationListeners> listenersProvider;

  /**
   * Its get() may return null, because the module accepts a missing network interceptor and then
   * adds none.
   */
  private final Provider<Interceptor> networkInterceptorProvider;

  /**
   * Boxed Boolean that is unboxed when passed on, so a null would throw before the module is
   * called.
   */
  private final Provider<Boolean> loggingEnabledProvider;

  public SlidModule_ProvideTransport$slidFactory(SlidModule module,
      Provider<String> userAgentProvider, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> transportProvider, Provider<SlidAuthenticationManager> managerProvider,
      Provider<SlidAuthenticationListeners> listenersProvider,
      Provider<Interceptor> networkInterceptorProvider, Provider<Boolean> loggingEnabledProvider) {
    this.module = module;
    this.userAgentProvider = userAgentProvider;
    this.gsonProvider = gsonProvider;
    this.transportProvider = transportProvider;
    this.managerProvider = managerProvider;
    this.listenersProvider = listenersProvider;
    this.networkInterceptorProvider = networkInterceptorProvider;
    this.loggingEnabledProvider = loggingEnabledProvider;
  }

  @Override
  public SlidModule.TransportWrapper get() {
    // Reads all seven providers in parameter order. The user agent and logging flag come from the
    // named bindings, and the manager from the one bound to the component.
    return provideTransport$slid(module, userAgentProvider.get(), gsonProvider.get(), transportProvider.get(), managerProvider.get(), listenersProvider.get(), networkInterceptorProvider.get(), loggingEnabledProvider.get());
  }

  public static SlidModule_ProvideTransport$slidFactory create(SlidModule module,
      Provider<String> userAgentProvider, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> transportProvider, Provider<SlidAuthenticationManager> managerProvider,
      Provider<SlidAuthenticationListeners> listenersProvider,
      Provider<Interceptor> networkInterceptorProvider, Provider<Boolean> loggingEnabledProvider) {
    return new SlidModule_ProvideTransport$slidFactory(module, userAgentProvider, gsonProvider, transportProvider, managerProvider, listenersProvider, networkInterceptorProvider, loggingEnabledProvider);
  }

  public static SlidModule.TransportWrapper provideTransport$slid(SlidModule instance,
      String userAgent, Gson gson, OkHttpClient transport, SlidAuthenticationManager manager,
      SlidAuthenticationListeners listeners, Interceptor networkInterceptor,
      boolean loggingEnabled) {
    // A null result from the module throws NullPointerException, so every caller gets a wrapper.
    return Preconditions.checkNotNullFromProvides(instance.provideTransport$slid(userAgent, gson, transport, manager, listeners, networkInterceptor, loggingEnabled));
  }
}

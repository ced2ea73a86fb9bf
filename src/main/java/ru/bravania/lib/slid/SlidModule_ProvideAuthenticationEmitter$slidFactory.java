/*
 * Supplies the authentication emitter by pulling the listeners from their provider and passing
 * them to the module's emitter method. The static helper makes the module call and turns a null
 * result into a NullPointerException. No caching happens here. In the component, both this factory
 * and the listeners factory are wrapped in DoubleCheck, so the emitter and the transport see one
 * listeners instance.
 */
package ru.bravania.lib.slid;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slid.auth.SlidAuthenticationEmitter;
import ru.bravania.lib.slid.auth.SlidAuthenticationListeners;

@SuppressWarnings("all")
public final class SlidModule_ProvideAuthenticationEmitter$slidFactory implements Factory<SlidAuthenticationEmitter> {
  private final SlidModule module;

  private final Provider<SlidAuthenticationListeners> authenticationListenersProvider;

  public SlidModule_ProvideAuthenticationEmitter$slidFactory(SlidModule module,
      Provider<SlidAuthenticationListeners> authenticationListenersProvider) {
    this.module = module;
    this.authenticationListenersProvider = authenticationListenersProvider;
  }

  @Override
  public SlidAuthenticationEmitter get() {
    // Reads the listeners on each call; whether they are shared depends on the provider passed to
    // create.
    return provideAuthenticationEmitter$slid(module, authenticationListenersProvider.get());
  }

  public static SlidModule_ProvideAuthenticationEmitter$slidFactory create(SlidModule module,
      Provider<SlidAuthenticationListeners> authenticationListenersProvider) {
    return new SlidModule_ProvideAuthenticationEmitter$slidFactory(module, authenticationListenersProvider);
  }

  public static SlidAuthenticationEmitter provideAuthenticationEmitter$slid(SlidModule instance,
      SlidAuthenticationListeners authenticationListeners) {
    // A null emitter from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationEmitter$slid(authenticationListeners));
  }
}

/*
 * Supplies a TokenDeliveryStorage by reading a context and a flavor from their providers and
 * passing them to the module's provide method. get() has no cache of its own and calls the module
 * on every use. DaggerPushKitComponent wraps this factory in DoubleCheck, which makes it run once
 * per component. The static helper turns a null result from the module into an exception.
 */
package ru.bravania.pushkit;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.pushkit.domain.storage.TokenDeliveryStorage;

public final class PushKitModule_ProvideTokenDeliveryStorage$pushkit_releaseFactory implements Factory<TokenDeliveryStorage> {
  private final PushKitModule module;

  private final Provider<Context> contextProvider;

  private final Provider<String> flavorProvider;

  public PushKitModule_ProvideTokenDeliveryStorage$pushkit_releaseFactory(PushKitModule module,
      Provider<Context> contextProvider, Provider<String> flavorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.flavorProvider = flavorProvider;
  }

  @Override
  public TokenDeliveryStorage get() {
    // Both providers are read again on every call, so this returns a newly built storage each time
    // it is called directly.
    return provideTokenDeliveryStorage$pushkit_release(module, contextProvider.get(), flavorProvider.get());
  }

  public static PushKitModule_ProvideTokenDeliveryStorage$pushkit_releaseFactory create(PushKitModule module,
      Provider<Context> contextProvider, Provider<String> flavorProvider) {
    return new PushKitModule_ProvideTokenDeliveryStorage$pushkit_releaseFactory(module, contextProvider, flavorProvider);
  }

  public static TokenDeliveryStorage provideTokenDeliveryStorage$pushkit_release(PushKitModule instance,
      Context context, String flavor) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException here
    // instead of handing the null to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideTokenDeliveryStorage$pushkit_release(context, flavor));
  }
}

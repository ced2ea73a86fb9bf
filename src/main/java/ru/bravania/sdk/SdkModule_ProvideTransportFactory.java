/*
 * Supplies OkHttpClient objects by calling SdkModule.provideTransport, which takes no arguments.
 * Each get() repeats that call, and a null result raises an exception.
 */
package ru.bravania.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SdkModule_ProvideTransportFactory implements Factory<OkHttpClient> {
  private final SdkModule module;

  public SdkModule_ProvideTransportFactory(SdkModule module) {
    this.module = module;
  }

  /**
   * The stored module is the only input, so no provider lookups happen before the module call.
   */
  @Override
  public OkHttpClient get() {
    return provideTransport(module);
  }

  public static SdkModule_ProvideTransportFactory create(SdkModule module) {
    return new SdkModule_ProvideTransportFactory(module);
  }

  public static OkHttpClient provideTransport(SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTransport());
  }
}

/*
 * Produces the CredentialsProvider by handing an AuthenticationStorage, resolved from its
 * provider, to SdkModule.provideCredentialsProvider. The static create and
 * provideCredentialsProvider mirror the constructor and get for callers that already hold the
 * module.
 */
package ru.bravania.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slid.auth.AuthenticationStorage;
import ru.bravania.lib.slnet.auth.CredentialsProvider;

public final class SdkModule_ProvideCredentialsProviderFactory implements Factory<CredentialsProvider> {
  private final SdkModule module;

  private final Provider<AuthenticationStorage> storageProvider;

  public SdkModule_ProvideCredentialsProviderFactory(SdkModule module, Provider<AuthenticationStorage> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public CredentialsProvider get() {
    // The storage is looked up on every call. Any reuse of the result must come from whatever
    // wraps this factory, since nothing here stores it.
    return provideCredentialsProvider(module, storageProvider.get());
  }

  public static SdkModule_ProvideCredentialsProviderFactory create(SdkModule module, Provider<AuthenticationStorage> storageProvider) {
    return new SdkModule_ProvideCredentialsProviderFactory(module, storageProvider);
  }

  public static CredentialsProvider provideCredentialsProvider(SdkModule instance, AuthenticationStorage storage) {
    // A null credentials provider from the module fails fast with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCredentialsProvider(storage));
  }
}

/*
 * Creates an AppDataProviderImpl from a Context and a ClientInfo, reading both from their
 * providers each time get is called. The static create wraps two providers into a factory.
 * newInstance builds an instance directly from plain values.
 */
package ru.bravania.sdk.auth.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bravania.sdk.client.ClientInfo;

public final class AppDataProviderImpl_Factory implements Factory<AppDataProviderImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ClientInfo> clientInfoProvider;

  public AppDataProviderImpl_Factory(Provider<Context> contextProvider,
      Provider<ClientInfo> clientInfoProvider) {
    this.contextProvider = contextProvider;
    this.clientInfoProvider = clientInfoProvider;
  }

  @Override
  public AppDataProviderImpl get() {
    // Nothing is cached here, so two get calls return two distinct objects.
    return newInstance(contextProvider.get(), clientInfoProvider.get());
  }

  public static AppDataProviderImpl_Factory create(Provider<Context> contextProvider,
      Provider<ClientInfo> clientInfoProvider) {
    return new AppDataProviderImpl_Factory(contextProvider, clientInfoProvider);
  }

  public static AppDataProviderImpl newInstance(Context context, ClientInfo clientInfo) {
    return new AppDataProviderImpl(context, clientInfo);
  }
}

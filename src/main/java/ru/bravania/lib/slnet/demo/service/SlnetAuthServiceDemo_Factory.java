/*
 * Builds SlnetAuthServiceDemo objects for Dagger from two providers, one for UserIdStorage and one
 * for SlnetDataHolder. The providers are stored at construction and are not asked for values until
 * get runs, so creating the factory touches neither dependency and each get call builds a fresh
 * service through newInstance.
 */
package ru.bravania.lib.slnet.demo.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bravania.lib.slnet.auth.UserIdStorage;
import ru.bravania.lib.slnet.demo.data.SlnetDataHolder;

public final class SlnetAuthServiceDemo_Factory implements Factory<SlnetAuthServiceDemo> {
  private final Provider<UserIdStorage> userIdStorageProvider;

  private final Provider<SlnetDataHolder> dataHolderProvider;

  public SlnetAuthServiceDemo_Factory(Provider<UserIdStorage> userIdStorageProvider,
      Provider<SlnetDataHolder> dataHolderProvider) {
    this.userIdStorageProvider = userIdStorageProvider;
    this.dataHolderProvider = dataHolderProvider;
  }

  @Override
  public SlnetAuthServiceDemo get() {
    // Java evaluates arguments left to right, so the UserIdStorage provider is queried before the
    // SlnetDataHolder provider on every call.
    return newInstance(userIdStorageProvider.get(), dataHolderProvider.get());
  }

  public static SlnetAuthServiceDemo_Factory create(
      Provider<UserIdStorage> userIdStorageProvider, Provider<SlnetDataHolder> dataHolderProvider) {
    return new SlnetAuthServiceDemo_Factory(userIdStorageProvider, dataHolderProvider);
  }

  public static SlnetAuthServiceDemo newInstance(UserIdStorage userIdStorage,
      SlnetDataHolder dataHolder) {
    return new SlnetAuthServiceDemo(userIdStorage, dataHolder);
  }
}

/*
 * Obtains the DeviceDAO by passing the SdkDatabase from its provider to
 * SdkModule.provideDeviceDAO. The DAO therefore can be built only once the database binding
 * resolves.
 */
package ru.bravania.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.sdk.db.SdkDatabase;
import ru.bravania.sdk.device.data.DeviceDAO;

public final class SdkModule_ProvideDeviceDAOFactory implements Factory<DeviceDAO> {
  private final SdkModule module;

  private final Provider<SdkDatabase> databaseProvider;

  public SdkModule_ProvideDeviceDAOFactory(SdkModule module, Provider<SdkDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DeviceDAO get() {
    // The database is requested on every get, before the module method runs.
    return provideDeviceDAO(module, databaseProvider.get());
  }

  public static SdkModule_ProvideDeviceDAOFactory create(SdkModule module, Provider<SdkDatabase> databaseProvider) {
    return new SdkModule_ProvideDeviceDAOFactory(module, databaseProvider);
  }

  public static DeviceDAO provideDeviceDAO(SdkModule instance, SdkDatabase database) {
    // A null DAO from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceDAO(database));
  }
}

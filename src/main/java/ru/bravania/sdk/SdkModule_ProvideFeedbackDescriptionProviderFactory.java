/*
 * Builds a FeedbackDescriptionProvider from the Application, DeviceDAO, UserIdStorage,
 * AndroidIdProvider and SdkContext by delegating to SdkModule.provideFeedbackDescriptionProvider.
 * Its product type is the FeedbackDescriptionProvider that the FeedbackInteractor factory in this
 * package takes as an input. get resolves all five providers on each call and passes them on in
 * constructor order. The static method allows the same construction without a factory instance.
 */
package ru.bravania.sdk;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slnet.auth.UserIdStorage;
import ru.bravania.sdk.android.unique.AndroidIdProvider;
import ru.bravania.sdk.device.data.DeviceDAO;
import ru.bravania.sdk.feedback.domain.FeedbackDescriptionProvider;

public final class SdkModule_ProvideFeedbackDescriptionProviderFactory implements Factory<FeedbackDescriptionProvider> {
  private final SdkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DeviceDAO> deviceDAOProvider;

  private final Provider<UserIdStorage> userIdStorageProvider;

  /**
   * Holds a Provider of AndroidIdProvider, so androidIdProvider.get() returns that provider object
   * rather than an identifier.
   */
  private final Provider<AndroidIdProvider> androidIdProvider;

  private final Provider<SdkContext> sdkContextProvider;

  /**
   * Stores the five providers without calling them, so a DeviceDAO or user id storage that fails
   * to build has no effect until get.
   */
  public SdkModule_ProvideFeedbackDescriptionProviderFactory(SdkModule module, Provider<Application> applicationProvider, Provider<DeviceDAO> deviceDAOProvider, Provider<UserIdStorage> userIdStorageProvider, Provider<AndroidIdProvider> androidIdProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.deviceDAOProvider = deviceDAOProvider;
    this.userIdStorageProvider = userIdStorageProvider;
    this.androidIdProvider = androidIdProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public FeedbackDescriptionProvider get() {
    // Arguments resolve left to right: application, DAO, user id storage, Android id provider,
    // context. A failure in one skips the lookups after it.
    return provideFeedbackDescriptionProvider(module, applicationProvider.get(), deviceDAOProvider.get(), userIdStorageProvider.get(), androidIdProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideFeedbackDescriptionProviderFactory create(SdkModule module, Provider<Application> applicationProvider, Provider<DeviceDAO> deviceDAOProvider, Provider<UserIdStorage> userIdStorageProvider, Provider<AndroidIdProvider> androidIdProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideFeedbackDescriptionProviderFactory(module, applicationProvider, deviceDAOProvider, userIdStorageProvider, androidIdProvider, sdkContextProvider);
  }

  public static FeedbackDescriptionProvider provideFeedbackDescriptionProvider(SdkModule instance, Application application, DeviceDAO deviceDAO, UserIdStorage userIdStorage, AndroidIdProvider androidIdProvider, SdkContext sdkContext) {
    // A null description provider from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedbackDescriptionProvider(application, deviceDAO, userIdStorage, androidIdProvider, sdkContext));
  }
}

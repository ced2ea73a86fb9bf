/*
 * Supplies a ProfileInteractor by reading the gateway and the scheduler from their providers and
 * passing them to ProfileSdkModule.provideConnectionInteractor, whose null result is rejected.
 */
package ru.bravania.sdk.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.profile.domain.ProfileGateway;
import ru.bravania.sdk.profile.domain.ProfileInteractor;

public final class ProfileSdkModule_ProvideConnectionInteractorFactory
    implements Factory<ProfileInteractor> {
  private final ProfileSdkModule module;

  private final Provider<ProfileGateway> gatewayProvider;

  private final Provider<Scheduler> schedulerProvider;

  public ProfileSdkModule_ProvideConnectionInteractorFactory(
      ProfileSdkModule module,
      Provider<ProfileGateway> gatewayProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ProfileInteractor get() {
    // Every call reads both providers and invokes the module method again. Any reuse comes from a
    // wrapper such as the component's DoubleCheck.
    return provideConnectionInteractor(module, gatewayProvider.get(), schedulerProvider.get());
  }

  /**
   * create and the public constructor are equivalent; the component uses create.
   */
  public static ProfileSdkModule_ProvideConnectionInteractorFactory create(
      ProfileSdkModule module,
      Provider<ProfileGateway> gatewayProvider,
      Provider<Scheduler> schedulerProvider) {
    return new ProfileSdkModule_ProvideConnectionInteractorFactory(
        module, gatewayProvider, schedulerProvider);
  }

  public static ProfileInteractor provideConnectionInteractor(
      ProfileSdkModule instance, ProfileGateway gateway, Scheduler scheduler) {
    // Throws NullPointerException when provideConnectionInteractor returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideConnectionInteractor(gateway, scheduler));
  }
}

/*
 * Builds the profile graph. The builder requires a non-null gateway and scheduler, and build()
 * passes them with a new ProfileSdkModule to the component implementation. That implementation
 * turns both into fixed-instance providers and hands them to
 * ProfileSdkModule_ProvideConnectionInteractorFactory. It wraps that factory so
 * getProfileInteractor returns one shared ProfileInteractor per component, created on the first
 * call.
 */
package ru.bravania.sdk.profile;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.profile.domain.ProfileGateway;
import ru.bravania.sdk.profile.domain.ProfileInteractor;

public final class DaggerProfileSdkComponent {
  private DaggerProfileSdkComponent() {}

  public static ProfileSdkComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements ProfileSdkComponent.Builder {
    private ProfileGateway gateway;

    private Scheduler scheduler;

    /**
     * The constructor is private, so builder() is the only way to obtain a builder.
     */
    private Builder() {}

    @Override
    public Builder gateway(ProfileGateway gateway) {
      // Passing null fails immediately with NullPointerException.
      this.gateway = Preconditions.checkNotNull(gateway);
      return this;
    }

    @Override
    public Builder scheduler(Scheduler scheduler) {
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }

    @Override
    public ProfileSdkComponent build() {
      // If either setter was never called, build() stops here with IllegalStateException before
      // any module or provider exists.
      Preconditions.checkBuilderRequirement(gateway, ProfileGateway.class);
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      return new ProfileSdkComponentImpl(new ProfileSdkModule(), gateway, scheduler);
    }
  }

  private static final class ProfileSdkComponentImpl implements ProfileSdkComponent {
    private Provider<ProfileGateway> gatewayProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<ProfileInteractor> provideConnectionInteractorProvider;

    private final ProfileSdkComponentImpl profileSdkComponentImpl = this;

    private ProfileSdkComponentImpl(
        ProfileSdkModule profileSdkModule, ProfileGateway gateway, Scheduler scheduler) {
      initialize(profileSdkModule, gateway, scheduler);
    }

    private void initialize(
        final ProfileSdkModule profileSdkModule,
        final ProfileGateway gateway,
        final Scheduler scheduler) {
      this.gatewayProvider = InstanceFactory.create(gateway);
      this.schedulerProvider = InstanceFactory.create(scheduler);
      // Both instance providers must exist before this call, since the factory keeps the provider
      // references it receives. DoubleCheck then keeps the first interactor as the only one, even
      // under concurrent calls.
      this.provideConnectionInteractorProvider =
          DoubleCheck.provider(
              ProfileSdkModule_ProvideConnectionInteractorFactory.create(
                  profileSdkModule, gatewayProvider, schedulerProvider));
    }

    @Override
    public ProfileInteractor getProfileInteractor() {
      return provideConnectionInteractorProvider.get();
    }
  }
}

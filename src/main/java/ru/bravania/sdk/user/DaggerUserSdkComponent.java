/*
 * Builds the user SDK's Dagger component from a UserGateway and a Scheduler, and exposes one
 * UserInteractor. The builder stores both inputs and refuses nulls. build then creates the
 * implementation with a new UserSdkModule. Inside, the inputs become Providers that feed the
 * interactor factory. DoubleCheck caches that factory, so the interactor is created on first use
 * and reused afterwards.
 */
package ru.bravania.sdk.user;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.user.domain.UserGateway;
import ru.bravania.sdk.user.domain.UserInteractor;

public final class DaggerUserSdkComponent {

    private DaggerUserSdkComponent() {
    }

    public static UserSdkComponent.Builder builder() {
        return new Builder();
    }

    /**
     * The setters throw on null right away. build throws if either the gateway or the scheduler
     * was never set.
     */
    private static final class Builder implements UserSdkComponent.Builder {

        private UserGateway gateway;
        private Scheduler scheduler;

        @Override
        public Builder gateway(UserGateway gateway) {
            this.gateway = Preconditions.checkNotNull(gateway);
            return this;
        }

        @Override
        public Builder scheduler(Scheduler scheduler) {
            this.scheduler = Preconditions.checkNotNull(scheduler);
            return this;
        }

        @Override
        public UserSdkComponent build() {
            Preconditions.checkBuilderRequirement(gateway, UserGateway.class);
            Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
            // A new module instance goes with each built component.
            return new UserSdkComponentImpl(new UserSdkModule(), gateway, scheduler);
        }
    }

    private static final class UserSdkComponentImpl implements UserSdkComponent {

        private final UserSdkComponentImpl userSdkComponentImpl = this;
        private Provider<UserGateway> gatewayProvider;
        private Provider<Scheduler> schedulerProvider;
        private Provider<UserInteractor> provideUserInteractorProvider;

        private UserSdkComponentImpl(UserSdkModule userSdkModuleParam, UserGateway gatewayParam,
                                     Scheduler schedulerParam) {

            initialize(userSdkModuleParam, gatewayParam, schedulerParam);
        }

        private void initialize(final UserSdkModule userSdkModuleParam, final UserGateway gatewayParam,
                                final Scheduler schedulerParam) {

            // Each Provider created here always returns the exact gateway or scheduler passed to
            // the builder.
            this.gatewayProvider = InstanceFactory.create(gatewayParam);
            this.schedulerProvider = InstanceFactory.create(schedulerParam);
            // Memoised so the module's provision method runs at most once per component, with
            // thread-safe lazy creation.
            this.provideUserInteractorProvider = DoubleCheck.provider(
                    UserSdkModule_ProvideUserInteractorFactory.create(userSdkModuleParam, gatewayProvider,
                            schedulerProvider));
        }

        @Override
        public UserInteractor getUserInteractor() {
            // Returns the same interactor on every call after the first.
            return provideUserInteractorProvider.get();
        }
    }
}

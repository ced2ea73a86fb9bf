/*
 * Wires the OBD graph. The builder takes a gateway and a scheduler, each required and non-null,
 * and build() passes them with a new ObdSdkModule to the component implementation. There both
 * values become fixed-instance providers that feed the interactor factory. The factory is wrapped
 * so that getObdInteractor builds the interactor once per component and then reuses it.
 */
package ru.bravania.sdk.obd;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.obd.domain.ObdGateway;
import ru.bravania.sdk.obd.domain.ObdInteractor;

public final class DaggerObdSdkComponent {
    private DaggerObdSdkComponent() {
    }

    public static ObdSdkComponent.Builder builder() {
        return new Builder();
    }

    private static final class ObdSdkComponentImpl implements ObdSdkComponent {
        private ObdSdkComponentImpl(ObdSdkModule obdSdkModule, ObdGateway gateway, Scheduler scheduler) {

            // Java runs the field initializer below before this body, even though it appears later
            // in the source.
            initialize(obdSdkModule, gateway, scheduler);
        }

        private Provider<ObdGateway> gatewayProvider;

        private Provider<Scheduler> schedulerProvider;

        private Provider<ObdInteractor> provideObdInteractorProvider;

        private final ObdSdkComponentImpl obdSdkComponentImpl = this;

        private void initialize(final ObdSdkModule obdSdkModule, final ObdGateway gateway, final Scheduler scheduler) {
            this.gatewayProvider = InstanceFactory.create(gateway);
            this.schedulerProvider = InstanceFactory.create(scheduler);
            // The gateway and scheduler providers must be assigned first, because create captures
            // the provider references as they stand at this point.
            this.provideObdInteractorProvider = DoubleCheck.provider(ObdSdkModule_ProvideObdInteractorFactory.create(obdSdkModule, gatewayProvider, schedulerProvider));
        }

        @Override
        public ObdInteractor getObdInteractor() {
            return provideObdInteractorProvider.get();
        }
    }

    private static final class Builder implements ObdSdkComponent.Builder {
        private ObdGateway gateway;

        private Scheduler scheduler;

        @Override
        public Builder gateway(ObdGateway gateway) {
            this.gateway = Preconditions.checkNotNull(gateway);
            return this;
        }

        @Override
        public Builder scheduler(Scheduler scheduler) {
            this.scheduler = Preconditions.checkNotNull(scheduler);
            return this;
        }

        @Override
        public ObdSdkComponent build() {
            // build() throws IllegalStateException naming the missing type when either setter was
            // skipped.
            Preconditions.checkBuilderRequirement(gateway, ObdGateway.class);
            Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
            return new ObdSdkComponentImpl(new ObdSdkModule(), gateway, scheduler);
        }
    }
}

/*
 * Wires the wizard SDK with Dagger from storage, a user repository, an SMS manager and a
 * scheduler, and the component hands out a WizardInteractor. The user repository feeds a
 * UserInteractor, storage feeds a WizardRepository, the module alone yields a WizardRouter, and
 * the SMS manager with the scheduler yields a WizardSmsManager. All four, plus the scheduler
 * again, go into the interactor. Each module-made object is memoized per component, so it is built
 * at most once and only when the interactor is first requested.
 */
package ru.bravania.sdk.wizard;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.gardavex.sdk.wizard.domain.WizardSmsManager;
import ru.bravania.sdk.common.sms.SmsManager;
import ru.bravania.sdk.wizard.data.WizardStorage;
import ru.bravania.sdk.wizard.domain.UserInteractor;
import ru.bravania.sdk.wizard.domain.UserRepository;
import ru.bravania.sdk.wizard.domain.WizardInteractor;
import ru.bravania.sdk.wizard.domain.WizardRepository;
import ru.bravania.sdk.wizard.domain.model.WizardRouter;

public final class DaggerWizardSdkComponent {
  private DaggerWizardSdkComponent() {
  }

  public static WizardSdkComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Setters reject null immediately and may be called in any order, and repeated calls overwrite
   * the earlier value.
   */
  private static final class Builder implements WizardSdkComponent.Builder {
    private WizardStorage wizardStorage;

    private UserRepository userRepository;

    private SmsManager smsManager;

    private Scheduler scheduler;

    @Override
    public Builder wizardStorage(WizardStorage wizardStorage) {
      this.wizardStorage = Preconditions.checkNotNull(wizardStorage);
      return this;
    }

    @Override
    public Builder userRepository(UserRepository userRepository) {
      this.userRepository = Preconditions.checkNotNull(userRepository);
      return this;
    }

    @Override
    public Builder smsManager(SmsManager smsManager) {
      this.smsManager = Preconditions.checkNotNull(smsManager);
      return this;
    }

    @Override
    public Builder scheduler(Scheduler scheduler) {
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }

    @Override
    public WizardSdkComponent build() {
      // If any of the four inputs is unset, build() throws IllegalStateException, checked in this
      // order, before any object is created.
      Preconditions.checkBuilderRequirement(wizardStorage, WizardStorage.class);
      Preconditions.checkBuilderRequirement(userRepository, UserRepository.class);
      Preconditions.checkBuilderRequirement(smsManager, SmsManager.class);
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      // A fresh module for each build keeps each component's cached objects separate.
      return new WizardSdkComponentImpl(new WizardSdkModule(), wizardStorage, userRepository, smsManager, scheduler);
    }
  }

  private static final class WizardSdkComponentImpl implements WizardSdkComponent {
    private final WizardSdkComponentImpl wizardSdkComponentImpl = this;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<UserInteractor> provideUserInteractorProvider;

    private Provider<WizardStorage> wizardStorageProvider;

    private Provider<WizardRepository> provideWizardRepositoryProvider;

    private Provider<WizardRouter> provideWizardRouterProvider;

    private Provider<SmsManager> smsManagerProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<WizardSmsManager> provideWizardSmsManagerProvider;

    private Provider<WizardInteractor> provideWizardInteractorProvider;

    private WizardSdkComponentImpl(WizardSdkModule wizardSdkModuleParam,
        WizardStorage wizardStorageParam, UserRepository userRepositoryParam,
        SmsManager smsManagerParam, Scheduler schedulerParam) {

      initialize(wizardSdkModuleParam, wizardStorageParam, userRepositoryParam, smsManagerParam, schedulerParam);

    }

    private void initialize(final WizardSdkModule wizardSdkModuleParam,
        final WizardStorage wizardStorageParam, final UserRepository userRepositoryParam,
        final SmsManager smsManagerParam, final Scheduler schedulerParam) {
      // Each provider field must be assigned before a later factory captures it, because the
      // factory stores the field's value at that moment. That is why the interactor's provider
      // comes last.
      this.userRepositoryProvider = InstanceFactory.create(userRepositoryParam);
      this.provideUserInteractorProvider = DoubleCheck.provider(WizardSdkModule_ProvideUserInteractorFactory.create(wizardSdkModuleParam, userRepositoryProvider));
      this.wizardStorageProvider = InstanceFactory.create(wizardStorageParam);
      this.provideWizardRepositoryProvider = DoubleCheck.provider(WizardSdkModule_ProvideWizardRepositoryFactory.create(wizardSdkModuleParam, wizardStorageProvider));
      this.provideWizardRouterProvider = DoubleCheck.provider(WizardSdkModule_ProvideWizardRouterFactory.create(wizardSdkModuleParam));
      this.smsManagerProvider = InstanceFactory.create(smsManagerParam);
      // One scheduler provider is shared, so the SMS wrapper and the interactor receive the same
      // Scheduler instance.
      this.schedulerProvider = InstanceFactory.create(schedulerParam);
      this.provideWizardSmsManagerProvider = DoubleCheck.provider(WizardSdkModule_ProvideWizardSmsManagerFactory.create(wizardSdkModuleParam, smsManagerProvider, schedulerProvider));
      // The first request for the interactor resolves the four memoized providers, and each
      // creates its object once for this component.
      this.provideWizardInteractorProvider = DoubleCheck.provider(WizardSdkModule_ProvideWizardInteractorFactory.create(wizardSdkModuleParam, provideUserInteractorProvider, provideWizardRepositoryProvider, provideWizardRouterProvider, provideWizardSmsManagerProvider, schedulerProvider));
    }

    @Override
    public WizardInteractor getWizardInteractor() {
      // Returns the same WizardInteractor on every call to this component.
      return provideWizardInteractorProvider.get();
    }
  }
}

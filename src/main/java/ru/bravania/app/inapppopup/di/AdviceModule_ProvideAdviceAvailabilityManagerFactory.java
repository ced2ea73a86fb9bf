/*
 * Builds the AdviceAvailabilityManager by calling AdviceModule.provideAdviceAvailabilityManager
 * with six dependencies: security interactor, demo manager, advice storage, time source, popup
 * show-status holder and a Scheduler. The constructor and create() keep the module instance and
 * the six providers without resolving them. Each get() resolves all six providers in the order the
 * module method declares its parameters. The static helper then invokes the module and refuses a
 * null result. Nothing here caches, so whether repeated get() calls share one manager depends only
 * on what the module method returns.
 */
package ru.bravania.app.inapppopup.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.demo.DemoManager;
import ru.bravania.app.inapppopup.InAppPopupShowStatusHolder;
import ru.bravania.app.inapppopup.advice.AdviceAvailabilityManager;
import ru.bravania.app.inapppopup.advice.AdviceStorage;
import ru.bravania.lib.time.TimeProvider;
import ru.bravania.sdk.security.domain.SecurityInteractor;

public final class AdviceModule_ProvideAdviceAvailabilityManagerFactory implements Factory<AdviceAvailabilityManager> {
  /**
   * Module object whose instance method does the real construction; the field holds a reference to
   * it, and every get() uses that same module.
   */
  private final AdviceModule module;

  private final Provider<SecurityInteractor> securityInteractorProvider;

  private final Provider<DemoManager> demoManagerProvider;

  private final Provider<AdviceStorage> adviceStorageProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<InAppPopupShowStatusHolder> inAppPopupShowStatusHolderProvider;

  private final Provider<Scheduler> schedulerProvider;

  public AdviceModule_ProvideAdviceAvailabilityManagerFactory(AdviceModule module,
      Provider<SecurityInteractor> securityInteractorProvider,
      Provider<DemoManager> demoManagerProvider, Provider<AdviceStorage> adviceStorageProvider,
      Provider<TimeProvider> timeProvider,
      Provider<InAppPopupShowStatusHolder> inAppPopupShowStatusHolderProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.securityInteractorProvider = securityInteractorProvider;
    this.demoManagerProvider = demoManagerProvider;
    this.adviceStorageProvider = adviceStorageProvider;
    this.timeProvider = timeProvider;
    this.inAppPopupShowStatusHolderProvider = inAppPopupShowStatusHolderProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AdviceAvailabilityManager get() {
    // Every call resolves all six providers anew; an exception from any provider aborts the call
    // before the module method is reached.
    return provideAdviceAvailabilityManager(module, securityInteractorProvider.get(), demoManagerProvider.get(), adviceStorageProvider.get(), timeProvider.get(), inAppPopupShowStatusHolderProvider.get(), schedulerProvider.get());
  }

  public static AdviceModule_ProvideAdviceAvailabilityManagerFactory create(AdviceModule module,
      Provider<SecurityInteractor> securityInteractorProvider,
      Provider<DemoManager> demoManagerProvider, Provider<AdviceStorage> adviceStorageProvider,
      Provider<TimeProvider> timeProvider,
      Provider<InAppPopupShowStatusHolder> inAppPopupShowStatusHolderProvider,
      Provider<Scheduler> schedulerProvider) {
    return new AdviceModule_ProvideAdviceAvailabilityManagerFactory(module, securityInteractorProvider, demoManagerProvider, adviceStorageProvider, timeProvider, inAppPopupShowStatusHolderProvider, schedulerProvider);
  }

  public static AdviceAvailabilityManager provideAdviceAvailabilityManager(AdviceModule instance,
      SecurityInteractor securityInteractor, DemoManager demoManager, AdviceStorage adviceStorage,
      TimeProvider timeProvider,
      InAppPopupShowStatusHolder inAppPopupShowStatusHolder, Scheduler scheduler) {
    // A null from the module method becomes a NullPointerException here rather than a null manager
    // delivered to dependents.
    return Preconditions.checkNotNullFromProvides(instance.provideAdviceAvailabilityManager(securityInteractor, demoManager, adviceStorage, timeProvider, inAppPopupShowStatusHolder, scheduler));
  }
}

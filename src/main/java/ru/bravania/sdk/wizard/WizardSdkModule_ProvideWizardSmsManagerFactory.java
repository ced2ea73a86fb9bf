/*
 * Supplies a WizardSmsManager by reading an SmsManager and a Scheduler from providers and passing
 * them to WizardSdkModule.provideWizardSmsManager on every get(). The factory keeps no result, so
 * any reuse comes from the component's DoubleCheck wrapper.
 */
package ru.bravania.sdk.wizard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.gardavex.sdk.wizard.domain.WizardSmsManager;
import ru.bravania.sdk.common.sms.SmsManager;

public final class WizardSdkModule_ProvideWizardSmsManagerFactory implements Factory<WizardSmsManager> {
  private final WizardSdkModule module;

  private final Provider<SmsManager> smsManagerProvider;

  private final Provider<Scheduler> schedulerProvider;

  public WizardSdkModule_ProvideWizardSmsManagerFactory(WizardSdkModule module,
      Provider<SmsManager> smsManagerProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.smsManagerProvider = smsManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public WizardSmsManager get() {
    // The SMS manager is resolved before the scheduler, matching the order of the module method's
    // parameters.
    return provideWizardSmsManager(module, smsManagerProvider.get(), schedulerProvider.get());
  }

  public static WizardSdkModule_ProvideWizardSmsManagerFactory create(WizardSdkModule module,
      Provider<SmsManager> smsManagerProvider, Provider<Scheduler> schedulerProvider) {
    return new WizardSdkModule_ProvideWizardSmsManagerFactory(module, smsManagerProvider, schedulerProvider);
  }

  /**
   * The scheduler is passed on as the subScheduler argument, and a null return from the module is
   * raised as a NullPointerException.
   */
  public static WizardSmsManager provideWizardSmsManager(WizardSdkModule instance,
      SmsManager smsManager, Scheduler subScheduler) {
    return Preconditions.checkNotNullFromProvides(instance.provideWizardSmsManager(smsManager, subScheduler));
  }
}

/*
 * Builds SlidServiceProviderImpl objects for injection from seven dependencies: a DemoProvider and
 * six demo services for app, login, contact, feedback, restore and user. The constructor stores
 * one provider per dependency, get resolves all seven, and newInstance passes them to the
 * SlidServiceProviderImpl constructor in a fixed order. create and the public constructor are two
 * equivalent ways to obtain the factory.
 */
package ru.bravania.lib.slid.demo.provider;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bravania.lib.slid.demo.DemoProvider;
import ru.bravania.lib.slid.demo.service.SlidAppServiceDemo;
import ru.bravania.lib.slid.demo.service.SlidContactServiceDemo;
import ru.bravania.lib.slid.demo.service.SlidFeedbackServiceDemo;
import ru.bravania.lib.slid.demo.service.SlidLoginServiceDemo;
import ru.bravania.lib.slid.demo.service.SlidRestoreServiceDemo;
import ru.bravania.lib.slid.demo.service.SlidUserServiceDemo;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SlidServiceProviderImpl_Factory implements Factory<SlidServiceProviderImpl> {
  // Kept as a provider rather than a resolved object, so nothing is fetched until get is called.
  private final Provider<DemoProvider> demoProvider;

  private final Provider<SlidAppServiceDemo> demoAppServiceProvider;

  private final Provider<SlidLoginServiceDemo> demoLoginServiceProvider;

  private final Provider<SlidContactServiceDemo> demoContactServiceProvider;

  private final Provider<SlidFeedbackServiceDemo> demoFeedbackServiceProvider;

  private final Provider<SlidRestoreServiceDemo> demoRestoreServiceProvider;

  private final Provider<SlidUserServiceDemo> demoUserServiceProvider;

  // The parameter order here, in create and in newInstance has to stay aligned. All seven types
  // differ, so a swapped argument fails to compile rather than passing the wrong service.
  public SlidServiceProviderImpl_Factory(Provider<DemoProvider> demoProvider,
      Provider<SlidAppServiceDemo> demoAppServiceProvider,
      Provider<SlidLoginServiceDemo> demoLoginServiceProvider,
      Provider<SlidContactServiceDemo> demoContactServiceProvider,
      Provider<SlidFeedbackServiceDemo> demoFeedbackServiceProvider,
      Provider<SlidRestoreServiceDemo> demoRestoreServiceProvider,
      Provider<SlidUserServiceDemo> demoUserServiceProvider) {
    this.demoProvider = demoProvider;
    this.demoAppServiceProvider = demoAppServiceProvider;
    this.demoLoginServiceProvider = demoLoginServiceProvider;
    this.demoContactServiceProvider = demoContactServiceProvider;
    this.demoFeedbackServiceProvider = demoFeedbackServiceProvider;
    this.demoRestoreServiceProvider = demoRestoreServiceProvider;
    this.demoUserServiceProvider = demoUserServiceProvider;
  }

  @Override
  public SlidServiceProviderImpl get() {
    // Each call resolves every provider left to right, following Java's argument evaluation order,
    // then constructs a new SlidServiceProviderImpl. Whether the six services are shared between
    // calls depends only on what their providers return.
    return newInstance(demoProvider.get(), demoAppServiceProvider.get(), demoLoginServiceProvider.get(), demoContactServiceProvider.get(), demoFeedbackServiceProvider.get(), demoRestoreServiceProvider.get(), demoUserServiceProvider.get());
  }

  public static SlidServiceProviderImpl_Factory create(Provider<DemoProvider> demoProvider,
      Provider<SlidAppServiceDemo> demoAppServiceProvider,
      Provider<SlidLoginServiceDemo> demoLoginServiceProvider,
      Provider<SlidContactServiceDemo> demoContactServiceProvider,
      Provider<SlidFeedbackServiceDemo> demoFeedbackServiceProvider,
      Provider<SlidRestoreServiceDemo> demoRestoreServiceProvider,
      Provider<SlidUserServiceDemo> demoUserServiceProvider) {
    return new SlidServiceProviderImpl_Factory(demoProvider, demoAppServiceProvider, demoLoginServiceProvider, demoContactServiceProvider, demoFeedbackServiceProvider, demoRestoreServiceProvider, demoUserServiceProvider);
  }

  // Lets a caller that already holds the seven objects build the implementation directly, without
  // going through providers.
  public static SlidServiceProviderImpl newInstance(DemoProvider demoProvider,
      SlidAppServiceDemo demoAppService, SlidLoginServiceDemo demoLoginService,
      SlidContactServiceDemo demoContactService, SlidFeedbackServiceDemo demoFeedbackService,
      SlidRestoreServiceDemo demoRestoreService, SlidUserServiceDemo demoUserService) {
    return new SlidServiceProviderImpl(demoProvider, demoAppService, demoLoginService, demoContactService, demoFeedbackService, demoRestoreService, demoUserService);
  }
}

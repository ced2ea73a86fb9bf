/*
 * Exposes the module's assertion validator method as a Dagger Factory. get calls the module on
 * every call and fails with NullPointerException if the module returns null. The component wraps
 * it in DoubleCheck, so the module runs once per component.
 */
package ru.bravania.sdk.xmlsettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.bravania.sdk.xmlsettings.data.validator.assertion.AssertionValidator;

public final class XmlSettingsModule_ProvideAssertionValidatorFactory implements Factory<AssertionValidator> {
  private final XmlSettingsModule module;

  public XmlSettingsModule_ProvideAssertionValidatorFactory(XmlSettingsModule module) {
    this.module = module;
  }

  @Override
  public AssertionValidator get() {
    return provideAssertionValidator(module);
  }

  public static XmlSettingsModule_ProvideAssertionValidatorFactory create(XmlSettingsModule module) {
    return new XmlSettingsModule_ProvideAssertionValidatorFactory(module);
  }

  public static AssertionValidator provideAssertionValidator(XmlSettingsModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideAssertionValidator());
  }
}

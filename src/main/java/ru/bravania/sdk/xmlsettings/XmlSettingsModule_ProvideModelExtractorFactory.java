/*
 * Exposes the module's model extractor method as a Dagger Factory. get calls the module each time
 * and throws NullPointerException if the module returns null. The component caches it with
 * DoubleCheck, so one extractor is made per component.
 */
package ru.bravania.sdk.xmlsettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.bravania.sdk.xmlsettings.data.extractor.ModelExtractor;

public final class XmlSettingsModule_ProvideModelExtractorFactory implements Factory<ModelExtractor> {
  private final XmlSettingsModule module;

  public XmlSettingsModule_ProvideModelExtractorFactory(XmlSettingsModule module) {
    this.module = module;
  }

  @Override
  public ModelExtractor get() {
    return provideModelExtractor(module);
  }

  public static XmlSettingsModule_ProvideModelExtractorFactory create(XmlSettingsModule module) {
    return new XmlSettingsModule_ProvideModelExtractorFactory(module);
  }

  public static ModelExtractor provideModelExtractor(XmlSettingsModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideModelExtractor());
  }
}

/*
 * Supplies authentication listeners by calling the module's no-argument listeners method and
 * rejecting a null result. Each get calls the module again; a single shared instance comes only
 * from the DoubleCheck wrapper the component puts around this factory.
 */
package ru.bravania.lib.slid;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.bravania.lib.slid.auth.SlidAuthenticationListeners;

@SuppressWarnings("all")
public final class SlidModule_ProvideAuthenticationListeners$slidFactory implements Factory<SlidAuthenticationListeners> {
  private final SlidModule module;

  public SlidModule_ProvideAuthenticationListeners$slidFactory(SlidModule module) {
    this.module = module;
  }

  @Override
  public SlidAuthenticationListeners get() {
    return provideAuthenticationListeners$slid(module);
  }

  public static SlidModule_ProvideAuthenticationListeners$slidFactory create(SlidModule module) {
    return new SlidModule_ProvideAuthenticationListeners$slidFactory(module);
  }

  public static SlidAuthenticationListeners provideAuthenticationListeners$slid(
      SlidModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationListeners$slid());
  }
}

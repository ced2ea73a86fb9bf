/*
 * Dagger factory for the module's Gson provider. Each get() calls provideGson$slid again and
 * nothing here caches the result; a null return throws NullPointerException.
 */
package ru.bravania.lib.slid;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class SlidModule_ProvideGson$slidFactory implements Factory<Gson> {
  private final SlidModule module;

  public SlidModule_ProvideGson$slidFactory(SlidModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson$slid(module);
  }

  public static SlidModule_ProvideGson$slidFactory create(SlidModule module) {
    return new SlidModule_ProvideGson$slidFactory(module);
  }

  /**
   * Static entry point that works without a factory instance.
   */
  public static Gson provideGson$slid(SlidModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson$slid());
  }
}

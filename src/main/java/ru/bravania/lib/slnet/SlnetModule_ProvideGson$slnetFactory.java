/*
 * Supplies a Gson instance by calling SlnetModule.provideGson$slnet on the stored module, and
 * throws NullPointerException if that returns null; no caching happens here.
 */
package ru.bravania.lib.slnet;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SlnetModule_ProvideGson$slnetFactory implements Factory<Gson> {
  private final SlnetModule module;

  public SlnetModule_ProvideGson$slnetFactory(SlnetModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson$slnet(module);
  }

  public static SlnetModule_ProvideGson$slnetFactory create(SlnetModule module) {
    return new SlnetModule_ProvideGson$slnetFactory(module);
  }

  /**
   * Static form used by get(); the null check applies on both paths.
   */
  public static Gson provideGson$slnet(SlnetModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson$slnet());
  }
}

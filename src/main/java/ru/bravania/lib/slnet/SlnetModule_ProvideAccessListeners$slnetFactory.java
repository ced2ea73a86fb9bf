/*
 * Produces the SlnetAccessListeners object by calling the module's no-argument
 * provideAccessListeners$slnet method; it needs only the module instance.
 */
package ru.bravania.lib.slnet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.bravania.lib.slnet.auth.SlnetAccessListeners;

@SuppressWarnings("nullness")
public final class SlnetModule_ProvideAccessListeners$slnetFactory implements Factory<SlnetAccessListeners> {
  private final SlnetModule module;

  public SlnetModule_ProvideAccessListeners$slnetFactory(SlnetModule module) {
    this.module = module;
  }

  @Override
  public SlnetAccessListeners get() {
    // Each call runs the module method again. The component caches the result with DoubleCheck, so
    // the emitter and Retrofit share one listeners object.
    return provideAccessListeners$slnet(module);
  }

  public static SlnetModule_ProvideAccessListeners$slnetFactory create(SlnetModule module) {
    return new SlnetModule_ProvideAccessListeners$slnetFactory(module);
  }

  public static SlnetAccessListeners provideAccessListeners$slnet(SlnetModule instance) {
    // A null result from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAccessListeners$slnet());
  }
}

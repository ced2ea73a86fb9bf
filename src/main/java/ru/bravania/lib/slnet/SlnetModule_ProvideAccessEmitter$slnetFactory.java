/*
 * Produces the SlnetAccessEmitter for injection by passing the SlnetAccessListeners from its
 * provider to the module's provideAccessEmitter$slnet method. get and the static method share one
 * path, so both apply the same null check.
 */
package ru.bravania.lib.slnet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slnet.auth.SlnetAccessEmitter;
import ru.bravania.lib.slnet.auth.SlnetAccessListeners;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SlnetModule_ProvideAccessEmitter$slnetFactory implements Factory<SlnetAccessEmitter> {
  private final SlnetModule module;

  private final Provider<SlnetAccessListeners> accessListenersProvider;

  public SlnetModule_ProvideAccessEmitter$slnetFactory(SlnetModule module,
      Provider<SlnetAccessListeners> accessListenersProvider) {
    this.module = module;
    this.accessListenersProvider = accessListenersProvider;
  }

  @Override
  public SlnetAccessEmitter get() {
    // The listeners are resolved only when the emitter itself is requested, not when this factory
    // is created.
    return provideAccessEmitter$slnet(module, accessListenersProvider.get());
  }

  public static SlnetModule_ProvideAccessEmitter$slnetFactory create(SlnetModule module,
      Provider<SlnetAccessListeners> accessListenersProvider) {
    return new SlnetModule_ProvideAccessEmitter$slnetFactory(module, accessListenersProvider);
  }

  public static SlnetAccessEmitter provideAccessEmitter$slnet(SlnetModule instance,
      SlnetAccessListeners listeners) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null emitter never reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.provideAccessEmitter$slnet(listeners));
  }
}

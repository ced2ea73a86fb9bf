/*
 * Supplies a StateLooper in the same way as the DeviceLooper factory. Each get() resolves an
 * SlnetClient and passes it to SlnetModule.providesStateLooper, and the result is null-checked.
 */
package ru.bravania.lib.slnet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slnet.looper.StateLooper;

public final class SlnetModule_ProvidesStateLooperFactory implements Factory<StateLooper> {

    private final SlnetModule module;
    private final Provider<SlnetClient> slnetClientProvider;

    public SlnetModule_ProvidesStateLooperFactory(SlnetModule module,
                                                  Provider<SlnetClient> slnetClientProvider) {
        this.module = module;
        this.slnetClientProvider = slnetClientProvider;
    }

    @Override
    public StateLooper get() {
        // Each StateLooper request resolves the client provider again. Sharing one client between
        // loopers depends on that provider caching.
        return providesStateLooper(module, slnetClientProvider.get());
    }

    public static SlnetModule_ProvidesStateLooperFactory create(SlnetModule module,
                                                                Provider<SlnetClient> slnetClientProvider){
        return new SlnetModule_ProvidesStateLooperFactory(module, slnetClientProvider);
    }

    public static StateLooper providesStateLooper(SlnetModule module,
                                                  SlnetClient slnetClient){
        // Throws NullPointerException if the module returns a null StateLooper.
        return Preconditions.checkNotNullFromProvides(
                module.providesStateLooper(slnetClient));
    }
}

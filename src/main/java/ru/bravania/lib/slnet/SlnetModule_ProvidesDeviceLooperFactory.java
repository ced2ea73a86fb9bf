/*
 * Supplies a DeviceLooper by resolving the SlnetClient provider on each get() and passing the
 * client to SlnetModule.providesDeviceLooper. The result is null-checked, and nothing is cached in
 * this class.
 */
package ru.bravania.lib.slnet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slnet.looper.DeviceLooper;

public final class SlnetModule_ProvidesDeviceLooperFactory implements Factory<DeviceLooper> {

    private final SlnetModule module;
    private final Provider<SlnetClient> slnetClientProvider;


    public SlnetModule_ProvidesDeviceLooperFactory(SlnetModule module,
                                                Provider<SlnetClient> slnetClientProvider) {
        this.module = module;
        this.slnetClientProvider = slnetClientProvider;
    }

    @Override
    public DeviceLooper get() {
        // Resolving the client here means DeviceLooper construction triggers SlnetClient
        // construction unless that provider caches.
        return providesDeviceLooper(module, slnetClientProvider.get());
    }

    public static SlnetModule_ProvidesDeviceLooperFactory create(SlnetModule module,
                                                                 Provider<SlnetClient> slnetClientProvider){
        return new SlnetModule_ProvidesDeviceLooperFactory(module, slnetClientProvider);
    }

    public static DeviceLooper providesDeviceLooper(SlnetModule module,
                                                    SlnetClient slnetClient){
        // Throws NullPointerException if the module returns a null DeviceLooper.
        return Preconditions.checkNotNullFromProvides(
                module.providesDeviceLooper(slnetClient));
    }
}

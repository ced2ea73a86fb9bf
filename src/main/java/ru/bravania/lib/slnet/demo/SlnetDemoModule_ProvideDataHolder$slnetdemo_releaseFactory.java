/*
 * Supplies a SlnetDataHolder by asking implProvider for a SlnetDataHolderImpl and passing it to
 * the module's provideDataHolder$slnetdemo_release. The module decides what is actually returned,
 * and a null result from it is rejected with an exception rather than handed to callers.
 */
package ru.bravania.lib.slnet.demo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slnet.demo.data.SlnetDataHolder;
import ru.bravania.lib.slnet.demo.data.SlnetDataHolderImpl;

public final class SlnetDemoModule_ProvideDataHolder$slnetdemo_releaseFactory implements Factory<SlnetDataHolder> {
    private final SlnetDemoModule module;

    private final Provider<SlnetDataHolderImpl> implProvider;

    public SlnetDemoModule_ProvideDataHolder$slnetdemo_releaseFactory(SlnetDemoModule module, Provider<SlnetDataHolderImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    @Override
    public SlnetDataHolder get() {
        // implProvider is queried on every get(), so whether the impl is shared between calls
        // depends on how that provider is scoped.
        return provideDataHolder$slnetdemo_release(module, implProvider.get());
    }

    public static SlnetDemoModule_ProvideDataHolder$slnetdemo_releaseFactory create(SlnetDemoModule module, Provider<SlnetDataHolderImpl> implProvider) {
        return new SlnetDemoModule_ProvideDataHolder$slnetdemo_releaseFactory(module, implProvider);
    }

    public static SlnetDataHolder provideDataHolder$slnetdemo_release(SlnetDemoModule instance, SlnetDataHolderImpl impl) {
        return Preconditions.checkNotNullFromProvides(instance.provideDataHolder$slnetdemo_release(impl));
    }
}

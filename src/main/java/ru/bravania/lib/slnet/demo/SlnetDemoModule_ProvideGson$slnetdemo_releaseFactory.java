/*
 * Supplies a Gson by delegating to the module's provideGson$slnetdemo_release, which takes no
 * inputs, so this factory's only state is the module reference.
 */
package ru.bravania.lib.slnet.demo;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SlnetDemoModule_ProvideGson$slnetdemo_releaseFactory implements Factory<Gson> {
    private final SlnetDemoModule module;

    public SlnetDemoModule_ProvideGson$slnetdemo_releaseFactory(SlnetDemoModule module) {
        this.module = module;
    }

    @Override
    public Gson get() {
        return provideGson$slnetdemo_release(module);
    }

    public static SlnetDemoModule_ProvideGson$slnetdemo_releaseFactory create(SlnetDemoModule module) {
        return new SlnetDemoModule_ProvideGson$slnetdemo_releaseFactory(module);
    }

    public static Gson provideGson$slnetdemo_release(SlnetDemoModule instance) {
        // checkNotNullFromProvides throws if the module method returns null, so consumers of this
        // factory never receive a null Gson.
        return Preconditions.checkNotNullFromProvides(instance.provideGson$slnetdemo_release());
    }
}

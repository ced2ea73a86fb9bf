/*
 * Supplies a SlnetServiceProvider. Each get() pulls a SlnetServiceProviderImpl from implProvider
 * and hands it to the module's provideServiceProvider, and the module method decides which object
 * is actually returned.
 */
package ru.bravania.lib.slnet.demo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slnet.demo.provider.SlnetServiceProviderImpl;
import ru.bravania.lib.slnet.internal.SlnetServiceProvider;

public final class SlnetDemoModule_ProvideServiceProviderFactory implements Factory<SlnetServiceProvider> {
    private final SlnetDemoModule module;

    private final Provider<SlnetServiceProviderImpl> implProvider;

    public SlnetDemoModule_ProvideServiceProviderFactory(SlnetDemoModule module, Provider<SlnetServiceProviderImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    @Override
    public SlnetServiceProvider get() {
        return provideServiceProvider(module, implProvider.get());
    }

    public static SlnetDemoModule_ProvideServiceProviderFactory create(SlnetDemoModule module, Provider<SlnetServiceProviderImpl> implProvider) {
        return new SlnetDemoModule_ProvideServiceProviderFactory(module, implProvider);
    }

    /**
     * This static form lets a caller that already holds an impl skip the provider. A null from the
     * module method raises an exception instead of being passed on.
     */
    public static SlnetServiceProvider provideServiceProvider(SlnetDemoModule instance, SlnetServiceProviderImpl impl) {
        return Preconditions.checkNotNullFromProvides(instance.provideServiceProvider(impl));
    }
}

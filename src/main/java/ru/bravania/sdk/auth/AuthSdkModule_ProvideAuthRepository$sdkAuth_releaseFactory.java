/*
 * Supplies an AuthRepository to Dagger from five providers: SlidClient, SlnetClient,
 * AppDataProvider, AuthDao and Scheduler. get() reads one value from each, left to right. The
 * static provideAuthRepository$sdkAuth_release passes them, with the held AuthSdkModule, to the
 * module method of the same name and throws NullPointerException if it returns null. The AuthDao
 * input is the type that AuthSdkModule_ProvideAuthDao$sdkAuth_releaseFactory builds from an
 * AuthDatabase.
 */
package ru.bravania.sdk.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.reactivex.Scheduler;
import ru.bravania.lib.slid.SlidClient;
import ru.bravania.lib.slnet.SlnetClient;
import ru.bravania.sdk.auth.data.AppDataProvider;
import ru.bravania.sdk.auth.data.db.AuthDao;
import ru.bravania.sdk.auth.domain.AuthRepository;

public final class AuthSdkModule_ProvideAuthRepository$sdkAuth_releaseFactory implements Factory<AuthRepository> {
    private final AuthSdkModule module;

    private final Provider<SlidClient> slidClientProvider;

    private final Provider<SlnetClient> slnetClientProvider;

    /**
     * A Provider<AppDataProvider>; its get() yields the AppDataProvider handed to the module.
     */
    private final Provider<AppDataProvider> appDataProviderProvider;

    private final Provider<AuthDao> authDaoProvider;

    /**
     * An unqualified Scheduler: whichever Scheduler the graph binds without a qualifier is the one
     * the repository receives.
     */
    private final Provider<Scheduler> schedulerProvider;

    public AuthSdkModule_ProvideAuthRepository$sdkAuth_releaseFactory(
            AuthSdkModule module,
            Provider<SlidClient> slidClientProvider,
            Provider<SlnetClient> slnetClientProvider,
            Provider<AppDataProvider> appDataProviderProvider,
            Provider<AuthDao> authDaoProvider,
            Provider<Scheduler> schedulerProvider) {
        this.module = module;
        this.slidClientProvider = slidClientProvider;
        this.slnetClientProvider = slnetClientProvider;
        this.appDataProviderProvider = appDataProviderProvider;
        this.authDaoProvider = authDaoProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public AuthRepository get() {
        // Providers are queried on every call; one that throws stops get() before the module
        // method runs.
        return provideAuthRepository$sdkAuth_release(module, slidClientProvider.get(), slnetClientProvider.get(), appDataProviderProvider.get(), authDaoProvider.get(), schedulerProvider.get());
    }

    public static AuthSdkModule_ProvideAuthRepository$sdkAuth_releaseFactory create(
            AuthSdkModule module,
            Provider<SlidClient> slidClientProvider,
            Provider<SlnetClient> slnetClientProvider,
            Provider<AppDataProvider> appDataProviderProvider,
            Provider<AuthDao> authDaoProvider,
            Provider<Scheduler> schedulerProvider) {
        return new AuthSdkModule_ProvideAuthRepository$sdkAuth_releaseFactory(module, slidClientProvider, slnetClientProvider, appDataProviderProvider, authDaoProvider, schedulerProvider);
    }

    public static AuthRepository provideAuthRepository$sdkAuth_release(AuthSdkModule instance, SlidClient slidClient, SlnetClient slnetClient, AppDataProvider appDataProvider, AuthDao authDao, Scheduler scheduler) {
        return Preconditions.checkNotNullFromProvides(instance.provideAuthRepository$sdkAuth_release(slidClient, slnetClient, appDataProvider, authDao, scheduler));
    }
}

/*
 * Supplies an SlnetClient to dependency injection by handing seven resolved dependencies to
 * SlnetModule.provideClient. The constructor or create only stores the module and the Provider
 * handles, and nothing is resolved until get() runs. get() resolves every handle, left to right in
 * argument order, then calls the static provideClient. The result is checked for null, and nothing
 * is cached here, so each get() builds through the module again.
 */
package ru.bravania.lib.slnet;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.bravania.lib.slnet.auth.CleanableCookieJar;
import ru.bravania.lib.slnet.auth.CredentialsProvider;
import ru.bravania.lib.slnet.auth.SlnetAccessEmitter;
import ru.bravania.lib.slnet.auth.UserIdStorage;
import ru.bravania.lib.slnet.internal.SlnetServiceProvider;

public final class SlnetModule_ProvideClientFactory implements Factory<SlnetClient> {

    /**
     * The module instance whose provideClient method builds the client. It is shared by every
     * get() call on this factory.
     */
    private final SlnetModule module;
    private final Provider<CredentialsProvider> credentialsProvider;
    private final Provider<SlnetAccessEmitter> emitterProvider;
    private final Provider<UserIdStorage> userIdStorageProvider;
    private final Provider<CleanableCookieJar> cookieJarProvider;
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<SlnetServiceProvider> providerProvider;
    private final Provider<Gson> gsonProvider;

    /**
     * Only stores the handles, so building this factory has no cost and no side effects. It can
     * also be wired before the providers it refers to are ready to return values.
     */
    public SlnetModule_ProvideClientFactory(SlnetModule module,
                                      Provider<CredentialsProvider> credentialsProvider,
                                      Provider<SlnetAccessEmitter> emitterProvider,
                                      Provider<UserIdStorage> userIdStorageProvider,
                                      Provider<CleanableCookieJar> cookieJarProvider,
                                      Provider<Retrofit> retrofitProvider,
                                      Provider<SlnetServiceProvider> providerProvider,
                                      Provider<Gson> gsonProvider) {
        this.module = module;
        this.credentialsProvider = credentialsProvider;
        this.emitterProvider = emitterProvider;
        this.userIdStorageProvider = userIdStorageProvider;
        this.cookieJarProvider = cookieJarProvider;
        this.retrofitProvider = retrofitProvider;
        this.providerProvider = providerProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Resolves all seven providers on each call and passes the values on. Any caching or sharing
     * of the client depends on how this factory is wrapped by its caller, not on this class.
     */
    @Override
    public SlnetClient get() {
        return provideClient(module,
                credentialsProvider.get(),
                emitterProvider.get(),
                userIdStorageProvider.get(),
                cookieJarProvider.get(),
                retrofitProvider.get(),
                providerProvider.get(),
                gsonProvider.get());
    }

    /**
     * Static entry point equal to the constructor. It takes the same arguments in the same order,
     * so call sites must keep the positions aligned.
     */
    public static SlnetModule_ProvideClientFactory create(SlnetModule module,
                                                    Provider<CredentialsProvider> credentialsProvider,
                                                    Provider<SlnetAccessEmitter> emitterProvider,
                                                    Provider<UserIdStorage> userIdStorageProvider,
                                                    Provider<CleanableCookieJar> cookieJarProvider,
                                                    Provider<Retrofit> retrofitProvider,
                                                    Provider<SlnetServiceProvider> providerProvider,
                                                    Provider<Gson> gsonProvider) {
        return new SlnetModule_ProvideClientFactory(module, credentialsProvider, emitterProvider,
                userIdStorageProvider, cookieJarProvider, retrofitProvider, providerProvider,
                gsonProvider);
    }

    /**
     * Static form, for callers that already hold resolved instances. The parameter names end in
     * Provider but receive plain values, not Provider handles.
     */
    public static SlnetClient provideClient(SlnetModule module,
                                      CredentialsProvider credentialsProvider,
                                      SlnetAccessEmitter emitter,
                                      UserIdStorage userIdStorageProvider,
                                      CleanableCookieJar cookieJarProvider,
                                      Retrofit retrofitProvider,
                                      SlnetServiceProvider providerProvider,
                                      Gson gsonProvider) {
        // Throws NullPointerException if the module method returns null, so a null SlnetClient
        // never reaches consumers.
        return Preconditions.checkNotNullFromProvides(
                module.provideClient(credentialsProvider, emitter, userIdStorageProvider,
                        cookieJarProvider, retrofitProvider, providerProvider, gsonProvider));
    }
}

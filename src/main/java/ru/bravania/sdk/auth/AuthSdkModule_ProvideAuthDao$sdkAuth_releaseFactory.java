/*
 * Supplies an AuthDao to Dagger. On each get() it takes the AuthDatabase from its provider and
 * passes it, with the held AuthSdkModule, to the module's provideAuthDao$sdkAuth_release through
 * the static method of the same name. A null from the module is rejected with
 * NullPointerException, and no DAO is kept between calls.
 */
package ru.bravania.sdk.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.sdk.auth.data.db.AuthDao;
import ru.bravania.sdk.auth.data.db.AuthDatabase;

public final class AuthSdkModule_ProvideAuthDao$sdkAuth_releaseFactory implements Factory<AuthDao> {
    private final AuthSdkModule module;

    private final Provider<AuthDatabase> databaseProvider;

    public AuthSdkModule_ProvideAuthDao$sdkAuth_releaseFactory(
            AuthSdkModule module,
            Provider<AuthDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public AuthDao get() {
        // The database provider is asked on every call, so the DAO comes from whatever
        // AuthDatabase that provider returns at that moment.
        return provideAuthDao$sdkAuth_release(module, databaseProvider.get());
    }

    public static AuthSdkModule_ProvideAuthDao$sdkAuth_releaseFactory create(
            AuthSdkModule module,
            Provider<AuthDatabase> databaseProvider) {
        return new AuthSdkModule_ProvideAuthDao$sdkAuth_releaseFactory(module, databaseProvider);
    }

    public static AuthDao provideAuthDao$sdkAuth_release(AuthSdkModule instance, AuthDatabase database) {
        return Preconditions.checkNotNullFromProvides(instance.provideAuthDao$sdkAuth_release(database));
    }
}

/*
 * Supplies an AuthDatabase to Dagger: each get() takes an Android Context from its provider and
 * passes it, with the held AuthSdkModule, to provideAuthDatabase$sdkAuth_release through the
 * static method of the same name. A null result throws NullPointerException. The factory keeps no
 * database, so each get() calls the module again.
 */
package ru.bravania.sdk.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.content.Context;
import ru.bravania.sdk.auth.data.db.AuthDatabase;

public final class AuthSdkModule_ProvideAuthDatabase$sdkAuth_releaseFactory implements Factory<AuthDatabase> {
    private final AuthSdkModule module;

    private final Provider<Context> contextProvider;

    public AuthSdkModule_ProvideAuthDatabase$sdkAuth_releaseFactory(
            AuthSdkModule module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AuthDatabase get() {
        return provideAuthDatabase$sdkAuth_release(module, contextProvider.get());
    }

    public static AuthSdkModule_ProvideAuthDatabase$sdkAuth_releaseFactory create(
            AuthSdkModule module,
            Provider<Context> contextProvider) {
        return new AuthSdkModule_ProvideAuthDatabase$sdkAuth_releaseFactory(module, contextProvider);
    }

    public static AuthDatabase provideAuthDatabase$sdkAuth_release(AuthSdkModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideAuthDatabase$sdkAuth_release(context));
    }
}

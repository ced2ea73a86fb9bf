/*
 * Assembles the auth graph from the bottom up: a Room database file named "authsdk", then its DAO
 * wrapped in AuthDaoDelegate, then a repository that combines both clients, the app data provider,
 * the DAO and the scheduler, then an interactor over that repository. Every provider is scoped
 * with AuthSdkScope, so each component holds one database, one DAO, one repository and one
 * interactor.
 */
package ru.bravania.sdk.auth

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import ru.bravania.lib.slid.SlidClient
import ru.bravania.lib.slnet.SlnetClient
import ru.bravania.sdk.auth.data.AppDataProvider
import ru.bravania.sdk.auth.data.AuthRepositoryImpl
import ru.bravania.sdk.auth.data.db.AuthDao
import ru.bravania.sdk.auth.data.db.AuthDaoDelegate
import ru.bravania.sdk.auth.data.db.AuthDatabase
import ru.bravania.sdk.auth.data.db.migration.Migration_1_2
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.auth.domain.AuthInteractorImpl
import ru.bravania.sdk.auth.domain.AuthRepository

@Module
internal class AuthSdkModule {

    /**
     * Migration_1_2 is registered so that Room can upgrade an existing version-1 database file.
     * Without a migration path, Room throws when it opens an older file.
     */
    @Provides
    @AuthSdkScope
    @JvmName("provideAuthDatabase\$sdkAuth_release")
    internal fun provideAuthDatabase(context: Context): AuthDatabase =
        Room.databaseBuilder(context, AuthDatabase::class.java, "authsdk")
            .addMigrations(Migration_1_2())
            .build()

    /**
     * Callers receive the AuthDaoDelegate wrapper, not the DAO instance that Room generates.
     */
    @Provides
    @AuthSdkScope
    @JvmName("provideAuthDao\$sdkAuth_release")
    internal fun provideAuthDao(database: AuthDatabase): AuthDao = AuthDaoDelegate(database.authDao)

    @Provides
    @AuthSdkScope
    @JvmName("provideAuthRepository\$sdkAuth_release")
    internal fun provideAuthRepository(
        slidClient: SlidClient,
        slnetClient: SlnetClient,
        appDataProvider: AppDataProvider,
        authDao: AuthDao,
        scheduler: Scheduler
    ): AuthRepository = AuthRepositoryImpl(slidClient, slnetClient, appDataProvider, authDao, scheduler)

    /**
     * Gets the same scoped repository and scheduler as every other consumer in this component.
     */
    @Provides
    @AuthSdkScope
    @JvmName("provideAuthInteractor\$sdkAuth_release")
    internal fun provideAuthInteractor(repository: AuthRepository, scheduler: Scheduler): AuthInteractor =
        AuthInteractorImpl(repository, scheduler)
}

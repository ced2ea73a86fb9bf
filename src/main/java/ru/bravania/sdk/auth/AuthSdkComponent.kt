/*
 * Dagger component that builds the auth object graph from AuthSdkModule and exposes only its
 * AuthInteractor. The caller supplies the context, both clients, the app data provider and the
 * scheduler through the builder, and the module consumes them. Dagger's generated build() fails if
 * any of these five was not set.
 */
package ru.bravania.sdk.auth

import android.content.Context
import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.lib.slid.SlidClient
import ru.bravania.lib.slnet.SlnetClient
import ru.bravania.sdk.auth.data.AppDataProvider
import ru.bravania.sdk.auth.domain.AuthInteractor

@AuthSdkScope
@Component(modules = [AuthSdkModule::class])
interface AuthSdkComponent {

    /**
     * Created once per component instance, because its provider in AuthSdkModule is scoped with
     * AuthSdkScope.
     */
    val interactor: AuthInteractor

    @Component.Builder
    interface Builder {
        fun build(): AuthSdkComponent

        @BindsInstance
        fun context(context: Context): Builder

        @BindsInstance
        fun slidClient(slidClient: SlidClient): Builder

        @BindsInstance
        fun slnetClient(slnetClient: SlnetClient): Builder

        @BindsInstance
        fun appDataProvider(appDataProvider: AppDataProvider): Builder

        /**
         * The module passes this one scheduler to both the repository and the interactor.
         */
        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder
    }
}

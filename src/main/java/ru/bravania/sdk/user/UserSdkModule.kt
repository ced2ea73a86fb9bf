/*
 * Builds one UserInteractorImpl per component from the gateway and scheduler bound on the
 * component's builder. @UserSdkScope makes Dagger reuse that instance on every later request.
 */
package ru.bravania.sdk.user

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import ru.bravania.sdk.user.domain.UserGateway
import ru.bravania.sdk.user.domain.UserInteractor
import ru.bravania.sdk.user.domain.UserInteractorImpl

@Module
class UserSdkModule {

    @Provides
    @UserSdkScope
    fun provideUserInteractor(gateway: UserGateway, scheduler: Scheduler): UserInteractor =
        UserInteractorImpl(gateway, scheduler)
}

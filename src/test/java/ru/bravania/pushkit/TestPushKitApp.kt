/*
 * Robolectric builds this application through @Config, and the push manager comes from the
 * generated Dagger component with fake delivery and push host. Tests set deliveryFails and read
 * delivered and deletedAtHost to watch what the manager did.
 */
package ru.bravania.pushkit

import android.app.Application
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.bravania.pushkit.domain.PushKit
import ru.bravania.pushkit.domain.PushKitManager
import ru.bravania.pushkit.domain.delivery.TokenDeliveryManager

/**
 * Application that wires the push component as the app does, with the push host and the backend
 * replaced by recording fakes.
 */
class TestPushKitApp : Application(), PushKitManagerProvider {
    /**
     * Tokens in the order the fake backend accepted them.
     */
    val delivered = mutableListOf<String>()
    var deliveryFails = false
    var deletedAtHost = false

    /**
     * lazy builds the component on the first getPushKitManager call, after the application exists.
     * The trampoline scheduler runs its work on the calling thread, so blocking calls in tests
     * finish at once.
     */
    private val manager: PushKitManager by lazy {
        DaggerPushKitComponent.builder()
            .context(this)
            .flavor("test")
            .scheduler(Schedulers.trampoline())
            .deliveryManager(object : TokenDeliveryManager {
                override fun deliverToken(token: String): Completable = Completable.fromAction {
                    // check throws when deliveryFails is set, so the Completable fails and the
                    // token is not recorded.
                    check(!deliveryFails) { "backend down" }
                    delivered += token
                }
            })
            .pushKit(object : PushKit {
                override fun getToken(): Single<String> = Single.just("host-token")
                override fun deleteToken(): Completable = Completable.fromAction { deletedAtHost = true }
            })
            .build()
            .manager
    }

    override fun getPushKitManager(): PushKitManager = manager
}

package ru.bravania.sdk

import android.os.Build
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.Executors
import ru.bravania.lib.remoteconfig.domain.RemoteConfig
import ru.bravania.lib.std.CustomThreadFactory
import ru.bravania.sdk.client.ClientInfo

/**
 * What the SDK is set up with: the app's client data and configuration, its remote configuration
 * and the schedulers its parts run on. Security work and the wizard
 * share one thread; commands run one at a time on a thread of their own, as the command engine's
 * queue needs.
 */
class SdkContext(
    val clientInfo: ClientInfo = DefaultClientInfo,
    val sdkConfig: SdkConfig = SdkConfig(),
    val remoteConfig: RemoteConfig = DefaultRemoteConfig,
    val coreScheduler: Scheduler = Schedulers.io(),
    val transportScheduler: Scheduler = Schedulers.io(),
    val cmdScheduler: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor(CustomThreadFactory("cmd"))),
    val securityScheduler: Scheduler = Schedulers.single(),
    val singleScheduler: Scheduler = Schedulers.single()
)

/**
 * The device as Android describes it, for apps that give no client data of their own.
 */
private object DefaultClientInfo : ClientInfo {
    override val osType: String = "android"
    override val osVersion: String get() = Build.VERSION.RELEASE.orEmpty()
    override val appVersion: String = ""
    override val phoneModel: String get() = Build.MODEL.orEmpty()
    override val networkType: String = ""
    override val language: String get() = Locale.getDefault().language
    override val locale: String get() = Locale.getDefault().toString()
    override val flavor: String = ""
    override val theme: String = ""
}

/**
 * A remote configuration with no values set: every key reads as false, "" or 0.
 */
private object DefaultRemoteConfig : RemoteConfig {
    override fun getBoolean(key: String): Single<Boolean> = Single.just(false)
    override fun getString(key: String): Single<String> = Single.just("")
    override fun getLong(key: String): Single<Long> = Single.just(0L)
}

/*
 * Serves RemoteConfig values from Firebase Remote Config after a setup run that must succeed
 * before any value is read. Each getter subscribes to ensureInitialized, which runs initialize
 * until one run succeeds: settings, optional defaults, instance initialization, then
 * fetchAndActivate. Once that succeeds, the initComplete flag lets later reads go straight to the
 * local value lookup, while a failed setup reaches the caller as an IOException and is retried on
 * the next read.
 */
package ru.bravania.lib.remoteconfig.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import io.reactivex.Completable
import io.reactivex.Single

import java.io.IOException

import ru.bravania.lib.log.SLog
import ru.bravania.lib.remoteconfig.domain.RemoteConfig
import ru.bravania.lib.remoteconfig.domain.RemoteConfigDefaultValues

class FirebaseRemoteConfigImpl constructor(
    private val remoteConfigDefaultValues: RemoteConfigDefaultValues
) : RemoteConfig {

    /**
     * Set only by a successful initialize run; while it is false, every getter starts a fresh
     * setup chain.
     */
    private var initComplete = false

    private val remoteConfig: FirebaseRemoteConfig by lazy {
        FirebaseRemoteConfig.getInstance()
    }

    /**
     * The steps run one after another whatever the previous outcome, because continueWithTask
     * ignores its predecessor's result; only the fetchAndActivate task decides success or failure.
     */
    private fun initialize(): Completable =
        Completable.create { emitter ->
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(FIVE_MINUTES_IN_SECONDS)
                .build()

            remoteConfigDefaultValues.resourceId.let { resId ->
                remoteConfig.setConfigSettingsAsync(configSettings)
                    .continueWithTask { task ->
                        resId?.let { remoteConfig.setDefaultsAsync(it) } ?: task
                    }.continueWithTask {
                        remoteConfig.ensureInitialized()
                    }.continueWithTask {
                        remoteConfig.fetchAndActivate()
                    }.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            SLog.d(TAG, "[initialize] Remote config params updated: %s", task.result)
                            initComplete = true
                            emitter.onComplete()
                        } else {
                            emitter.onError(IOException("Remote config fetch is invalid"))
                        }
                    }
            }
        }

    /**
     * Evaluated when a getter is subscribed rather than when it is created, because it is called
     * inside Single.create.
     */
    private fun ensureInitialized(): Completable =
        if (!initComplete)
            initialize()
        else
            Completable.complete()

    /**
     * toSingle reads the key only after setup completes, and setDisposable links the inner
     * subscription to the caller's; getString and getLong follow the same shape.
     */
    override fun getBoolean(key: String): Single<Boolean> =
        Single.create { emitter ->
            emitter.setDisposable(
                ensureInitialized().toSingle { remoteConfig.getBoolean(key) }
                    .subscribe(
                        { emitter.onSuccess(it) },
                        { emitter.onError(it) }
                    )
            )
        }

    override fun getString(key: String): Single<String> =
        Single.create { emitter ->
            emitter.setDisposable(
                ensureInitialized().toSingle { remoteConfig.getString(key) }
                    .subscribe(
                        { emitter.onSuccess(it) },
                        { emitter.onError(it) }
                    )
            )
        }

    override fun getLong(key: String): Single<Long> =
        Single.create { emitter ->
            emitter.setDisposable(
                ensureInitialized().toSingle { remoteConfig.getLong(key) }
                    .subscribe(
                        { emitter.onSuccess(it) },
                        { emitter.onError(it) }
                    )
            )
        }
}

/**
 * Minimum seconds between network fetches: 300 s is five minutes, during which fetchAndActivate
 * can serve values already fetched.
 */
private const val FIVE_MINUTES_IN_SECONDS = 300L

private const val TAG = "FirebaseRemoteConfigImpl"

/*
 * Keeps one JSON-serialized TokenDelivery per flavor in the private "pushkit" SharedPreferences
 * file and exposes reads and writes as RxJava types. save and renewToken commit synchronously. The
 * preference-change listener turns each stored undelivered status into an emission on a
 * PublishSubject. The listener is registered only while observeUndelivered has a subscriber, so
 * writes made before subscribing are never emitted.
 */
package ru.bravania.pushkit.data.storage

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import com.google.gson.Gson
import io.reactivex.BackpressureStrategy.LATEST
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import ru.bravania.lib.log.SLog
import ru.bravania.pushkit.domain.exception.NoTokenDeliveryFoundException
import ru.bravania.pushkit.domain.model.TokenDelivery
import ru.bravania.pushkit.domain.storage.TokenDeliveryStorage

private const val TAG = "TokenDeliveryStorage"

internal class TokenDeliveryStorageImpl(context: Context, flavor: String)
    : TokenDeliveryStorage, OnSharedPreferenceChangeListener {
    private val gson = Gson()
    /**
     * Lazy, so the preferences file is opened on first use rather than in the constructor.
     */
    private val prefs by lazy { context.getSharedPreferences("pushkit", Context.MODE_PRIVATE) }
    /**
     * A PublishSubject keeps no value, so subscribers see only statuses written after they
     * subscribe.
     */
    private val undeliveredSubject = PublishSubject.create<TokenDelivery>()
    /**
     * Example: flavor "prod" gives the key "prod.token_status", so several flavors can share one
     * preferences file without overwriting each other.
     */
    private val keyTokenStatus = flavor + ".token_status"

    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        SLog.d(TAG, "[onSharedPreferenceChanged] key: %s", key)
        // The key can be null, and other keys in the shared file are only logged.
        if (key == keyTokenStatus) {
            val json = preferences.getString(key, null)
            // After clear removes the key, the stored value reads as null, so a removal emits
            // nothing.
            if (json != null) {
                val status = gson.fromJson(json, TokenDelivery::class.java)
                // Saving a status with delivered = true emits nothing. This stops the delivered
                // status written after a successful delivery from starting another delivery.
                if (!status.delivered) {
                    undeliveredSubject.onNext(status)
                }
            }
        } else {
            SLog.e(TAG, "[onSharedPreferenceChanged] unexpected key: %s", key)
        }
    }

    /**
     * With LATEST, a slow subscriber gets only the newest pending status and not a backlog.
     */
    override fun observeUndelivered(): Flowable<TokenDelivery> =
            undeliveredSubject
                    .toFlowable(LATEST)
                    .doOnSubscribe {
                        SLog.d(TAG, "[observeUndelivered] register listener")
                        prefs.registerOnSharedPreferenceChangeListener(this)
                    }
                    .doFinally {
                        SLog.d(TAG, "[observeUndelivered] unregister listener")
                        prefs.unregisterOnSharedPreferenceChangeListener(this)
                    }

    override fun load(): Single<TokenDelivery> =
            Single.fromCallable {
                val status = prefs.getString(keyTokenStatus, null)?.let { gson.fromJson(it, TokenDelivery::class.java) }
                // An empty store fails the Single with NoTokenDeliveryFoundException.
                // PushKitManagerImpl.deliverToken recovers from that error.
                status ?: throw NoTokenDeliveryFoundException
            }

    override fun save(tokenStatus: TokenDelivery): Completable =
            Completable.fromAction {
                val json = gson.toJson(tokenStatus)
                // commit writes synchronously and returns false on failure, and that result
                // becomes the Completable's error.
                if (!prefs.edit().putString(keyTokenStatus, json).commit()) {
                    throw IllegalStateException("[save] cannot save tokenStatus: $tokenStatus")
                }
            }

    override fun renewToken(token: String): Completable =
            Completable.fromAction {
                // The new token is always stored as undelivered, so a subscribed
                // observeUndelivered emits it for delivery.
                val json = gson.toJson(TokenDelivery(token, false))
                if (!prefs.edit().putString(keyTokenStatus, json).commit()) {
                    throw IllegalStateException("[renewToken] cannot save token: $token")
                }
            }

    override fun clear(): Completable =
            Completable.fromAction {
                // This removes only this flavor's status, leaving other flavors' statuses. The
                // commit result is not checked.
                prefs.edit().remove(keyTokenStatus).commit()
            }
}

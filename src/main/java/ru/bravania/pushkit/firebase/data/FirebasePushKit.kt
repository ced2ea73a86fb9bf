/*
 * Implements PushKit on Firebase Messaging by wrapping its asynchronous Task callbacks in RxJava
 * types. Each call starts the Firebase request only when subscribed, and every subscription starts
 * a new request. The task's outcome becomes success, completion or an error.
 */
package ru.bravania.pushkit.firebase.data

import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.lib.log.SLog
import ru.bravania.pushkit.domain.PushKit

class FirebasePushKit : PushKit {

    override fun getToken(): Single<String> {
        return Single.create { emitter ->
            SLog.v(TAG, "[getToken] no args")
            // Each branch ends the emitter, so the Single never hangs: success emits the token,
            // cancellation becomes an IllegalStateException, a failure passes its exception, and
            // anything else still errors.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                when {
                    task.isSuccessful -> emitter.onSuccess(task.result)
                    task.isCanceled -> emitter.onError(IllegalStateException("Result was cancelled"))
                    task.exception != null -> emitter.onError(task.exception!!)
                    else -> emitter.onError(IllegalStateException("Result has no error: ${task.result}"))
                }
            }
        }
    }

    override fun deleteToken(): Completable {
        return Completable.create { emitter ->
            FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener { task ->
                when {
                    task.isSuccessful -> emitter.onComplete()
                    task.isCanceled -> emitter.onError(IllegalStateException("Deletion was cancelled"))
                    else -> emitter.onError(task.exception ?: IllegalStateException("Deletion has no error"))
                }
            }
        }
    }

    companion object {
        private const val TAG = "FirebasePushKit"
    }
}

/*
 * Logs the timeDelta given at construction at debug level when the button-up send is subscribed.
 */
package ru.gardavex.ble.sle

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal class SendBtnUpSubscribed(private val timeDelta: Int) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        SLog.d("SleManager", "[sendBtnUp] timeDelta: %s", timeDelta)
    }
}

/*
 * Logs the timeDelta given at construction at debug level whenever the button-hold send is
 * subscribed.
 */
package ru.gardavex.ble.sle

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal class SendBtnHoldSubscribed(private val timeDelta: Int) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        SLog.d("SleManager", "[sendBtnHold] timeDelta: %s", timeDelta)
    }
}

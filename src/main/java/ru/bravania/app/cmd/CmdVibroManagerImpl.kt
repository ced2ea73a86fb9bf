package ru.bravania.app.cmd

import android.content.Context
import ru.bravania.lib.std.android.doVibrate
import ru.bravania.lib.std.android.getVibrator

/**
 * Plays a short vibration pattern on command success or failure through the shared vibrator
 * helpers. Both calls pass -1 with the pattern.
 */
class CmdVibroManagerImpl(private val context: Context) : CmdVibroManager {

    override fun vibrateSuccess() {
        getVibrator(context).doVibrate(PATTERN_SUCCESS, -1)
    }

    override fun vibrateFailure() {
        getVibrator(context).doVibrate(PATTERN_FAILURE, -1)
    }

    companion object {
        /**
         * The success spans sum to 1300 and the failure spans to 1000, so failure is one long
         * buzz.
         */
        private val PATTERN_SUCCESS = longArrayOf(0, 200, 200, 200, 200, 500) // {0, ON, OFF, ON, OFF, ON}
        private val PATTERN_FAILURE = longArrayOf(0, 1000) // {0, ON}
    }
}

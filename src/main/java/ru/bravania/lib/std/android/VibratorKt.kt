package ru.bravania.lib.std.android

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

fun Context.getVibrator(): Vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

@JvmName("vibratorOf")
fun getVibrator(context: Context) = context.getVibrator()

/** One pulse of [duration] ms. */
@Suppress("DEPRECATION")
fun Vibrator.doVibrate(duration: Long) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        vibrate(duration)
    }
}

/** [pattern] of off/on times in ms; [repeat] is the index to repeat from, -1 for none. */
@Suppress("DEPRECATION")
fun Vibrator.doVibrate(pattern: LongArray, repeat: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrate(VibrationEffect.createWaveform(pattern, repeat))
    } else {
        vibrate(pattern, repeat)
    }
}

@JvmName("doVibrateOf")
fun doVibrate(vibrator: Vibrator, duration: Long) = vibrator.doVibrate(duration)

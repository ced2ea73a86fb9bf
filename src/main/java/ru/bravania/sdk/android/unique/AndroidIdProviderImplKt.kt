/*
 * Produces a lasting device identifier and a serial string for the provider. getAndroidId tries
 * the system ANDROID_ID first, then an ID generated earlier and kept in the private "android"
 * preferences, and only when both are absent creates a random one and saves it, so later calls
 * return the same value. readSerial reads Build.SERIAL and falls back to a model and OS
 * description if that read throws. Every step logs through SLog.
 */
package ru.bravania.sdk.android.unique

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.math.BigInteger
import java.security.SecureRandom
import ru.bravania.lib.log.SLog

private const val TAG = "AndroidIdProvider"

private const val ANDROID = "android"
private const val RANDOM_ANDROID_ID = "random_android_id"

private const val RADIX = 32 // Numeric base for converting binary to string
private const val NUM_BITS = 130 // big enough for generating max-length alphanumeric string, str length = (in_bits + 1) / log2(number of chars in alphabet)
private const val PREFIX_ = ""

/**
 * Return androidId if possible
 * If not then return generated ID and save it to the prefs
 */
internal fun getAndroidId(context: Context): String {
    var androidId = readAndroidId(context)

    // A null here covers both a missing and a blank system ID, because readAndroidId maps blank to
    // null.
    if (androidId == null) {
        androidId = getGeneratedAndroidId(context)

        if (androidId == null) {
            androidId = generateAndroidId()
            saveGeneratedAndroidId(context, androidId)
        }
    }

    val stringAndroidId = PREFIX_ + androidId

    SLog.v(TAG, "[getAndroidId] result: %s", stringAndroidId)

    return stringAndroidId
}

private fun generateAndroidId(): String {
    // 130 random bits in base 32 give at most 26 digits (5 bits per digit); leading zero bits make
    // the string shorter.
    val bi = BigInteger(NUM_BITS, SecureRandom())
    val androidId = bi.toString(RADIX)
    SLog.v(TAG, "[generateAndroidId] result: %s", androidId)

    return androidId
}

private fun saveGeneratedAndroidId(context: Context, randomAndroidID: String?): Boolean {
    SLog.v(TAG, "[saveGeneratedAndroidId] randomAndroidID: %s", randomAndroidID)
    val preferences = context.getSharedPreferences(ANDROID, Context.MODE_PRIVATE)

    // commit writes synchronously and returns whether it succeeded; a null preferences or editor
    // yields false.
    return preferences?.edit()?.putString(RANDOM_ANDROID_ID, randomAndroidID)?.commit() ?: false
}

private fun getGeneratedAndroidId(context: Context): String? {
    val preferences = context.getSharedPreferences(ANDROID, Context.MODE_PRIVATE)
    val result = preferences?.getString(RANDOM_ANDROID_ID, null)
    SLog.v(TAG, "[getGeneratedAndroidId] result: %s", result)
    return result
}

@SuppressLint("HardwareIds")
private fun readAndroidId(context: Context): String? {
    return try {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // Blank values count as absent so that the fallback chain takes over.
        val androidIdCorrected = if (androidId.isNullOrBlank()) null else androidId
        SLog.v(TAG, "[readAndroidId] result: %s", androidIdCorrected)
        androidIdCorrected
    } catch (e: Throwable) {
        SLog.e(TAG, "[readAndroidId] failed: %s", e)
        SLog.report(e)
        null
    }
}

internal fun readSerial(): String {
    return try {
        @SuppressLint("HardwareIds")
        Build.SERIAL
    } catch (e: Throwable) {
        // Even on failure a non-null string is returned, naming the device model, SDK level and
        // release.
        SLog.e(TAG, "[readSerial] failed: %s", e)
        "SerialFailed(" + Build.MODEL + ", " + Build.VERSION.SDK_INT + ", " + Build.VERSION.RELEASE + ")"
    }
}

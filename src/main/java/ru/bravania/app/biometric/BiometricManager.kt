/*
 * Shows the androidx biometric prompt from a Fragment or a FragmentActivity and forwards its
 * outcome to caller lambdas. Each show function builds a BiometricPrompt whose callback runs on
 * the main thread, starts authentication at once, and returns the prompt so the caller can cancel
 * it later. When the caller gives no PromptInfo, one is built with a title and a cancel button.
 * canAuthenticate lets a Fragment check device support before showing a prompt.
 */
package ru.bravania.app.biometric

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.util.concurrent.HandlerExecutor
import java.util.concurrent.Executor
import ru.bravania.app.R
import ru.bravania.lib.log.SLog

private const val TAG = "BiometricManager"
/**
 * Takes the place of an empty title in the activity variant, because PromptInfo.Builder.build()
 * rejects an empty title.
 */
private const val DEFAULT_TITLE = " "

/**
 * Uses the same string as the title and in the explicit PromptInfo, so the title argument itself
 * has no effect here, and every outcome is only logged.
 */
fun Fragment.showDefaultBiometricPrompt(): BiometricPrompt {
    return showBiometricPrompt(
        resources.getString(R.string.fingerprint_enter_to_app),
        createDefaultPromptInfo(this, resources.getString(R.string.fingerprint_enter_to_app)),
        onAuthenticationSucceeded = { result ->
            SLog.i(TAG, "[onAuthenticationSucceeded] result: %s", result)
        },
        onAuthenticationFailed = {
            SLog.e(TAG, "[onAuthenticationFailed] failed")
        },
        onAuthenticationError = { errorCode: Int, errorMessage: CharSequence ->
            SLog.e(TAG, "[onAuthenticationError] errorCode: %s, errorMessage: %s", errorCode, errorMessage)
        }
    )
}

/**
 * The fragment must be attached when this is called, or context!! throws.
 */
fun Fragment.showBiometricPrompt(
    title: String,
    promptInfo: BiometricPrompt.PromptInfo = createDefaultPromptInfo(this, title),
    onAuthenticationSucceeded: (BiometricPrompt.AuthenticationResult) -> Unit = {},
    onAuthenticationFailed: () -> Unit = {},
    onAuthenticationError: (Int, CharSequence) -> Unit = { _, _ -> }
): BiometricPrompt {
    // The callbacks run on the main executor, so the lambdas may touch views directly.
    val biometricPrompt = BiometricPrompt(
        this,
        mainExecutor(context!!),
        object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                onAuthenticationSucceeded(result)
            }

            // Called when a biometric is read but not recognised; the prompt stays open for
            // another try, so this can fire several times.
            override fun onAuthenticationFailed() {
                onAuthenticationFailed()
            }

            // Terminal outcome, which also covers the user pressing the negative (cancel) button.
            override fun onAuthenticationError(errorCode: Int, errorString: CharSequence) {
                onAuthenticationError(errorCode, errorString)
            }
        }
    )
    // Starts authentication right away; keep the returned prompt to call cancelAuthentication.
    biometricPrompt.authenticate(promptInfo)
    return biometricPrompt
}

fun FragmentActivity.showBiometricPrompt(
    title: String,
    description: String,
    promptInfo: BiometricPrompt.PromptInfo = createDefaultPromptInfo(this, title, description),
    onAuthenticationSucceeded: (BiometricPrompt.AuthenticationResult) -> Unit = {},
    onAuthenticationFailed: () -> Unit = {},
    onAuthenticationError: (Int, CharSequence) -> Unit = { _, _ -> }
): BiometricPrompt {
    val biometricPrompt = BiometricPrompt(
        this,
        mainExecutor(this),
        object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                onAuthenticationSucceeded(result)
            }

            override fun onAuthenticationFailed() {
                onAuthenticationFailed()
            }

            override fun onAuthenticationError(errorCode: Int, errorString: CharSequence) {
                onAuthenticationError(errorCode, errorString)
            }
        }
    )
    biometricPrompt.authenticate(promptInfo)
    return biometricPrompt
}

fun Fragment.canAuthenticate(): Boolean {
    // Throws if the fragment is detached; only BIOMETRIC_SUCCESS counts as true, so missing
    // hardware or no enrolled biometric both give false.
    val biometricManager = BiometricManager.from(context!!)
    return biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
}

// Context.getMainExecutor() is only available from API 28; older devices use a handler on the main looper.
private fun mainExecutor(context: Context): Executor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
    context.mainExecutor
} else {
    HandlerExecutor(context.mainLooper)
}

private fun createDefaultPromptInfo(fragment: Fragment, title: String): BiometricPrompt.PromptInfo {
    return BiometricPrompt.PromptInfo.Builder()
        .setTitle(title)
        .setNegativeButtonText(fragment.resources.getString(R.string.cancel))
        .build()
}

private fun createDefaultPromptInfo(activity: Activity, title: String, description: String): BiometricPrompt.PromptInfo {
    return BiometricPrompt.PromptInfo.Builder()
        .setTitle(title.ifEmpty { DEFAULT_TITLE })
        .setSubtitle(description)
        .setNegativeButtonText(activity.resources.getString(R.string.cancel))
        .build()
}

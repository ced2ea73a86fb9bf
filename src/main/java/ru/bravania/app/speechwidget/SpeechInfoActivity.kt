/*
 * Runs a title-less activity that requests the record-audio permission each time it starts, then
 * opens a speech dialog and starts the platform speech recognizer with that dialog as its
 * listener. Control flows from onStart through the permission request to initRecognize when access
 * is granted. On denial or never-ask-again, the activity shows an error toast and calls
 * finishAndRemoveTask. The recognizer is created lazily on first use. If recognition is
 * unavailable, that creation shows a toast, finishes the task and yields null, so later recognizer
 * calls do nothing.
 */
package ru.bravania.app.speechwidget

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.Window
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import java.util.Locale
import ru.bravania.app.R
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.lifecycle.android.BaseFragmentActivity
import ru.bravania.lib.stdlibpermissionsandroid.PermissionsRequester
import ru.bravania.lib.stdlibpermissionsandroid.constructPermissionsRequest
import ru.bravania.sdk.security.WhiteListedActivity

private const val TAG = "SpeechInfoActivity"

const val ACTION_CMD_BROADCAST = "ru.bravania.app.feature.cmdconfirmation.SOURCE_SEMANTIC"
const val CMD_BROADCAST_CLASS =
    "ru.bravania.app.feature.cmdconfirmation.CmdConfirmationBroadcastReceiver"

/**
 * Simple activity that shows speech recognition dialog.
 */
class SpeechInfoActivity : BaseFragmentActivity(), WhiteListedActivity {
    private var dialog: DialogFragment? = null
    private lateinit var recordAudio: PermissionsRequester

    /**
     * This is kept as its own property so onDestroy can check isInitialized without creating a
     * recognizer and setting off its toast-and-finish side effects.
     */
    private val speechRecognizerLazy = lazy<SpeechRecognizer?> {
        when {
            SpeechRecognizer.isRecognitionAvailable(this) -> {
                SpeechRecognizer.createSpeechRecognizer(this)
            }
            else -> {
                SLog.w(TAG, "[init] recognition not available")
                showErrorToast(this, R.string.recognize_not_available_error)
                finishAndRemoveTask()
                null
            }
        }
    }
    private val speechRecognizer: SpeechRecognizer? by speechRecognizerLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // This must run before onStart calls launch, or the lateinit access would throw. A grant
        // routes to initRecognize, and both refusal paths route to an error handler.
        recordAudio = constructPermissionsRequest(
            Manifest.permission.RECORD_AUDIO,
            onPermissionDenied = {
                onPermissionDenied()
            },
            onNeverAskAgain = {
                onNeverAskAgainPermission()
            },
            requiresPermission = {
                initRecognize()
            })
    }

    private fun initRecognize() {
        SLog.v(TAG, "[initRecognize] no args")
        // Asks for free-form speech in the default locale's language code, with partial results
        // and at most one final result.
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            putExtra(
                RecognizerIntent.EXTRA_LANGUAGE,
                Locale.getDefault().language
            )
            putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
            putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
            putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.app_name))
        }
        // Dismisses any earlier dialog, since every onStart may grant again and call this once
        // more.
        dialog?.dismiss()
        dialog = SpeechInfoDialog.open(
            fm = supportFragmentManager
        )?.also {
            // The listener is set before listening starts so the dialog gets every callback. If
            // open returns null, nothing starts.
            speechRecognizer?.setRecognitionListener(it)
            try {
                speechRecognizer?.startListening(intent)
            } catch (e: Exception) {
                SLog.e(TAG, "[initRecognize] error = %s", e)
                showErrorToast(this, R.string.recognize_not_available_error)
                finishAndRemoveTask()
            }
        }
    }

    internal fun onPermissionDenied() {
        SLog.v(TAG, "[onPermissionDenied] no args")
        showErrorToast(this, R.string.recognize_no_permission_error)
        finishAndRemoveTask()
    }

    internal fun onNeverAskAgainPermission() {
        SLog.v(TAG, "[onNeverAskAgainPermission] no args")
        showErrorToast(this, R.string.recognize_no_permission_error)
        finishAndRemoveTask()
    }

    private fun showErrorToast(context: Context, @StringRes errorMessage: Int) {
        SLog.w(TAG, "[showErrorToast] no args")
        context.showShortToast(errorMessage)
    }

    override fun onStart() {
        super.onStart()
        recordAudio.launch()
    }

    override fun onStop() {
        super.onStop()
        // Ends the task whenever the activity is no longer visible, so recognition never carries
        // on unseen.
        finishAndRemoveTask()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The isInitialized check means a recognizer is never created only to be destroyed.
            // Any failure here is logged and swallowed.
            if (speechRecognizerLazy.isInitialized()) speechRecognizer?.destroy()
        } catch (e: Exception) {
            SLog.e(TAG, "[onDestroy] error = %s", e)
        }
    }
}

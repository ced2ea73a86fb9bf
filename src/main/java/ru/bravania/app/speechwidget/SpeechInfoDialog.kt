/*
 * Runs one round of speech commands as a dialog that is also the speech recognizer's listener.
 * Recognizer callbacks go to a view model, and the view model's LiveData comes back as status
 * text, pulse scaling, a recognized command or an error. A recognized command becomes either an
 * SMS intent or a broadcast, and both end the host task. Setup order matters: onCreate builds the
 * component, onActivityCreated takes the view model from it, and listener callbacks use that view
 * model, so they must not arrive before onActivityCreated.
 */
package ru.bravania.app.speechwidget

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Locale

import kotlin.jvm.JvmStatic

import ru.bravania.app.R

import ru.bravania.app.speechwidget.databinding.DialogSpeechInfoBinding
import ru.bravania.app.speechwidget.model.CommandNotSupportedException
import ru.bravania.app.speechwidget.model.Status
import ru.bravania.app.speechwidget.model.SupportedCommands
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of
import ru.bravania.sdk.SdkManager

/**
 * URI scheme for prepareIntent and the extra key that carries the message text into the SMS app.
 */
private const val SMS_ACTION_PREFIX = "sms"
private const val SMS_BODY = "sms_body"

/**
 * Key for the broadcast extra whose value is the lowercase command name.
 */
private const val EXTRA_COMMAND_ALIAS = "commandAlias"
private const val TAG = "SpeechInfoDialog"

class SpeechInfoDialog : DialogFragment(), RecognitionListener {
    private lateinit var binding: DialogSpeechInfoBinding
    private lateinit var viewModel: SpeechInfoViewModel
    /**
     * Set in onCreate and read in onActivityCreated; reading these lateinit fields earlier throws.
     */
    private lateinit var featureComponent: SpeechWidgetComponent
    private lateinit var viewModelFactory: SpeechInfoViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new component per fragment instance, with results delivered on the Android main
        // thread.
        featureComponent = DaggerSpeechWidgetComponent
            .builder()
            .module(SpeechWidgetModule())
            .sdkComponent(SdkManager.sdkComponent)
            .scheduler(AndroidSchedulers.mainThread())
            .build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window background leaves only the inflated layout visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_speech_info, container, false
        )
        binding.lifecycleOwner = this
        // Cancel closes the dialog and also removes the whole host task, not just this dialog.
        binding.cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
            requireActivity().finishAndRemoveTask()
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModelFactory = featureComponent.viewModelFactory
        viewModel =
            viewModelFactory.of(this).get(SpeechInfoViewModel::class.java)

        // RECOGNIZING hides the pulse and icon and shows the progress view. No other status
        // restores them, so the progress view stays once recognizing starts. Any status outside
        // these three throws IllegalStateException.
        viewModel.status.observe(viewLifecycleOwner) {
            when (it) {
                Status.READY_TO_LISTEN -> {
                    binding.status.text = getString(R.string.status_ready)
                }
                Status.LISTENING -> {
                    binding.status.text = getString(R.string.status_listen)
                }
                Status.RECOGNIZING -> {
                    binding.status.text = getString(R.string.status_recognize)
                    binding.pulseLayout.visibility = View.INVISIBLE
                    binding.icon.visibility = View.INVISIBLE
                    binding.progress.visibility = View.VISIBLE
                }
                else -> error("invalid status")
            }
        }

        // The value is used directly as a scale factor, so 1.0 is natural size and 1.5 draws the
        // pulse at one and a half times.
        viewModel.volumePercent.observe(viewLifecycleOwner) {
            binding.pulseLayout.scaleX = it
            binding.pulseLayout.scaleY = it
        }

        // SMS is chosen only when both code and phone are present; with either missing, the
        // command is broadcast instead. Both paths finish the host task.
        viewModel.onRecognize.observe(viewLifecycleOwner) {
            SLog.w(TAG, "[onRecognize] command = %s", it)
            if (it.code != null && it.phone != null) {
                sendSms(
                    requireActivity(),
                    phone = it.phone,
                    text = it.code
                )
            } else {
                postCmd(it.command)
            }
        }

        // An unsupported command swaps this dialog for CommandNotRecognizedDialog with the
        // exception message and leaves the task running. Any other error shows a toast and
        // finishes the task.
        viewModel.onError.observe(viewLifecycleOwner) {
            SLog.w(TAG, "[onError] error = %s", it)
            if (it is CommandNotSupportedException) {
                dismissAllowingStateLoss()
                CommandNotRecognizedDialog.open(
                    requireActivity().supportFragmentManager,
                    it.message
                )
            } else {
                showErrorToast(R.string.recognize_speech_error)
            }
        }
    }

    /**
     * This callback and the ones up to onEndOfSpeech drive the view model's status flow: ready,
     * then listening, then recognizing.
     */
    override fun onReadyForSpeech(params: Bundle?) {
        SLog.v(TAG, "[onReadyForSpeech] params = %s", params)
        viewModel.onReady()
    }

    override fun onBeginningOfSpeech() {
        SLog.v(TAG, "[onBeginningOfSpeech] noargs")
        viewModel.onStartListening()
    }

    override fun onRmsChanged(rmsdB: Float) {
        viewModel.onVolumeChanged(db = rmsdB)
    }

    /**
     * Raw audio buffers are not used.
     */
    override fun onBufferReceived(buffer: ByteArray?) {
    }

    override fun onEndOfSpeech() {
        SLog.v(TAG, "[onEndOfSpeech] noargs")
        viewModel.onStopListening()
    }

    /**
     * Maps the recognizer's error code to a message. For example, ERROR_NO_MATCH shows
     * recognize_speech_error, and any unlisted code shows recognize_not_available_error.
     * showErrorToast then finishes the task.
     */
    override fun onError(error: Int) {
        SLog.w(TAG, "[onError] error = %s", error)
        val errMsgRes = when (error) {
            SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> R.string.recognize_timeout_error
            SpeechRecognizer.ERROR_NETWORK, SpeechRecognizer.ERROR_SERVER, SpeechRecognizer.ERROR_CLIENT -> R.string.recognize_network_error
            SpeechRecognizer.ERROR_AUDIO -> R.string.recognize_audio_error
            SpeechRecognizer.ERROR_SPEECH_TIMEOUT, SpeechRecognizer.ERROR_NO_MATCH -> R.string.recognize_speech_error
            SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> R.string.recognize_busy_error
            SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> R.string.recognize_no_permission_error
            else -> R.string.recognize_not_available_error
        }
        showErrorToast(errMsgRes)
    }

    /**
     * Only final results reach the view model. A null bundle or an empty result list does nothing,
     * and the dialog stays open.
     */
    override fun onResults(results: Bundle?) {
        results?.getText()?.let { phrase ->
            viewModel.recognize(phrase)
        }
    }

    /**
     * Partial results are only logged.
     */
    override fun onPartialResults(partialResults: Bundle?) {
        partialResults?.getText()?.let { phrase ->
            SLog.v(TAG, "[onPartialResults] phrase = %s", phrase)
        }
    }

    override fun onEvent(eventType: Int, params: Bundle?) {
        SLog.v(TAG, "[onEvent] eventType = %s params = %s", eventType, params)
    }

    /**
     * Fires when the dialog is dismissed by back or an outside touch, and it ends the host task
     * the same way the cancel button does.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        requireActivity().finishAndRemoveTask()
    }

    private fun sendSms(context: Context, phone: String, text: String) {
        SLog.w(TAG, "[sendSms] phone = %s text = %s", phone, text)
        // The task is finished before the SMS app starts. The intent carries
        // FLAG_ACTIVITY_NEW_TASK, so it launches in its own task, and `context` is the activity
        // captured beforehand. A launch failure is logged and reported with a toast.
        requireActivity().finishAndRemoveTask()
        try {
            context.startActivity(prepareIntent(SMS_ACTION_PREFIX, phone).apply {
                putExtra(
                    SMS_BODY,
                    text
                )
            })
        } catch (err: Throwable) {
            SLog.w(TAG, "[sendSms] err = %s", err)
            err.printStackTrace()
            context.showShortToast(R.string.activity_not_found)
        }
    }

    // Builds a VIEW intent for "<prefix>:<phone>", adding a leading "+" when the number has none
    private fun prepareIntent(actionPrefix: String, phone: String): Intent {
        // contains finds a "+" anywhere in the number. "79001234567" becomes "sms:+79001234567",
        // while "+79001234567" stays "sms:+79001234567".
        val phoneNumber =
            (if (phone.contains("+")) "$actionPrefix:" else "$actionPrefix:+") + phone
        return Intent().apply {
            action = Intent.ACTION_VIEW
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.parse(phoneNumber)
        }
    }

    private fun postCmd(cmd: SupportedCommands) {
        // An explicit intent to the receiver class, looked up by its name. An enum name such as
        // ABC_DEF is sent as alias "abc_def".
        val intent = Intent(
            context,
            Class.forName("ru.bravania.app.feature.cmdconfirmation.CmdConfirmationBroadcastReceiver")
        ).apply {
            action = "ru.bravania.app.feature.cmdconfirmation.SOURCE_SEMANTIC"
            putExtra(EXTRA_COMMAND_ALIAS, cmd.name.lowercase(Locale.ROOT))
        }
        // The broadcast is sent while the fragment is still attached, because requireContext
        // throws once it is detached. The task is finished only after that.
        requireContext().sendBroadcast(intent)
        requireActivity().finishAndRemoveTask()
    }

    /**
     * Returns the first entry of the recognition list. A missing or empty list gives null.
     */
    private fun Bundle.getText(): String? =
        getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.let {
            for (result in it) {
                SLog.v(TAG, "[getText] result = %s", result)
                return result
            }
            null
        }

    private fun showErrorToast(@StringRes errorMessage: Int) {
        // Uses the nullable activity, so a detached fragment shows nothing and finishes nothing
        // instead of throwing.
        this.activity?.let {
            it.showShortToast(errorMessage)
            it.finishAndRemoveTask()
        }
    }

    companion object {
        /**
         * Shows a fresh instance under the tag. With a null manager, nothing is shown and the call
         * returns null.
         */
        @JvmStatic
        fun open(
            fm: FragmentManager?,
            tag: String = "SpeechInfoDialog"
        ) = fm?.let {
            newInstance().also { dialog -> dialog.show(it, tag) }
        }

        /**
         * A fixed-tag overload so Java callers do not need the default argument.
         */
        @JvmStatic
        fun close(fm: FragmentManager?): Unit? = close(fm, "SpeechInfoDialog")

        /**
         * Dismisses whatever fragment is under the tag if it is a DialogFragment. The call returns
         * null when the manager is null or no fragment has that tag.
         */
        fun close(
            fm: FragmentManager?,
            tag: String = "SpeechInfoDialog"
        ): Unit? = fm
            ?.findFragmentByTag(tag)
            ?.run {
                SLog.v(TAG, "[close] tag: %s", tag)
                (this as? DialogFragment)?.dismissAllowingStateLoss()
            }

        /**
         * Gives the dialog an empty arguments bundle.
         */
        private fun newInstance() = SpeechInfoDialog().also {
            it.arguments = Bundle()
        }
    }
}

/*
 * Handles the feedback form: it keeps the summary and comment text, the attached images and the
 * log toggle as LiveData, and sends them as one report. On send, the trimmed texts must be
 * non-empty. Each image is then turned into a File, and the logs are zipped into a temporary
 * archive if the toggle is on. Everything goes to feedbackInteractor.create, after which
 * feedbackManager schedules periodic work. Each Rx subscription is registered with add under its
 * own integer key. getSettings should run before onAttachLogClick, because logsEnabled starts
 * false and every click before that navigates to log settings.
 */
package ru.bravania.app.feature.feedback.compose

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.facebook.imagepipeline.request.ImageRequest

import io.reactivex.Single
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.toObservable

import java.io.File
import java.io.InvalidClassException

import ru.bravania.app.feature.feedback.FeedbackFeatureNavigator
import ru.bravania.app.feature.feedback.validation.FeedbackValidation
import ru.bravania.app.feature.feedback.validation.FeedbackValidationEmpty
import ru.bravania.app.feature.feedback.validation.FeedbackValidationOk
import ru.bravania.app.feedback.FeedbackManager
import ru.bravania.app.util.ImageUtils
import ru.bravania.lib.log.SLog
import ru.bravania.lib.log.Log
import ru.bravania.lib.log.impl.CompositeLog
import ru.bravania.lib.log.impl.FileLog
import ru.bravania.lib.std.file.zip
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.RequestResult
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.feedback.domain.FeedbackInteractor

/**
 * Every subscription switches to uiScheduler before writing LiveData.value, since setValue must be
 * called on the main thread.
 */
class FeedbackComposeViewModel(
    private val appSettingsInteractor: AppSettingsInteractor,
    private val feedbackInteractor: FeedbackInteractor,
    private val navigator: FeedbackFeatureNavigator,
    private val feedbackManager: FeedbackManager,
    private val imageUtils: ImageUtils,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * True from the moment sendFeedback subscribes until its chain terminates, whether it succeeds
     * or fails.
     */
    private val inProgressInternal = MutableLiveData(false)
    /**
     * Starts as an empty string so the non-null assertion in sendFeedback cannot fail before any
     * typing.
     */
    private val summary = MutableLiveData("")
    private val comment = MutableLiveData("")
    /**
     * Set to Empty only by sendFeedback; the text-change handlers reset it to Ok once the text
     * becomes non-empty.
     */
    val headerValidation = MutableLiveData<FeedbackValidation>(FeedbackValidationOk)
    val descriptionValidation = MutableLiveData<FeedbackValidation>(FeedbackValidationOk)
    private val logsEnabledInternal = MutableLiveData(false)
    private val isLogAttachedInternal = MutableLiveData(false)
    private val attachedImagesInternal = MutableLiveData<List<ImageRequest>>(emptyList())

    /**
     * Carries the prepared log file after the user turns log attachment on.
     */
    val onAttachLogsEvent = SingleLiveEvent<File>()
    val failedLogsAttachEvent = SingleLiveEvent<ErrorResult>()

    val inProgress: LiveData<Boolean> = inProgressInternal
    val requestResult = SingleLiveEvent<RequestResult>()
    val onImageFileSizeExceedEvent = SingleLiveEvent<Unit>()
    val logsEnabled: LiveData<Boolean> = logsEnabledInternal
    val isLogAttached: LiveData<Boolean> = isLogAttachedInternal
    val attachedImages: LiveData<List<ImageRequest>> = attachedImagesInternal

    fun getSettings() {
        appSettingsInteractor.getSettings()
            .doOnSubscribe {
                SLog.v(TAG, "[getSettings] no args")
            }
            .observeOn(uiScheduler)
            .subscribe(
                {
                    SLog.v(TAG, "[getSettings] succeed: %s", it)
                    // This flag decides whether onAttachLogClick toggles attachment or opens log
                    // settings.
                    logsEnabledInternal.value = it.logsEnabled
                },
                { SLog.e(TAG, "[getSettings] failed: %s", it) }
            )
            .let { add(2, it) }
    }

    /**
     * Only newValue is read; the value is written only when it differs, to avoid redundant
     * LiveData emissions.
     */
    fun onSummaryChanged(newValue: CharSequence, start: Int, before: Int, count: Int) {
        SLog.d(TAG, "[onSummaryChanged] newValue: %s", newValue)
        newValue.toString().let {
            if (summary.value != it) summary.value = it
            // Clearing the text never sets an error: typing "a" after a failed send resets Empty
            // to Ok, but deleting it again leaves Ok.
            if (it.isNotEmpty() && headerValidation.value != FeedbackValidationOk) {
                headerValidation.value = FeedbackValidationOk
            }
        }
    }

    fun onCommentChanged(newValue: CharSequence, start: Int, before: Int, count: Int) {
        SLog.d(TAG, "[onDescriptionChanged] newValue: %s", newValue)
        newValue.toString().let {
            if (comment.value != it) comment.value = it
            if (it.isNotEmpty() && descriptionValidation.value != FeedbackValidationOk) {
                descriptionValidation.value = FeedbackValidationOk
            }
        }
    }

    fun sendFeedback(logs: List<File>, externalFilesDir: File) {
        val images = attachedImages.value ?: emptyList()
        // Whitespace-only input such as "  " trims to "" and is reported as empty.
        val headerValue = summary.value!!.trim()
        val descriptionValue = comment.value!!.trim()
        // The header is checked first, so when both fields are blank only headerValidation is
        // flagged on this send.
        if (headerValue.isEmpty()) {
            headerValidation.value = FeedbackValidationEmpty
            return
        }
        if (descriptionValue.isEmpty()) {
            descriptionValidation.value = FeedbackValidationEmpty
            return
        }
        // With no images, toList still emits an empty list, so the report is sent without image
        // files.
        images.toObservable()
            .flatMapSingle { imageUtils.getFileFromImageRequest(it, externalFilesDir) }
            .toList()
            .flatMapCompletable { attachedFiles ->
                val archives = isLogAttachedInternal.value.zipIfPossible(
                    files = logs,
                    externalFilesDir = externalFilesDir
                )
                // Archives are deleted in doFinally, so the temporary zip is removed whether
                // create completes or fails.
                feedbackInteractor.create(
                    headerValue,
                    descriptionValue,
                    attachedFiles + archives
                )
                    .doFinally { archives.forEach { it.delete() } }
            }
            .doOnSubscribe { SLog.v(TAG, "[sendFeedback] no args") }
            .observeOn(uiScheduler)
            .doOnSubscribe { inProgressInternal.value = true }
            .doOnComplete { feedbackManager.enqueuePeriodicWork() }
            .doFinally { inProgressInternal.value = false }
            .subscribe(
                {
                    SLog.v(TAG, "[sendFeedback] SUCCESS")
                    // Success is reported only after create completes; any error in the image, zip
                    // or create steps ends in RequestResult.Error.
                    requestResult.value = RequestResult.Success
                },
                {
                    SLog.e(TAG, "[sendFeedback] FAILED")
                    requestResult.value = RequestResult.Error
                }
            )
            .let { add(1, it) }
    }

    /**
     * Any failure from resizeFile, not only an oversized file, fires onImageFileSizeExceedEvent;
     * on success the image is appended to the list.
     */
    fun onImageAttached(uriString: String) {
        // Images are limited to 10 MiB
        imageUtils.resizeFile(uriString, 10485760L)
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = { onImageFileSizeExceedEvent.call() },
                onSuccess = {
                    attachedImagesInternal.value = attachedImagesInternal.value?.plus(it) ?: listOf(it)
                }
            )
            .let { add(4, it) }
    }

    fun onImageRemoved(image: ImageRequest) {
        // Every entry equal to the given request is removed; if the list is null it stays null.
        attachedImagesInternal.value = attachedImagesInternal.value?.filter { it != image }
    }

    fun onAttachLogClick() {
        if (!logsEnabledInternal.value!!) {
            navigator.navigateToLogSettings()
            return
        }
        // Each click flips the flag; only a switch to attached starts log preparation, and
        // switching off just clears the flag.
        isLogAttachedInternal.value = !isLogAttachedInternal.value!!
        if (isLogAttachedInternal.value!!) {
            onAttachLogs()
        }
    }

    // region [ LOG ]

    private fun onAttachLogs() {
        // Because observeOn comes before map, prepareLogFile runs on uiScheduler, and a null
        // result becomes an IllegalArgumentException that ends in failedLogsAttachEvent.
        getFileLog()
            .observeOn(uiScheduler)
            .map { requireNotNull(it.prepareLogFile()) }
            .subscribe(
                {
                    SLog.v(TAG, "[onAttachLogs] complete")
                    onAttachLogsEvent.value = it
                },
                {
                    failedLogsAttachEvent.value = ErrorResult.Failed
                    SLog.e(TAG, "[onAttachLogs] error: %s", it)
                }
            )
            .let { add(3, it) }
    }

    /**
     * Accepts the global log if it is a FileLog, or the first FileLog child of a CompositeLog; any
     * other shape fails with InvalidClassException naming the actual log class.
     */
    private fun getFileLog(): Single<FileLog> {
        return Single.create<FileLog> { emitter ->
            SLog.accessLog { log ->
                val fileLog: Log? = when (log) {
                    is CompositeLog -> log.children.firstOrNull { it is FileLog }
                    is FileLog -> log
                    else -> null
                }
                if (fileLog is FileLog) {
                    emitter.onSuccess(fileLog)
                } else {
                    emitter.onError(
                        InvalidClassException(log.javaClass.name, "Log file must be FileLog")
                    )
                }
            }
        }
    }

    /**
     * Null or false yields an empty list. True zips every given file into one new temp file in
     * externalFilesDir, named temp_log_ with a .zip.log suffix and marked deleteOnExit, and
     * returns it as a one-element list.
     */
    private fun Boolean?.zipIfPossible(files: List<File>, externalFilesDir: File): List<File> {
        return if (this == true) {
            File.createTempFile(
                "temp_log_",
                ".zip.log",
                externalFilesDir
            )
                .apply { deleteOnExit() }
                .also { zip(files, it) }
                .let { listOf(it) }
        } else {
            emptyList()
        }
    }

    // endregion

    companion object {
        private const val TAG = "FeedbackComposeViewModel"
    }
}

/*
 * Backs the feedback reply screen. It collects the typed text, image attachments resized to a size
 * limit, and optionally zipped logs, then sends them as a reply for key through
 * feedbackInteractor. Screen state lives in private MutableLiveData exposed as read-only LiveData,
 * and one-shot outcomes go out through SingleLiveEvents. Each Rx chain is handed to add with one
 * of the ID constants and switches to uiScheduler before it writes LiveData. Call getSettings
 * before onAttachLogClick: logsEnabled stays false until it succeeds, so a click before then only
 * opens log settings.
 */
package ru.bravania.app.feature.feedback.reply

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.facebook.imagepipeline.request.ImageRequest

import io.reactivex.Single
import io.reactivex.Scheduler
import io.reactivex.Observable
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
import ru.bravania.lib.log.impl.CompositeLog
import ru.bravania.lib.log.impl.FileLog
import ru.bravania.lib.std.file.zip
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.RequestResult
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.feedback.domain.FeedbackInteractor

private const val TAG = "FeedbackReplyViewModel"

/**
 * Keys passed to add with each subscription, one per kind of operation.
 */
private const val ID_SEND_REPLY = 1
private const val ID_GET_SETTINGS = 2
private const val ID_ATTACH_LOGS = 3
private const val ID_ATTACH_IMAGE = 4

class FeedbackReplyViewModel(
    private val key: String,
    private val appSettingsInteractor: AppSettingsInteractor,
    private val feedbackInteractor: FeedbackInteractor,
    private val navigator: FeedbackFeatureNavigator,
    private val feedbackManager: FeedbackManager,
    private val imageUtils: ImageUtils,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    private val inProgressInternal = MutableLiveData(false)
    /**
     * Starts as an empty string, so the non-null assertion in sendReply holds even if the user
     * never types.
     */
    private val description = MutableLiveData("")

    /**
     * Set to Empty only by sendReply on blank text, and reset to Ok by onDescriptionChanged once
     * text is non-empty.
     */
    val replyValidation: MutableLiveData<FeedbackValidation> = MutableLiveData(FeedbackValidationOk)
    val inProgress: LiveData<Boolean> = inProgressInternal
    val requestResult: SingleLiveEvent<RequestResult> = SingleLiveEvent()
    val onImageFileSizeExceedEvent: SingleLiveEvent<Unit> = SingleLiveEvent<Unit>()
    val onAttachLogsEvent: SingleLiveEvent<File> = SingleLiveEvent<File>()
    val failedLogsAttachEvent: SingleLiveEvent<ErrorResult> = SingleLiveEvent<ErrorResult>()

    private val logsEnabledInternal = MutableLiveData(false)
    private val isLogAttachedInternal = MutableLiveData(false)

    private val attachedImagesInternal = MutableLiveData(listOf<ImageRequest>())

    val logsEnabled: LiveData<Boolean> = logsEnabledInternal
    val isLogAttached: LiveData<Boolean> = isLogAttachedInternal
    val attachedImages: LiveData<List<ImageRequest>> = attachedImagesInternal

    /**
     * Writes description and validation only when they differ from the current value, so observers
     * are not notified again with the same value.
     */
    fun onDescriptionChanged(newValue: CharSequence, start: Int, before: Int, count: Int) {
        SLog.d("FeedbackReplyViewModel", "[onDescriptionChanged] newValue: %s", newValue)
        val newDescription = newValue.toString()
        if (description.value != newDescription) {
            description.value = newDescription
        }

        // Erasing the text does not raise Empty here; that check happens only when sendReply is
        // called.
        if (newDescription.isNotEmpty()) {
            if (replyValidation.value != FeedbackValidationOk) {
                replyValidation.value = FeedbackValidationOk
            }
        }
    }

    fun getSettings() {
        add(ID_GET_SETTINGS, appSettingsInteractor.getSettings()
                .doOnSubscribe { SLog.v("FeedbackReplyViewModel", "[getSettings] no args") }
                .observeOn(uiScheduler)
                .subscribe({
                    SLog.v("FeedbackReplyViewModel", "[getSettings] succeed: %s", it)
                    logsEnabledInternal.value = it.logsEnabled
                }, {
                    SLog.e("FeedbackReplyViewModel", "[getSettings] failed: %s", it)
                }))
    }

    fun sendReply(logs: List<File>, externalFilesDir: File) {
        val attachments = attachedImagesInternal.value ?: listOf()
        // Trimming means text like "   " counts as empty, sets Empty validation and sends nothing.
        val trimmedDescription = description.value!!.trim()
        if (trimmedDescription.isEmpty()) {
            replyValidation.value = FeedbackValidationEmpty
            return
        }
        val converter: Observable<ImageRequest>
                = attachments.toObservable()
        // Each ImageRequest becomes a file through imageUtils, and toList gathers the results.
        // With no attachments, toList emits an empty list and the reply is still sent.
        // flatMapSingle merges results as they arrive, so file order can differ from attachment
        // order.
        add(ID_SEND_REPLY, converter
                .doOnNext { SLog.w("FeedbackReplyViewModel", "[sendReply] attachments = %s", it) }
                .flatMapSingle { imageUtils.getFileFromImageRequest(it, externalFilesDir) }
                .toList()
                .doOnSuccess { SLog.w("FeedbackReplyViewModel", "[sendReply] filelist = %s", it) }
                .flatMapCompletable { files ->
                    val archives = zipIfPossible(logs, externalFilesDir)
                    feedbackInteractor.reply(key, trimmedDescription, files + archives)
                            .doFinally { archives.forEach { it.delete() } }
                }
                .doOnSubscribe { SLog.v("FeedbackReplyViewModel", "[sendReply] no args") }
                .doOnComplete { feedbackManager.enqueuePeriodicWork() }
                .observeOn(uiScheduler)
                .doOnSubscribe { inProgressInternal.value = true }
                .doFinally { inProgressInternal.value = false }
                .subscribe({
                    SLog.v("FeedbackReplyViewModel", "[sendReply] SUCCESS")
                    requestResult.value = RequestResult.Success
                }, {
                    SLog.e("FeedbackReplyViewModel", "[sendReply] FAILED")
                    requestResult.value = RequestResult.Error
                }))
    }

    /**
     * Any error from resizeFile fires onImageFileSizeExceedEvent, not only an oversize one. On
     * success the image is appended, or starts a new one-item list if the value is null.
     */
    fun onImageAttached(uriString: String) {
        // Images are limited to 10 MB
        add(ID_ATTACH_IMAGE, imageUtils.resizeFile(uriString, 10485760L)
                .observeOn(uiScheduler)
                .subscribeBy(
                        onError = { onImageFileSizeExceedEvent.call() },
                        onSuccess = { imageRequest -> attachedImagesInternal.value = attachedImagesInternal.value?.let { it + imageRequest } ?: listOf(imageRequest) }
                )
        )
    }

    /**
     * Drops every entry equal to image; a null list stays null.
     */
    fun onImageRemoved(image: ImageRequest) {
        attachedImagesInternal.value = attachedImagesInternal.value?.filter { it != image }
    }

    /**
     * With logs disabled, only navigation happens and the attached flag is untouched. Otherwise
     * the flag toggles: false to true starts onAttachLogs, and true to false just clears it
     * without any event.
     */
    fun onAttachLogClick() {
        if (!logsEnabledInternal.value!!) {
            navigator.navigateToLogSettings()
            return
        }
        isLogAttachedInternal.value = !isLogAttachedInternal.value!!
        if (isLogAttachedInternal.value!!) {
            onAttachLogs()
        }
    }

    /**
     * map comes after observeOn, so prepareLogFile runs on uiScheduler. A null file becomes an
     * IllegalArgumentException, which is reported through failedLogsAttachEvent.
     */
    private fun onAttachLogs() {
        add(ID_ATTACH_LOGS, getFileLog()
                .observeOn(uiScheduler)
                .map { requireNotNull(it.prepareLogFile()) }
                .subscribe({
                    SLog.v("FeedbackReplyViewModel", "[onAttachLogs] complete")
                    onAttachLogsEvent.value = it
                }, {
                    failedLogsAttachEvent.value = ErrorResult.Failed
                    SLog.e("FeedbackReplyViewModel", "[onAttachLogs] error: %s", it)
                })
        )
    }

    /**
     * Takes the log itself if it is a FileLog, or the first FileLog child of a CompositeLog. Any
     * other case fails with InvalidClassException carrying the log's class name.
     */
    private fun getFileLog(): Single<FileLog> = Single.create<FileLog> {
        SLog.accessLog { log ->
            val fileLog = when (log) {
                is CompositeLog -> log.children.find { it is FileLog }
                is FileLog -> log
                else -> null
            } as? FileLog
            when {
                fileLog != null -> it.onSuccess(fileLog)
                else -> it.onError(InvalidClassException(log.javaClass.name, "Log file must be FileLog"))
            }
        }
    }

    /**
     * Reads the attached flag when the reply is sent, not when logs were attached. If set, it zips
     * all logs into one temp file in externalFilesDir and returns it as a one-item list.
     * deleteOnExit also marks that file for removal when the JVM exits.
     */
    private fun zipIfPossible(logs: List<File>, externalFilesDir: File): List<File> {
        return if (isLogAttachedInternal.value == true) {
            File.createTempFile("temp_log_", ".zip.log", externalFilesDir)
                    .apply { deleteOnExit() }
                    .let { archiveFile ->
                        logs.zip(archiveFile)
                        listOf(archiveFile)
                    }
        } else {
            listOf()
        }
    }

}

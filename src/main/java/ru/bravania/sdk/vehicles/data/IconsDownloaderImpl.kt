/*
 * Downloads a vehicle's icon zip through Android's DownloadManager and copies the finished file
 * into the icons directory. download wraps downloadInternal with bookkeeping: the icon joins a
 * shared set of in-progress icons on subscribe and leaves it on finish. downloadInternal builds a
 * request, then reuses or enqueues a task whose id is kept in shared preferences under the icon
 * hash. It merges an immediate status query with completion broadcasts until a terminal status
 * arrives. The stored id survives a disposal while the task is still ongoing, so a later call for
 * the same hash waits on that task instead of enqueuing another, and a failure with 404 or
 * ERROR_UNKNOWN yields DownloadedIconsEmpty instead of an error.
 */
package ru.bravania.sdk.vehicles.data

import android.content.Context
import android.database.Cursor

import io.reactivex.subjects.BehaviorSubject

import ru.bravania.lib.log.SLog
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.net.Uri
import android.os.Build
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.io.File
import java.net.HttpURLConnection
import ru.bravania.lib.std.reactive.android.listenBroadcast
import ru.bravania.sdk.IconsConfig
import ru.bravania.sdk.vehicles.domain.model.DownloadedIcons
import ru.bravania.sdk.vehicles.domain.model.DownloadedIconsEmpty
import ru.bravania.sdk.vehicles.domain.model.DownloadedIconsImpl
import ru.bravania.sdk.vehicles.domain.model.IconItem

/**
 * Looks up a column by name and reads it as a string; getColumnIndex returns -1 for an absent
 * column, which becomes an IllegalStateException instead of a read at index -1. The inner
 * getString(index) takes an Int, so it resolves to the Cursor member, not to this extension.
 */
private fun Cursor.getString(columnName: String): String =
        getColumnIndex(columnName).let { index ->
            if (index != -1) getString(index) else {
                throw IllegalStateException("column ($columnName) does not exist")
            }
        }

/**
 * Same lookup as the string reader, returning an Int; getStatus uses it for the status and reason
 * columns, and a missing column fails with IllegalStateException.
 */
private fun Cursor.getInt(columnName: String): Int =
        getColumnIndex(columnName).let { index ->
            if (index != -1) getInt(index) else {
                throw IllegalStateException("column ($columnName) does not exist")
            }
        }

private const val ERROR_NOT_FOUND = 404

// <editor-fold defaultstate="collapsed" desc="@SharedPrefs">
private const val PREFS = "icons_queue"

/** Marker for a missing download id in the preferences */
private const val NULL = -1L

/**
 * Returns the DownloadManager id stored for an icon hash, or null when none is stored. getLong
 * needs a default, so NULL (-1) stands for absence; a stored -1 would also read as null.
 */
private fun Context.getDownloadId(hash: String): Long? {
    val id = getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(hash, NULL)
    if (id != NULL) {
        return id
    }
    return null
}

/**
 * Records the enqueued task id under the icon hash; commit writes synchronously and returns
 * whether the write succeeded.
 */
private fun Context.setDownloadId(hash: String, downloadId: Long): Boolean =
        getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit()
                .putLong(hash, downloadId)
                .commit()

/**
 * Drops the hash's task id so the next download of that hash enqueues a fresh task; only the
 * cancellable calls it, and only once the task is not ongoing.
 */
private fun Context.removeDownloadId(hash: String): Boolean =
        getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit()
                .remove(hash)
                .commit()
// </editor-fold>

private const val TAG = "IconsDownloader"

/**
 * Emits a state only when it differs by equals from the current value, so subscribers of state
 * never see the same state twice in a row. Callers hold the lock on the subject, so the read and
 * the emit happen together.
 */
private fun BehaviorSubject<IconDownloaderState>.publish(state: IconDownloaderState) {
    val value = this.value
    if (value == state) {
        SLog.w(TAG, "[publish] skip; same state: %s", state)
    } else {
        SLog.i(TAG, "[publish] %s <= %s", state, value)
        onNext(state)
    }
}

/**
 * scheduler runs request building, the download flow and each status query.
 */
internal class IconsDownloaderImpl(
    private val context: Context,
    private val dirProvider: IconsDirProvider,
    private val config: IconsConfig,
    private val scheduler: Scheduler
) : IconsDownloader {

    /**
     * Starts at IconDownloaderStateIdle and replays the latest state to new subscribers; in this
     * class it changes only inside synchronized(states), and it holds a value from creation, which
     * the !! reads rely on.
     */
    private val states = BehaviorSubject.createDefault<IconDownloaderState>(IconDownloaderStateIdle)

    /**
     * Fetched from the context on every access rather than held in a field.
     */
    private val downloadManager: DownloadManager
        get() = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * LATEST keeps only the newest state for a slow consumer, which suits a value where only the
     * current reading matters.
     */
    override val state: Flowable<IconDownloaderState>
        get() = states.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Subscribing adds icon to the ongoing set and termination or disposal removes it, around the
     * actual work in downloadInternal.
     */
    override fun download(icon: IconItem): Single<DownloadedIcons> {
        return downloadInternal(icon)
            .doOnSubscribe {
                // The lock makes read-then-publish atomic when several downloads subscribe at the
                // same time.
                synchronized(states) {
                    states.publish(
                        when (val value = states.value!!) {
                            // Example: from Idle, icon A subscribes → Ongoing{A}; then B
                            // subscribes → Ongoing{A, B}. The set holds icons that are equal only
                            // once, so a second download of an equal icon publishes nothing new.
                            IconDownloaderStateIdle ->
                                IconDownloaderStateOngoing(setOf(icon))
                            is IconDownloaderStateOngoing ->
                                value.copy(icons = value.icons + icon)
                        }
                    )
                }
            }
            .doFinally {
                // doFinally runs after success, error or disposal, so the icon leaves the set
                // however the download ends.
                synchronized(states) {
                    states.publish(
                        when (val value = states.value!!) {
                            // Removing the last icon returns the state to Idle: continuing the
                            // example, A finishing gives Ongoing{B}, and B finishing gives Idle.
                            // Finishing while already Idle stays Idle, which publish skips.
                            IconDownloaderStateIdle ->
                                IconDownloaderStateIdle
                            is IconDownloaderStateOngoing ->
                                (value.icons - icon)
                                    .takeIf { it.isNotEmpty() }
                                    ?.let { value.copy(it) }
                                    ?: IconDownloaderStateIdle
                        }
                    )
                }
            }
    }

    /**
     * Drives one DownloadManager task to a result: success on a completed copy or an icon-less
     * server, an error otherwise, and the cancellable clears the task up afterwards.
     */
    private fun downloadInternal(icon: IconItem): Single<DownloadedIcons> {
        return Single
            .create<DownloadedIcons> { emitter ->
                SLog.i(TAG, "[downloadInternal] icon: %s", icon)

                // The request, task id and status flow are subscribed here; the resulting
                // disposable is disposed in the cancellable.
                val disposable = buildRequest(icon)
                    .map { request ->
                        synchronized(this@IconsDownloaderImpl) {
                            // The lock on the downloader makes lookup-then-enqueue atomic, so two
                            // concurrent calls for the same hash share one task instead of
                            // enqueuing two. An id left in preferences by an earlier call whose
                            // task kept running is reused.
                            context.getDownloadId(icon.hash)
                                ?.also {
                                    SLog.w(TAG, "[downloadInternal] task(%s) already exists: %s", it, icon.hash)
                                }
                                ?: downloadManager.enqueue(request)
                                    .also {
                                        // The id is saved before any status is read, so the
                                        // cancellable and later calls can find the task by hash.
                                        context.setDownloadId(icon.hash, it)
                                        SLog.v(TAG, "[downloadInternal] task(%s) posted: %s", it, icon.hash)
                                    }
                        }
                    }
                    .flatMapPublisher { downloadId ->
                        Flowable
                            .merge(
                                listenDownloadStatus(downloadId),
                                getDownloadStatus(downloadId)
                                    .toFlowable()
                            )
                    }
                    .doFinally {
                        SLog.i(TAG, "[downloadInternal] finished")
                    }
                    .subscribe(
                        {
                            // Statuses come from two merged sources: an immediate query, which
                            // catches a task that finished before listening began (such as a
                            // reused id), and completion broadcasts for this id. Only terminal
                            // statuses reach the emitter; in-progress ones wait for the broadcast.
                            when (it) {
                                is DownloadStatusPending,
                                is DownloadStatusRunning,
                                is DownloadStatusPaused -> {
                                    // still in progress; wait for the next status
                                }

                                is DownloadStatusNotExists,
                                is DownloadStatusUnexpected -> {
                                    // A task unknown to DownloadManager or with an unrecognised
                                    // status code is an error, since no later broadcast can
                                    // complete it.
                                    SLog.e(TAG, "[downloadInternal] failed: %s", it)
                                    emitter.onError(IllegalStateException(it.toString()))
                                }

                                is DownloadStatusFailed -> {
                                    // For a failed task the reason column holds either an HTTP
                                    // status code or a DownloadManager ERROR_ constant, so both
                                    // kinds are compared here.
                                    when (it.code) {
                                        // A 404 or ERROR_UNKNOWN is treated as no icons on the
                                        // server: the Single succeeds with DownloadedIconsEmpty
                                        // and callers use default icons. Any other reason is
                                        // reported and fails the Single.
                                        HttpURLConnection.HTTP_NOT_FOUND,
                                        DownloadManager.ERROR_UNKNOWN -> {
                                            SLog.w(TAG, "[downloadInternal] there are no icons on server; using defaults")
                                            emitter.onSuccess(DownloadedIconsEmpty)
                                        }

                                        else -> {
                                            SLog.e(TAG, "[downloadInternal] failed: %s", it)
                                            SLog.report(IconsDownloadUnknownException("errorCode: ${it.code}"))
                                            emitter.onError(IllegalStateException(it.toString()))
                                        }
                                    }
                                }

                                is DownloadStatusCompleted -> {
                                    // localUri is the file DownloadManager wrote. The copy must
                                    // finish before onSuccess, because onSuccess disposes the
                                    // emitter and runs the cancellable, which removes the task
                                    // unless its status is DownloadStatusOngoing.
                                    val uri = Uri.parse(it.localUri)
                                    val file = dirProvider.iconFile(icon)
                                    copyTo(uri, file)
                                    SLog.d(TAG, "[downloadInternal] %s copied to %s", uri, file)
                                    emitter.onSuccess(DownloadedIconsImpl(file.toString()))
                                }

                                else ->
                                    SLog.v(TAG, "[downloadInternal] status: %s", it)
                            }
                        },
                        {
                            // Errors from building the request, enqueueing, listening or querying
                            // fail the Single unchanged.
                            SLog.e(TAG, "[downloadInternal] failed: %s", it)
                            emitter.onError(it)
                        }
                    )

                // Runs when the subscriber disposes and also after onSuccess or onError, since a
                // Single.create emitter disposes its cancellable on a terminal event. A task still
                // of type DownloadStatusOngoing keeps running with its id kept, so a later
                // download of the same hash waits on it; otherwise the task and its id are
                // dropped.
                emitter.setCancellable {
                    SLog.i(TAG, "[downloadInternal] cancel icon: %s", icon)
                    // With no stored id there is nothing to remove, and only the inner
                    // subscription is disposed.
                    context.getDownloadId(icon.hash)?.let { downloadId ->
                        val status = getStatusOrNull(downloadManager, downloadId)
                        SLog.v(TAG, "[downloadInternal] cancel status: %s", status)
                        // A null status from a failed query counts as not ongoing, so the task is
                        // removed.
                        if (status is DownloadStatusOngoing) {
                            SLog.w(TAG, "[downloadInternal] skip cancellation(task is still ongoing): %s", status)
                        } else {
                            // remove returns how many tasks it removed; this count and the
                            // preferences result are only logged.
                            val numberOfRemoved = downloadManager.remove(downloadId)
                            val removedFromQueue = context.removeDownloadId(icon.hash)
                            SLog.v(
                                TAG,
                                "[downloadInternal] numberOfRemoved[%s]: %s, removedFromQueue: %s",
                                downloadId,
                                numberOfRemoved,
                                removedFromQueue
                            )
                        }
                    }
                    // Disposing stops the broadcast listener and any pending status query, so no
                    // further statuses reach the emitter.
                    disposable.dispose()
                }
            }
            .subscribeOn(scheduler)
    }

    /**
     * Builds a request for the zip URL with a visible notification; the notification text and
     * whether metered or roaming networks may be used come from IconsConfig.
     */
    private fun buildRequest(vehicle: IconItem): Single<DownloadManager.Request> =
        Single
            .fromCallable {
                SLog.v(TAG, "[buildRequest] url: %s", vehicle.zipUrl)

                DownloadManager.Request(Uri.parse(vehicle.zipUrl)).apply {
                    setTitle(config.downloadNotificationTitle)
                    setDescription(config.downloadNotificationDescription)
                    setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                    // setRequiresCharging exists only from Android N, hence the version check;
                    // false lets the download run while not charging.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        setRequiresCharging(false)
                    }
                    setAllowedOverMetered(config.downloadOverMetered)
                    setAllowedOverRoaming(config.downloadOverRoaming)
                }
            }
            .subscribeOn(scheduler)

    /**
     * Turns each ACTION_DOWNLOAD_COMPLETE broadcast whose id extra equals downloadId into a fresh
     * status query; broadcasts for other ids, or without the extra (read as -1), are filtered out.
     */
    private fun listenDownloadStatus(downloadId: Long): Flowable<DownloadStatus> =
        context.listenBroadcast(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            .map { it.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) }
            .filter { it == downloadId }
            .flatMapSingle { getDownloadStatus(it) }
            .doOnSubscribe {
                SLog.v(TAG, "[listenDownloadStatus] downloadId: %s", downloadId)
            }
            .doOnNext {
                SLog.v(TAG, "[listenDownloadStatus] next[%s]: %s", downloadId, it)
            }
            .doOnError {
                SLog.e(TAG, "[listenDownloadStatus] failed[%s]: %s", downloadId, it)
            }

    /**
     * Moves the blocking cursor query onto the scheduler; used for the first check and after each
     * matching broadcast.
     */
    private fun getDownloadStatus(downloadId: Long): Single<DownloadStatus> =
        Single
            .fromCallable { getStatus(downloadManager, downloadId) }
            .subscribeOn(scheduler)
            .doOnSubscribe {
                SLog.v(TAG, "[getDownloadStatus] downloadId: %s", downloadId)
            }
            .doOnSuccess {
                SLog.v(TAG, "[getDownloadStatus] succeed[%s]: %s", downloadId, it)
            }
            .doOnError {
                SLog.e(TAG, "[getDownloadStatus] failed[%s]: %s", downloadId, it)
            }

    /**
     * Any exception from the query is logged and turned into null, so the cancellable can still
     * decide whether to remove the task.
     */
    private fun getStatusOrNull(
        manager: DownloadManager, downloadId: Long
    ): DownloadStatus? = runCatching { getStatus(manager, downloadId) }
        .onFailure { SLog.e(TAG, "[getStatusOrNull] failed[%s]: %s", downloadId, it) }
        .getOrNull()

    /**
     * Queries the one row for downloadId and maps its status column to a DownloadStatus; use
     * closes the cursor on every path, including the early return.
     */
    private fun getStatus(manager: DownloadManager, downloadId: Long): DownloadStatus {

        val query = DownloadManager.Query()
        query.setFilterById(downloadId)

        // The lint warning about an unclosed cursor is suppressed because use closes it.
        @SuppressLint("Recycle")
        return manager.query(query).use {

            // No row means DownloadManager has no task with this id, for example after remove;
            // this is reported and returned as DownloadStatusNotExists.
            if (!it.moveToFirst()) {
                SLog.e(TAG, "[getStatus] no record found in database for downloadId: %s", downloadId)
                SLog.report(IconsDownloadStatusNotExistsException())
                return DownloadStatusNotExists(downloadId)
            }

            val status = it.getInt(DownloadManager.COLUMN_STATUS)
            SLog.d(TAG, "[getStatus] status: %s", status)

            when (status) {
                DownloadManager.STATUS_SUCCESSFUL -> {
                    val localUri = it.getString(DownloadManager.COLUMN_LOCAL_URI)
                    SLog.v(TAG, "[getStatus] status: STATUS_SUCCESSFUL, localUri: %s", localUri)
                    DownloadStatusCompleted(downloadId, localUri)
                }

                // The reason code travels in DownloadStatusFailed for downloadInternal to
                // classify.
                DownloadManager.STATUS_FAILED -> DownloadStatusFailed(downloadId, it.getInt(DownloadManager.COLUMN_REASON))

                DownloadManager.STATUS_PENDING -> DownloadStatusPending(downloadId)

                DownloadManager.STATUS_PAUSED -> DownloadStatusPaused(downloadId)

                DownloadManager.STATUS_RUNNING -> DownloadStatusRunning(downloadId)

                else -> DownloadStatusUnexpected(downloadId, status)
            }
        }
    }

    /**
     * Copies the content behind uri into file, replacing earlier contents. If the resolver returns
     * no stream, the early return leaves file empty, and use still closes the output stream.
     */
    private fun copyTo(uri: Uri, file: File) {
        createFileIfNeeded(file)

        file.outputStream().use { output ->
            context.contentResolver.openInputStream(uri)
                ?.use { it.copyTo(output) }
                ?: return
        }
    }

    /**
     * Prepares the target before writing. A missing parent gets its directories and an empty file;
     * an existing file is deleted and recreated; otherwise nothing happens and outputStream
     * creates the file. A null parentFile compares as not false, so it falls through to the exists
     * check.
     */
    private fun createFileIfNeeded(file: File) {
        when {
            file.parentFile?.exists() == false -> {
                file.parentFile?.mkdirs()
                file.createNewFile()
            }
            file.exists() -> {
                file.delete()
                file.createNewFile()
            }
        }
    }
}


/*
 * Downloads a vehicle zip through DownloadManager, copies it into the file given by
 * VehiclesDirProvider and yields that file's path. download tracks the set of vehicles in progress
 * in a BehaviorSubject. downloadInternal reuses or enqueues a task whose id is kept in shared
 * preferences under the vehicle hash, then merges an immediate status query with completion
 * broadcasts. Every failed status fails the Single, and ERROR_UNKNOWN is also reported as
 * VehicleDownloadUnknownException. The cancellable keeps a still-ongoing task and its stored id so
 * a later call waits on it, and removes both otherwise.
 */
package ru.bravania.sdk.vehicles.data

import android.content.Context
import android.database.Cursor

import io.reactivex.subjects.BehaviorSubject

import ru.bravania.lib.log.SLog
import android.app.DownloadManager
import android.net.Uri
import android.os.Build
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream
import ru.bravania.lib.std.reactive.android.listenBroadcast
import ru.bravania.sdk.VehiclesConfig
import ru.bravania.sdk.vehicles.domain.model.VehicleItem

/**
 * Reads a string column by name; an absent column (index -1) throws IllegalStateException. The
 * this@getString label sends the call to the Cursor member that takes an index.
 */
private fun Cursor.getString(columnName: String): String =
        getColumnIndex(columnName).let { index ->
            if (index != -1) this@getString.getString(index) else {
                throw IllegalStateException("column ($columnName) does not exist")
            }
        }

/**
 * Int counterpart of the column reader, used for the status and reason columns.
 */
private fun Cursor.getInt(columnName: String): Int =
        getColumnIndex(columnName).let { index ->
            if (index != -1) this@getInt.getInt(index) else {
                throw IllegalStateException("column ($columnName) does not exist")
            }
        }

// <editor-fold defaultstate="collapsed" desc="@SharedPrefs">
private const val PREFS = "vehicles_queue"

/** Marker for a missing download id in the preferences */
private const val NULL = -1L

/**
 * Stored task id for a vehicle hash, or null when getLong falls back to the NULL marker.
 */
private fun Context.getDownloadId(hash: String) =
        getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getLong(hash, NULL)
                .let { id ->
                    if (id != NULL) id else null
                }

/**
 * Written right after enqueueing, synchronously through commit, so the next call for the hash
 * finds the task.
 */
private fun Context.setDownloadId(hash: String, downloadId: Long): Boolean =
        getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit()
                .putLong(hash, downloadId)
                .commit()

/**
 * Forgets the hash's task; only the cancellable calls it, and only once the task is not ongoing.
 */
private fun Context.removeDownloadId(hash: String): Boolean =
        getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit()
                .remove(hash)
                .commit()
// </editor-fold>

private const val TAG = "VehicleDownloader"

/**
 * Skips a state equal to the current one, so subscribers see only changes; callers synchronize on
 * the subject around the read and the publish.
 */
private fun BehaviorSubject<DownloaderState>.publish(state: DownloaderState) {
    this.value.let { value ->
        if (value == state) {
            SLog.w(TAG, "[publish] skip; same state: %s", state)
        } else {
            SLog.i(TAG, "[publish] %s <= %s", state, value)
            onNext(state)
        }
    }
}

/**
 * scheduler runs request building, the status flow and each DownloadManager query.
 */
internal class VehicleDownloaderImpl(
    private val context: Context,
    private val dirProvider: VehiclesDirProvider,
    private val config: VehiclesConfig,
    private val scheduler: Scheduler,
) : VehicleDownloader {

    private val downloadManager: DownloadManager
        get() = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * The initial DownloaderStateIdle gives the subject a value from creation, which the !! reads
     * below rely on.
     */
    private val states = BehaviorSubject.createDefault<DownloaderState>(DownloaderStateIdle)

    /**
     * LATEST keeps just the newest state when a consumer falls behind.
     */
    override val state: Flowable<DownloaderState>
        get() = states.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Adds vehicle to the in-progress set on subscribe and takes it out in doFinally, which runs
     * on success, error and disposal alike.
     */
    override fun download(vehicle: VehicleItem): Single<String> =
        downloadInternal(vehicle).doOnSubscribe {
            // Example: from Idle, V1 subscribes → Ongoing{V1}; then V2 subscribes → Ongoing{V1,
            // V2}. A vehicle equal to one already in the set leaves the state equal, so nothing is
            // published.
            synchronized(states) {
                val state = states.value!!
                states.publish(
                    when (state) {
                        is DownloaderStateIdle -> {
                            DownloaderStateOngoing(vehicles = setOf(vehicle))
                        }
                        is DownloaderStateOngoing -> {
                            state.copy(vehicles = state.vehicles + vehicle)
                        }
                    }
                )
            }
        }.doFinally {
            synchronized(states) {
                val state = states.value!!
                states.publish(
                    when (state) {
                        is DownloaderStateIdle -> {
                            // Finishing while Idle keeps Idle, which publish skips as unchanged.
                            DownloaderStateIdle
                        }
                        is DownloaderStateOngoing -> {
                            // Continuing the example: V1 finishing gives Ongoing{V2}; V2 finishing
                            // empties the set and the state becomes Idle.
                            val newVehicles = state.vehicles - vehicle

                            if (newVehicles.isEmpty()) {
                                DownloaderStateIdle
                            } else {
                                state.copy(vehicles = newVehicles)
                            }
                        }
                    }
                )
            }
        }

    /**
     * Emits the copied file's path on StatusCompleted and an error on every other terminal status;
     * Pending, Running and Paused are waited out.
     */
    private fun downloadInternal(vehicle: VehicleItem): Single<String> =
        Single.create<String> { emitter ->

            SLog.i(TAG, "[downloadInternal] vehicle: %s", vehicle)

            // Building the request, choosing the task id and merging the status sources form one
            // chain, subscribed below.
            val flow = buildRequest(vehicle)
                .map { request ->
                    synchronized(this@VehicleDownloaderImpl) {
                        // Lookup and enqueue happen under the downloader's lock, so concurrent
                        // calls for one hash end up on the same task.
                        val existedId = context.getDownloadId(vehicle.hash)

                        if (existedId == null) {
                            val id = downloadManager.enqueue(request)

                            context.setDownloadId(vehicle.hash, id)

                            SLog.v(TAG, "[downloadInternal] task(%s) posted: %s", id, vehicle.hash)

                            id
                        } else {
                            SLog.w(TAG, "[downloadInternal] task(%s) already exists: %s", existedId, vehicle.hash)

                            // An id left from an earlier call whose task was still ongoing when it
                            // was cancelled is reused, so no duplicate task is enqueued.
                            existedId
                        }
                    }
                }
                .toFlowable()
                .flatMap { downloadId ->
                    listenDownloadStatus(downloadId)
                        .mergeWith(getDownloadStatus(downloadId).toFlowable())
                }
                .doFinally { SLog.i(TAG, "[downloadInternal] finished") }

            // The first status comes from a direct query, which covers a task that has already
            // finished, and later ones come from completion broadcasts for this id; the emitter
            // ignores everything after its first terminal event.
            val flowDisposable = flow.subscribe(
                { status ->
                    SLog.d(TAG, "[downloadInternal] status: %s", status)

                    // StatusUnexpected and StatusNotExists are errors, since no broadcast will
                    // complete such a task.
                    when (status) {
                        is StatusUnexpected,
                        is StatusNotExists,
                        -> {
                            SLog.e(TAG, "[downloadInternal] failed: %s", status)
                            emitter.onError(IllegalStateException("$status"))
                        }
                        is StatusPending,
                        is StatusRunning,
                        is StatusPaused,
                        -> Unit
                        is StatusFailed -> {
                            // The reason code decides the error type: ERROR_UNKNOWN is reported
                            // and emitted as VehicleDownloadUnknownException, while anything else,
                            // such as an HTTP code, becomes IllegalStateException carrying the
                            // status.
                            val errorCode = status.code

                            if (errorCode == DownloadManager.ERROR_UNKNOWN) {
                                val error = VehicleDownloadUnknownException("errorCode: $errorCode")
                                SLog.report(error)
                                emitter.onError(error)
                            } else {
                                SLog.e(TAG, "[downloadInternal] failed: %s", status)
                                emitter.onError(IllegalStateException("$status"))
                            }
                        }
                        is StatusCompleted -> {
                            // localUri points to DownloadManager's own file. It is copied before
                            // onSuccess, because the terminal event runs the cancellable, which
                            // removes the task unless its status is StatusOngoing.
                            val source = Uri.parse(status.localUri)

                            val destination = dirProvider.vehicleFile(vehicle)

                            source.copyTo(destination)

                            SLog.d(TAG, "[downloadInternal] %s copied to %s", source, destination)

                            // The Single's value is the destination file path as a string.
                            emitter.onSuccess(destination.toString())
                        }
                    }
                },
                { error ->
                    SLog.e(TAG, "[downloadInternal] failed: %s", error)

                    // Errors raised while building, enqueueing, querying or listening fail the
                    // Single unchanged.
                    emitter.onError(error)
                },
            )

            // Invoked on disposal and also after onSuccess or onError, because the Single.create
            // emitter disposes its cancellable on a terminal event.
            emitter.setCancellable {
                SLog.i(TAG, "[downloadInternal] cancel vehicle: %s", vehicle)

                context.getDownloadId(vehicle.hash)?.let { downloadId ->
                    val status = downloadManager.getStatusOrNull(downloadId)

                    SLog.v(TAG, "[downloadInternal] cancel status: %s", status)

                    // An ongoing task keeps running with its id kept, so a new download of the
                    // same hash picks it up; a null status from a failed query counts as not
                    // ongoing.
                    when (status) {
                        is StatusOngoing -> {
                            SLog.w(
                                TAG,
                                "[downloadInternal] skip cancellation(task is still ongoing): %s",
                                status,
                            )
                        }
                        else -> {
                            // Removes the task from DownloadManager and the hash from preferences;
                            // both results are only logged.
                            val numberOfRemoved = downloadManager.remove(downloadId)
                            val removedFromQueue = context.removeDownloadId(vehicle.hash)

                            SLog.v(
                                TAG,
                                "[downloadInternal] numberOfRemoved[%s]: %s, removedFromQueue: %s",
                                downloadId,
                                numberOfRemoved,
                                removedFromQueue,
                            )
                        }
                    }
                }

                // Ends the status flow and the broadcast listening for this call.
                flowDisposable.dispose()
            }
        }
            .subscribeOn(scheduler)

    /**
     * Builds a request for the vehicle zip with a visible notification; the title, the description
     * and whether metered or roaming networks may be used come from VehiclesConfig.
     */
    private fun buildRequest(vehicle: VehicleItem): Single<DownloadManager.Request> =
        Single
            .fromCallable {
                DownloadManager.Request(Uri.parse(vehicle.zipUrl)).apply {
                    setTitle(config.downloadNotificationTitle)
                    setDescription(config.downloadNotificationDescription)
                    setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)

                    // setRequiresCharging is available only from Android N, hence the guard; false
                    // allows downloading while not charging.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        setRequiresCharging(false)
                    }

                    setAllowedOverMetered(config.downloadOverMetered)
                    setAllowedOverRoaming(config.downloadOverRoaming)
                }
            }
            .subscribeOn(scheduler)

    /**
     * Turns each ACTION_DOWNLOAD_COMPLETE broadcast for this id into a fresh status query;
     * broadcasts for other ids, or without the id extra (read as -1), are dropped.
     */
    private fun listenDownloadStatus(downloadId: Long): Flowable<Status> =
        context.listenBroadcast(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            .map { intent -> intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) }
            .filter { it == downloadId }
            .flatMapSingle { downloadId ->
                getDownloadStatus(downloadId)
            }
            .doOnSubscribe { SLog.v(TAG, "[listenDownloadStatus] downloadId: %s", downloadId) }
            .doOnNext { status -> SLog.v(TAG, "[listenDownloadStatus] next[%s]: %s", downloadId, status) }
            .doOnError { error -> SLog.e(TAG, "[listenDownloadStatus] failed[%s]: %s", downloadId, error) }

    /**
     * Moves the blocking cursor query onto the scheduler; used for the first status check and
     * after each matching broadcast.
     */
    private fun getDownloadStatus(downloadId: Long): Single<Status> =
        Single
            .fromCallable { downloadManager.getStatus(downloadId) }
            .subscribeOn(scheduler)
            .doOnSubscribe { SLog.v(TAG, "[getDownloadStatus] downloadId: %s", downloadId) }
            .doOnSuccess { status -> SLog.v(TAG, "[getDownloadStatus] succeed[%s]: %s", downloadId, status) }
            .doOnError { error -> SLog.e(TAG, "[getDownloadStatus] failed[%s]: %s", downloadId, error) }

    /**
     * Exceptions from the query are logged and turned into null, so the cancellable can still go
     * on to remove the task.
     */
    private fun DownloadManager.getStatusOrNull(downloadId: Long): Status? =
        runCatching { getStatus(downloadId) }
            .onFailure { error -> SLog.e(TAG, "[getStatusOrNull] failed[%s]: %s", downloadId, error) }
            .getOrNull()

    /**
     * Reads the row for downloadId and maps DownloadManager's status column to a Status; use
     * closes the cursor on every path.
     */
    private fun DownloadManager.getStatus(downloadId: Long): Status =
        query(DownloadManager.Query().apply { setFilterById(downloadId) })
            .use { cursor ->
                if (!cursor.moveToFirst()) {
                    SLog.e(
                        TAG,
                        "[getStatus] no record found in database for downloadId: %s",
                        downloadId,
                    )
                    SLog.report(VehicleDownloadStatusNotExistsException())
                    // return@use leaves only the lambda and makes StatusNotExists the result; no
                    // row means DownloadManager has no such task, for instance after remove.
                    return@use StatusNotExists(downloadId)
                }

                val statusId = cursor.getInt(DownloadManager.COLUMN_STATUS)

                SLog.d(TAG, "[getStatus] status: %s", statusId)

                when (statusId) {
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        val localUri = cursor.getString(DownloadManager.COLUMN_LOCAL_URI)
                        SLog.v(
                            TAG,
                            "[getStatus] status: STATUS_SUCCESSFUL, localUri: %s",
                            localUri,
                        )

                        StatusCompleted(downloadId, localUri)
                    }
                    DownloadManager.STATUS_FAILED -> {
                        // For failures, COLUMN_REASON holds either an HTTP status or an ERROR_
                        // constant.
                        val errorCode = cursor.getInt(DownloadManager.COLUMN_REASON)

                        StatusFailed(downloadId, errorCode)
                    }
                    DownloadManager.STATUS_PAUSED -> {
                        StatusPaused(downloadId)
                    }
                    DownloadManager.STATUS_PENDING -> {
                        StatusPending(downloadId)
                    }
                    DownloadManager.STATUS_RUNNING -> {
                        StatusRunning(downloadId)
                    }
                    else -> {
                        // Any status code outside the five known ones is kept, with its raw value,
                        // as StatusUnexpected.
                        StatusUnexpected(downloadId, statusId)
                    }
                }
            }

    /**
     * Writes the content behind this Uri to destination, creating parent directories or replacing
     * an existing file first.
     */
    private fun Uri.copyTo(destination: File) {
        // A missing parent gets its directories and an empty destination; a null parent compares
        // as not false and takes the else branch.
        if (destination.parentFile?.exists() == false) {
            destination.parentFile?.apply {
                mkdirs()
                destination.createNewFile()
            }
        } else {
            // An existing file is deleted and recreated; otherwise FileOutputStream creates it.
            if (destination.exists()) {
                destination.delete()
                destination.createNewFile()
            }
        }

        // FileOutputStream truncates the destination; if the resolver returns no stream, nothing
        // is copied and the file stays empty.
        FileOutputStream(destination).use { output ->
            context.contentResolver.openInputStream(this)?.use { input ->
                input.copyTo(output)
            }
        }
    }

    private companion object {
        private const val TAG = "VehicleDownloader"
    }
}

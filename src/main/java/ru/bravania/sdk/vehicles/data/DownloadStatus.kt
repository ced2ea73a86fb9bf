/*
 * Sealed results for the state of a DownloadManager task, one hierarchy for the icons downloader
 * and one for the vehicle downloader, plus each downloader's public state and the exceptions for
 * missing or unknown tasks. Both task hierarchies have the same shape: an Ongoing branch for
 * pending, running and paused tasks, then completed with a local URI, failed with a code, task not
 * found, and an unexpected raw status. Because the classes are sealed, a when used as an
 * expression over them must cover each case, so adding a state makes every such match handle it.
 */
package ru.bravania.sdk.vehicles.data

import ru.bravania.sdk.vehicles.domain.model.IconItem
import ru.bravania.sdk.vehicles.domain.model.VehicleItem

/**
 * A DownloadManager task's state as the icons downloader reads it.
 */
internal sealed class DownloadStatus {
    /**
     * The id DownloadManager gave the task, carried by every state so a result can be matched to
     * its download.
     */
    abstract val downloadId: Long
}

/**
 * Groups the states of a task that has not finished, so a caller can test for all three with one
 * is-check.
 */
internal sealed class DownloadStatusOngoing : DownloadStatus()

internal data class DownloadStatusPending(override val downloadId: Long) : DownloadStatusOngoing()

internal data class DownloadStatusRunning(override val downloadId: Long) : DownloadStatusOngoing()

internal data class DownloadStatusPaused(override val downloadId: Long) : DownloadStatusOngoing()

internal data class DownloadStatusCompleted(override val downloadId: Long, val localUri: String) : DownloadStatus()

/**
 * code is an HTTP status or a DownloadManager.ERROR_* value.
 */
internal data class DownloadStatusFailed(override val downloadId: Long, val code: Int) : DownloadStatus()

internal data class DownloadStatusNotExists(override val downloadId: Long) : DownloadStatus()

internal data class DownloadStatusUnexpected(override val downloadId: Long, val status: Int) : DownloadStatus()

/**
 * A DownloadManager task's state as the vehicle downloader reads it.
 */
internal sealed class Status {
    abstract val downloadId: Long
}

internal sealed class StatusOngoing : Status()

internal data class StatusPending(override val downloadId: Long) : StatusOngoing()

internal data class StatusRunning(override val downloadId: Long) : StatusOngoing()

internal data class StatusPaused(override val downloadId: Long) : StatusOngoing()

internal data class StatusCompleted(override val downloadId: Long, val localUri: String) : Status()

internal data class StatusFailed(override val downloadId: Long, val code: Int) : Status()

internal data class StatusNotExists(override val downloadId: Long) : Status()

internal data class StatusUnexpected(override val downloadId: Long, val status: Int) : Status()

/**
 * Public state of the vehicle downloader: idle, or the set of vehicles still being downloaded,
 * where the Set holds each vehicle once.
 */
sealed class DownloaderState

object DownloaderStateIdle : DownloaderState()

data class DownloaderStateOngoing(val vehicles: Set<VehicleItem>) : DownloaderState()

sealed class IconDownloaderState

object IconDownloaderStateIdle : IconDownloaderState()

data class IconDownloaderStateOngoing(val icons: Set<IconItem>) : IconDownloaderState()

internal class IconsDownloadStatusNotExistsException : IllegalStateException("icons download task does not exist")

internal class IconsDownloadUnknownException(message: String) : IllegalStateException(message)

internal class VehicleDownloadStatusNotExistsException : IllegalStateException("vehicle download task does not exist")

internal class VehicleDownloadUnknownException(message: String) : IllegalStateException(message)

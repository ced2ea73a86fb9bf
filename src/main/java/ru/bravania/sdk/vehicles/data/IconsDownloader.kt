/*
 * Contract for fetching an icon archive as DownloadedIcons, with the downloader's state exposed as
 * a Flowable.
 */
package ru.bravania.sdk.vehicles.data

import io.reactivex.Flowable
import io.reactivex.Single

import ru.bravania.sdk.vehicles.domain.model.DownloadedIcons
import ru.bravania.sdk.vehicles.domain.model.IconItem

interface IconsDownloader {
    val state: Flowable<IconDownloaderState>
    fun download(icon: IconItem): Single<DownloadedIcons>
}

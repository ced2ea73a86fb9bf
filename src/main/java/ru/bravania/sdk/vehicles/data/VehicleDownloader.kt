/*
 * Contract for downloading a vehicle archive to a local path string, with observable downloader
 * state.
 */
package ru.bravania.sdk.vehicles.data

import io.reactivex.Flowable
import io.reactivex.Single

import ru.bravania.sdk.vehicles.domain.model.VehicleItem

interface VehicleDownloader {
    val state: Flowable<DownloaderState>

    fun download(vehicle: VehicleItem): Single<String>
}

package ru.bravania.sdk.vehicles.data

import android.content.Context
import java.io.File
import ru.bravania.sdk.IconsConfig
import ru.bravania.sdk.VehiclesConfig
import ru.bravania.sdk.vehicles.domain.model.IconItem
import ru.bravania.sdk.vehicles.domain.model.VehicleItem

/**
 * Where a vehicle's archive is saved and its images are unpacked, one folder per hash.
 */
interface VehiclesDirProvider {

    fun vehicleDir(hash: String): File

    fun vehicleFile(vehicle: VehicleItem): File
}

/**
 * Where a vehicle's icon archive is saved and its icons are unpacked, one folder per hash.
 */
interface IconsDirProvider {

    fun iconsDir(hash: String): File

    fun iconFile(icon: IconItem): File
}

internal class VehiclesDirProviderImpl(
    private val context: Context,
    private val vehiclesConfig: VehiclesConfig
) : VehiclesDirProvider {

    override fun vehicleDir(hash: String) = File(File(context.filesDir, vehiclesConfig.folder), hash)

    override fun vehicleFile(vehicle: VehicleItem) = File(vehicleDir(vehicle.hash), vehiclesConfig.filename)
}

internal class IconsDirProviderImpl(
    private val context: Context,
    private val iconsConfig: IconsConfig
) : IconsDirProvider {

    override fun iconsDir(hash: String) = File(File(context.filesDir, iconsConfig.folder), hash)

    override fun iconFile(icon: IconItem) = File(iconsDir(icon.hash), iconsConfig.filename)
}

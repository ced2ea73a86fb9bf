/*
 * Turns a vehicle state and its widget resources into URI strings for the vehicle image and the
 * optional widget icon. Built-in resources become android.resource URIs under the
 * ru.bravania.app.feature.widget authority with an attr path segment, while resources given as
 * file paths become file URIs. The work runs inside a Single, so nothing is computed until a
 * subscriber arrives.
 */
package ru.bravania.widgetsync.data

import android.content.ContentResolver
import android.net.Uri
import io.reactivex.Single
import java.io.File
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.widget.domain.model.ItemIconResourcesDefault
import ru.bravania.sdk.widget.domain.model.ItemIconResourcesDefined
import ru.bravania.sdk.widget.domain.model.ItemResources
import ru.bravania.sdk.widget.domain.model.ItemVehicleResourcesDefault
import ru.bravania.sdk.widget.domain.model.ItemVehicleResourcesDefined
import ru.bravania.sdk.widget.domain.model.ItemVehicleState
import ru.bravania.widgetsync.domain.VehicleManager

private const val TAG = "VehicleManagerImpl"

internal class VehicleManagerImpl : VehicleManager {

    override val getDefaultUriString: String = getUri("sedanMain").toString()

    override fun getUri(vehicleState: ItemVehicleState,
                        resources: ItemResources): Single<ResourceUri> {
        return Single.fromCallable {
            val vehicleUri = ResourceUri()
            val state = vehicleState
            val itemResources = resources

            // Vehicle
            when (val vehicleResources = itemResources.vehicle) {
                is ItemVehicleResourcesDefault -> {
                    // The theme resource id chosen for the state is wrapped in the same
                    // android.resource scheme as the default URI.
                    vehicleUri.vehicleUri = getUri(vehicleResources.getThemeResId(state)).toString()
                }
                is ItemVehicleResourcesDefined -> {
                    // A missing file path falls back to sedanMain as it is, without
                    // converting it to a file URI.
                    vehicleUri.vehicleUri = vehicleResources.getFilePath(state)?.let {
                        val uri = Uri.fromFile(File(it))
                        uri?.let {
                            SLog.v(TAG, "[getVehicleUri] uri = %s", uri.toString())
                            uri.toString()
                        }
                    } ?: vehicleResources.sedanMain
                }
            }

            // Icon
            when (val iconResources = itemResources.icons) {
                is ItemIconResourcesDefault -> {
                    // Default icon resources give no icon URI, so readers of ResourceUri must
                    // handle null.
                    vehicleUri.iconUri = null
                }
                is ItemIconResourcesDefined -> {
                    vehicleUri.iconUri = getIconUri(iconResources.widget)
                }
            }
            vehicleUri
        }.doOnSubscribe {
            SLog.v(TAG, "[getVehicleUri] subscribe")
        }
    }

    private fun getIconUri(uriString: String) = Uri.fromFile(File(uriString)).toString()

    private fun getUri(resourceId: String): Uri {
        return Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority("ru.bravania.app.feature.widget")
            .appendPath("attr")
            .appendPath(resourceId)
            .build()
    }
}

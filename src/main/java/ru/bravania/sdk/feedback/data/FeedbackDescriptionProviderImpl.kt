/*
 * Builds a JSON text describing the app, OS, network, user and currently selected device for
 * feedback. getDescription loads the selected device from deviceDAO and copies it into
 * SelectedDeviceInfo. If that lookup or copy fails, it uses SelectedDeviceInfo built with its
 * default values instead. It then merges the device info with application, build and identifier
 * values into FeedbackDescription and serializes it with Gson.
 */
package ru.bravania.sdk.feedback.data

import android.app.Application
import android.os.Build

import com.google.gson.Gson

import io.reactivex.Single

import ru.bravania.lib.slnet.auth.UserIdStorage
import ru.bravania.lib.std.android.Connectivity
import ru.bravania.lib.std.android.versionCode
import ru.bravania.lib.std.android.versionName
import ru.bravania.sdk.SdkContext
import ru.bravania.sdk.android.unique.AndroidIdProvider
import ru.bravania.sdk.device.data.DeviceDAO
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.feedback.domain.FeedbackDescriptionProvider

internal class FeedbackDescriptionProviderImpl(
    private val application: Application,
    private val deviceDAO: DeviceDAO,
    private val userIdStorage: UserIdStorage,
    private val androidIdProvider: AndroidIdProvider,
    private val sdkContext: SdkContext
) : FeedbackDescriptionProvider {
    /**
     * One Gson instance is created per provider and reused for every getDescription call.
     */
    private val gson = Gson()

    override fun getDescription(): Single<String> {
        return deviceDAO.findSelected()
            .map {
                mapToSelectedDeviceInfo(it)
            }
            .onErrorReturn {
                SelectedDeviceInfo()
            }
            .map {
                mapToFeedbackDescription(it)
            }
            .map {
                gson.toJson(it)
            }
    }

    private fun mapToFeedbackDescription(deviceInfo: SelectedDeviceInfo): FeedbackDescription {
        // osVersion joins the API level and release name, e.g. 34 and "14" give "34 - 14".
        // networkType becomes "" when Connectivity returns null.
        return FeedbackDescription(
            packageName = application.packageName,
            flavor = sdkContext.clientInfo.flavor,
            userId = userIdStorage.userId,
            devicePhone = deviceInfo.phoneNumber,
            deviceId = deviceInfo.id,
            deviceName = deviceInfo.name,
            deviceType = deviceInfo.type,
            firmwareVersion = deviceInfo.firmwareVersion,
            versionCode = application.versionCode,
            versionName = application.versionName,
            osVersion = "${Build.VERSION.SDK_INT} - ${Build.VERSION.RELEASE}",
            phoneModel = Build.MODEL,
            serial = androidIdProvider.serial,
            androidId = androidIdProvider.androidId,
            networkType = Connectivity(application)?.run { "$typeName : $subtypeName" } ?: ""
        )
    }

    /**
     * Copies the device fields, renaming phone, typename and firmware to phoneNumber, type and
     * firmwareVersion.
     */
    private fun mapToSelectedDeviceInfo(device: Device): SelectedDeviceInfo {
        return SelectedDeviceInfo(
            id = device.id,
            name = device.name,
            phoneNumber = device.phone,
            type = device.typename,
            firmwareVersion = device.firmware
        )
    }
}

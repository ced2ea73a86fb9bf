/*
 * Holds a push notification's display fields, all nullable. Only body belongs to PushNotification,
 * and the other fields are read through this type.
 */
package ru.bravania.pushkit.firebase.data.model

import ru.bravania.pushkit.domain.model.PushNotification

data class FirebasePushNotification(
    val title: String?,
    val titleLocalizationKey: String?,
    val titleLocalizationArgs: List<String>?,
    override val body: String?,
    val bodyLocalizationKey: String?,
    val bodyLocalizationArgs: List<String>?,
    val icon: String?,
    val sound: String?,
    val tag: String?,
    val color: String?,
    val clickAction: String?,
    val link: String?
) : PushNotification

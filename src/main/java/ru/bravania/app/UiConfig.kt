/*
 * Holds a fixed set of boolean flags, one per interface element or feature, in a single immutable
 * value; as a data class it compares by value, and changing a flag means building a new instance,
 * for example with copy.
 */
package ru.bravania.app

/**
 * Флаги видимости элементов интерфейса.
 */
data class UiConfig(
    val sharingVisible: Boolean,
    val demoModeVisible: Boolean,
    val allAppsVisible: Boolean,
    val shareInfoVisible: Boolean,
    val feedbackVisible: Boolean,
    val phonesVisible: Boolean,
    val newsVisible: Boolean,
    val helpVisible: Boolean,
    val browserVersionVisible: Boolean,
    val siteVisible: Boolean,
    val rateUsVisible: Boolean,
    val deleteAccountVisible: Boolean,
    val userAgreementVisible: Boolean,
    val moscowSupportVisible: Boolean,
    val distanceUnitsVisible: Boolean,
    val localViewVisible: Boolean,
    val hereViewVisible: Boolean,
    val webVersionVisible: Boolean,
    val otpVisible: Boolean,
    val currentSpeedVisible: Boolean,
    val scanQrCodeButtonVisible: Boolean,
    val inAppPopupsEnabled: Boolean,
    val kzSupportVisible: Boolean,
    val uaSupportVisible: Boolean,
    val bySupportVisible: Boolean,
    val kgSupportVisible: Boolean,
    val gerSupportVisible: Boolean,
    val grSupportVisible: Boolean,
    val esSupportVisible: Boolean,
    val itSupportVisible: Boolean,
    val plSupportVisible: Boolean,
    val roSupportVisible: Boolean,
    val estSupportVisible: Boolean,
    val azSupportVisible: Boolean,
    val uzSupportVisible: Boolean,
) {
    /**
     * The empty companion object gives UiConfig a Companion that extension functions or properties
     * can target, so they can be called as UiConfig.name without an instance.
     */
    companion object
}

/*
 * Holds the app's settings as one immutable value: strings, a numeric id, two groups of boolean
 * flags and a command config, all supplied at construction and never changed afterwards.
 */
package ru.bravania.app

import ru.bravania.sdk.CmdConfig

data class AppConfig(
    val osType: String,
    val userAgent: String,
    val appId: Long,
    val appSecret: String,
    val appSecretBranch: String,
    val fileProvider: String,
    val mapsBaseUrl: String,
    val mapboxAccessToken: String,
    val yandexMapsTermsUrl: String,
    val starlineMapsAccessToken: String,
    val privacyPolicyUrl: String,
    val userAgreementUrl: String,
    val rateUrl: String,
    val rateHttpUrl: String,
    val siteUrl: String,
    val statisticApiKey: String,
    val marketName: String,
    val defaultAppLang: String,
    val featuresConfig: FeaturesConfig,
    val uiConfig: UiConfig,
    val cmdConfig: CmdConfig,
) {
    /**
     * The empty companion exists so that the create extension in AppConfigKt can be called as
     * AppConfig.create(context).
     */
    companion object
}

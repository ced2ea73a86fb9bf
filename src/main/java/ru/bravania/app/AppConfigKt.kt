/*
 * Builds AppConfig and its nested flag groups from Android resources through extension factories
 * on each companion object. AppConfig.create reads the strings, the id and the command list
 * itself, then calls FeaturesConfig.create and UiConfig.create for the boolean groups. Each value
 * is read once from context.resources, so it reflects the resource qualifiers active at that call.
 * A later configuration change does not update a config that was already built. The JvmName
 * annotation fixes the Java-visible class name for these top-level functions.
 */
@file:JvmName("AppConfigKt")

package ru.bravania.app

import android.content.Context
import ru.bravania.sdk.CmdConfig

/**
 * If any referenced resource is missing, getString, getStringArray or getBoolean throws
 * Resources.NotFoundException, so the build fails as a whole instead of returning a partial
 * config.
 */
fun AppConfig.Companion.create(context: Context): AppConfig {
    // Named arguments bind each resource to its field whatever the order. app_id must parse as a
    // decimal Long: "12345" gives 12345L, while "12a" makes toLong throw NumberFormatException.
    // The cmd_priority_list array keeps its resource order when it becomes a List.
    return AppConfig(
        osType = context.resources.getString(R.string.os_type),
        userAgent = context.resources.getString(R.string.user_agent),
        appId = context.resources.getString(R.string.app_id).toLong(),
        appSecret = context.resources.getString(R.string.app_secret),
        appSecretBranch = context.resources.getString(R.string.app_secret_branch),
        fileProvider = context.resources.getString(R.string.file_provider),
        mapsBaseUrl = context.resources.getString(R.string.starline_maps_api_url),
        mapboxAccessToken = context.resources.getString(R.string.mapbox_access_token),
        yandexMapsTermsUrl = context.resources.getString(R.string.yandex_maps_terms_url),
        starlineMapsAccessToken = context.resources.getString(R.string.starline_maps_access_token),
        privacyPolicyUrl = context.resources.getString(R.string.privacy_policy_url),
        userAgreementUrl = context.resources.getString(R.string.user_agreement_url),
        rateUrl = context.resources.getString(R.string.rate),
        rateHttpUrl = context.resources.getString(R.string.http_rate),
        siteUrl = context.resources.getString(R.string.site),
        statisticApiKey = context.resources.getString(R.string.statistic_api_key),
        marketName = context.resources.getString(R.string.market_name),
        defaultAppLang = context.resources.getString(R.string.default_app_lang),
        featuresConfig = FeaturesConfig.create(context),
        uiConfig = UiConfig.create(context),
        cmdConfig = CmdConfig(context.resources.getStringArray(R.array.cmd_priority_list).toList()),
    )
}

fun FeaturesConfig.Companion.create(context: Context): FeaturesConfig {
    // Flags are passed by position, so the FeaturesConfig constructor must take app_update_enabled
    // first and use_starline_map second. Swapping these lines still compiles, because both are
    // Boolean, but it silently swaps the two flags.
    return FeaturesConfig(
        context.resources.getBoolean(R.bool.app_update_enabled),
        context.resources.getBoolean(R.bool.use_starline_map),
    )
}

fun UiConfig.Companion.create(context: Context): UiConfig {
    // This call uses the same positional rule: each Boolean binds only by its place in the
    // UiConfig constructor. Any line added, removed or reordered here must be mirrored there, or
    // every later flag shifts silently to the wrong field.
    return UiConfig(
        context.resources.getBoolean(R.bool.sharing_visible),
        context.resources.getBoolean(R.bool.demo_mode_visible),
        context.resources.getBoolean(R.bool.all_apps_visible),
        context.resources.getBoolean(R.bool.share_info_visible),
        context.resources.getBoolean(R.bool.feedback_visible),
        context.resources.getBoolean(R.bool.phones_visible),
        context.resources.getBoolean(R.bool.news_visible),
        context.resources.getBoolean(R.bool.help_visible),
        context.resources.getBoolean(R.bool.browser_version_visible),
        context.resources.getBoolean(R.bool.site_visible),
        context.resources.getBoolean(R.bool.rate_us_visible),
        context.resources.getBoolean(R.bool.delete_account_visible),
        context.resources.getBoolean(R.bool.user_agreement_visible),
        context.resources.getBoolean(R.bool.moscow_support_visible),
        context.resources.getBoolean(R.bool.distance_units_visible),
        context.resources.getBoolean(R.bool.local_view_visible),
        context.resources.getBoolean(R.bool.hereView),
        context.resources.getBoolean(R.bool.web_version_visible),
        context.resources.getBoolean(R.bool.otp_visible),
        context.resources.getBoolean(R.bool.current_speed_visible),
        context.resources.getBoolean(R.bool.scan_qr_code_button_visible),
        context.resources.getBoolean(R.bool.in_app_popups_enabled),
        context.resources.getBoolean(R.bool.kz_support_visible),
        context.resources.getBoolean(R.bool.ua_support_visible),
        context.resources.getBoolean(R.bool.by_support_visible),
        context.resources.getBoolean(R.bool.kg_support_visible),
        context.resources.getBoolean(R.bool.ger_support_visible),
        context.resources.getBoolean(R.bool.gr_support_visible),
        context.resources.getBoolean(R.bool.es_support_visible),
        context.resources.getBoolean(R.bool.it_support_visible),
        context.resources.getBoolean(R.bool.pl_support_visible),
        context.resources.getBoolean(R.bool.ro_support_visible),
        context.resources.getBoolean(R.bool.est_support_visible),
        context.resources.getBoolean(R.bool.az_support_visible),
        context.resources.getBoolean(R.bool.uz_support_visible),
    )
}

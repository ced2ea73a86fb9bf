package ru.bravania.sdk.featureconfig.data

/**
 * Equals 7 200 000 ms.
 */
private const val EXPIRED = 2 * 60 * 60 * 1000L // 2 часа в миллисекундах

/**
 * Equals 2 000 ms, 3600 times shorter than EXPIRED.
 */
private const val SOFT_EXPIRED = 2 * 1000L // 2 секунды в миллисекундах

private const val KEY_BASE_URL = "sl2_base_url"
private const val KEY_MAP_BRANDS = "sl2_map_brands"
private const val KEY_APP_UPDATE_AVAILABLE = "sl2_app_update_available"
private const val KEY_CRITICAL_APP_UPDATE = "sl2_app_update"
private const val APP_PREFIX = "sl2"
/**
 * Resolves to "sl2_feature_keys"; changing APP_PREFIX renames it too.
 */
private const val FEATURE_KEYS = "${APP_PREFIX}_feature_keys"
private const val POSTFIX_FEEDBACK_REPLY_TIME = "feedback_reply_time"
private const val POSTFIX_HERE_AVAILABLE = "i_am_here_wizard_available"
private const val KEY_GROUP_KEYS = "featureKeys"
private const val FEATURE_REMOTE_CONFIG = "feature_remote_config"
private const val TAG = "FeatureConfigRepository"

package ru.bravania.app.feature.auth.navigator

import ru.bravania.lib.log.SLog

private const val TAG = "AuthFeatureNavigator"

private const val SAMPLE_EMAIL = "register@email.com"

/**
 * Wraps the description in AuthFeatureNavException, so navigation failures reach SLog as
 * exceptions.
 */
private fun SLog.report(description: String) = SLog.report(AuthFeatureNavException(description))

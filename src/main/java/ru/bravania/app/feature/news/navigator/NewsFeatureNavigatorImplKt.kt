package ru.bravania.app.feature.news.navigator

/**
 * Log tag for the news navigator; private to this file.
 */
private const val TAG = "NewsNavigatorImpl"

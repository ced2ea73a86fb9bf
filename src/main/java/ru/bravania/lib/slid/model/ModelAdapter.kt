package ru.bravania.lib.slid.model

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Locale

// Json keys
internal const val KEY_SELF = "self"
internal const val KEY_ID = "id"
internal const val KEY_KEY = "key"
internal const val KEY_SUMMARY = "summary"
internal const val KEY_DESCRIPTION = "description"
internal const val KEY_REPORTER = "reporter"
internal const val KEY_AUTHOR = "author"
internal const val KEY_CREATED = "created"
internal const val KEY_UPDATED = "updated"
internal const val KEY_COMMENT = "comment"
internal const val KEY_COMMENTS = "comments"
internal const val KEY_BODY = "body"
internal const val KEY_ATTACHMENT = "attachment"
internal const val KEY_CONTENT = "content"
internal const val KEY_THUMBNAIL = "thumbnail"
internal const val KEY_MIME_TYPE = "mimeType"
internal const val KEY_SIZE = "size"


/**
 * Top-level key that wraps the nested issue values.
 */
internal const val FIELDS = "fields"
private const val DISPLAY_NAME = "displayName"
private const val NAME = "name"
private const val CREATED = "created"
private const val UPDATED = "updated"
private const val TOTAL = "total"
private const val START_AT = "startAt"
private const val MAX_RESULTS = "maxResults"

/**
 * The locale is fixed, so parsing does not depend on the device locale.
 */
@SuppressLint("ConstantLocale")
internal val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH)

/**
 * Shared by all the adapters' log calls.
 */
internal const val TAG = "ModelAdapter"

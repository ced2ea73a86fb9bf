package ru.bravania.app.feature.feedback.reply

private const val TAG = "FeedbackReplyViewModel"

/**
 * Distinct ids for the four requests; keep each value unique.
 */
private const val ID_SEND_REPLY = 1
private const val ID_GET_SETTINGS = 2
private const val ID_ATTACH_LOGS = 3
private const val ID_ATTACH_IMAGE = 4

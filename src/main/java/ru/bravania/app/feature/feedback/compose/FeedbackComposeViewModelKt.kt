/*
 * Declares a file-private log tag and distinct request ids one through four.
 */
@file:JvmName("FeedbackComposeViewModelKt")

package ru.bravania.app.feature.feedback.compose

private const val TAG = "FeedbackComposeViewModel"
private const val ID_SEND_TICKET = 1
private const val ID_GET_SETTINGS = 2
private const val ID_ATTACH_LOGS = 3
private const val ID_ATTACH_IMAGE = 4

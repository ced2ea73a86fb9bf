/*
 * Declares a file-private cap of three, named for picture attachments.
 */
@file:JvmName("FeedbackComposeFragmentKt")

package ru.bravania.app.feature.feedback.compose

private const val MAX_COUNT_PICT_ATTACH = 3

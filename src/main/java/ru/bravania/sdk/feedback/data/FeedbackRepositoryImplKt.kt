/*
 * File-private constants: a multipart part name and media type, log extension, issue-related keys,
 * an attachment URL path prefix and a log tag.
 */
package ru.bravania.sdk.feedback.data

private const val FILE_NAME = "file"
private const val EMPTY_STRING = ""
private const val MULTIPART_FORM_DATA = "multipart/form-data"
private const val LOG_FILE_EXTENSION = "log"
private const val KEY_ISSUE_UNREAD = "unread"
private const val KEY_ISSUE = "issue"
private const val KEY_ISSUES = "issues"
private const val URL_PATH = "apiV3/jira/issue/attachment?url="

private const val TAG = "FeedbackRepository"

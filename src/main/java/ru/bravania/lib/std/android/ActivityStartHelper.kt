/*
 * Starts activities for a URI, URL, SMS or call through ACTION_VIEW intents and returns a Result
 * instead of throwing when nothing handles them. Each public function builds its intent with
 * intentActionView. startActivityWithExistCheck then asks the package manager for a matching
 * activity. If none matches and the scheme starts with http, it retries with Chrome as the target
 * package. Phone numbers get a leading plus unless they already contain one or formatting is off.
 */
package ru.bravania.lib.std.android

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

private const val HTTP_SCHEME = "http"
private const val PREFIX_SMS = "sms:"
private const val PREFIX_TEL = "tel:"
private const val PLUS = "+"
private const val SMS_BODY = "sms_body"
private const val GOOGLE_CHROME_APP = "com.android.chrome"
private const val NO_FLAGS = 0

fun Context.startActivityByUri(uri: Uri, flags: Int = NO_FLAGS): Result<Unit> {
  return intentActionView(uri, flags).run { startActivityWithExistCheck(this) }
}

fun Context.startActivityByUrl(url: String, flags: Int = NO_FLAGS): Result<Unit> {
  return Uri.parse(url).run { startActivityByUri(this, flags) }
}

fun Context.openSmsApp(
    phone: String,
    value: String,
    formatPhoneNumber: Boolean = true
): Result<Unit> {
  val uri = prepareSmsUri(phone, formatPhoneNumber)
  val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY
  // The message text is attached as the sms_body extra of the view intent.
  return intentActionView(uri, flags) { it.putExtra(SMS_BODY, value) }
      .run { startActivityWithExistCheck(this) }
}

fun Context.openCallApp(
    phone: String,
    formatPhoneNumber: Boolean = true
): Result<Unit> {
  val uri = preparePhoneUri(phone, formatPhoneNumber)
  val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY
  return intentActionView(uri, flags).run { startActivityWithExistCheck(this) }
}

private fun intentActionView(
    uri: Uri,
    flags: Int = NO_FLAGS,
    block: (Intent) -> Unit = {}
) = Intent(Intent.ACTION_VIEW).apply {
  data = uri
  // Zero means no flags. addFlags ORs into any flags already set.
  if (flags != NO_FLAGS) {
    addFlags(flags)
  }
  // block runs last, so callers can add extras after data and flags are set.
  block(this)
}

private fun Context.activityExists(intent: Intent): Boolean {
  // MATCH_DEFAULT_ONLY limits the check to activities that accept CATEGORY_DEFAULT, which
  // startActivity requires for implicit intents.
  return packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null
}

private fun Context.startActivityWithExistCheck(intent: Intent): Result<Unit> {
  return if (activityExists(intent)) {
    startActivity(intent)
    Result.success(Unit)
  } else {
    // startsWith covers both http and https. A missing data URI or scheme counts as not http.
    val isHttp = intent.data?.scheme?.startsWith(HTTP_SCHEME) ?: false
    if (isHttp) {
      openBrowser(intent)
    } else {
      Result.failure(ActivityNotFoundException())
    }
  }
}

private fun Context.openBrowser(intent: Intent): Result<Unit> {
  // runCatching turns an exception, such as ActivityNotFoundException when Chrome is absent, into
  // a failure Result.
  return runCatching {
    intent.setPackage(GOOGLE_CHROME_APP)
    startActivity(intent)
  }
}

private fun prepareUri(prefix: String, phone: String, formatPhoneNumber: Boolean): Uri {
  var number = phone
  // A plus anywhere in the string counts. With formatting on, 123 becomes tel:+123, while 1+23 is
  // left unchanged.
  val phoneNumberExistsPlusSign = number.contains(PLUS)
  if (!phoneNumberExistsPlusSign && formatPhoneNumber)
    number = PLUS.plus(number)
  val uriString = prefix.plus(number)
  return Uri.parse(uriString)
}

private fun preparePhoneUri(phone: String, formatPhoneNumber: Boolean) =
    prepareUri(PREFIX_TEL, phone, formatPhoneNumber)

private fun prepareSmsUri(phone: String, formatPhoneNumber: Boolean) =
    prepareUri(PREFIX_SMS, phone, formatPhoneNumber)

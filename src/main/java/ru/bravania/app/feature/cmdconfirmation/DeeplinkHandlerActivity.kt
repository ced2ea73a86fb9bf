/*
 * Turns a deep link URI into a command-confirmation launch without showing any UI. It reads the
 * deviceId, key and name query parameters, packs them under the shared EXTRA_* keys, and starts
 * CmdConfirmationActivity tagged with the notification source. It then finishes itself.
 */
package ru.bravania.app.feature.cmdconfirmation

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ru.bravania.app.feature.cmdconfirmation.model.EXTRA_COMMAND_KEY
import ru.bravania.app.feature.cmdconfirmation.model.EXTRA_COMMAND_NAME
import ru.bravania.app.feature.cmdconfirmation.model.EXTRA_DEVICE_ID
import ru.bravania.app.feature.cmdconfirmation.model.SOURCE_NOTIFICATION

class DeeplinkHandlerActivity : AppCompatActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// A missing or non-numeric deviceId parameter just finishes the activity. The key and
		// name parameters may be absent and are passed on as null.
		val deviceId = intent?.let {
			getDeviceId(it)
		} ?: run {
			finish()
			return
		}

		// Example: "?deviceId=42&key=k" yields deviceId 42L, commandKey "k" and a null
		// commandName.
		val bundle = Bundle().apply {
			putString(EXTRA_COMMAND_KEY, getCmdKey(intent))
			putString(EXTRA_COMMAND_NAME, getCmdName(intent))
			putLong(EXTRA_DEVICE_ID, deviceId)
		}
		CmdConfirmationActivity.start(this, bundle, SOURCE_NOTIFICATION)
		// Finishes after handing off, so only the confirmation screen remains from this launch.
		finish()
	}

	/**
	 * A deviceId such as "abc", or one outside the Long range, makes toLongOrNull return null, and
	 * onCreate then stops.
	 */
	private fun getDeviceId(intent: Intent): Long? {
		val deviceId = intent.data?.getQueryParameter("deviceId")
		return deviceId?.toLongOrNull()
	}

	private fun getCmdKey(intent: Intent): String? {
		return intent.data?.getQueryParameter("key")
	}

	private fun getCmdName(intent: Intent): String? {
		return intent.data?.getQueryParameter("name")
	}

}

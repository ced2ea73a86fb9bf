/*
 * Activity result contract that opens ScannerActivity and maps its outcome to a ScanningResult,
 * ignoring the input Context. RESULT_OK with text gives ScanningFinished and RESULT_CANCELED gives
 * ScanningCanceled. Any other code, or RESULT_OK without the text extra, gives ScanningFailed.
 */
package ru.bravania.app.feature.wizard.steps.activationcode

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import ru.bravania.app.feature.wizard.steps.activationcode.model.ScanningCanceled
import ru.bravania.app.feature.wizard.steps.activationcode.model.ScanningFailed
import ru.bravania.app.feature.wizard.steps.activationcode.model.ScanningFinished
import ru.bravania.app.feature.wizard.steps.activationcode.model.ScanningResult

class ScanQrCode : ActivityResultContract<Context, ScanningResult>() {

    companion object {
        /**
         * The scanner has to store the decoded text under this key for parseResult to find it.
         */
        const val EXTRA_TEXT: String = "encodedText"
    }

    override fun createIntent(context: Context, input: Context): Intent = Intent(context, ScannerActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): ScanningResult = when (resultCode) {
        Activity.RESULT_OK -> {
            val encodedText = intent?.getStringExtra(EXTRA_TEXT)
            if (encodedText == null) ScanningFailed else ScanningFinished(encodedText)
        }

        Activity.RESULT_CANCELED -> ScanningCanceled
        else -> ScanningFailed
    }
}

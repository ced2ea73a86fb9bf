package ru.bravania.app.util.activitycontracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Lets the user pick a picture from the gallery; the result is its Uri, or null when nothing was
 * picked.
 */
class GetImageContract : SLActivityResultContract<Uri?>() {

    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) intent?.data else null
}

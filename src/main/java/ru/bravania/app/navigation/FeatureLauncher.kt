package ru.bravania.app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable

/**
 * Fully qualified names of the feature activities. The features are started by name, so a feature
 * folder that is not part of the build leaves only a failed start, logged by the system.
 */
private const val AUTH_ACTIVITY = "ru.bravania.app.feature.auth.AuthFeatureActivity"
private const val DEVICES_ACTIVITY = "ru.bravania.app.feature.devices.DevicesFeatureActivity"
private const val DEVICE_ACTIVITY = "ru.bravania.app.feature.device.DeviceFeatureActivity"
private const val WIZARD_ACTIVITY = "ru.bravania.app.feature.wizard.WizardFeatureActivity"
private const val PROFILE_ACTIVITY = "ru.bravania.app.feature.profile.ProfileFeatureActivity"
private const val APP_SETTINGS_ACTIVITY = "ru.bravania.app.feature.appsettings.AppSettingsFeatureActivity"
private const val SECURITY_SETTINGS_ACTIVITY = "ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureActivity"
private const val XML_SETTINGS_ACTIVITY = "ru.bravania.app.feature.xmlsettings.XmlSettingsFeatureActivity"
private const val SHARING_ACTIVITY = "ru.bravania.app.feature.sharing.SharingFeatureActivity"
private const val OTP_ACTIVITY = "ru.bravania.app.feature.otp.OTPFeatureActivity"
private const val NEWS_ACTIVITY = "ru.bravania.app.feature.news.NewsFeatureActivity"
private const val FEEDBACK_ACTIVITY = "ru.bravania.app.feature.feedback.FeedbackFeatureActivity"
private const val APP_SUPPORT_ACTIVITY = "ru.bravania.app.feature.appsupport.AppSupportFeatureActivity"
private const val ALARM_SETTINGS_ACTIVITY = "ru.bravania.app.feature.alarmsettings.AlarmSettingsFeatureActivity"

/**
 * Starts the feature activities with the extras each of them reads.
 */
object FeatureLauncher {

    /**
     * The sign-in screen becomes the only activity of a new task, so back from it leaves the app
     * instead of returning to a screen of the signed-out user. BravaNia calls this for every
     * activity created or started while signed out, so the sign-in screen itself starts nothing.
     */
    fun launchAuthentication(activity: Activity) {
        if (activity.javaClass.name == AUTH_ACTIVITY) return
        activity.startActivity(intent(activity, AUTH_ACTIVITY)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    /**
     * With finish, the device list replaces the whole task (after sign-in, for example).
     */
    fun launchDevices(activity: Activity, finish: Boolean = false) {
        val intent = intent(activity, DEVICES_ACTIVITY)
        if (finish) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        activity.startActivity(intent)
    }

    fun launchDevice(
        activity: Activity,
        allowSettings: Boolean = false,
        allowMultisim: Boolean = false,
        allowRegisteredProperty: Boolean = false,
    ) {
        activity.startActivity(deviceComponentIntent(activity)
            .putExtra(EXTRA_REQUEST_PERMISSION, true)
            .putExtra(EXTRA_ALLOW_SETTINGS, allowSettings)
            .putExtra(EXTRA_ALLOW_MULTISIM, allowMultisim)
            .putExtra(EXTRA_ALLOW_REGISTERED_PROPERTY, allowRegisteredProperty))
    }

    /**
     * The device screen restarts as the only activity of its task, so it is built anew (after a
     * change of language, for example).
     */
    fun launchDeviceAndClearTask(activity: Activity) {
        activity.startActivity(deviceComponentIntent(activity)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    fun launchWizard(activity: Activity) {
        activity.startActivity(intent(activity, WIZARD_ACTIVITY))
    }

    fun launchProfile(activity: Activity, destination: FeatureDestination.Profile = FeatureDestination.Profile.ROOT) {
        activity.startActivity(intent(activity, PROFILE_ACTIVITY)
            .putExtra(FeatureDestination.NAME, destination as Parcelable))
    }

    /**
     * The context may be the application's, so the activity is then started in a new task.
     */
    fun launchAppSettings(context: Context, destination: FeatureDestination.AppSettings = FeatureDestination.AppSettings.ROOT) {
        context.startActivity(intent(context, APP_SETTINGS_ACTIVITY)
            .putExtra(FeatureDestination.NAME, destination as Parcelable)
            .addNewTaskIfNeeded(context))
    }

    fun launchSecuritySettings(activity: Activity) {
        activity.startActivity(intent(activity, SECURITY_SETTINGS_ACTIVITY))
    }

    fun launchXmlSettings(activity: Activity, deviceId: Long, formFilterIds: List<String> = emptyList()) {
        activity.startActivity(intent(activity, XML_SETTINGS_ACTIVITY)
            .putExtra(EXTRA_DEVICE_ID, deviceId)
            .putStringArrayListExtra(EXTRA_FORM_FILTER_IDS, ArrayList(formFilterIds)))
    }

    fun launchSharing(activity: Activity, deviceId: Long) {
        activity.startActivity(sharingComponentIntent(activity, deviceId, FeatureDestination.Sharing.ROOT))
    }

    fun sharingComponentIntent(context: Context, deviceId: Long, destination: FeatureDestination.Sharing): Intent =
        intent(context, SHARING_ACTIVITY)
            .putExtra(EXTRA_DEVICE_ID, deviceId)
            .putExtra(FeatureDestination.NAME, destination as Parcelable)

    fun launchOTP(activity: Activity) {
        activity.startActivity(intent(activity, OTP_ACTIVITY))
    }

    fun launchNews(activity: Activity) {
        activity.startActivity(intent(activity, NEWS_ACTIVITY))
    }

    fun launchFeedback(activity: Activity) {
        activity.startActivity(feedbackComponentIntent(activity))
    }

    fun launchAppSupport(activity: Activity) {
        activity.startActivity(intent(activity, APP_SUPPORT_ACTIVITY))
    }

    fun launchAlarmSettings(activity: Activity, deviceId: Long) {
        activity.startActivity(intent(activity, ALARM_SETTINGS_ACTIVITY)
            .putExtra(EXTRA_DEVICE_ID, deviceId))
    }

    /**
     * The device screen, for notifications and shortcuts.
     */
    fun deviceComponentIntent(context: Context): Intent = intent(context, DEVICE_ACTIVITY)

    fun feedbackComponentIntent(context: Context): Intent = intent(context, FEEDBACK_ACTIVITY)

    private fun intent(context: Context, className: String): Intent =
        Intent().setClassName(context, className)

    private fun Intent.addNewTaskIfNeeded(context: Context): Intent =
        if (context is Activity) this else addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}

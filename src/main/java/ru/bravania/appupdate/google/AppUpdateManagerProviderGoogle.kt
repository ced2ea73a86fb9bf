/*
 * Creates one Play Core AppUpdateManager from the given context and passes that same instance to
 * both the start manager and the update manager, so both work on one shared instance. All three
 * objects are built eagerly when the provider is constructed.
 */
package ru.bravania.appupdate.google

import android.content.Context

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

import ru.bravania.appupdate.AppUpdateManagerProvider
import ru.bravania.appupdate.google.startmanager.AppUpdateStartManagerGoogle
import ru.bravania.appupdate.google.updatemanager.ApplicationUpdateManagerGoogle
import ru.bravania.appupdate.startmanager.AppUpdateStartManager
import ru.bravania.appupdate.updatemanager.ApplicationUpdateManager

internal class AppUpdateManagerProviderGoogle(context: Context) : AppUpdateManagerProvider {
    private val googleUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)
    override val startManager: AppUpdateStartManager = AppUpdateStartManagerGoogle(googleUpdateManager)
    override val updateManager: ApplicationUpdateManager = ApplicationUpdateManagerGoogle(googleUpdateManager)
}

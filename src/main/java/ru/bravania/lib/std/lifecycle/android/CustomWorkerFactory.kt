/*
 * Builds WorkManager workers by class name. Direct subclasses of LocalizedLifecycleWorker get the
 * application and a locale-applied context, and every other class gets the plain (Context,
 * WorkerParameters) constructor.
 */
package ru.bravania.lib.std.lifecycle.android

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.locale.android.LocaleManager

class CustomWorkerFactory(
    private val lifecycleApplication: LifecycleApplication
): WorkerFactory() {

    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        runCatching {
            val workerClass = Class.forName(workerClassName)
            val workerParent = workerClass.genericSuperclass
            // genericSuperclass is only the immediate parent, so a class two levels below
            // LocalizedLifecycleWorker takes the else branch and needs the two-argument
            // constructor.
            val worker = if (workerParent == LocalizedLifecycleWorker::class.java) {
                val constructor = workerClass.getConstructor(LifecycleApplication::class.java, Context::class.java, WorkerParameters::class.java)
                val localizedContext = LocaleManager.applyLocale(appContext)
                constructor.newInstance(lifecycleApplication, localizedContext, workerParameters)
            } else {
                val constructor = workerClass.getConstructor(Context::class.java, WorkerParameters::class.java)
                constructor.newInstance(appContext, workerParameters)
            }
            if (worker !is ListenableWorker) {
                SLog.report(UnknownWorkerException(workerClass.name))
                // runCatching is inline, so these returns leave createWorker directly and skip the
                // error handling below.
                return null
            }
            return worker
        }.exceptionOrNull()?.also {
            // An unknown class name yields null quietly, while missing constructors and other
            // failures are reported first; returning null lets WorkManager fall back to its
            // default creation.
            when (it) {
                is ClassNotFoundException -> {}
                else -> SLog.report(it)
            }
        }
        return null
    }
}

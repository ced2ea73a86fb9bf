package ru.bravania.sdk

import android.content.Context
import androidx.room.Room
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import ru.bravania.sdk.db.SdkDatabase
import ru.bravania.sdk.db.SdkDatabaseImpl

/**
 * The Room database SdkManager builds by default, handed in as SdkManager.initialize's sdkDatabase so that a test
 * can wait for the clear a signed-out state runs on the auth state's publishing thread, after its listeners.
 */
class ClearAwareSdkDatabase(
    context: Context,
    private val database: SdkDatabase = Room.databaseBuilder(context, SdkDatabaseImpl::class.java, DbConfig().name).build()
) : SdkDatabase by database {

    private val clears = Semaphore(0)

    override fun clear() {
        database.clear()
        clears.release()
    }

    /** Waits until one more clear has finished. */
    fun awaitClear(): Boolean = clears.tryAcquire(10, TimeUnit.SECONDS)
}

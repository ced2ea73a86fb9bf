package ru.bravania.sdk.diagnostics

import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.bravania.sdk.diagnostics.data.storage.DiagnosticsSettingsStorageImpl
import ru.bravania.sdk.diagnostics.domain.model.DiagnosticsSettings

@RunWith(RobolectricTestRunner::class)
class DiagnosticsInteractorTest {

    @Test
    fun `settings are off until set and then read back from the preferences`() {
        val interactor = DaggerDiagnosticsSdkComponent.builder()
            .repository(DiagnosticsRepositoryImpl(DiagnosticsSettingsStorageImpl(RuntimeEnvironment.getApplication()), Schedulers.trampoline()))
            .scheduler(Schedulers.trampoline())
            .build()
            .diagnosticsInteractor

        assertEquals(DiagnosticsSettings(false), interactor.getSettings().blockingGet())
        interactor.setSettings(DiagnosticsSettings(true)).blockingAwait()
        assertEquals(DiagnosticsSettings(true), interactor.getSettings().blockingGet())
    }
}

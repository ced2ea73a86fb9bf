package ru.bravania.sdk.spotlight

import io.reactivex.schedulers.Schedulers
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.gardavex.sdk.spotlight.domain.model.SpotlightStepType
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.common.cache.CacheStorageImpl
import ru.bravania.sdk.spotlight.data.SpotlightRepositoryImpl

@RunWith(RobolectricTestRunner::class)
class SpotlightRepositoryTest {

    @Test
    fun `the spotlight stays off and at no step until they are stored`() {
        val repository = SpotlightRepositoryImpl(
            CacheStorageImpl(Files.createTempDirectory("spotlight").toFile(), "cache", 1 shl 20, TimeProvider { 0L }),
            Schedulers.trampoline()
        )
        assertEquals(false, repository.getNeedShowSpotlight().blockingGet())
        assertEquals(SpotlightStepType.UNKNOWN, repository.getStep().blockingGet())

        repository.setNeedShowSpotlight(true).blockingAwait()
        val step = SpotlightStepType.values().last()
        repository.setStep(step).blockingGet()

        assertEquals(true, repository.getNeedShowSpotlight().blockingGet())
        assertEquals(step, repository.getStep().blockingGet())
    }
}

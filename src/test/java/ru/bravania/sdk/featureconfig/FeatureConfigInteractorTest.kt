/*
 * Checks `FeatureConfigInteractor` as built by the Dagger component over a fake remote config, an
 * in-memory user id, a temp-directory cache and clocks that always return 0. Between calls the
 * tests edit `remote.values`. This shows which answers come from the remote config and which are
 * still served from the cache once a key is gone. The per-user feature check is made against the
 * current user id on every call, cached config included.
 */
package ru.bravania.sdk.featureconfig

import io.reactivex.schedulers.Schedulers
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.bravania.lib.slnet.auth.InMemoryUserIdStorage
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.RemoteConfigFake
import ru.bravania.sdk.common.cache.CacheStorageImpl
import ru.bravania.sdk.featureconfig.domain.model.CriticalAppUpdateImpl
import ru.bravania.sdk.featureconfig.domain.model.DefaultMapImpl
import ru.bravania.sdk.featureconfig.domain.model.FeatureConfig
import ru.bravania.sdk.featureconfig.domain.model.FeatureDisabled
import ru.bravania.sdk.featureconfig.domain.model.FeedbackReplyTime
import ru.bravania.sdk.featureconfig.domain.model.MapBrands
import ru.bravania.sdk.featureconfig.domain.model.NoDefaultMap
import ru.bravania.sdk.featureconfig.domain.model.UrlsImpl

@RunWith(RobolectricTestRunner::class)
class FeatureConfigInteractorTest {
    /**
     * `sl2_feature_keys` holds a JSON array that names the feedback reply time group key, so that
     * group is read.
     */
    private val remote = RemoteConfigFake(mutableMapOf("sl2_feature_keys" to """["sl2_group_feedback_reply_time"]"""))
    /**
     * User 7 is the id listed in the first test's `user_ids`.
     */
    private val userId = InMemoryUserIdStorage().apply { setUserId(7) }
    private val interactor = DaggerFeatureConfigSdkComponent.builder()
        .urlsStorage(UrlsStorageImpl(RuntimeEnvironment.getApplication()))
        .remoteConfig(remote)
        .userIdStorage(userId)
        .timeProvider(TimeProvider { 0L })
        .cacheStorage(CacheStorageImpl(Files.createTempDirectory("features").toFile(), "cache", 1 shl 20, TimeProvider { 0L }))
        .scheduler(Schedulers.trampoline())
        .build()
        .featureConfigInteractor

    @Test
    fun `a feature is on for the listed users and read from the cache when the config is unreachable`() {
        // `selection_type` 2 with `user_ids` [7] turns the feature on for user 7, with its 30
        // minutes.
        remote.values["sl2_group_feedback_reply_time"] = """{"minutes":30,"selection_type":2,"user_ids":[7]}"""
        assertEquals(FeedbackReplyTime(30), interactor.fetchFeatureConfig(FeatureConfig.FEEDBACK_REPLY_TIME).blockingGet())

        // With the remote keys cleared, the same answer must come from the cache.
        remote.values.clear()
        assertEquals(FeedbackReplyTime(30), interactor.fetchFeatureConfig(FeatureConfig.FEEDBACK_REPLY_TIME).blockingGet())
        // User 8 is not in the cached list, so the feature is off, although the config was cached
        // while user 7 was current.
        userId.setUserId(8)
        assertEquals(FeatureDisabled, interactor.fetchFeatureConfig(FeatureConfig.FEEDBACK_REPLY_TIME).blockingGet())
    }

    @Test
    fun `a feature for listed users that lists none is off`() {
        // The same selection type with no `user_ids` list enables no one.
        remote.values["sl2_group_feedback_reply_time"] = """{"minutes":30,"selection_type":2}"""
        assertEquals(FeatureDisabled, interactor.fetchFeatureConfig(FeatureConfig.FEEDBACK_REPLY_TIME).blockingGet())
    }

    @Test
    fun `app updates, map brands and server addresses come from the config`() {
        remote.values["sl2_app_update"] = """{"version_code_from":1,"version_code_to":5}"""
        remote.values["sl2_map_brands"] = """{"google":false,"yandex":true,"map_default":"yandex"}"""
        remote.values["sl2_base_url"] = """{"slid":"https://id.test/","slnet":"https://net.test/"}"""

        assertEquals(CriticalAppUpdateImpl(1, 5), interactor.getCriticalAppUpdateInfo().blockingGet())
        remote.values.remove("sl2_app_update")
        // The update range is still answered from the cache after its key is removed.
        assertEquals(CriticalAppUpdateImpl(1, 5), interactor.getCriticalAppUpdateInfo().blockingGet())
        // `getMapBrands` emits twice, collected by `toList`. The first value has no default map.
        // The second is built from `sl2_map_brands`, with yandex as the default.
        assertEquals(
            listOf(MapBrands(true, false, true, NoDefaultMap, true), MapBrands(false, true, true, DefaultMapImpl("yandex"), true)),
            interactor.getMapBrands().toList().blockingGet()
        )
        // Both base addresses are taken as they stand from `sl2_base_url`.
        assertEquals(UrlsImpl("https://id.test/", "https://net.test/"), interactor.getBaseUrl().blockingGet())
    }
}

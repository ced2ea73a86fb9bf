/*
 * Checks `NewsInteractor` over `NewsRepositoryImpl` with a temp-directory cache and a clock held
 * at 0. One test uses a client on the mock SLNet server. The other uses a client whose service
 * provider comes from the demo component, and it must make no request. In the first test, three
 * queued replies are served in request order, which shows which calls reach the server.
 */
package ru.bravania.sdk.news

import io.reactivex.schedulers.Schedulers
import java.nio.file.Files
import java.util.Date
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.bravania.lib.slnet.DefaultSlnetComponent
import ru.bravania.lib.slnet.SlnetClient
import ru.bravania.lib.slnet.auth.InMemoryUserIdStorage
import ru.bravania.lib.slnet.demo.DefaultSlnetDemoComponent
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.common.cache.CacheStorageImpl
import ru.bravania.sdk.news.data.NewsRepositoryImpl
import ru.bravania.sdk.news.domain.exception.DemoNewsException
import ru.bravania.sdk.news.domain.model.NewsContent
import ru.bravania.sdk.news.domain.model.NewsItem
import ru.bravania.sdk.replyJson
import ru.bravania.sdk.slnetClient

@RunWith(RobolectricTestRunner::class)
class NewsInteractorTest {
    private val server = MockWebServer()
    private val time = TimeProvider { 0L }

    private fun interactor(client: SlnetClient) = DaggerNewsSdkComponent.builder()
        .repository(NewsRepositoryImpl(client, CacheStorageImpl(Files.createTempDirectory("news").toFile(), "cache", 1 shl 20, time), Schedulers.trampoline(), time))
        .scheduler(Schedulers.trampoline())
        .build()
        .newsInteractor

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `a page of news is asked by offset and a text is fetched once`() {
        val interactor = interactor(server.slnetClient(userId = 7))
        // The item with no id is dropped. `ts` 60 seconds becomes `Date(60_000)`, and missing text
        // fields become empty strings.
        server.replyJson("""{"code":200,"news":[{"id":3,"title":"New app","ts":60,"is_read":true},{"title":"no id"}]}""")
        server.replyJson("""{"code":200,"news":{"id":3,"text":"Details"}}""")
        // This third reply is taken by `readAllNews`.
        server.replyJson("""{"code":200}""")

        assertEquals(listOf(NewsItem(3, "New app", "", "", Date(60_000), true)), interactor.getNewsList(20, 10).blockingGet())
        val page = server.takeRequest()
        assertEquals("/v1/user/7/get_news_by_offset", page.path)
        assertEquals("""{"offset":20,"limit":10}""", page.body.readUtf8())

        // Content is asked for twice, but only one `news/3` request is recorded and the next
        // recorded request is `update_all_news`. So the second answer came without a request.
        repeat(2) { assertEquals(NewsContent(3, "Details"), interactor.getNewsContentById(3).blockingGet()) }
        assertEquals("/v1/user/7/news/3", server.takeRequest().path)
        interactor.readAllNews().blockingAwait()
        assertEquals("/v1/user/7/update_all_news", server.takeRequest().path)
    }

    @Test
    fun `news are not available in the demo`() {
        val userId = InMemoryUserIdStorage().apply { setUserId(7) }
        // The demo component shares the user id storage and the clock.
        val demo = DefaultSlnetDemoComponent(RuntimeEnvironment.getApplication(), userId, time) { true }
        val interactor = interactor(
            DefaultSlnetComponent(
                endpoint = server.url("/").toString(),
                userIdStorage = userId,
                slnetServiceProvider = demo.slnetServiceProvider,
                transportScheduler = Schedulers.trampoline()
            ).client
        )

        // The demo client refuses the page with `DemoNewsException`, and the mock server's count
        // stays at 0.
        interactor.getNewsList(0, 10).test().assertError(DemoNewsException::class.java)
        assertEquals(0, server.requestCount)
    }
}

/*
 * Exercises the SLog facade and its log implementations. SLog is called statically, so its log and
 * reporter outlive a single case, and tearDown puts back a plain KotlinLog with no reporter. The
 * cases cover the app-style setup, where a CompositeLog fans out to a FileLog that writes on its
 * own thread. They also cover FileLog level filtering and size-bounded rotation, and which
 * failures reach the Reporter. The rest check message formatting and how AndroidLog splits long
 * messages, as recorded by Robolectric's ShadowLog.
 */
package ru.bravania.lib.log

import android.util.Log as AndroidUtilLog
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import ru.bravania.lib.log.impl.AndroidLog
import ru.bravania.lib.log.impl.CompositeLog
import ru.bravania.lib.log.impl.FileLog
import ru.bravania.lib.log.impl.KotlinLog
import ru.bravania.lib.std.exceptiom.TimeoutException

@RunWith(RobolectricTestRunner::class)
class SLogTest {

    private val reported = mutableListOf<Throwable>()
    private val reporter = object : Reporter {
        override fun report(e: Throwable) {
            reported += e
        }
    }

    @After
    fun tearDown() {
        SLog.initialize(KotlinLog(), null)
    }

    /** FileLog writes on its own thread: waits until the prepared file shows [text]. */
    private fun FileLog.awaitPrepared(text: String): String {
        // Polls every 20 ms for at most 5 seconds; on timeout the last content is returned so the
        // failing assertion can print it.
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(5)
        var content = ""
        while (System.nanoTime() < deadline) {
            // A null file from prepareLogFile is read as empty text.
            content = prepareLogFile()?.readText() ?: ""
            if (text in content) return content
            Thread.sleep(20)
        }
        return content
    }

    @Test
    fun `log built as the app does writes formatted lines into the file log found through accessLog`() {
        val app = RuntimeEnvironment.getApplication()
        SLog.initialize(
            CompositeLog(
                FileLog(app.filesDir, externalDir = app.getExternalFilesDir(null), versionCode = 7, versionName = "1.2",
                    sdkVersion = 35, device = "maker model", log = AndroidLog()),
                KotlinLog()
            ),
            reporter
        )

        SLog.d("Main", "[onCreate] value: %s, bytes: %s", 5, byteArrayOf(0x0A, -1))

        var fileLog: FileLog? = null
        // accessLog hands over the installed root log, and the FileLog is picked from the
        // CompositeLog's children.
        SLog.accessLog { log -> fileLog = (log as CompositeLog).children.firstOrNull { it is FileLog } as FileLog? }
        val content = fileLog!!.awaitPrepared("[onCreate]")
        // The file starts with a header built from the version, API level and device values given
        // to the constructor.
        assertTrue(content, content.contains("Version code: 7\nVersion name: 1.2\nAndroid API level: 35\nDevice: maker model"))
        assertTrue(content, content.contains("\tD/"))
        // A byte array argument prints as upper-case hex pairs separated by spaces: 0x0A and -1
        // give 0A FF.
        assertTrue(content, content.contains("[Main]:\t[onCreate] value: 5, bytes: 0A FF\n"))
    }

    @Test
    fun `file log drops lower levels and switches temp files at half the size limit`() {
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "rotation").apply { mkdirs() }
        val log = FileLog(dir, level = Log.WARN, externalDir = dir, versionCode = 1, versionName = "v", sdkVersion = 1,
            device = "d", maxLogSize = 4000)
        log.d("T", "dropped")
        // Each entry is a little over 1000 bytes: two fill half the limit, the third opens the other file.
        (1..5).forEach { log.w("T", "entry$it " + "x".repeat(1000)) }

        // Half of maxLogSize is 2000 bytes, so entries 1 and 2 fill one temp file; only entries 3
        // to 5 are expected in the prepared file, which stays under 4000 bytes.
        val content = log.awaitPrepared("entry5")
        assertFalse(content.contains("dropped"))
        assertFalse(content.contains("entry1 ") || content.contains("entry2 "))
        assertTrue(listOf("entry3 ", "entry4 ", "entry5 ").all { it in content })
        assertTrue(log.size < 4000)
        log.clear()
        assertEquals(0L, log.size)
    }

    @Test
    fun `reports go to the reporter unless caused by a network failure or a timeout`() {
        SLog.initialize(KotlinLog(), reporter)
        // initialize with only a log keeps the earlier reporter, as the two reports below show.
        SLog.initialize(CompositeLog())
        val bug = IllegalArgumentException("bug")

        // Causes are checked, not just the top exception: an IOException or this library's
        // TimeoutException as cause keeps the failure from the reporter.
        SLog.reportIfNeeded(RuntimeException("cmd", IOException("offline")))
        SLog.reportIfNeeded(RuntimeException("cmd", TimeoutException("Sle", 5, TimeUnit.SECONDS)))
        SLog.reportIfNeeded(bug)
        SLog.report("[Navigator] unexpected destination")

        assertEquals(2, reported.size)
        assertSame(bug, reported[0])
        // report with a message wraps the text in a Throwable whose message is that text.
        assertEquals("[Navigator] unexpected destination", reported[1].message)
    }

    @Test
    fun `log formats only with args, converts arrays, and keeps the throwable`() {
        val lines = mutableListOf<String>()
        val log = object : Log {
            override fun println(priority: Int, tag: String, msg: String, t: Throwable?) {
                lines += "$priority|$msg|${t?.message}"
            }
        }
        SLog.initialize(log)

        // Without args the message skips the formatter, so a lone % prints as is.
        SLog.i("T", "100%")
        // Byte arrays become hex (-128 is 80), object arrays are joined with spaces, and null
        // prints as null.
        SLog.w("T", "%s; %s; %s", byteArrayOf(0, 0x7F, -128), arrayOf(1, "a"), null)
        SLog.e("T", IOException("io"), "failed: %s", "x")
        // With only a throwable, its toString becomes the message and the throwable is still
        // passed on; 4, 5 and 6 are Android's INFO, WARN and ERROR priorities.
        SLog.e("T", IllegalStateException("state"))

        assertEquals(
            listOf("4|100%|null", "5|00 7F 80; 1 a; null|null", "6|failed: x|io", "6|java.lang.IllegalStateException: state|state"),
            lines
        )
    }

    @Test
    fun `android log filters by level and splits long messages for logcat`() {
        val log = AndroidLog(Log.INFO)
        log.d("Short", "dropped")
        // An unknown priority reaches logcat as ERROR.
        log.println(99, "Unknown", "odd priority")
        log.i("Long", "%s\n\nend", "a".repeat(8100))

        assertTrue(ShadowLog.getLogsForTag("Short").isEmpty())
        assertEquals(AndroidUtilLog.ERROR, ShadowLog.getLogsForTag("Unknown").single().type)
        val parts = ShadowLog.getLogsForTag("Long").map { it.msg }
        val prefixed = parts[0].length + parts[1].length + parts[2].length
        assertEquals(listOf(4000, 4000), parts.take(2).map { it.length })
        // The message is split at line breaks, and any line over 4000 characters is cut into
        // 4000-character pieces. 8100 characters give 4000, 4000 and the rest, followed by the
        // empty line and end: five entries in all.
        assertTrue(prefixed > 8100 && parts[3] == "" && parts[4] == "end" && parts.size == 5)
    }
}

/*
 * Checks three small helpers: a keyed container of Rx disposables, conversions of bytes to a bit
 * set and to hex text, and a writer that zips a list of files into one archive. The zip test
 * writes into a temporary folder that the JUnit rule creates before each test and deletes after
 * it.
 */
package ru.bravania.lib.std

import io.reactivex.disposables.Disposables as RxDisposables
import java.util.BitSet
import java.util.zip.ZipFile
import kotlin.random.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import ru.bravania.lib.std.bit.BitSetCompat
import ru.bravania.lib.std.file.zip
import ru.bravania.lib.std.kotlin.toHexString
import ru.bravania.lib.std.reactive.Disposables

class StdTest {

    /**
     * JUnit reads rules from a public getter, so the annotation must target the getter of the
     * Kotlin property.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun `disposables dispose what an id replaces, what is removed and all on release`() {
        val disposables = Disposables()
        val first = RxDisposables.empty()
        val second = RxDisposables.empty()
        val third = RxDisposables.empty()

        // Adding under id 1 a second time disposes the first disposable, and the replacement stays
        // live.
        disposables.add(1, first)
        disposables.add(1, second)
        disposables.add(2, third)
        assertTrue(first.isDisposed)
        assertFalse(second.isDisposed)

        disposables.remove(1)
        assertTrue(second.isDisposed)
        // release disposes whatever is still held (third, under id 2) and leaves the container
        // empty.
        disposables.release()
        assertTrue(third.isDisposed)
        assertEquals(0, disposables.size)
    }

    @Test
    fun `bit set and hex forms of bytes`() {
        // The fixed seed gives the same 16 bytes on every run, and java.util.BitSet.valueOf is the
        // reference result.
        val bytes = Random(7).nextBytes(16)
        assertEquals(BitSet.valueOf(bytes), BitSetCompat.valueOf(bytes))
        // Bits are numbered from the low bit of the first byte, so 0x01 sets bit 0 and 0x80 in the
        // second byte sets bit 8 + 7 = 15.
        assertTrue(BitSetCompat.valueOf(byteArrayOf(0x01, 0x80.toByte())).run { get(0) && get(15) && cardinality() == 2 })

        // Each byte becomes two uppercase digits with a leading zero, joined by spaces, and -1
        // prints as FF.
        assertEquals("0A FF 00", byteArrayOf(0x0A, -1, 0).toHexString())
        assertEquals("7F", 0x7F.toByte().toHexString(""))
    }

    @Test
    fun `zip writes each file under its name`() {
        val a = folder.newFile("a.txt").apply { writeText("first") }
        val b = folder.newFile("b.log").apply { writeText("second") }
        val archive = folder.newFile("logs.zip")

        // The expected entries follow the list order and carry the bare file names.
        listOf(a, b).zip(archive)

        ZipFile(archive).use { zip ->
            assertEquals(listOf("a.txt", "b.log"), zip.entries().toList().map { it.name })
            assertEquals("second", zip.getInputStream(zip.getEntry("b.log")).reader().readText())
        }
    }
}

/*
 * Checks FileUtils.zipFolder with real files in a TemporaryFolder. Entries are named under the
 * folder's own name, and nested files keep their relative path. An existing zip is left untouched,
 * and a missing source folder throws IllegalArgumentException.
 */
package cn.melvono.file

import java.io.File
import java.util.zip.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class FileUtilsTest {

    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun zipFolderRootsEntriesAtFolderName() {
        val logs = tmp.newFolder("logs")
        File(logs, "a.txt").writeText("A")
        File(logs, "sub").mkdir()
        File(logs, "sub/b.txt").writeText("B")
        val zip = File(tmp.root, "logs.zip")

        // Here the target is given as a path string; the second test passes a File instead.
        FileUtils.zipFolder(logs, zip.path)

        ZipFile(zip).use {
            // Only file entries are expected, so the sub folder gets no entry of its own.
            assertEquals(setOf("logs/a.txt", "logs/sub/b.txt"), it.entries().asSequence().map { e -> e.name }.toSet())
            assertEquals("B", it.getInputStream(it.getEntry("logs/sub/b.txt")).reader().readText())
        }
    }

    @Test
    fun existingZipIsLeftAndMissingFolderRejected() {
        val zip = tmp.newFile("old.zip").apply { writeText("old") }
        FileUtils.zipFolder(tmp.newFolder("x"), zip)
        assertEquals("old", zip.readText())

        assertThrows(IllegalArgumentException::class.java) {
            FileUtils.zipFolder(File(tmp.root, "missing"), File(tmp.root, "new.zip"))
        }
    }
}

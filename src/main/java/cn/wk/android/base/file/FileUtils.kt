/*
 * Packs a folder tree into a zip archive. zipFolder validates its inputs and opens one
 * ZipOutputStream. zipFolderContents then walks the tree recursively, adding one entry per regular
 * file under paths that begin with the folder's own name.
 */
package cn.wk.android.base.file

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object FileUtils {

    fun zipFolder(targetFolder: File, zipFile: File) {
        // An existing zip file is left as it is and nothing is written, whatever it contains.
        if (zipFile.exists()) {
            return
        }
        if (!targetFolder.exists() || !targetFolder.isDirectory) {
            throw IllegalArgumentException("The folder path is invalid or not a directory.")
        }

        // use closes the stream, which finishes the archive, even if an exception is thrown.
        ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use { zipOut ->
            zipFolderContents(targetFolder, targetFolder.name, zipOut)
        }
    }

    fun zipFolder(folder: File, zipFilePath: String) {
        zipFolder(folder, File(zipFilePath))
    }

    /**
     * For example, zipping "docs" that holds "a/b.txt" gives the entry "docs/a/b.txt". Empty
     * directories get no entry.
     */
    private fun zipFolderContents(folder: File, parentPath: String, zipOut: ZipOutputStream) {
        // listFiles returns null on an I/O error, and that folder is then skipped silently.
        val files = folder.listFiles()
        if (files != null) {
            for (file in files) {
                val zipEntryName =
                    if (parentPath.isEmpty()) {
                        file.name
                    } else {
                        "$parentPath/${file.name}"
                    }
                if (file.isDirectory) {
                    zipFolderContents(file, zipEntryName, zipOut)
                } else {
                    FileInputStream(file).use { fis ->
                        val zipEntry = ZipEntry(zipEntryName)
                        zipOut.putNextEntry(zipEntry)
                        fis.copyTo(zipOut)
                        zipOut.closeEntry()
                    }
                }
            }
        }
    }
}

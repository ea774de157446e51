/*
 * Zips folders through cn.wk FileUtils; the path overload first wraps its String in a File.
 */
package cn.melvono.file

import java.io.File

object FileUtils {

    fun zipFolder(targetFolder: File, zipFile: File) = cn.wk.android.base.file.FileUtils.zipFolder(targetFolder, zipFile)

    fun zipFolder(folder: File, zipFilePath: String) = zipFolder(folder, File(zipFilePath))

}

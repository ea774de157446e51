/*
 * Maps a file suffix to a MimeType by passing the lookup on to FileTypeManager.
 */
package cn.allenex.base.file

import cn.wk.android.base.file.FileTypeManager

object AllenexFileManage {

    fun getMimeTypeByFileSuffix(suffix: String): MimeType {
        return FileTypeManager.getMimeTypeByFileSuffix(suffix)
    }
}

/*
 * Maps a file suffix to a MimeType through a fixed lookup table. Any suffix missing from the table
 * falls back to TEXT_PLAIN.
 */
package cn.wk.android.base.file

import cn.allenex.base.file.MimeType

object FileTypeManager {

    /**
     * The lookup is exact, case-sensitive and needs the leading dot. For example, ".png" gives
     * IMAGE_PNG, while "png" and ".PNG" both give TEXT_PLAIN.
     */
    fun getMimeTypeByFileSuffix(suffix: String): MimeType {
        return suffixMimeTypeMap[suffix] ?: MimeType.TEXT_PLAIN
    }

    /**
     * The table is built on first use.
     */
    private val suffixMimeTypeMap by lazy {
        mapOf(
            ".txt" to MimeType.TEXT_PLAIN,
            ".html" to MimeType.TEXT_HTML,
            ".htm" to MimeType.TEXT_HTML,
            ".css" to MimeType.TEXT_CSS,
            ".js" to MimeType.TEXT_JAVASCRIPT,
            ".jpeg" to MimeType.IMAGE_JPEG,
            ".jpg" to MimeType.IMAGE_JPEG,
            ".png" to MimeType.IMAGE_PNG,
            ".ico" to MimeType.IMAGE_X_ICON,
            ".gif" to MimeType.IMAGE_GIF,
            ".bmp" to MimeType.IMAGE_BMP,
            ".webp" to MimeType.IMAGE_WEBP,
            ".svg" to MimeType.IMAGE_SVG_XML,
            ".svgz" to MimeType.IMAGE_SVG_XML
        )
    }

}

/*
 * Lists the MIME strings a suffix lookup can return, each held in value; the lookup tests get
 * TEXT_PLAIN for any suffix it does not match.
 */
package cn.allenex.base.file

/**
 * MIME types that FileTypeManager gives for file suffixes.
 */
enum class MimeType(val value: String) {
    TEXT_PLAIN("text/plain"),
    TEXT_HTML("text/html"),
    TEXT_CSS("text/css"),
    TEXT_JAVASCRIPT("text/javascript"),
    IMAGE_JPEG("image/jpeg"),
    IMAGE_PNG("image/png"),
    IMAGE_X_ICON("image/x-icon"),
    IMAGE_GIF("image/gif"),
    IMAGE_BMP("image/bmp"),
    IMAGE_WEBP("image/webp"),
    IMAGE_SVG_XML("image/svg+xml")
}

/*
 * Checks that getMimeTypeByFileSuffix needs the exact dotted, lowercase suffix (.svgz also gives
 * SVG) and answers TEXT_PLAIN for anything else.
 */
package cn.allenex.base.file

import org.junit.Assert.assertEquals
import org.junit.Test

class AllenexFileManageTest {

    @Test
    fun mimeTypeByExactDottedSuffix() {
        assertEquals(MimeType.IMAGE_PNG, AllenexFileManage.getMimeTypeByFileSuffix(".png"))
        assertEquals(MimeType.IMAGE_SVG_XML, AllenexFileManage.getMimeTypeByFileSuffix(".svgz"))
        for (other in listOf("png", ".PNG", ".unknown")) {
            assertEquals(MimeType.TEXT_PLAIN, AllenexFileManage.getMimeTypeByFileSuffix(other))
        }
    }
}

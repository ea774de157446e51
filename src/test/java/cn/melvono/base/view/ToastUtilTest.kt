/*
 * Checks through ShadowToast that toastLong shows its text at LENGTH_LONG and that toastShort with
 * a string resource shows the resolved string at LENGTH_SHORT. It also checks that both toastShort
 * forms show nothing when the context is null.
 */
package cn.melvono.base.view

import android.widget.Toast
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ToastUtilTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun toastsShowTextOrResourceForTheirDuration() {
        ToastUtil.toastLong(app, "long")
        assertEquals("long", ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)

        ToastUtil.toastShort(app, android.R.string.ok)
        assertEquals(app.getString(android.R.string.ok), ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().duration)
    }

    @Test
    fun nullContextShowsNothing() {
        ToastUtil.toastShort(null, "none")
        ToastUtil.toastShort(null, android.R.string.ok)
        // shownToastCount counts every toast shown since the test began, so zero proves that
        // neither call created one.
        assertEquals(0, ShadowToast.shownToastCount())
    }
}

/*
 * Checks that starting a BaseApplication subclass under Robolectric publishes it as
 * BaseApplication.instance. It also checks that exactly one entry, "onCreate " with its trailing
 * space, is logged under the tag BaseApplication.
 */
package cn.allenex.base

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

class TestApplication : BaseApplication()

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class BaseApplicationTest {

    @Test
    fun onCreateSetsInstanceAndLogs() {
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.instance)
        assertEquals(listOf("onCreate "), ShadowLog.getLogsForTag("BaseApplication").map { it.msg })
    }
}

/*
 * Checks the order in which isServiceRunning takes its answers. A non-null result from the first
 * lambda is returned without asking the default judge. A null result hands the decision to the
 * trailing default judge.
 */
package cn.melvono.util

import cn.wk.android.base.TestService
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContextExtendUtilsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun forcedAnswerFirstElseDefaultJudgeOnApi35() {
        assertEquals(true, app.isServiceRunning(TestService::class.java, { true }) { fail("default judge asked"); null })
        assertEquals(false, app.isServiceRunning(TestService::class.java, { null }) { false })
    }
}

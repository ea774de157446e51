/*
 * Checks isMainThread on the test thread, which Robolectric runs as the main looper thread, and on
 * a plain worker thread. join makes the worker's write visible before the assertion.
 */
package cn.melvono.util

import kotlin.concurrent.thread
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThreadUtilsTest {

    @Test
    fun isMainThreadOnlyOnMainLooperThread() {
        assertTrue(ThreadUtils.isMainThread())
        var onWorker = true
        thread { onWorker = ThreadUtils.isMainThread() }.join()
        assertFalse(onWorker)
    }
}

/*
 * Checks BaseService through the TestService subclass. onBind gives null unless needBinder is
 * true, and then a binder whose service is the instance itself. onCreate logs the instance's
 * string followed by " onCreate ". Destroying the service drops callbacks already posted to
 * mainHandler before the looper runs them.
 */
package cn.wk.android.base

import android.os.Looper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class TestService : cn.allenex.base.BaseService() {
    /**
     * The test toggles this to switch needBinder's answer.
     */
    var binder = false

    override fun needBinder() = binder

    /**
     * Lets the test post work to the service's mainHandler from outside.
     */
    fun post(action: Runnable) = mainHandler.post(action)
}

@RunWith(RobolectricTestRunner::class)
class BaseServiceTest {

    @Test
    fun onBindGivesBinderOnlyWhenNeeded() {
        val service = Robolectric.buildService(TestService::class.java).create().get()
        assertNull(service.onBind(null))

        service.binder = true
        assertSame(service, (service.onBind(null) as BaseService.BaseServiceBinder<*>).service)
        assertTrue(ShadowLog.getLogsForTag("BaseService").any { it.msg == "$service onCreate " })
    }

    @Test
    fun onDestroyDropsPendingCallbacks() {
        val controller = Robolectric.buildService(TestService::class.java).create()
        var ran = false
        controller.get().post { ran = true }

        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(ran)
    }
}

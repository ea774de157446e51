/*
 * Checks SystemUtils against the Robolectric application: the debuggable flag, the version code
 * with a -1 fallback, and reading a raw resource line by line. It also covers system-service
 * lookup in its direct, callback and suspend forms. Each cache test first looks a service up
 * through app and then again through noServices, so the second answer proves the first was cached.
 */
package cn.melvono.util

import android.app.AlarmManager
import android.app.KeyguardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import android.media.AudioManager
import android.os.Looper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SystemUtilsTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Gives no system service, so only SystemUtils' cache can answer. */
    private val noServices = object : ContextWrapper(app) {
        override fun getSystemService(name: String): Any? = null
    }

    @Test
    fun isDebugReadsDebuggableFlag() {
        // Sets and then clears FLAG_DEBUGGABLE on the shared ApplicationInfo, so isDebug must
        // follow the flag both ways.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        assertTrue(SystemUtils.isDebug(app))
        app.applicationInfo.flags = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        assertFalse(SystemUtils.isDebug(app))
    }

    @Test
    fun getVersionCodeOrMinusOneForUnknownPackage() {
        // Robolectric's package info for the app is edited in place, which gives getVersionCode a
        // known value to read.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = 42
        assertEquals(42L, SystemUtils.getVersionCode(app))

        // For a package name the package manager does not know, getVersionCode returns -1 instead
        // of throwing.
        val unknown = object : ContextWrapper(app) {
            override fun getPackageName() = "no.such.package"
        }
        assertEquals(-1L, SystemUtils.getVersionCode(unknown))
    }

    @Test
    fun readRawFileEndsEveryLineWithNewline() {
        // Uses a raw resource of the android framework as the fixture. The trailing newline after
        // its last line shows that readRawFile ends every line with one, the last line included.
        val id = app.resources.getIdentifier("fallback_categories", "raw", "android")
        val text = SystemUtils.readRawFile(app, id)
        assertTrue(text.startsWith("# Default app categories"))
        assertTrue(text.endsWith("com.android.printspooler,7\n"))
    }

    @Test
    fun getSystemServiceCachesInstance() {
        val audio = SystemUtils.getSystemService(app, Context.AUDIO_SERVICE, AudioManager::class.java)
        assertNotNull(audio)
        assertSame(audio, SystemUtils.getSystemService(noServices, Context.AUDIO_SERVICE, AudioManager::class.java))
    }

    @Test
    fun getSystemServiceCallsBackOnWorkerThenFromCache() {
        val done = CountDownLatch(1)
        var alarm: AlarmManager? = null
        var callbackThread: Thread? = null
        // The latch waits up to five seconds for the callback, and the next checks show that the
        // callback runs off the main looper thread.
        SystemUtils.getSystemService(app, Context.ALARM_SERVICE, AlarmManager::class.java) {
            alarm = it
            callbackThread = Thread.currentThread()
            done.countDown()
        }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertSame(app.getSystemService(AlarmManager::class.java), alarm)
        assertNotSame(Looper.getMainLooper().thread, callbackThread)

        var cached: AlarmManager? = null
        // cached is checked without any wait, so a cached answer must reach the callback before
        // this call returns.
        SystemUtils.getSystemService(noServices, Context.ALARM_SERVICE, AlarmManager::class.java) { cached = it }
        assertSame(alarm, cached)
    }

    @Test
    fun suspendGetSystemServiceReturnsOnMain() {
        // The loop idles the main looper every 10 ms, up to 500 rounds, so the coroutine started
        // in MainScope can resume there and complete.
        val result = MainScope().async {
            SystemUtils.suspendGetSystemService(app, Context.KEYGUARD_SERVICE, KeyguardManager::class.java)
        }
        repeat(500) {
            if (!result.isCompleted) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertSame(app.getSystemService(KeyguardManager::class.java), result.getCompleted())
    }
}

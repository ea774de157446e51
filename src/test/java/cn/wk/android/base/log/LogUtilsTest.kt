/*
 * Checks that both LogUtils objects, the allenex one and the one in this package, send every level
 * plus wtf to a printer set on them. With no printer set, the same calls go to android.util.Log.
 * Each object is itself an ILogPrinter, so logAll drives both through one helper. Recorder stands
 * in as a printer and writes each call as level, tag, message and throwable message.
 */
package cn.wk.android.base.log

import android.util.Log
import cn.allenex.log.api.ILogPrinter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LogUtilsTest {

    private val boom = Throwable("boom")

    private class Recorder : ILogPrinter {
        val calls = mutableListOf<String>()
        override fun v(tag: String, msg: String, tr: Throwable?) { calls += "v $tag $msg ${tr?.message}" }
        override fun d(tag: String, msg: String, tr: Throwable?) { calls += "d $tag $msg ${tr?.message}" }
        override fun i(tag: String, msg: String, tr: Throwable?) { calls += "i $tag $msg ${tr?.message}" }
        override fun w(tag: String, msg: String, tr: Throwable?) { calls += "w $tag $msg ${tr?.message}" }
        override fun e(tag: String, msg: String, tr: Throwable?) { calls += "e $tag $msg ${tr?.message}" }
    }

    /** Logs every level, wtf last, with the throwable given to each. */
    private fun logAll(log: ILogPrinter, wtf: (String, String, Throwable?) -> Unit, tr: Throwable?) {
        log.v("T", "m", tr)
        log.d("T", "m", tr)
        log.i("T", "m", tr)
        log.w("T", "m", tr)
        log.e("T", "m", tr)
        wtf("T", "m", tr)
    }

    @After
    fun clearPrinters() {
        // printer is state held on objects that outlive a test, so it is reset after each one;
        // otherwise a Recorder would keep catching the next test's output.
        cn.allenex.base.log.LogUtils.printer = null
        LogUtils.printer = null
    }

    @Test
    fun setPrinterReceivesEveryLevelAndWtfAsError() {
        val allenex = Recorder()
        val wk = Recorder()
        cn.allenex.base.log.LogUtils.printer = allenex
        LogUtils.printer = wk

        logAll(cn.allenex.base.log.LogUtils, cn.allenex.base.log.LogUtils::wtf, boom)
        logAll(LogUtils, LogUtils::wtf, boom)

        // wtf reaches the printer as e, so the six calls give v, d, i, w, e, e, and nothing under
        // tag T reaches Log.
        val expected = listOf("v", "d", "i", "w", "e", "e").map { "$it T m boom" }
        assertEquals(expected, allenex.calls)
        assertEquals(expected, wk.calls)
        assertEquals(emptyList<ShadowLog.LogItem>(), ShadowLog.getLogsForTag("T"))
    }

    @Test
    fun withoutPrinterCallsReachAndroidLog() {
        for (tr in listOf(boom, null)) {
            logAll(cn.allenex.base.log.LogUtils, cn.allenex.base.log.LogUtils::wtf, tr)
            logAll(LogUtils, LogUtils::wtf, tr)
        }

        val levels = listOf(Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR, Log.ASSERT)
        // Each throwable round logs both objects in turn. The expected list is therefore the six
        // levels twice for boom, then twice for null, with ASSERT standing for wtf.
        val expected = listOf(boom, null).flatMap { tr -> (levels + levels).map { it to tr } }
        assertEquals(expected, ShadowLog.getLogsForTag("T").map { it.type to it.throwable })
    }
}

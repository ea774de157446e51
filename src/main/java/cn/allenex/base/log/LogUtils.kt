/*
 * Sends log calls at each level to a settable ILogPrinter when one is assigned, and otherwise to
 * android.util.Log. It picks the Log overload that takes a Throwable only when tr is non-null. All
 * methods share the printer field, so setting it redirects every later call.
 */
package cn.allenex.base.log

import android.util.Log
import cn.allenex.log.api.ILogPrinter

/**
 *日志打印接口
 */
object LogUtils : ILogPrinter {

    /**
     * Stays null by default, which sends all output to android.util.Log.
     */
    var printer: ILogPrinter? = null

    override fun v(tag: String, msg: String, tr: Throwable?) {
        printer?.let { it.v(tag, msg, tr) } ?: run {
            tr?.let { Log.v(tag, msg, it) } ?: run { Log.v(tag, msg) }
        }
    }

    override fun d(tag: String, msg: String, tr: Throwable?) {
        printer?.let { it.d(tag, msg, tr) } ?: run {
            tr?.let { Log.d(tag, msg, tr) } ?: run { Log.d(tag, msg) }
        }
    }

    override fun i(tag: String, msg: String, tr: Throwable?) {
        printer?.let { it.i(tag, msg, tr) } ?: run {
            tr?.let { Log.i(tag, msg, it) } ?: run { Log.i(tag, msg) }
        }
    }

    override fun w(tag: String, msg: String, tr: Throwable?) {
        printer?.let { it.w(tag, msg, tr) } ?: run {
            tr?.let { Log.w(tag, msg, it) } ?: run { Log.w(tag, msg) }
        }
    }

    override fun e(tag: String, msg: String, tr: Throwable?) {
        printer?.let { it.e(tag, msg, tr) } ?: run {
            tr?.let { Log.e(tag, msg, tr) } ?: run { Log.e(tag, msg) }
        }
    }

    /**
     * When a printer is set, it receives wtf calls through its e method. Log.wtf is used only when
     * printer is null.
     */
    fun wtf(tag: String, msg: String, tr: Throwable?) {
        printer?.let { it.e(tag, msg, tr) } ?: run {
            tr?.let { Log.wtf(tag, msg, tr) } ?: run { Log.wtf(tag, msg) }
        }
    }
}

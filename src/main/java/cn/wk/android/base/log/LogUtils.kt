/*
 * Routes log calls either to a replaceable printer or, when none is set, to Android's Log. Each
 * level method reads the shared printer field first and returns after delegating, so the platform
 * Log is reached only while printer is null.
 */
package cn.wk.android.base.log

import android.util.Log
import cn.allenex.log.api.ILogPrinter

@Suppress("UNUSED")
object LogUtils : ILogPrinter {

    /**
     * 日志打印接口
     */
    var printer: ILogPrinter? = null

    override fun v(tag: String, msg: String, tr: Throwable?) {
        // The return is non-local, leaving the whole method so the Log fallback below is skipped.
        printer?.let {
            it.v(tag, msg, tr)
            return
        }
        // apply yields the throwable, so the elvis branch runs only when tr is null, choosing
        // Log's two-argument overload.
        tr?.apply {
            Log.v(tag, msg, this)
        } ?: Log.v(tag, msg)
    }

    override fun d(tag: String, msg: String, tr: Throwable?) {
        printer?.let {
            it.d(tag, msg, tr)
            return
        }

        tr?.apply {
            Log.d(tag, msg, this)
        } ?: Log.d(tag, msg)
    }

    override fun i(tag: String, msg: String, tr: Throwable?) {
        printer?.let {
            it.i(tag, msg, tr)
            return
        }
        tr?.apply {
            Log.i(tag, msg, this)
        } ?: Log.i(tag, msg)
    }

    override fun w(tag: String, msg: String, tr: Throwable?) {
        printer?.let {
            it.w(tag, msg, tr)
            return
        }
        tr?.apply {
            Log.w(tag, msg, this)
        } ?: Log.w(tag, msg)
    }

    override fun e(tag: String, msg: String, tr: Throwable?) {
        printer?.let {
            it.e(tag, msg, tr)
            return
        }
        tr?.apply {
            Log.e(tag, msg, this)
        } ?: Log.e(tag, msg)
    }

    /**
     * 出现了不可能出现的问题
     */
    fun wtf(tag: String, msg: String, tr: Throwable?) {
        // With a printer set, wtf messages reach it through its e method.
        printer?.let {
            it.e(tag, msg, tr)
            return
        }
        tr?.apply {
            Log.wtf(tag, msg, this)
        } ?: Log.wtf(tag, msg)
    }
}

/*
 * A printer that LogUtils forwards each level to when one is set, in place of android.util.Log;
 * wtf reaches it as e.
 */
package cn.allenex.log.api

/**
 * 日志打印接口：每个级别打印 tag、信息及可选的异常
 */
interface ILogPrinter {

    fun v(tag: String, msg: String, tr: Throwable? = null)

    fun d(tag: String, msg: String, tr: Throwable? = null)

    fun i(tag: String, msg: String, tr: Throwable? = null)

    fun w(tag: String, msg: String, tr: Throwable? = null)

    fun e(tag: String, msg: String, tr: Throwable? = null)
}

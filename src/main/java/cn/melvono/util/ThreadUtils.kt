package cn.melvono.util

import android.os.Looper

/**
 * 线程工具类：提供线程状态判断能力
 * 用于区分主线程/子线程
 */
object ThreadUtils {
    /**
     * 判断当前线程是否为主线程
     * 实现说明：直接对比当前线程与主线程（Looper.getMainLooper().getThread()）
     * @return true 主线程，false 子线程
     */
    fun isMainThread(): Boolean {
        // True only when called on the thread that owns the main Looper.
        return Thread.currentThread() == Looper.getMainLooper().thread
    }
}

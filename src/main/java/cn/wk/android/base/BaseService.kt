/*
 * Abstract Android Service base that logs every overridden lifecycle callback with the instance,
 * then defers to the platform's default behaviour. Binding hands out a BaseServiceBinder wrapping
 * this service only when a subclass makes needBinder return true; otherwise clients get no
 * interface. A lazily created main-thread Handler is shared with subclasses, and its queued work
 * is cleared in onDestroy.
 */
package cn.wk.android.base

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import cn.allenex.base.log.LogUtils
import java.io.FileDescriptor
import java.io.PrintWriter

abstract class BaseService : Service() {

    /**
     * Created on first access; anything posted through it runs on the main looper, whatever thread
     * posts it.
     */
    protected val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    override fun onBind(intent: Intent?): IBinder? {
        LogUtils.d(TAG, "$this onBind")
        // With the default needBinder of false, this returns null and binding clients receive no
        // IBinder.
        return if (needBinder()) {
            BaseServiceBinder(this)
        } else {
            null
        }
    }

    /**
     * Subclasses override this to return true so onBind returns a BaseServiceBinder that exposes
     * this instance.
     */
    open fun needBinder(): Boolean {
        return false
    }

    override fun attachBaseContext(newBase: Context?) {
        LogUtils.d(TAG, "$this attachBaseContext")
        super.attachBaseContext(newBase)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        LogUtils.d(TAG, "$this onConfigurationChanged $newConfig")
        super.onConfigurationChanged(newConfig)
    }

    override fun onLowMemory() {
        LogUtils.d(TAG, "$this onLowMemory ")
        super.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        LogUtils.d(TAG, "$this onTrimMemory $level ")
        super.onTrimMemory(level)
    }

    override fun onCreate() {
        LogUtils.d(TAG, "$this onCreate ")
        super.onCreate()
    }

    override fun onStart(intent: Intent?, startId: Int) {
        LogUtils.d(TAG, "$this onStart ")
        super.onStart(intent, startId)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.d(TAG, "$this onStartCommand ")
        // The result is the platform's default start mode, since no subclass value is applied
        // here.
        return super.onStartCommand(intent, flags, startId)

    }

    override fun onDestroy() {
        LogUtils.d(TAG, "$this onDestroy ")
        super.onDestroy()
        // Passing null removes every pending callback and message on mainHandler, so nothing a
        // subclass posted runs after the service is destroyed.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        LogUtils.d(TAG, "$this onUnbind ")
        return super.onUnbind(intent)
    }

    override fun onRebind(intent: Intent?) {
        LogUtils.d(TAG, "$this onRebind ")
        super.onRebind(intent)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        LogUtils.d(TAG, "$this onTaskRemoved ")
        super.onTaskRemoved(rootIntent)
    }

    override fun dump(fd: FileDescriptor?, writer: PrintWriter?, args: Array<out String>?) {
        LogUtils.d(TAG, "$this dump ")
        super.dump(fd, writer, args)
    }

    override fun onTimeout(startId: Int) {
        LogUtils.d(TAG, "$this onTimeout ")
        super.onTimeout(startId)
    }

    /**
     * Carries a typed reference to the service so a client in the same process can reach it
     * through the service property; onBind builds it with T as BaseService.
     */
    open class BaseServiceBinder<T : BaseService>(val service: T) : Binder() {

    }

    companion object {
        private const val TAG = "BaseService"
    }
}

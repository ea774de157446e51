/*
 * Application base that stores itself in a static instance field when created and logs the
 * creation.
 */
package cn.allenex.base

import cn.allenex.base.log.LogUtils

abstract class BaseApplication : cn.wk.android.base.BaseApplication() {
    companion object {
        /**
         * Stays null until onCreate runs on the application object.
         */
        var instance: BaseApplication? = null

        private const val TAG = "BaseApplication"
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        LogUtils.d(TAG, "onCreate ")
    }
}

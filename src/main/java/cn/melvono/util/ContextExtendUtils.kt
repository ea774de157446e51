/*
 * Decides whether a service is running in three stages. A non-null answer from the caller's
 * override wins. Below Android O only, the running-service list is searched. Otherwise the
 * fallback lambda's answer is returned, and it may be null.
 */
package cn.melvono.util

import android.app.ActivityManager
import android.app.Service
import android.content.Context
import android.os.Build

/**
 *
 * @receiver Context
 * @param checkServiceClass Class<out Service>
 * @param useForceJudge Function0<Boolean?>
 * @param defaultJudge Function0<Boolean?>
 * @return Boolean?
 */
inline fun Context.isServiceRunning(checkServiceClass: Class<out Service>, useForceJudge: () -> Boolean?, defaultJudge: () -> Boolean?): Boolean? {
    val forceJudge = useForceJudge()
    if (null != forceJudge) return forceJudge
    val manager = SystemUtils.getSystemService(this, Context.ACTIVITY_SERVICE, ActivityManager::class.java)
    // 在Android O后 getRunningServices 接口不会返回自己程序的正在后台运行的 Service
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        (manager?.getRunningServices(Integer.MAX_VALUE) ?: emptyList<ActivityManager.RunningServiceInfo>()).forEach {
            // The match is by fully qualified class name only.
            if (checkServiceClass.name == it.service.className) {
                return true
            }
        }
    }
    return defaultJudge()
}

/*
 * Reads the app's debug flag, version code and raw resource text from a Context. It also fetches
 * system services through three entry points: blocking, callback on a one-off worker thread, and
 * coroutine. All three share one map of weak references keyed by service name. Each checks the map
 * without a lock first. On a miss, it checks again and fills the map while locked on the
 * SystemUtils object, so a concurrent miss for the same name finds the value the first caller
 * stored.
 */
package cn.melvono.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * 系统工具类：提供跨 Android 版本的调试状态检测、应用信息获取、资源读取及系统服务安全调用能力。
 */
object SystemUtils {

    /**
     * Values are held weakly, so a service may be collected; its entry then reads as null and is
     * refilled on the next request.
     */
    private val serviceCache: ConcurrentHashMap<String, WeakReference<Any>> by lazy {
        ConcurrentHashMap()
    }

    /**
     * 获取应用调试状态
     *
     * 实现说明：通过应用上下文的 ApplicationInfo 读取调试标识（FLAG_DEBUGGABLE）
     */
    fun isDebug(context: Context): Boolean {
        // Infix `and` binds tighter than `!=`, so the flags are masked first and any set
        // debuggable bit yields true.
        return context.applicationContext.applicationInfo
            .flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    /**
     * 获取应用版本号
     *
     * 实现说明：跨版本适配获取 versionCode
     * Android P+ 使用 longVersionCode，旧版本使用 versionCode
     * 异常处理：找不到应用包名时返回-1，不影响主流程
     */
    fun getVersionCode(context: Context): Long {
        return try {
            val packageInfo: PackageInfo =
                context.packageManager.getPackageInfo(context.packageName, 0)
            // On P and later, longVersionCode also carries versionCodeMajor in its upper 32 bits;
            // older releases only have the int, widened here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // Only a missing package maps to -1; any other exception reaches the caller.
            e.printStackTrace()
            -1
        }
    }

    /**
     * 读取RawFile内容
     *
     * 实现说明：按行读取 raw 资源，每行末尾追加换行符
     */
    fun readRawFile(context: Context, resourceId: Int): String {
        val inputStream = context.resources.openRawResource(resourceId)
        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
        val stringBuilder = StringBuilder()
        var line: String?
        while (bufferedReader.readLine().also { line = it } != null) {
            stringBuilder.append(line).append("\n")
        }
        bufferedReader.close()
        return stringBuilder.toString()
    }

    /**
     * 安全获取任意类型系统服务（同步）
     *
     * 实现说明：
     * 1. 使用弱引用缓存，避免内存泄漏
     * 2. 泛型T适配所有系统服务类型
     * 3. 缓存未命中时加锁二次检查后再获取
     * @param context 上下文
     * @param serviceName 系统服务名称（Context.XXX_SERVICE）
     * @param serviceClass 服务类对象（如AudioManager::class.java）
     * @return T? 对应类型系统服务实例
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getSystemService(
        context: Context,
        serviceName: String,
        serviceClass: Class<T>
    ): T? {
        // A hit on this unlocked read skips the lock entirely.
        val weakRef = serviceCache[serviceName]
        val cachedService = weakRef?.get() as? T
        if (cachedService != null) {
            return cachedService
        }
        // The lock is the singleton itself, shared with both asynchronous variants, so at most one
        // of them fetches and stores at a time.
        return synchronized(this@SystemUtils) {
            val doubleCheckRef = serviceCache[serviceName]
            val doubleCheckService = doubleCheckRef?.get() as? T
            if (doubleCheckService == null) {
                // A null result is not cached, so an unavailable service is requested again on
                // every call.
                context.getSystemService(serviceClass)?.also {
                    serviceCache[serviceName] = WeakReference(it)
                }
            } else {
                doubleCheckService
            }
        }
    }

    /**
     * 子线程异步获取任意类型系统服务
     *
     * 实现说明：
     * 1. 命中缓存时在调用线程直接回调
     * 2. 未命中时在子线程获取服务，并在该子线程回调（涉及UI操作需自行切换到主线程）
     * @param context 上下文
     * @param serviceName 系统服务名称
     * @param serviceClass 服务类对象
     * @param callback 回调（参数：T? 服务实例）
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getSystemService(
        context: Context,
        serviceName: String,
        serviceClass: Class<T>,
        callback: (T?) -> Unit
    ) {
        // 命中缓存直接回调
        val weakRef = serviceCache[serviceName]
        val weakService = weakRef?.get() as? T
        if (weakService != null) {
            callback(weakService)
            return
        }
        // 子线程异步获取（避免阻塞UI）
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            val service = synchronized(this@SystemUtils) {
                // Elvis order: a value cached since the unlocked check wins; only otherwise is the
                // service fetched and stored.
                serviceCache[serviceName]?.get() as? T ?: context.getSystemService(serviceClass)?.also {
                    serviceCache[serviceName] = WeakReference(it)
                }
            }
            callback(service)
        }
        // The worker ends once the queued fetch has run.
        executor.shutdown()
    }

    /**
     * 协程异步获取任意类型系统服务
     *
     * @param context 上下文
     * @param serviceName 系统服务唯一标识（如Context.AUDIO_SERVICE）
     * @param serviceClass 系统服务类类型（如AudioManager::class.java）
     * @return 系统服务实例，获取失败返回null
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> suspendGetSystemService(
        context: Context,
        serviceName: String,
        serviceClass: Class<T>
    ): T? {
        // 1. 检查缓存
        val cachedService = serviceCache[serviceName]?.get() as? T
        if (cachedService != null) return cachedService

        // 2. 检查是否在主线程
        val isMainThread = Looper.getMainLooper().isCurrentThread

        // 3. 在IO线程获取服务
        val service = withContext(Dispatchers.IO) {
            synchronized(this@SystemUtils) {
                serviceCache[serviceName]?.get() as? T ?: context.getSystemService(serviceClass)?.also {
                    serviceCache[serviceName] = WeakReference(it)
                }
            }
        }

        // 4. 子线程调用直接返回，主线程调用时在主线程返回
        return if (!isMainThread) {
            service
        } else {
            // For main-thread callers, the result is handed back through Dispatchers.Main.
            withContext(Dispatchers.Main) {
                service
            }
        }
    }

}

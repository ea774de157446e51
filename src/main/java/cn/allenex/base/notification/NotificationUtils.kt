package cn.allenex.base.notification

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import java.lang.ref.WeakReference

object NotificationUtils {

    /**
     * Held weakly, so it may be cleared at any time. initNotificationManager rebuilds it whenever
     * get() returns null.
     */
    private var notificationManagerWeak: WeakReference<NotificationManagerCompat>? = null

    /**
     * Last generated id. With the default strategy the first generated id is 8, then 9.
     */
    private var currentNotificationId: Int = 7

    /**
     * Types whose channel is known to exist, so later calls skip the system lookup. Types need a
     * stable equals and hashCode.
     */
    private val notificationChannelCreateSet by lazy {
        hashSetOf<cn.wk.android.base.notification.INotificationChannelType>()
    }

    /**
     *  生成一条通知，并把通知添加到通知管理器，但是不担保用户会选择授予通知权限
     *
     *  @param context Activity描述上下文
     *  @param type 通知渠道类型
     *  @param title 通知标题
     *  @param content 通知内容
     *  @param pendingIntent 点击通知的行为
     *  @param smallIcon 小图标资源id
     *  @param designatedId 指定的通知id，每条通知都应该单独且独立
     *  @param notificationIdChangeStrategy 未指定id时生成新通知id的策略
     *  @return 添加到通知管理器的通知id, 如果添加通知成功 返回非null id，否则返回null
     */
    @SuppressLint("MissingPermission")
    fun showNotification(
        context: Context,
        type: cn.wk.android.base.notification.INotificationChannelType,
        title: String,
        content: String,
        pendingIntent: PendingIntent? = null,
        smallIcon: Int,
        designatedId: Int? = null,
        notificationIdChangeStrategy: (Int) -> Int = { it + 1 }
    ): Int? {
        val channelId = createNotificationChannel(context, type)
        // From API O on, an empty id means the channel could not be created, so nothing is posted.
        if (channelId.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) return null
        initNotificationManager(context)
        val notificationManager = notificationManagerWeak?.get()
        val notification =
            createNotification(context, channelId, title, content, pendingIntent, smallIcon)
        // A designated id leaves the counter untouched. Otherwise the counter advances before
        // notify, even when notify does not run.
        val notificationId = designatedId ?: run {
            currentNotificationId = notificationIdChangeStrategy(currentNotificationId)
            currentNotificationId
        }
        // Null is returned when the channel or the manager is not available. notify does not
        // report whether the user allowed notifications.
        notificationManager?.notify(notificationId, notification) ?: return null
        return notificationId
    }

    /**
     *  生成一条通知，并把通知添加到通知管理器， 检测是否授予通知权限，没授予执行请求权限代码块并回调
     *
     *  @param activity Activity描述上下文
     *  @param type 通知渠道类型
     *  @param requestPermissions 未授予通知权限时执行的请求权限代码块
     *  @param title 通知标题
     *  @param content 通知内容
     *  @param pendingIntent 点击通知的行为
     *  @param smallIcon 小图标资源id
     *  @param designatedId 指定的通知id，每条通知都应该单独且独立
     *  @param notificationIdChangeStrategy 未指定id时生成新通知id的策略
     *  @param callback 接收添加到通知管理器的通知id
     */
    fun showNotificationWithCheckPermission(
        activity: Activity,
        type: cn.wk.android.base.notification.INotificationChannelType,
        requestPermissions: (((Int?) -> Unit)) -> Unit,
        title: String,
        content: String,
        pendingIntent: PendingIntent? = null,
        smallIcon: Int,
        designatedId: Int? = null,
        notificationIdChangeStrategy: (Int) -> Int = { it + 1 },
        callback: (Int?) -> Unit
    ) {
        // Without the permission nothing is shown here. requestPermissions receives callback and
        // is responsible for calling it.
        if (ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(callback)
        } else {
            val notificationId = showNotification(
                activity,
                type,
                title,
                content,
                pendingIntent,
                smallIcon,
                designatedId,
                notificationIdChangeStrategy
            )
            callback(notificationId)
        }
    }

    /**
     *  生成一条通知
     *
     *  @param context Activity描述上下文
     *  @param channelId 通知渠道id
     *  @param title 通知标题
     *  @param content 通知内容
     *  @param pendingIntent 点击通知的行为
     *  @param smallIcon 小图标资源id
     *  @param pri 通知优先级
     *  @return 生成的通知实例
     */
    fun createNotification(
        context: Context,
        channelId: String,
        title: String,
        content: String,
        pendingIntent: PendingIntent? = null,
        smallIcon: Int,
        pri: Int = NotificationCompat.PRIORITY_DEFAULT
    ): Notification {
        // From API O on, the channel importance governs instead of pri.
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(smallIcon)
            .setContentTitle(title)
            .setContentText(content)
            .setPriority(pri)
        pendingIntent?.let {
            builder.setContentIntent(it)
        }
        return builder.build()
    }

    /**
     *  根据通知id 取消通知
     *
     *  @param context Activity描述上下文
     *  @param notificationId 通知id
     */
    fun cancelNotification(context: Context, notificationId: Int?) {
        // A null id is ignored, so the result of showNotification can be passed in directly.
        notificationId?.let {
            initNotificationManager(context)
            notificationManagerWeak?.get()?.cancel(notificationId)
        }
    }

    /**
     *  初始化通知管理器，用弱引用持有
     */
    private fun initNotificationManager(context: Context) {
        if (notificationManagerWeak?.get() == null) {
            notificationManagerWeak =
                WeakReference(NotificationManagerCompat.from(context))
        }
    }

    /**
     *  创建通知渠道
     *
     *  @param context Activity描述上下文
     *  @param type 通知渠道类型
     *  @return 通知渠道id
     */
    fun createNotificationChannel(
        context: Context,
        type: cn.wk.android.base.notification.INotificationChannelType
    ): String {
        val channelId = type.channelId

        // For a cached type the id is returned without asking the system again.
        if (notificationChannelCreateSet.contains(type)) {
            return channelId
        }

        val notificationManager = context.getSystemService(NotificationManager::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A channel that already exists, for example from an earlier run, is reused as is. Its
            // name, description and importance are not updated.
            notificationManager.getNotificationChannel(channelId)?.let {
                notificationChannelCreateSet.add(type)
                return channelId
            }
            // 通知渠道
            val channel = NotificationChannel(
                channelId,
                type.channelTypeName,
                type.channelImportance // 通知重要级别
            )
            channel.description = type.channelDescription
            // The type is cached only after creation succeeds. An exception is swallowed, so the
            // next call tries again.
            try {
                notificationManager.createNotificationChannel(channel)
                notificationChannelCreateSet.add(type)
                return channelId
            } catch (e: Exception) {
            }
        }
        // Reached below API O or after a failed creation. An empty id is returned and nothing is
        // cached.
        return ""
    }
}

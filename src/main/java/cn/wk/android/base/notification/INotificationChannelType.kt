package cn.wk.android.base.notification

/**
 * 通知渠道类型：NotificationUtils 用它创建 NotificationChannel
 */
interface INotificationChannelType {

    /**
     * 通知渠道id
     */
    val channelId: String

    /**
     * 通知渠道名称
     */
    val channelTypeName: CharSequence

    /**
     * 通知重要级别（NotificationManager.IMPORTANCE_XXX）
     */
    val channelImportance: Int

    /**
     * 通知渠道描述
     */
    val channelDescription: String?
}

/*
 * Channel type contract that brings the cn.wk.android.base INotificationChannelType interface into
 * this package and adds no members.
 */
package cn.allenex.base.notification

interface INotificationChannelType : cn.wk.android.base.notification.INotificationChannelType

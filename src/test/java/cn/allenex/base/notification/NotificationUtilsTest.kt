/*
 * Drives NotificationUtils against Robolectric's NotificationManager: channel creation from an
 * INotificationChannelType, posting with id strategies, cancelling, and the permission-gated show.
 * The assertions read the posted state back from the manager or its shadow, so each test checks
 * what the system holds and not only the returned values.
 */
package cn.allenex.base.notification

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Each test takes channel ids of its own: NotificationUtils caches types across tests. */
private class ChannelType(override val channelId: String) : INotificationChannelType {
    override val channelTypeName: CharSequence = "Name $channelId"
    override val channelImportance = NotificationManager.IMPORTANCE_HIGH
    override val channelDescription = "About $channelId"
}

@RunWith(RobolectricTestRunner::class)
class NotificationUtilsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(NotificationManager::class.java)!!
    private val icon = android.R.drawable.ic_dialog_info

    /**
     * Posts with a fixed title and text. The default strategy makes the next id the last one plus
     * one, and !! makes a null id fail the test.
     */
    private fun show(type: ChannelType, designatedId: Int? = null, strategy: (Int) -> Int = { it + 1 }) =
        NotificationUtils.showNotification(app, type, "Title", "Text", null, icon, designatedId, strategy)!!

    @Test
    fun createNotificationChannelCreatesCachesAndReuses() {
        val type = ChannelType("create")
        // The first call creates the channel from the type's name, importance and description and
        // returns its id.
        assertEquals("create", NotificationUtils.createNotificationChannel(app, type))
        val channel = manager.getNotificationChannel("create")
        assertEquals(listOf("Name create", NotificationManager.IMPORTANCE_HIGH, "About create"),
            listOf(channel.name, channel.importance, channel.description))

        // Once a type has been seen, a second call returns the id without recreating the channel,
        // even though the manager no longer has it.
        manager.deleteNotificationChannel("create")
        assertEquals("create", NotificationUtils.createNotificationChannel(app, type))
        assertNull(manager.getNotificationChannel("create"))

        // A channel that already exists in the manager under the same id is kept as it is, so its
        // name stays Old and does not become the type's name.
        manager.createNotificationChannel(NotificationChannel("existing", "Old", NotificationManager.IMPORTANCE_LOW))
        assertEquals("existing", NotificationUtils.createNotificationChannel(app, ChannelType("existing")))
        assertEquals("Old", manager.getNotificationChannel("existing").name)
    }

    @Test
    fun showNotificationPostsWithStrategyOrDesignatedIds() {
        val type = ChannelType("show")
        val first = show(type)
        val second = show(type)
        assertEquals(first + 1, second)
        // A designated id is used as given and leaves the strategy's base alone: after 100 is
        // posted, the custom strategy still steps from second, giving second + 10.
        assertEquals(100, show(type, designatedId = 100))
        assertEquals(second + 10, show(type, strategy = { it + 10 }))

        val posted = shadowOf(manager).getNotification(first)
        assertEquals("show", posted.channelId)
        assertEquals("Title", posted.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString())
        assertEquals("Text", posted.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString())
    }

    @Test
    fun cancelNotificationRemovesAndIgnoresNull() {
        val id = show(ChannelType("cancel"))
        // A null id is ignored, so the one posted notification stays.
        NotificationUtils.cancelNotification(app, null)
        assertEquals(1, shadowOf(manager).size())

        NotificationUtils.cancelNotification(app, id)
        assertEquals(0, shadowOf(manager).size())
    }

    @Test
    fun withCheckPermissionAsksUnlessGranted() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // requested captures the callback handed to the permission-request lambda, and shown
        // captures whatever the callback later receives.
        var requested: ((Int?) -> Unit)? = null
        var shown: Int? = null
        val callback: (Int?) -> Unit = { shown = it }
        val showChecked = {
            NotificationUtils.showNotificationWithCheckPermission(
                activity, ChannelType("checked"), { requested = it }, "Title", "Text",
                smallIcon = icon, designatedId = 7, callback = callback
            )
        }

        // Without POST_NOTIFICATIONS granted, the caller's own callback goes to the request
        // lambda, nothing is posted and the callback is not called.
        showChecked()
        assertSame(callback, requested)
        assertEquals(listOf(0, null), listOf(shadowOf(manager).size(), shown))

        requested = null
        // Once the permission is granted, the notification is posted under designated id 7 and the
        // callback gets 7, with no request made.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        showChecked()
        assertEquals(listOf(1, 7, null), listOf(shadowOf(manager).size(), shown, requested))
    }
}

/*
 * Builds a small app on the library and runs it once under Robolectric. Creating MainActivity
 * makes its base class supply a GreetingViewModel, whose create callback shows a toast. The
 * activity then posts a welcome notification on the NewsChannel channel and keeps the returned id
 * in notificationId. ExampleRun sets the activity up and idles the main looper. It then prints the
 * latest toast text and the title read back from the notification posted under that id.
 */
package example

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import cn.allenex.base.BaseApplication
import cn.allenex.base.notification.INotificationChannelType
import cn.allenex.base.notification.NotificationUtils
import cn.melvono.base.mvvm.BaseMvvmViewModel
import cn.melvono.base.mvvm.BaseViewModelActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * An app on the library, run under Robolectric, the Android host here: `mvn -B -Pexample test`.
 */
class ExampleApplication : BaseApplication()

class GreetingViewModel : BaseMvvmViewModel() {
    override fun onActivityCreate(savedInstanceState: Bundle?) {
        toast("Hello from GreetingViewModel")
    }
}

object NewsChannel : INotificationChannelType {
    override val channelId = "news"
    override val channelTypeName: CharSequence = "News"
    override val channelImportance = NotificationManager.IMPORTANCE_DEFAULT
    override val channelDescription = "What is new in the app"
}

class MainActivity : BaseViewModelActivity<GreetingViewModel>() {
    /**
     * Null until onCreate stores the id that showNotification returns, and that result can itself
     * be null.
     */
    var notificationId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        notificationId = NotificationUtils.showNotification(
            this, NewsChannel, "Welcome", "The example app has started",
            smallIcon = android.R.drawable.ic_dialog_info
        )
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = ExampleApplication::class)
class ExampleRun {

    @Test
    fun run() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("Toast: ${ShadowToast.getTextOfLatestToast()}")

        // The !! fails the run if no id was stored.
        val id = activity.notificationId!!
        // The shadow of the app's NotificationManager keeps each posted notification and looks it
        // up by id.
        val posted = shadowOf(activity.getSystemService(NotificationManager::class.java)).getNotification(id)
        println("Notification $id: ${posted.extras.getCharSequence(Notification.EXTRA_TITLE)}")
    }
}

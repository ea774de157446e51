/*
 * Checks how BaseViewModelActivity and BaseViewModelWithBindingActivity get their ViewModel and
 * forward lifecycle events to it. The class comes from the activity's generic type argument or an
 * overridden getViewModelClass, or the instance comes from getViewModelFactory. With neither a
 * type argument nor an override, creation throws IllegalStateException. TestViewModel records each
 * forwarded callback in events, and the lifecycle test compares that list with the order
 * Robolectric drives.
 */
package cn.wk.android.base.mvvm

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

open class TestViewModel : cn.melvono.base.mvvm.BaseMvvmViewModel() {
    val events = mutableListOf<String>()
    override fun onActivityCreate(savedInstanceState: Bundle?) { events += "create" }
    override fun onActivityStart() { events += "start" }
    override fun onActivityRestart() { events += "restart" }
    override fun onActivityResume() { events += "resume" }
    override fun onActivityStop() { events += "stop" }
    override fun onActivityDestroy() { events += "destroy" }
}

/**
 * A distinct subclass, so a test can tell from the instance's runtime class which source chose the
 * class.
 */
class OtherViewModel : TestViewModel()

open class GenericActivity : cn.melvono.base.mvvm.BaseViewModelActivity<TestViewModel>() {
    fun vm() = viewModel
}

/** Its direct superclass has no type argument, so only the override can name the ViewModel. */
class OverrideActivity : GenericActivity() {
    @Deprecated("")
    @Suppress("UNCHECKED_CAST")
    override fun getViewModelClass() = OtherViewModel::class.java as Class<TestViewModel>
}

/**
 * Like OverrideActivity but without the override, so nothing names the ViewModel class.
 */
class NoTypeActivity : GenericActivity()

class FactoryActivity : cn.melvono.base.mvvm.BaseViewModelWithBindingActivity<TestViewModel>() {
    /**
     * Created along with the activity; the factory ignores modelClass and returns this same
     * instance.
     */
    val made = OtherViewModel()
    fun vm() = viewModel

    override fun getViewModelFactory() = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <V : ViewModel> create(modelClass: Class<V>) = made as V
    }
}

@RunWith(RobolectricTestRunner::class)
class BaseViewModelActivityTest {

    @Test
    fun resolvesViewModelFromGenericOverrideAndFactory() {
        val generic = Robolectric.buildActivity(GenericActivity::class.java).create().get()
        assertEquals(TestViewModel::class.java, generic.vm().javaClass)
        // The ViewModel lives in the activity's ViewModelStore, so a new provider on that activity
        // returns the same instance.
        assertSame(generic.vm(), ViewModelProvider(generic)[TestViewModel::class.java])

        val overridden = Robolectric.buildActivity(OverrideActivity::class.java).create().get()
        assertEquals(OtherViewModel::class.java, overridden.vm().javaClass)

        val factory = Robolectric.buildActivity(FactoryActivity::class.java).create().get()
        assertSame(factory.made, factory.vm())
    }

    @Test
    fun noTypeArgumentAndNoOverrideFails() {
        assertThrows(IllegalStateException::class.java) {
            Robolectric.buildActivity(NoTypeActivity::class.java).create()
        }
    }

    @Test
    fun lifecycleReachesViewModelAndRestartOnlyAfterStop() {
        val controller = Robolectric.buildActivity(GenericActivity::class.java).setup()
        val events = controller.get().vm().events
        // Pause then resume adds only a second resume. restart is reported only on the path
        // through stop, followed by start and resume.
        controller.pause().resume()
        controller.pause().stop().restart().resume()
        controller.pause().stop().destroy()

        assertEquals(
            listOf("create", "start", "resume", "resume", "stop", "restart", "start", "resume", "stop", "destroy"),
            events
        )
    }

    @Test
    fun toastShowsOnceAlsoAfterPauseAndResume() {
        // Pausing and resuming first shows the toast still appears only once. Idling the main
        // looper lets any posted work run before the toasts are counted.
        val controller = Robolectric.buildActivity(GenericActivity::class.java).setup()
        controller.pause().resume()
        controller.get().vm().toast("hello")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("hello", ShadowToast.getTextOfLatestToast())
    }
}

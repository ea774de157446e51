/*
 * Checks that BaseViewModelFragment and BaseViewModelDialogFragment each get a ViewModel of their
 * own, apart from that of their GenericActivity host. A null from getViewModelClass leaves the
 * choice to the generic type argument, while a non-null override picks OtherViewModel.
 */
package cn.wk.android.base.mvvm

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

class GenericFragment : cn.melvono.base.mvvm.BaseViewModelFragment<TestViewModel>() {
    fun vm() = viewModel

    @Deprecated("")
    override fun getViewModelClass(): Class<TestViewModel>? = null
}

class OverrideFragment : cn.melvono.base.mvvm.BaseViewModelFragment<TestViewModel>() {
    fun vm() = viewModel

    @Deprecated("")
    @Suppress("UNCHECKED_CAST")
    override fun getViewModelClass() = OtherViewModel::class.java as Class<TestViewModel>
}

class GenericDialogFragment : cn.melvono.base.mvvm.BaseViewModelDialogFragment<TestViewModel>() {
    fun vm() = viewModel

    @Deprecated("")
    override fun getViewModelClass(): Class<TestViewModel>? = null
}

@RunWith(RobolectricTestRunner::class)
class BaseViewModelFragmentTest {

    /**
     * Each test instance gets a fresh host activity that has gone through setup, so the fragments
     * added to it move straight into its state.
     */
    private val activity = Robolectric.buildActivity(GenericActivity::class.java).setup().get()

    @Test
    fun fragmentGetsItsOwnViewModel() {
        val generic = GenericFragment()
        val overridden = OverrideFragment()
        // commitNow attaches both fragments synchronously, so their view models exist when the
        // assertions run.
        activity.supportFragmentManager.beginTransaction().add(generic, "generic").add(overridden, "override").commitNow()

        assertEquals(TestViewModel::class.java, generic.vm().javaClass)
        assertSame(generic.vm(), ViewModelProvider(generic)[TestViewModel::class.java])
        assertNotSame(activity.vm(), generic.vm())
        assertEquals(OtherViewModel::class.java, overridden.vm().javaClass)
    }

    @Test
    fun dialogFragmentShowsWithItsViewModel() {
        val dialog = GenericDialogFragment()
        dialog.show(activity.supportFragmentManager, "dialog")
        // show commits asynchronously, so the main looper is idled before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(dialog.dialog!!.isShowing)
        assertEquals(TestViewModel::class.java, dialog.vm().javaClass)
        assertNotSame(activity.vm(), dialog.vm())
    }
}

/*
 * Drives BaseMvpActivity subclasses through create, start, stop and destroy, and records in the
 * shared events list which MVP hooks run and in what order. Nested views from getSupportMvpViews
 * get each event before any presenter. A non-empty getMvpPresents list is served in list order and
 * replaces getMvpPresent. Each presenter's create hook receives the activity itself as its view,
 * and destroy reaches presenters only as a detach event.
 */
package cn.wk.android.base.mvp

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * This list is top-level and shared across tests; drive clears it before each run.
 */
private val events = mutableListOf<String>()

private class NestedView : cn.melvono.base.mvp.IMvpView<NestedView> {
    override fun getInstance() = this
    override fun onMvpViewCreate(savedInstanceState: Bundle?) { events += "view create" }
    override fun onMvpViewStart() { events += "view start" }
    override fun onMvpViewStop() { events += "view stop" }
    override fun onMvpViewDestroy() { events += "view destroy" }
}

/** Records each event; keeps the default onMvpPresentDestroy, which detaches the view. */
private class Presenter(val name: String) : IMvpPresent<BaseMvpActivity> {
    override fun onMvpPresentCreate(view: BaseMvpActivity?, savedInstanceState: Bundle?) {
        events += "$name create ${view?.javaClass?.simpleName}"
    }
    override fun onMvpPresentStart() { events += "$name start" }
    override fun onMvpPresentStop() { events += "$name stop" }
    override fun detachView() { events += "$name detach" }
}

open class SinglePresenterActivity : cn.melvono.base.mvp.BaseMvpActivity() {
    override fun getInstance() = this
    /**
     * Builds a new Presenter on every call.
     */
    override fun getMvpPresent(): IMvpPresent<BaseMvpActivity> = Presenter("single")
    override fun getSupportMvpViews(): List<IMvpView<*>> = listOf(NestedView())
}

class PresenterListActivity : SinglePresenterActivity() {
    /**
     * Kept in a field so that getMvpPresents returns the same instances each time it is called.
     */
    private val presents = listOf(Presenter("p1"), Presenter("p2"))
    override fun getMvpPresents(): List<IMvpPresent<BaseMvpActivity>> = presents
}

@RunWith(RobolectricTestRunner::class)
class BaseMvpActivityTest {

    /**
     * Skips resume and pause, since the recorded classes hook only create, start, stop and
     * destroy; the result is the same list object that was cleared.
     */
    private fun drive(activity: Class<out BaseMvpActivity>): List<String> {
        events.clear()
        Robolectric.buildActivity(activity).create().start().stop().destroy()
        return events
    }

    @Test
    fun nestedViewsHearEachEventBeforeThePresenterList() {
        assertEquals(
            listOf(
                "view create", "p1 create PresenterListActivity", "p2 create PresenterListActivity",
                "view start", "p1 start", "p2 start",
                "view stop", "p1 stop", "p2 stop",
                "view destroy", "p1 detach", "p2 detach"
            ),
            drive(PresenterListActivity::class.java)
        )
    }

    @Test
    fun singlePresenterServesWhenTheListIsEmpty() {
        assertEquals(
            listOf(
                "view create", "single create SinglePresenterActivity", "view start", "single start",
                "view stop", "single stop", "view destroy", "single detach"
            ),
            drive(SinglePresenterActivity::class.java)
        )
    }
}

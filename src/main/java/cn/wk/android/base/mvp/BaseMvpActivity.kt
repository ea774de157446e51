/*
 * Forwards the activity's create, start, stop and destroy callbacks into the IMvpView defaults,
 * each after the superclass call, so nested views and presenters follow the activity's lifecycle.
 */
package cn.wk.android.base.mvp

import android.os.Bundle
import cn.allenex.base.BaseActivity

@Suppress("UNUSED")
abstract class BaseMvpActivity : BaseActivity(), IMvpView<BaseMvpActivity> {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onMvpViewCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        onMvpViewStart()
    }

    override fun onStop() {
        super.onStop()
        onMvpViewStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        onMvpViewDestroy()
    }

}

/*
 * Declares presenter lifecycle hooks that IMvpView drives, empty by default, so implementers
 * override only the stages they need.
 */
package cn.wk.android.base.mvp

import android.os.Bundle

/**
 * mvp中的对应presenter， 用于接收即管理view。
 * 事件传递: onMvpPresentCreate(view) -> onMvpPresentStart -> onMvpPresentStop
 *          -> onMvpPresentDestroy -> detachView
 *
 */
@Suppress("UNUSED")
interface IMvpPresent<View : IMvpView<View>> {

    /**
     * 创建对应的view
     */
    fun onMvpPresentCreate(view: View? = null, savedInstanceState: Bundle? = null) {}

    fun onMvpPresentStart() {}

    fun onMvpPresentStop() {}

    /**
     * The default destroy detaches the view; an override that skips the super call leaves
     * detachView uncalled unless it calls it itself.
     */
    fun onMvpPresentDestroy() {
        detachView()
    }

    /**
     * 更新view
     */
    fun updateView(view: View) {}

    /**
     * 解绑view
     */
    fun detachView() {}

}

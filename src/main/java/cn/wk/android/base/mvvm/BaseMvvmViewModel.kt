/*
 * Empty, overridable hooks that the hosting activity calls from its matching lifecycle callbacks;
 * there is no pause hook.
 */
package cn.wk.android.base.mvvm

import android.os.Bundle

import cn.wk.android.base.BaseViewModel

/**
 * @desc : ViewModel生命周期管理
 */
abstract class BaseMvvmViewModel : BaseViewModel() {

    /** 执行顺序onCreate -> onStart -> onResume -> onPause -> onStop -> onDestroy */

    open fun onActivityCreate(savedInstanceState: Bundle?) {
    }

    open fun onActivityStart() {
    }

    /**
     * Runs only when a stopped activity returns, and before onActivityStart.
     */
    open fun onActivityRestart(){

    }

    open fun onActivityResume() {
    }

    open fun onActivityStop() {
    }

    open fun onActivityDestroy() {
    }
}

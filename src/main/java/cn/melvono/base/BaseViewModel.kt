/*
 * Subclasses the cn.wk BaseViewModel under this package, adding only a private TAG.
 */
package cn.melvono.base

abstract class BaseViewModel : cn.wk.android.base.BaseViewModel() {

    companion object {
        private const val TAG = "BaseMvvmViewModel"
    }
}

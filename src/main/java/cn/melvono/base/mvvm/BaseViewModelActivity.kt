/*
 * Extends cn.wk BaseViewModelActivity unchanged; T accepts any cn.wk BaseMvvmViewModel subclass.
 */
package cn.melvono.base.mvvm

abstract class BaseViewModelActivity<T : cn.wk.android.base.mvvm.BaseMvvmViewModel> : cn.wk.android.base.mvvm.BaseViewModelActivity<T>()

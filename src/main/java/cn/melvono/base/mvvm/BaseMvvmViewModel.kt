package cn.melvono.base.mvvm

/**
 * Re-exports the cn.wk BaseMvvmViewModel under the cn.melvono package unchanged.
 */
abstract class BaseMvvmViewModel : cn.wk.android.base.mvvm.BaseMvvmViewModel()

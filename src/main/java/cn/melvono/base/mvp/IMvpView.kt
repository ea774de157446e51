/*
 * Self-typed view interface that adds nothing to the cn.wk IMvpView.
 */
package cn.melvono.base.mvp

interface IMvpView<T : IMvpView<T>> : cn.wk.android.base.mvp.IMvpView<T>

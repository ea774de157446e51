/*
 * Presenter interface, typed by its own view, inheriting everything from cn.wk IMvpPresent.
 */
package cn.melvono.base.mvp

interface IMvpPresent<View : IMvpView<View>> : cn.wk.android.base.mvp.IMvpPresent<View>

package cn.melvono.base.mvp

/**
 * Re-exports the cn.wk BaseMvpActivity under the cn.melvono package unchanged.
 */
abstract class BaseMvpActivity : cn.wk.android.base.mvp.BaseMvpActivity()

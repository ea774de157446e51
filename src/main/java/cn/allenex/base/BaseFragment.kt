/*
 * Abstract fragment base that only extends the cn.wk.android.base fragment base class.
 */
package cn.allenex.base

// 继承Fragment通用基类
abstract class BaseFragment : cn.wk.android.base.BaseFragment() {
    companion object {
        private const val TAG = "BaseFragment"
    }
}

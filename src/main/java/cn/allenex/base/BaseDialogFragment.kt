/*
 * Abstract dialog fragment base that only extends the cn.wk.android.base dialog fragment base.
 */
package cn.allenex.base

// 通用对话框基类
abstract class BaseDialogFragment : cn.wk.android.base.BaseDialogFragment() {
    companion object {
        private const val TAG = "BaseDialogFragment"
    }
}

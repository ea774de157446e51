/*
 * Abstract activity base that only extends the cn.wk.android.base activity base class.
 */
package cn.allenex.base

abstract class BaseActivity : cn.wk.android.base.BaseActivity() {

    companion object {
        private const val TAG = "BaseActivity"
    }
}

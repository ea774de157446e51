/*
 * Abstract service base that only extends the cn.wk.android.base service base class.
 */
package cn.allenex.base

/**
 *Service通用基类
 */
abstract class BaseService : cn.wk.android.base.BaseService() {
    companion object {
        private const val TAG = "BaseService"
    }
}

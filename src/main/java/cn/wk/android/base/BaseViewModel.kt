/*
 * ViewModel base that gives screens a one-way stream of toast texts. Calling toast launches a
 * coroutine on viewModelScope that emits into _toastMsg, and observers collect the read-only
 * toastMsg view. Clearing and closeable registration are logged.
 */
package cn.wk.android.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.allenex.base.log.LogUtils
import java.io.Closeable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {

    /**
     * With default settings there is no replay or buffer, so a message emitted while nothing
     * collects is dropped.
     */
    protected val _toastMsg = MutableSharedFlow<String>()

    val toastMsg: SharedFlow<String> = _toastMsg.asSharedFlow()

    fun toast(msg: String) {
        // The coroutine lets non-suspending callers emit, and it is cancelled with viewModelScope
        // on clear.
        viewModelScope.launch(Dispatchers.Main) {
            _toastMsg.emit(msg)
        }
    }

    override fun onCleared() {
        super.onCleared()
        LogUtils.i(TAG, "$this onCleared")
    }

    override fun addCloseable(closeable: Closeable) {
        super.addCloseable(closeable)
        LogUtils.i(TAG, "$this addCloseable")
    }

    companion object {
        private const val TAG = "BaseMvvmViewModel"
    }
}

/*
 * Lazily resolves the view model class from getViewModelClass, or else from the generic argument
 * of the direct superclass. It then gets the instance through a ViewModelProvider scoped to this
 * dialog fragment, using getViewModelFactory when that returns one.
 */
package cn.wk.android.base.mvvm

import androidx.lifecycle.ViewModelProvider

import cn.allenex.base.BaseDialogFragment

import java.lang.reflect.ParameterizedType

/**
 * @desc : MVVM 模式使用的基类 DialogFragment
 */
abstract class BaseViewModelDialogFragment<T : BaseMvvmViewModel> : BaseDialogFragment() {
    /** 用于绑定ViewModel */
    protected val viewModel: T by lazy {
        //拿到类名对应的ViewModel
        val viewModelClass = getViewModelClass() ?: getViewModelClassFromGeneric()
        ?: throw IllegalStateException("Unable to determine ViewModel class,please override getViewModelClass() ")
        getViewModelFactory()?.let {
            return@lazy ViewModelProvider(this, it).get(viewModelClass)
        }
        ViewModelProvider(this).get(viewModelClass)
    }

    /**
     * 获得ViewModel的Factory
     */
    open fun getViewModelFactory(): ViewModelProvider.Factory? = null

    private fun getViewModelClassFromGeneric(): Class<T>? = (javaClass.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.firstOrNull() as? Class<T>

    /**
     * Subclasses must implement this. Returning null falls back to the generic lookup, and if that
     * also gives null, the first access to viewModel throws.
     */
    @Deprecated("")
    abstract fun getViewModelClass(): Class<T>?
}

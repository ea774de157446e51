/*
 * Uses the same view model lookup as the dialog fragment base, scoped to this fragment. It also
 * adds an empty click handler that subclasses can override and register on their views.
 */
package cn.wk.android.base.mvvm

import android.view.View

import androidx.lifecycle.ViewModelProvider

import cn.allenex.base.BaseFragment

import java.lang.reflect.ParameterizedType

/**
 * @desc : MVVM 模式使用的基类 Fragment
 */
abstract class BaseViewModelFragment<T : BaseMvvmViewModel> : BaseFragment(), View.OnClickListener {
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
     * For Home : BaseViewModelFragment<HomeViewModel>() this gives HomeViewModel. If a non-generic
     * subclass sits in between, it gives null.
     */
    private fun getViewModelClassFromGeneric(): Class<T>? = (javaClass.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.firstOrNull() as? Class<T>

    @Deprecated("")
    abstract fun getViewModelClass(): Class<T>?

    /**
     * 获得ViewModel的Factory
     */
    open fun getViewModelFactory(): ViewModelProvider.Factory? = null

    /**
     * Does nothing unless overridden, so views registered with this listener ignore clicks by
     * default.
     */
    override fun onClick(v: View?) {
    }
}

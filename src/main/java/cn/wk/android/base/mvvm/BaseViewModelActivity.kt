/*
 * Creates the activity's view model lazily and passes each lifecycle callback except pause on to
 * it, always after the framework's own handling. The view model class comes from
 * getViewModelClass, or else from the subclass's generic argument. An optional factory decides how
 * it is built. While the activity is resumed, messages from the view model's toastMsg are shown as
 * short toasts.
 */
package cn.wk.android.base.mvvm

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import cn.allenex.base.BaseActivity
import cn.wk.android.base.view.ToastUtil

import java.lang.reflect.ParameterizedType

/**
 * @desc : MVVM 模式使用的基类 Activity
 */
abstract class BaseViewModelActivity<T : BaseMvvmViewModel> : BaseActivity() {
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
     * Works only when the concrete class's direct superclass has a class argument: for
     * MainActivity : BaseViewModelActivity<MainViewModel>() this gives MainViewModel, while a
     * type-variable argument gives null.
     */
    private fun getViewModelClassFromGeneric(): Class<T>? = (javaClass.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.firstOrNull() as? Class<T>

    @Deprecated("可以不实现这个方法 getViewModelClassFromGeneric自动获取泛型具体类", replaceWith = ReplaceWith(""))
    open fun getViewModelClass(): Class<T>? = null

    /**
     * 获得ViewModel的Factory
     */
    open fun getViewModelFactory(): ViewModelProvider.Factory? = null


    /** 执行顺序onCreate -> onStart -> onResume -> onPause -> onStop -> onDestroy */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first access to viewModel, so the lazy block runs here. After a
        // configuration change the provider returns the retained instance and this hook runs again
        // on it.
        viewModel.onActivityCreate(savedInstanceState)

        // Collection is suspended while the activity is below resumed, so no toasts appear in the
        // background.
        lifecycleScope.launchWhenResumed {
            viewModel.toastMsg.collect {
                ToastUtil.toastShort(applicationContext,it)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.onActivityStart()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onActivityResume()
    }

    override fun onRestart() {
        super.onRestart()
        viewModel.onActivityRestart()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onActivityStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onActivityDestroy()
    }
}

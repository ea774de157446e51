package cn.wk.android.base.mvvm

/**
 * Activity 基类：使用 ViewModel
 */
abstract class BaseViewModelWithBindingActivity<T : BaseMvvmViewModel> : BaseViewModelActivity<T>() {

}

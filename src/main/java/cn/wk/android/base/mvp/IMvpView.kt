/*
 * Supplies default lifecycle fan-out for an MVP view: each hook first passes the event to the
 * nested views from getSupportMvpViews, then to presenters. A non-empty getMvpPresents list is
 * used in order and getMvpPresent is then ignored; otherwise the single presenter, if any, gets
 * the event. getInstance provides the typed view handed to presenters at create.
 */
package cn.wk.android.base.mvp

import android.os.Bundle

/**
 * mvp中的视图，及对应控件和业务处理的事件传递
 * 事件传递: onMvpViewCreate -> onMvpViewStart -> onMvpViewStop -> onMvpViewDestroy
 */
@Suppress("UNUSED")
interface IMvpView<T : IMvpView<T>> {

    /**
     * mvp view 生命周期事件传递
     */
    fun onMvpViewCreate(savedInstanceState: Bundle?) {
        // Nested views are handled before this view's presenters at every stage, including
        // destroy, so children are created and torn down ahead of the parent's presenters.
        getSupportMvpViews().forEach {
            it.onMvpViewCreate(savedInstanceState)
        }

        val mvpPresents = getMvpPresents()
        if (mvpPresents.isNotEmpty()) {// 多个presenter生命周期事件传递
            mvpPresents.forEach {
                it.onMvpPresentCreate(getInstance(), savedInstanceState)
            }
        } else {// 单个presenter生命周期事件传递
            getMvpPresent()?.onMvpPresentCreate(getInstance(), savedInstanceState)
        }
    }

    fun onMvpViewStart() {
        getSupportMvpViews().forEach {
            it.onMvpViewStart()
        }
        val mvpPresents = getMvpPresents()
        if (mvpPresents.isNotEmpty()) {
            mvpPresents.forEach {
                it.onMvpPresentStart()
            }
        } else {
            getMvpPresent()?.onMvpPresentStart()
        }
    }

    fun onMvpViewStop() {
        getSupportMvpViews().forEach {
            it.onMvpViewStop()
        }
        val presents = getMvpPresents()
        if (presents.isNotEmpty()) {
            presents.forEach {
                it.onMvpPresentStop()
            }
        } else {
            getMvpPresent()?.onMvpPresentStop()
        }
    }


    fun onMvpViewDestroy() {
        getSupportMvpViews().forEach {
            it.onMvpViewDestroy()
        }
        val presents = getMvpPresents()
        // The destroy path ends in each presenter's onMvpPresentDestroy, whose default detaches
        // the view.
        if (presents.isNotEmpty()) {
            presents.forEach {
                it.onMvpPresentDestroy()
            }
        } else {
            getMvpPresent()?.onMvpPresentDestroy()
        }
    }

    /**
     * 获取对应的未修饰的类型
     */
    fun getInstance(): T

    /**
     * 获取对应的单个presenter
     */
    fun getMvpPresent(): IMvpPresent<T>? = null

    /**
     * 获取对应的presenter队列（支持多个presenter且有顺序）
     * 优先使用
     */
    fun getMvpPresents(): List<IMvpPresent<T>> = emptyList()

    /**
     * The default ignores its argument, and getMvpPresent still returns null unless it is
     * overridden too.
     */
    fun setMvpPresent(present: IMvpPresent<T>) {}

    /**
     * 获取支持的其它mvp view
     * 即一个mvp view包含多个其它mvp view
     * 例如：必要的fragment，即parent fragment持有多个child fragment
     */
    fun getSupportMvpViews(): List<IMvpView<*>> = emptyList()


}

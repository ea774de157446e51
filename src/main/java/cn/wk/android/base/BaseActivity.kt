package cn.wk.android.base

import androidx.fragment.app.FragmentActivity

/**
 * Activity通用基类，基于FragmentActivity，便于承载库中的Fragment
 */
abstract class BaseActivity : FragmentActivity()

package cn.wk.android.base

import androidx.fragment.app.Fragment

// 继承Fragment通用基类
abstract class BaseFragment : Fragment()

package cn.wk.android.base

import androidx.fragment.app.DialogFragment

// 通用对话框基类
abstract class BaseDialogFragment : DialogFragment()

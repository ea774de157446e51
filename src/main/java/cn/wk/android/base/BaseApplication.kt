package cn.wk.android.base

import android.app.Application

/**
 * Application通用基类
 */
abstract class BaseApplication : Application()

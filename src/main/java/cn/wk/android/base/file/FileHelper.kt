package cn.wk.android.base.file

/**
 * 文件帮助类基类
 */
open class FileHelper

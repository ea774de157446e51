/*
 * Wraps Toast.makeText(...).show() for text at any duration or for a string resource at
 * LENGTH_SHORT; toastShort with text goes through toast, so both text forms share one null check.
 */
package cn.wk.android.base.view

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Shows an android.widget.Toast; a null context shows nothing.
 */
object ToastUtil {

    fun toast(context: Context?, msg: String?, duration: Int) {
        context?.let { Toast.makeText(it, msg, duration).show() }
    }

    fun toastShort(context: Context?, msg: String?) = toast(context, msg, Toast.LENGTH_SHORT)

    fun toastShort(context: Context?, @StringRes msgResId: Int) {
        context?.let { Toast.makeText(it, msgResId, Toast.LENGTH_SHORT).show() }
    }
}

/*
 * Forwards each toast call to the cn.wk ToastUtil with the same arguments. toastLong is the one
 * helper that chooses its own duration: it passes Toast.LENGTH_LONG to the generic toast call.
 */
package cn.melvono.base.view

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

object ToastUtil {

    fun toast(context: Context?, msg: String?, duration: Int) = cn.wk.android.base.view.ToastUtil.toast(context, msg, duration)

    fun toastShort(context: Context?, msg: String?) = cn.wk.android.base.view.ToastUtil.toastShort(context, msg)

    fun toastShort(context: Context?, @StringRes msgResId: Int) = cn.wk.android.base.view.ToastUtil.toastShort(context, msgResId)

    fun toastLong(context: Context?, msg: String?) = cn.wk.android.base.view.ToastUtil.toast(context, msg, Toast.LENGTH_LONG)


}

/*
 * Contract for error results: numeric code, optional message, optional cause.
 */
package cn.wk.android.base

interface IError {

    /**
     * 错误码
     */
    val errorCode: Int

    /**
     * 错误信息
     */
    val errorMsg: String?

    /**
     * 错误
     */
    val error: Throwable?

}

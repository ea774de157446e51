/*
 * Error contract that brings the cn.wk.android.base IError interface into this package and adds no
 * members.
 */
package cn.allenex.base

interface IError : cn.wk.android.base.IError

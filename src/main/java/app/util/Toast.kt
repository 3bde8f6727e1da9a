/*
 * Context extensions over ToastHelper. The interval variant swaps ToastHelper's shared
 * intervalMillis for a single showToast call, then puts the previous value back.
 */
package app.util

import android.content.Context

/**
 * 展示 Toast
 */
fun Context.showToast(msg:String){
    ToastHelper.showToast(this,msg)
}

/**
 * 展示 Toast 默认展示间隔为1秒
 */
fun Context.showToastWithInterval(msg:String,millis: Long){
    val defaultMillis = ToastHelper.intervalMillis
    ToastHelper.intervalMillis = millis
    ToastHelper.showToast(this,msg)
    ToastHelper.intervalMillis = defaultMillis
}

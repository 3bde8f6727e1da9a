/*
 * Shows short toasts through one shared Toast built on the application context. Any request made
 * within intervalMillis of the last one shown is dropped rather than queued.
 */
package app.util

import android.content.Context
import android.widget.Toast

internal object ToastHelper {

    /**
     *  吐司实例对象
     */
    var toast: Toast? = null

    /**
     * 间隔时间
     */
    var intervalMillis = 1000L

    /**
     * 上一次展示的时间
     */
    private var lastShowTime= 0L

    /**
     *  展示 Toast
     */
    fun showToast(context: Context,msg:String){
        if(toast == null){
            toast = Toast.makeText(context.applicationContext,msg ,Toast.LENGTH_SHORT)
        }
        // With the default 1000 ms, a toast shown at t=0 blocks a call at t=600, while a call at
        // t=1000 shows. lastShowTime starts at 0, so with the default interval the first call
        // passes.
        if (System.currentTimeMillis() - lastShowTime >= intervalMillis) {
            toast!!.setText(msg)
            toast!!.show()
            lastShowTime = System.currentTimeMillis()
        }
    }
}

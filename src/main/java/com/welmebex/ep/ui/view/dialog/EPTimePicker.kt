/*
 * Shows a year-and-month picker from the pickerview library over the window's content view. The
 * init block builds the picker at construction and preselects the yyyy-MM string passed in, and
 * show only displays it. When the user confirms, the choice is formatted back to yyyy-MM and
 * passed to the listener set through setOnEPTimeSelectListener. The companion helpers work without
 * an instance.
 */
package com.welmebex.ep.ui.view.dialog

import android.content.Context
import android.view.ViewGroup
import android.view.Window
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class EPTimePicker(window: Window, context: Context, time: String) {

    private val formatter = SimpleDateFormat("yyyy-MM")

    private var timePickerView : TimePickerView?= null

    private var listener: OnEPTimeSelectListener? = null

    companion object {
        fun currentYearMonth(): String {
            val formatter = SimpleDateFormat("yyyy-MM")
            return formatter.format(Date())
        }

        /**
         * Moves the date to the last day of its month and appends that day's final second, so any
         * day in February 2021 gives "2021-02-28 23:59:59".
         */
        fun endOfMonthString(date: Date): String {
            val cal = Calendar.getInstance()
            cal.time = date

            cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH))
            val formatDate = SimpleDateFormat("yyyy-MM-dd").format(cal.time)
            return "$formatDate 23:59:59"
        }
    }

    private fun initEPTimeSelect(window: Window, context: Context, time: String) {

        val selectedDate = Calendar.getInstance()//系统当前时间

        val startDate = Calendar.getInstance()
        startDate.set(2019, 12, 1)

        // The range ends at the moment of construction, so months after the current one cannot be
        // picked.
        val endDate = Calendar.getInstance()

        // 构建只显示年、月的选择器，挂在内容视图上
        timePickerView = TimePickerBuilder(context, OnTimeSelectListener { date, v ->

            setEPSelectDate(date)

        }).setType(booleanArrayOf(true, true, false, false, false, false))
            .setLabel("年", "月", "", "", "", "")
            .isCenterLabel(true)
            .setContentTextSize(21)
            .setDate(selectedDate).setLineSpacingMultiplier(1.2f)
            .setTextXOffset(-10, 0, 10, 0, 0, 0)
            .setRangDate(startDate, endDate)
            .setDate(parseSelectDate(time)).setDecorView(window.decorView.findViewById<ViewGroup>(android.R.id.content)).build()

    }

    /**
     * The picker calls this on confirm; if no listener is registered yet, the selection is
     * dropped.
     */
    private fun setEPSelectDate(date: Date){

        val time = formatter.format(date)

        listener?.onTimeSelected(time)

    }

    /**
     * Expects yyyy-MM: "2021-03" becomes the first of March 2021 at midnight in the default time
     * zone, and other text makes parse throw ParseException.
     */
    private fun parseSelectDate(time: String): Calendar {

        val timer = Calendar.getInstance()

        val date: Date? = formatter.parse(time)

        timer.time = date!!

        return timer
    }

    fun setOnEPTimeSelectListener(listener: OnEPTimeSelectListener) {
        this.listener = listener
    }

    fun show(){
        timePickerView?.show()
    }

    /**
     * This comes after the property declarations, so formatter is already initialized when
     * parseSelectDate runs.
     */
    init {
        initEPTimeSelect(window,context,time)
    }

}

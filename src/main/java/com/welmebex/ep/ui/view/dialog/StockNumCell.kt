/*
 * A quantity picker with a number field, plus and minus buttons, a unit price and a total price.
 * Every edit to the number, whether typed or set by the buttons or setNum, goes through the text
 * watcher into updateTotalPrice, which multiplies the unit price by the number and notifies the
 * binding listener. When the field loses focus, a runnable posts message 119 to the handler, which
 * raises a number below the stored minimum up to that minimum. setMinAndPrice must run before the
 * buttons step the number, because stockMin stays null until then.
 */
package com.welmebex.ep.ui.view.dialog

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.InverseBindingListener
import com.welmebex.ep.R
import com.welmebex.ep.util.ToastUtil
import java.math.BigDecimal
import java.util.HashMap

/**
 * 商品购买数量自定义控件
 */
class StockNumCell : LinearLayout {
    /**
     * Minimum purchase quantity as text; set only by setMinAndPrice, where an empty value becomes
     * "0".
     */
    private var stockMin: String? = null
    private val stockNumTextWatcher = TextChangeWatcher(this)
    var listener: InverseBindingListener? = null
    private val mHandler = Handler(MessageCallback(this))
    private val mRunnable = RefreshRunnable(this)

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
        initAttrs(context, attributeSet)
    }

    /**
     * Shows an empty field as "0", so callers always get a number string.
     */
    fun getNum(): String {
        return if (TextUtils.isEmpty((findCachedView(R.id.stock_amount_num) as EditText).text.toString())) "0" else (findCachedView(
            R.id.stock_amount_num
        ) as EditText).text.toString()
    }

    /**
     * The JvmName annotations keep this property's accessors from clashing with the explicit
     * getNum and setNum methods on the JVM.
     */
    var num: String
        @JvmName("numProp") get() = getNum()
        @JvmName("setNumProp") set(value) = setNum(value)

    val totalPrice: String
        @JvmName("totalPriceProp") get() = getTotalPrice()

    fun getTotalPrice(): String {
        return (findCachedView(R.id.stock_amount_all) as TextView).text.toString()
    }


    /**
     * Empty input and values of 100000 or more are ignored, so "99999" is shown and "100000" is
     * not. The cursor is moved to the end of the new text.
     */
    fun setNum(stockNum: String) {
        if (!TextUtils.isEmpty(stockNum) && stockNum.toInt() < 100000) {
            (findCachedView(R.id.stock_amount_num) as EditText).text = SpannableStringBuilder(stockNum)
            (findCachedView(R.id.stock_amount_num) as EditText).setSelection(stockNum.length)
        }
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.stock_number, this, true)

        (findCachedView(R.id.stock_amount_num) as EditText).addTextChangedListener(stockNumTextWatcher)

        (findCachedView(R.id.stock_amount_num) as EditText).onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View, hasFocus: Boolean) {
                    // A deferred check runs after focus is lost, and any pending one is cancelled
                    // first so only one check is queued.
                    if (!hasFocus) {
                        mHandler.removeCallbacks(mRunnable)
                        mHandler.postDelayed(mRunnable, 0)
                    }
                }
            }

        (findCachedView(R.id.stock_amount_num) as EditText).filters =
            arrayOf<InputFilter>(MaxValueInputFilter())

        (findCachedView(R.id.stock_amount_add) as ImageView).setOnClickListener {
            // Steps up by one, for example "3" becomes "4". An empty field, or no minimum set yet,
            // resets the number to "1".
            if (!TextUtils.isEmpty((findCachedView(R.id.stock_amount_num) as EditText).text)&&stockMin!=null) {
                val numNow: Int =
                    (findCachedView(R.id.stock_amount_num) as EditText).text.toString().toInt() + 1
                setNum(numNow.toString())
            } else {
                setNum("1")
            }
        }

        (findCachedView(R.id.stock_amount_sub) as ImageView).setOnClickListener {
            if (!TextUtils.isEmpty((findCachedView(R.id.stock_amount_num) as EditText).text)&&stockMin!=null) {
                var selectNum = (findCachedView(R.id.stock_amount_num) as EditText).text.toString().toInt()
                // A value of 1 is never decremented.
                if (selectNum == 1) return@setOnClickListener
                val minStr = "购买数量最少为$stockMin"
                if (!TextUtils.isEmpty(getNum())) {
                    val minNum = stockMin!!.toInt()
                    val selectNum = getNum().toInt()
                    // The value can't go below the minimum: with a minimum of 2, the number 3
                    // becomes 2, and at 2 a toast is shown instead.
                    if (selectNum <= minNum) {
                        ToastUtil.showCenteredToast(context, minStr)
                        return@setOnClickListener
                    }
                }
                setNum((--selectNum).toString())
            }
        }
    }

    /**
     * Moves focus to the stock_amount_focus view, which triggers the minimum check in
     * onFocusChange, then hides the keyboard for the number field.
     */
    fun loseStockNumFocus(activity: Activity) {
        findCachedView(R.id.stock_amount_focus).isFocusable = true
        findCachedView(R.id.stock_amount_focus).isFocusableInTouchMode = true
        findCachedView(R.id.stock_amount_focus).requestFocus()
        val imm: InputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow((findCachedView(R.id.stock_amount_num) as EditText).windowToken, 0)
    }

    private fun updateTotalPrice(stockNumReal: String?) {

        val singlePrice = (findCachedView(R.id.stock_amount_single_price) as TextView).text
        // Multiplies with BigDecimal so decimal prices stay exact: "12.50" × "3" gives "37.50". An
        // empty number shows a total of "0".
        if (!TextUtils.isEmpty(stockNumReal)) {
            (findCachedView(R.id.stock_amount_all) as TextView).text =
                (BigDecimal(singlePrice.toString())).multiply(BigDecimal(stockNumReal)).toString()
        } else {
            (findCachedView(R.id.stock_amount_all) as TextView).text = "0"
        }

        // Tells two-way data binding that the value changed, after every recalculation.
        listener?.onChange()
    }

    private fun initAttrs(context: Context, attributeSet: AttributeSet) {
    }

    class TextChangeWatcher(private val owner: StockNumCell) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        /**
         * Runs on every text change, including programmatic ones from setNum.
         */
        override fun afterTextChanged(s: Editable?) {
            owner.updateTotalPrice(s.toString())
        }
    }

    private class MessageCallback(private val owner: StockNumCell) : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {

            when (msg.what) {
                119 -> {
                    // 数量为空时置0，小于最小购买数量时恢复为最小值
                    if (TextUtils.isEmpty(owner.getNum()) || TextUtils.isEmpty(owner.stockMin)) {
                        owner.setNum("0")
                    } else {
                        // Clamps up only: with a minimum of 5, an entry of 3 becomes 5, and larger
                        // values are left as they are.
                        if (owner.getNum().toInt() < owner.stockMin!!.toInt()) {
                            owner.setNum(owner.stockMin!!)
                        }
                    }
                }
                else -> {
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false
        }
    }

    private class RefreshRunnable(private val owner: StockNumCell) : Runnable {
        override fun run() {
            // Sends the minimum check as a message, so it runs on the handler's looper.
            owner.mHandler.sendEmptyMessage(119)
        }
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Looks a view up once and stores it in a lazily created map; the !! throws if the id isn't in
     * the inflated layout.
     */
    private fun findCachedView(id: Int): View {
        var cv = viewCache?.get(id)
        if (cv == null) {
            cv = findViewById(id)
            if (viewCache == null) {
                viewCache = HashMap()
            }
            viewCache!![id] = cv
        }
        return cv!!
    }

    fun setMinAndPrice(stockMin: String, stockPrice: String) {
        if (!TextUtils.isEmpty(stockMin)) {
            this.stockMin = stockMin
        } else {
            this.stockMin = "0"
        }

        // The unit price is set before setNum, so the total that setNum triggers uses the new
        // price.
        if (!TextUtils.isEmpty(stockPrice)) {
            (findCachedView(R.id.stock_amount_single_price) as TextView).text = stockPrice
        } else {
            (findCachedView(R.id.stock_amount_single_price) as TextView).text = "0"
        }
        // Uses the parameter rather than the stored field, so an empty minimum leaves the current
        // number unchanged, because setNum ignores empty input.
        setNum(stockMin)

    }


}

/*
 * Keeps ten text views of an order result screen in two-way sync with ten String ObservableFields
 * of an EPOrderResultViewModel, and uses a bit mask of dirty flags so that only what changed is
 * refreshed. Binding a view model, or a change in one of its fields, sets bits in dirtyFlags and
 * requests a rebind. executeBindings later takes and clears that mask. For each affected field it
 * reads the field through a view model getter, registers a listener on it under a fixed local id,
 * and writes the text to the view. In the other direction, text watchers attached on a full rebind
 * call the inverse listeners, which copy a view's current text back into the same field that
 * executeBindings reads for that view.
 */
package com.welmebex.ep.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welmebex.ep.BR;
import com.welmebex.ep.R;
import com.welmebex.ep.viewmodel.EPOrderResultViewModel;

/**
 * Pairing used by every method, as view, getter, local id: orderNoText/getOrderStatus/0,
 * createTimeText/getOrderPrice/1, payTimeText/getOrderTitle/2, amountSText/getOrderBank/3,
 * goodsNameText/getOrderNo/4, merchantNameText/getOrderAmount/5, payTypeText/getOrderCreateTime/6,
 * bankNameText/getOrderPayDesc/7, remarkText/getOrderPayTime/8, cardNoText/getOrderNum/9. The
 * dirty flag bit for local id n is 1 << n, so id 8 is 0x100 and id 9 is 0x200.
 */
public class ActivityEPOrderResultBindingImpl extends ActivityEPOrderResultBinding  {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the layout ids of views that have an id but no binding expression to slots 11 to 21 of
     * the array that mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Runs after amountSText's text changes, once executeBindings has attached its watcher. It
     * writes the text into the field returned by getOrderBank(), which is the field
     * executeBindings reads into this view, so an edit and a rebind act on one value. If the view
     * model or that field is null, the text is not stored anywhere.
     */
    private InverseBindingListener amountInverseListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            //  Inverse of viewModel.amount.get()
            //         is viewModel.amount.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(amountSText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            EPOrderResultViewModel viewModel = ActivityEPOrderResultBindingImpl.this.viewModel;
            // viewModel.amount
            androidx.databinding.ObservableField<java.lang.String> viewModelAmount = null;
            // viewModel.amount != null
            boolean viewModelAmountJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = ((viewModel) != (null));
            // With no view model bound, the view keeps the typed text until a later bind with a
            // view model overwrites it.
            if (viewModelJavaLangObjectNull) {

                viewModelAmount = viewModel.getOrderBank();

                viewModelAmountJavaLangObjectNull = ((viewModelAmount) != (null));
                // The getter may return null, and this check keeps the set call from throwing
                // NullPointerException.
                if (viewModelAmountJavaLangObjectNull) {

                    // If set notifies, onAmountChanged marks bit 0x8 and a rebind follows.
                    // TextViewBindingAdapter.setText skips a view whose text already matches, so
                    // the round trip ends there instead of looping.
                    viewModelAmount.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same steps for bankNameText: its text goes into the getOrderPayDesc() field, local id 7,
     * flag 0x80.
     */
    private InverseBindingListener bankNameInverseListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            //  Inverse of viewModel.bankName.get()
            //         is viewModel.bankName.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(bankNameText);
            // localize variables for thread safety
            // viewModel.bankName
            androidx.databinding.ObservableField<java.lang.String> viewModelBankName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            EPOrderResultViewModel viewModel = ActivityEPOrderResultBindingImpl.this.viewModel;
            // viewModel.bankName != null
            boolean viewModelBankNameJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = ((viewModel) != (null));
            if (viewModelJavaLangObjectNull) {

                viewModelBankName = viewModel.getOrderPayDesc();

                viewModelBankNameJavaLangObjectNull = ((viewModelBankName) != (null));
                if (viewModelBankNameJavaLangObjectNull) {

                    viewModelBankName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same steps for merchantNameText: its text goes into the getOrderAmount() field, local id 5,
     * flag 0x20.
     */
    private InverseBindingListener merchantNameInverseListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            //  Inverse of viewModel.merchantName.get()
            //         is viewModel.merchantName.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(merchantNameText);
            // localize variables for thread safety
            // viewModel.merchantName != null
            boolean viewModelMerchantNameJavaLangObjectNull = false;
            // viewModel
            EPOrderResultViewModel viewModel = ActivityEPOrderResultBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.merchantName
            androidx.databinding.ObservableField<java.lang.String> viewModelMerchantName = null;

            viewModelJavaLangObjectNull = ((viewModel) != (null));
            if (viewModelJavaLangObjectNull) {

                viewModelMerchantName = viewModel.getOrderAmount();

                viewModelMerchantNameJavaLangObjectNull = ((viewModelMerchantName) != (null));
                if (viewModelMerchantNameJavaLangObjectNull) {

                    viewModelMerchantName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same steps for payTypeText: its text goes into the getOrderCreateTime() field, local id 6,
     * flag 0x40.
     */
    private InverseBindingListener payTypeInverseListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            //  Inverse of viewModel.payType.get()
            //         is viewModel.payType.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(payTypeText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            EPOrderResultViewModel viewModel = ActivityEPOrderResultBindingImpl.this.viewModel;
            // viewModel.payType
            androidx.databinding.ObservableField<java.lang.String> viewModelPayType = null;
            // viewModel.payType != null
            boolean viewModelPayTypeJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = ((viewModel) != (null));
            if (viewModelJavaLangObjectNull) {

                viewModelPayType = viewModel.getOrderCreateTime();

                viewModelPayTypeJavaLangObjectNull = ((viewModelPayType) != (null));
                if (viewModelPayTypeJavaLangObjectNull) {

                    viewModelPayType.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same steps for orderNoText: its text goes into the getOrderStatus() field, local id 0, flag
     * 0x1.
     */
    private InverseBindingListener orderNoInverseListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            //  Inverse of viewModel.orderNo.get()
            //         is viewModel.orderNo.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(orderNoText);
            // localize variables for thread safety
            // viewModel
            EPOrderResultViewModel viewModel = ActivityEPOrderResultBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.orderNo != null
            boolean viewModelOrderNoJavaLangObjectNull = false;
            // viewModel.orderNo
            androidx.databinding.ObservableField<java.lang.String> viewModelOrderNo = null;

            viewModelJavaLangObjectNull = ((viewModel) != (null));
            if (viewModelJavaLangObjectNull) {

                viewModelOrderNo = viewModel.getOrderStatus();

                viewModelOrderNoJavaLangObjectNull = ((viewModelOrderNo) != (null));
                if (viewModelOrderNoJavaLangObjectNull) {

                    viewModelOrderNo.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same steps for createTimeText: its text goes into the getOrderPrice() field, local id 1,
     * flag 0x2.
     */
    private InverseBindingListener createTimeInverseListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            //  Inverse of viewModel.createTime.get()
            //         is viewModel.createTime.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(createTimeText);
            // localize variables for thread safety
            // viewModel.createTime != null
            boolean viewModelCreateTimeJavaLangObjectNull = false;
            // viewModel.createTime
            androidx.databinding.ObservableField<java.lang.String> viewModelCreateTime = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            EPOrderResultViewModel viewModel = ActivityEPOrderResultBindingImpl.this.viewModel;

            viewModelJavaLangObjectNull = ((viewModel) != (null));
            if (viewModelJavaLangObjectNull) {

                viewModelCreateTime = viewModel.getOrderPrice();

                viewModelCreateTimeJavaLangObjectNull = ((viewModelCreateTime) != (null));
                if (viewModelCreateTimeJavaLangObjectNull) {

                    viewModelCreateTime.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same steps for goodsNameText: its text goes into the getOrderNo() field, local id 4, flag
     * 0x10.
     */
    private InverseBindingListener goodsNameInverseListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            //  Inverse of viewModel.goodsName.get()
            //         is viewModel.goodsName.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(goodsNameText);
            // localize variables for thread safety
            // viewModel.goodsName
            androidx.databinding.ObservableField<java.lang.String> viewModelGoodsName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            EPOrderResultViewModel viewModel = ActivityEPOrderResultBindingImpl.this.viewModel;
            // viewModel.goodsName != null
            boolean viewModelGoodsNameJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = ((viewModel) != (null));
            if (viewModelJavaLangObjectNull) {

                viewModelGoodsName = viewModel.getOrderNo();

                viewModelGoodsNameJavaLangObjectNull = ((viewModelGoodsName) != (null));
                if (viewModelGoodsNameJavaLangObjectNull) {

                    viewModelGoodsName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same steps for payTimeText: its text goes into the getOrderTitle() field, local id 2, flag
     * 0x4.
     */
    private InverseBindingListener payTimeInverseListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            //  Inverse of viewModel.payTime.get()
            //         is viewModel.payTime.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(payTimeText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.payTime != null
            boolean viewModelPayTimeJavaLangObjectNull = false;
            // viewModel
            EPOrderResultViewModel viewModel = ActivityEPOrderResultBindingImpl.this.viewModel;
            // viewModel.payTime
            androidx.databinding.ObservableField<java.lang.String> viewModelPayTime = null;

            viewModelJavaLangObjectNull = ((viewModel) != (null));
            if (viewModelJavaLangObjectNull) {

                viewModelPayTime = viewModel.getOrderTitle();

                viewModelPayTimeJavaLangObjectNull = ((viewModelPayTime) != (null));
                if (viewModelPayTimeJavaLangObjectNull) {

                    viewModelPayTime.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same steps for cardNoText: its text goes into the getOrderNum() field, local id 9, flag
     * 0x200.
     */
    private InverseBindingListener cardNoInverseListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            //  Inverse of viewModel.cardNo.get()
            //         is viewModel.cardNo.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(cardNoText);
            // localize variables for thread safety
            // viewModel.cardNo != null
            boolean viewModelCardNoJavaLangObjectNull = false;
            // viewModel.cardNo
            androidx.databinding.ObservableField<java.lang.String> viewModelCardNo = null;
            // viewModel
            EPOrderResultViewModel viewModel = ActivityEPOrderResultBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = ((viewModel) != (null));
            if (viewModelJavaLangObjectNull) {

                viewModelCardNo = viewModel.getOrderNum();

                viewModelCardNoJavaLangObjectNull = ((viewModelCardNo) != (null));
                if (viewModelCardNoJavaLangObjectNull) {

                    viewModelCardNo.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same steps for remarkText: its text goes into the getOrderPayTime() field, local id 8, flag
     * 0x100.
     */
    private InverseBindingListener remarkInverseListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            //  Inverse of viewModel.remark.get()
            //         is viewModel.remark.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(remarkText);
            // localize variables for thread safety
            // viewModel.remark != null
            boolean viewModelRemarkJavaLangObjectNull = false;
            // viewModel.remark
            androidx.databinding.ObservableField<java.lang.String> viewModelRemark = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            EPOrderResultViewModel viewModel = ActivityEPOrderResultBindingImpl.this.viewModel;

            viewModelJavaLangObjectNull = ((viewModel) != (null));
            if (viewModelJavaLangObjectNull) {

                viewModelRemark = viewModel.getOrderPayTime();

                viewModelRemarkJavaLangObjectNull = ((viewModelRemark) != (null));
                if (viewModelRemarkJavaLangObjectNull) {

                    viewModelRemark.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Taken from slot 10 of the bindings array and bound both ways to the getOrderBank() field.
     */
    @NonNull
    private final android.widget.TextView amountSText;
    /**
     * Taken from slot 7 and bound both ways to the getOrderPayDesc() field.
     */
    @NonNull
    private final android.widget.TextView bankNameText;
    /**
     * Taken from slot 8 and bound both ways to the getOrderAmount() field.
     */
    @NonNull
    private final android.widget.TextView merchantNameText;
    /**
     * Taken from slot 9 and bound both ways to the getOrderCreateTime() field.
     */
    @NonNull
    private final android.widget.TextView payTypeText;

    /**
     * Pending work as bits: 0x1 to 0x200 are the ten fields, 0x400 means the view model was
     * replaced, and 0x800 means a full rebind. It starts at -1L, with every bit set, but the
     * constructor's invalidateAll replaces that with 0x800. Each later read or write happens under
     * synchronized(this).
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot 0 is the root and slots 1 to 10 are the text views cast in the constructor. With
        // these eleven more ids the array needs 22 entries, the size passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_result_layout, 11);
        sViewsWithIds.put(R.id.order_result_amount_pic, 12);
        sViewsWithIds.put(R.id.order_result_amount_tip, 13);
        sViewsWithIds.put(R.id.order_result_hd_pic, 14);
        sViewsWithIds.put(R.id.order_result_hd_tip, 15);
        sViewsWithIds.put(R.id.order_result_layout_1, 16);
        sViewsWithIds.put(R.id.order_result_pay_status_success, 17);
        sViewsWithIds.put(R.id.order_result_pay_status_process, 18);
        sViewsWithIds.put(R.id.order_result_pay_status_fail, 19);
        sViewsWithIds.put(R.id.order_result_pay_status_desc, 20);
        sViewsWithIds.put(R.id.order_result_layout_2, 21);
    }

    /**
     * mapBindings walks the view tree under root and returns a 22-slot array of views, found by
     * their binding tags or by the ids in sViewsWithIds. The private constructor then unpacks that
     * array.
     */
    public ActivityEPOrderResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityEPOrderResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of local observable ids, matching ids 0 to 9 used by
        // updateRegistration and onFieldChange. The views follow in the order the parent
        // constructor takes them.
        super(bindingComponent, root, 10
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            );
        this.amountSText = (android.widget.TextView) bindings[10];
        // Clears the tag that mapBindings used to find this view. The same is done below for each
        // bound view and for the root.
        this.amountSText.setTag(null);
        this.bankNameText = (android.widget.TextView) bindings[7];
        this.bankNameText.setTag(null);
        this.merchantNameText = (android.widget.TextView) bindings[8];
        this.merchantNameText.setTag(null);
        this.payTypeText = (android.widget.TextView) bindings[9];
        this.payTypeText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderNoText.setTag(null);
        this.createTimeText.setTag(null);
        this.goodsNameText.setTag(null);
        this.payTimeText.setTag(null);
        this.cardNoText.setTag(null);
        this.remarkText.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // finds this instance.
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first executeBindings. That pass fills all
        // ten texts and attaches the ten text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Any pending field bits can be dropped because 0x800 is
                // part of every mask tested in executeBindings.
                dirtyFlags = 0x800L;
        }
        // Schedules executeBindings for later instead of running it here, so several invalidations
        // made before that point share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1L, means executeBindings still has work to do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.payResultModel is accepted. Any other id returns false and changes nothing. A value
     * of another type throws ClassCastException at the cast, and null is passed on to
     * setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.payResultModel == variableId) {
            setViewModel((EPOrderResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EPOrderResultViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x400 is in every field mask, so the next executeBindings re-reads all ten
            // fields from the new view model and moves each listener registration onto them. The
            // text watchers are not attached again, because 0x800 stays clear.
            dirtyFlags |= 0x400L;
        }
        // Notifies listeners of this binding's own bindable payResultModel property before the
        // rebind is requested.
        notifyPropertyChanged(BR.payResultModel);
        super.requestRebind();
    }

    /**
     * Called by the field listeners with the local id given to updateRegistration. A true result
     * lets ViewDataBinding request a rebind. For example, a set on the getOrderPrice() field
     * arrives as id 1, goes to onCreateTimeChanged, and sets bit 0x2.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onOrderNoChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onCreateTimeChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onPayTimeChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onAmountChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onGoodsNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onMerchantNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onPayTypeChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onBankNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onRemarkChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onCardNoChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Ids outside 0 to 9 are ignored, and no rebind is requested for them.
        return false;
    }
    // field id 0 stands for a change of the whole observable
    private boolean onOrderNoChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelOrderNo, int fieldId) {
        // Only fieldId 0, a change of the whole value, sets a bit. Any other fieldId returns
        // false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    // Tested by mask 0xc01 in executeBindings, which re-reads the getOrderStatus()
                    // field and refreshes orderNoText.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 1 sets bit 0x2, which mask 0xc02 turns into a refresh of createTimeText.
     */
    private boolean onCreateTimeChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelCreateTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 2 sets bit 0x4, which mask 0xc04 turns into a refresh of payTimeText.
     */
    private boolean onPayTimeChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelPayTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 3 sets bit 0x8, which mask 0xc08 turns into a refresh of amountSText.
     */
    private boolean onAmountChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 4 sets bit 0x10, which mask 0xc10 turns into a refresh of goodsNameText.
     */
    private boolean onGoodsNameChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelGoodsName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 5 sets bit 0x20, which mask 0xc20 turns into a refresh of merchantNameText.
     */
    private boolean onMerchantNameChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelMerchantName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 6 sets bit 0x40, which mask 0xc40 turns into a refresh of payTypeText.
     */
    private boolean onPayTypeChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelPayType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 7 sets bit 0x80, which mask 0xc80 turns into a refresh of bankNameText.
     */
    private boolean onBankNameChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelBankName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 9 sets bit 0x200, which mask 0xe00 turns into a refresh of cardNoText. The switch
     * routes by id, so the order of these methods does not matter.
     */
    private boolean onCardNoChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelCardNo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 8 sets bit 0x100, which mask 0xd00 turns into a refresh of remarkText.
     */
    private boolean onRemarkChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a copy of the flags and clears them under the lock. A field change that arrives
        // while views are being written then sets a new bit and leads to another pass, instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each value stays null unless its block below runs. A value is only written when the same
        // mask matched, so a view that did not change keeps its text.
        java.lang.String viewModelOrderNoGet = null;
        java.lang.String viewModelCreateTimeGet = null;
        java.lang.String viewModelPayTimeGet = null;
        java.lang.String viewModelAmountGet = null;
        java.lang.String viewModelGoodsNameGet = null;
        java.lang.String viewModelMerchantNameGet = null;
        java.lang.String viewModelPayTypeGet = null;
        java.lang.String viewModelBankNameGet = null;
        java.lang.String viewModelRemarkGet = null;
        java.lang.String viewModelCardNoGet = null;
        // Read once, so all ten blocks use the same view model instance.
        com.welmebex.ep.viewmodel.EPOrderResultViewModel viewModel = this.viewModel;

        // 0xfff covers all twelve bits. With nothing pending, every block below is skipped,
        // including the setText and watcher blocks.
        if ((dirtyFlags & 0xfffL) != 0) {
            // Mask 0xc01 is field bit 0x1, plus 0x400 (view model replaced), plus 0x800 (full
            // rebind). For example, after setViewModel the flags are 0x400, and 0x400 & 0xc01 =
            // 0x400, so this block and every other one runs.
            if ((dirtyFlags & 0xc01L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelOrderNo = null;
                    if (viewModel != null) {
                        // read viewModel.orderNo
                        viewModelOrderNo = viewModel.getOrderStatus();
                    }
                    // Moves the listener for local id 0 onto this field and drops it from any
                    // earlier field. With null it only unregisters, so fields of a replaced view
                    // model no longer cause rebinds.
                    updateRegistration(0, viewModelOrderNo);

                    // A null field leaves the value null, and setText then shows no text.
                    if (viewModelOrderNo != null) {
                        // read viewModel.orderNo.get()
                        viewModelOrderNoGet = viewModelOrderNo.get();
                    }
            }
            // Same read, register and get steps for the getOrderPrice() field under id 1 and bit
            // 0x2. Each later block uses its own id, with bit 1 << id.
            if ((dirtyFlags & 0xc02L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelCreateTime = null;
                    if (viewModel != null) {
                        // read viewModel.createTime
                        viewModelCreateTime = viewModel.getOrderPrice();
                    }
                    updateRegistration(1, viewModelCreateTime);

                    if (viewModelCreateTime != null) {
                        // read viewModel.createTime.get()
                        viewModelCreateTimeGet = viewModelCreateTime.get();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelPayTime = null;
                    if (viewModel != null) {
                        // read viewModel.payTime
                        viewModelPayTime = viewModel.getOrderTitle();
                    }
                    updateRegistration(2, viewModelPayTime);

                    if (viewModelPayTime != null) {
                        // read viewModel.payTime.get()
                        viewModelPayTimeGet = viewModelPayTime.get();
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelAmount = null;
                    if (viewModel != null) {
                        // read viewModel.amount
                        viewModelAmount = viewModel.getOrderBank();
                    }
                    updateRegistration(3, viewModelAmount);

                    if (viewModelAmount != null) {
                        // read viewModel.amount.get()
                        viewModelAmountGet = viewModelAmount.get();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelGoodsName = null;
                    if (viewModel != null) {
                        // read viewModel.goodsName
                        viewModelGoodsName = viewModel.getOrderNo();
                    }
                    updateRegistration(4, viewModelGoodsName);

                    if (viewModelGoodsName != null) {
                        // read viewModel.goodsName.get()
                        viewModelGoodsNameGet = viewModelGoodsName.get();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelMerchantName = null;
                    if (viewModel != null) {
                        // read viewModel.merchantName
                        viewModelMerchantName = viewModel.getOrderAmount();
                    }
                    updateRegistration(5, viewModelMerchantName);

                    if (viewModelMerchantName != null) {
                        // read viewModel.merchantName.get()
                        viewModelMerchantNameGet = viewModelMerchantName.get();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelPayType = null;
                    if (viewModel != null) {
                        // read viewModel.payType
                        viewModelPayType = viewModel.getOrderCreateTime();
                    }
                    updateRegistration(6, viewModelPayType);

                    if (viewModelPayType != null) {
                        // read viewModel.payType.get()
                        viewModelPayTypeGet = viewModelPayType.get();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelBankName = null;
                    if (viewModel != null) {
                        // read viewModel.bankName
                        viewModelBankName = viewModel.getOrderPayDesc();
                    }
                    updateRegistration(7, viewModelBankName);

                    if (viewModelBankName != null) {
                        // read viewModel.bankName.get()
                        viewModelBankNameGet = viewModelBankName.get();
                    }
            }
            // Id 8 uses bit 0x100, so its mask is 0xd00 (0x800 | 0x400 | 0x100).
            if ((dirtyFlags & 0xd00L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelRemark = null;
                    if (viewModel != null) {
                        // read viewModel.remark
                        viewModelRemark = viewModel.getOrderPayTime();
                    }
                    updateRegistration(8, viewModelRemark);

                    if (viewModelRemark != null) {
                        // read viewModel.remark.get()
                        viewModelRemarkGet = viewModelRemark.get();
                    }
            }
            // Id 9 uses bit 0x200, so its mask is 0xe00 (0x800 | 0x400 | 0x200).
            if ((dirtyFlags & 0xe00L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelCardNo = null;
                    if (viewModel != null) {
                        // read viewModel.cardNo
                        viewModelCardNo = viewModel.getOrderNum();
                    }
                    updateRegistration(9, viewModelCardNo);

                    if (viewModelCardNo != null) {
                        // read viewModel.cardNo.get()
                        viewModelCardNoGet = viewModelCardNo.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc08L) != 0) {
            // Written under the same mask that gated the read, so the value is never a stale null
            // left from a skipped block.
            TextViewBindingAdapter.setText(this.amountSText, viewModelAmountGet);
        }
        // Only a full rebind (bit 0x800, from invalidateAll) attaches the ten watchers, each
        // calling its inverse listener after a text change. Bit 0x400 alone does not attach them
        // again. They do not need it, because each listener looks up this.viewModel on every call.
        if ((dirtyFlags & 0x800L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.amountSText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, amountInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.bankNameText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, bankNameInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.merchantNameText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, merchantNameInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.payTypeText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, payTypeInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.orderNoText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, orderNoInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.createTimeText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, createTimeInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.goodsNameText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, goodsNameInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.payTimeText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, payTimeInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.cardNoText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, cardNoInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.remarkText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, remarkInverseListener);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            TextViewBindingAdapter.setText(this.bankNameText, viewModelBankNameGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            TextViewBindingAdapter.setText(this.merchantNameText, viewModelMerchantNameGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            TextViewBindingAdapter.setText(this.payTypeText, viewModelPayTypeGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(this.orderNoText, viewModelOrderNoGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            TextViewBindingAdapter.setText(this.createTimeText, viewModelCreateTimeGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            TextViewBindingAdapter.setText(this.goodsNameText, viewModelGoodsNameGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            TextViewBindingAdapter.setText(this.payTimeText, viewModelPayTimeGet);
        }
        // cardNoText uses 0xe00 and remarkText uses 0xd00 because their field bits are 0x200 and
        // 0x100.
        if ((dirtyFlags & 0xe00L) != 0) {
            TextViewBindingAdapter.setText(this.cardNoText, viewModelCardNoGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            TextViewBindingAdapter.setText(this.remarkText, viewModelRemarkGet);
        }
    }
    // flag mapping
    //    flag 0 (0x1L): viewModel.orderNo
    //    flag 1 (0x2L): viewModel.createTime
    //    flag 2 (0x4L): viewModel.payTime
    //    flag 3 (0x8L): viewModel.amount
    //    flag 4 (0x10L): viewModel.goodsName
    //    flag 5 (0x20L): viewModel.merchantName
    //    flag 6 (0x40L): viewModel.payType
    //    flag 7 (0x80L): viewModel.bankName
    //    flag 8 (0x100L): viewModel.remark
    //    flag 9 (0x200L): viewModel.cardNo
    //    flag 10 (0x400L): viewModel
    //    flag 11 (0x800L): null
}

/*
 * A FrameLayout that shows one of four children at a time: a required content layout plus loading,
 * empty and exception layouts, each taken from XML attributes, with built-in defaults for the last
 * three. All four are inflated and added once in the constructor, and switching state only toggles
 * their visibility and starts or stops their animations. Animation and refresh handles are looked
 * up only when the matching default layout resource is in use, so a custom layout leaves them null
 * and the null checks skip it. The refresh buttons of the default empty and exception layouts call
 * the listener with true or false respectively.
 */
package com.garbemex.common.statuslayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;
import com.welmebex.ep.R;
import com.garbemex.common.widget.SpreadTextView;

public class StatusLayout extends FrameLayout {

    /**
     * Read at click time, so it may be set after construction; while null, refresh clicks do
     * nothing.
     */
    private OnRefreshListener refreshListener;

    private View contentView;
    private View loadingView;
    private View emptyView;
    private View exceptionView;

    /**
     * Resolved once by readAttributes before initViews inflates them; changing them later has no
     * effect.
     */
    private int contentLayoutId;
    private int loadingLayoutId;
    private int emptyLayoutId;
    private int exceptionLayoutId;

    /**
     * Each stays null unless its state uses the default layout, which is why every access is
     * guarded.
     */
    private SpreadTextView loadingText;
    private SVGAImageView loadingSvgView;
    private SVGAImageView emptySvgView;
    private SVGAImageView exceptionSvgView;

    /**
     * Mirrors which child is visible; it is CONTENT after construction and lets setStatusType skip
     * a repeated request.
     */
    private StatusType statusType;

    public StatusLayout(@NonNull Context context) {
        this(context, null);
    }

    public StatusLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public StatusLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Order matters: initViews inflates from the layout ids that readAttributes fills in.
        readAttributes(attrs, defStyleAttr);
        initViews();
    }

    private void readAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StatusLayout, defStyleAttr, 0);
        // -1 marks a missing content layout, which initViews turns into an exception; the other
        // three fall back to the default layouts.
        contentLayoutId = typedArray.getResourceId(R.styleable.StatusLayout_status_content_layout, -1);
        loadingLayoutId = typedArray.getResourceId(R.styleable.StatusLayout_status_loading_layout,
                R.layout.layout_loading_defualt);

        emptyLayoutId = typedArray.getResourceId(R.styleable.StatusLayout_status_empty_layout,
                R.layout.layout_empty_defualt);

        exceptionLayoutId = typedArray.getResourceId(R.styleable.StatusLayout_status_exception_layout,
                R.layout.layout_exception_defualt);

        // The TypedArray is recycled once all four ids are copied into fields.
        typedArray.recycle();
    }

    private void initViews() {
        if (contentLayoutId == -1) {
            // Thrown from the constructor, so declaring this view without a content layout fails
            // at inflation time.
            throw new NullPointerException("StatusLayout use should set content more id");
        }

        // Passing this as root with attachToRoot false builds LayoutParams from the layout's root
        // attributes, while the view is added explicitly below.
        contentView = LayoutInflater.from(getContext()).inflate(contentLayoutId, this, false);

        //loading
        loadingView = LayoutInflater.from(getContext()).inflate(loadingLayoutId, this, false);
        // The check compares resource ids, so a custom layout holding views with the same ids
        // still gets no animation handles.
        if (loadingLayoutId == R.layout.layout_loading_defualt) {
            loadingSvgView = loadingView.findViewById(R.id.svg_status_loading);
            loadingText = loadingView.findViewById(R.id.spread_loading_text);
        }

        //empty
        emptyView = LayoutInflater.from(getContext()).inflate(emptyLayoutId, this, false);
        if (emptyLayoutId == R.layout.layout_empty_defualt) {
            emptySvgView = emptyView.findViewById(R.id.svg_status_empty);
            // This click reports true; the exception layout's button reports false.
            View emptyRefresh = emptyView.findViewById(R.id.text_status_layout_empty_refresh);

            emptyRefresh.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (refreshListener != null) {
                        refreshListener.onRefresh(true);
                    }
                }
            });
        }

        //exception
        exceptionView = LayoutInflater.from(getContext()).inflate(exceptionLayoutId, this, false);
        if (exceptionLayoutId == R.layout.layout_exception_defualt) {
            exceptionSvgView = exceptionView.findViewById(R.id.svg_status_exception);
            View exceptionRefresh = exceptionView.findViewById(R.id.text_status_layout_exception_refresh);

            exceptionRefresh.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (refreshListener != null) {
                        refreshListener.onRefresh(false);
                    }
                }
            });
        }

        // Children are added in this order, so later ones are drawn above earlier ones, though
        // only one is visible at a time.
        addView(contentView);
        addView(loadingView);
        addView(emptyView);
        addView(exceptionView);

        // The initial state is set directly instead of through setStatusType.
        statusType = StatusType.CONTENT;
        contentView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        exceptionView.setVisibility(GONE);

        // All animations begin stopped because only the content child is visible.
        if (loadingText != null) {
            loadingText.stopAnimation();
        }
        if (loadingSvgView != null) {
            loadingSvgView.stopAnimation();
        }
        if (emptySvgView != null) {
            emptySvgView.stopAnimation();
        }
        if (exceptionSvgView != null) {
            exceptionSvgView.stopAnimation();
        }

    }

    /**
     * A null type passes the equality check and then makes the enum switch throw a
     * NullPointerException.
     */
    public void setStatusType(StatusType type) {

        // A repeated request returns here, so animations of the current state are not restarted.
        if (statusType == type) {
            return;
        }

        switch (type) {
            case CONTENT:
                if (loadingText != null) {
                    loadingText.stopAnimation();
                }
                if (loadingSvgView != null) {
                    loadingSvgView.stopAnimation();
                }
                if (emptySvgView != null) {
                    emptySvgView.stopAnimation();
                }
                if (exceptionSvgView != null) {
                    exceptionSvgView.stopAnimation();
                }
                // Shown without starting any animation.
                contentView.setVisibility(VISIBLE);

                loadingView.setVisibility(GONE);
                emptyView.setVisibility(GONE);
                exceptionView.setVisibility(GONE);
                break;

            case LOADING:
                // In every branch, startAnimation() is called only on the SVG view of the state
                // being shown, and stopAnimation() on the others.
                if (loadingText != null) {
                    loadingText.startAnimation();
                }
                if (loadingSvgView != null) {
                    loadingSvgView.startAnimation();
                }
                if (emptySvgView != null) {
                    emptySvgView.stopAnimation();
                }
                if (exceptionSvgView != null) {
                    exceptionSvgView.stopAnimation();
                }

                contentView.setVisibility(GONE);
                loadingView.setVisibility(VISIBLE);

                emptyView.setVisibility(GONE);
                exceptionView.setVisibility(GONE);
                break;

            case EMPTY:

                if (loadingText != null) {
                    loadingText.stopAnimation();
                }
                if (loadingSvgView != null) {
                    loadingSvgView.stopAnimation();
                }
                if (emptySvgView != null) {
                    emptySvgView.startAnimation();
                }
                if (exceptionSvgView != null) {
                    exceptionSvgView.stopAnimation();
                }
                contentView.setVisibility(GONE);

                loadingView.setVisibility(GONE);
                emptyView.setVisibility(VISIBLE);
                exceptionView.setVisibility(GONE);
                break;

            case EXCEPTION:
                if (loadingText != null) {
                    loadingText.stopAnimation();
                }
                if (loadingSvgView != null) {
                    loadingSvgView.stopAnimation();
                }
                if (emptySvgView != null) {
                    emptySvgView.stopAnimation();
                }
                if (exceptionSvgView != null) {
                    exceptionSvgView.startAnimation();
                }

                contentView.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                emptyView.setVisibility(GONE);
                exceptionView.setVisibility(VISIBLE);

                break;

            // Not reached with the four current constants; statusType is still updated below.
            default:
                break;
        }

        // Stored only after the views are switched.
        statusType = type;

    }

    public StatusType getStatusType() {
        return statusType;
    }

    /**
     * Each getter returns the same instance for the layout's lifetime, e.g. for finding views
     * inside the content layout.
     */
    public View getContentView() {
        return contentView;
    }

    public View getLoadingView() {
        return loadingView;
    }


    public View getEmptyView() {
        return emptyView;
    }

    public View getExceptionView() {
        return exceptionView;
    }

    /**
     * Replaces any previous listener; null disables refresh callbacks.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }


    /**
     * isEmpty is true when the empty layout's button was clicked and false for the exception
     * layout's button.
     */
    public interface OnRefreshListener {
        void onRefresh(boolean isEmpty);
    }


}

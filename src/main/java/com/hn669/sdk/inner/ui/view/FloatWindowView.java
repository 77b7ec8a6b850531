/*
 * Shows a floating ball icon that switches to the "hongbao" set when the channel is a red-package
 * one, otherwise to the set named by the server-given float window type, otherwise to the default
 * set. When message cards arrive, it hides the ball and stacks the cards in a child FrameLayout,
 * where they slide in from and out to the side the ball sits on. Each card is removed after 15 s
 * unless a click or pause holds it. When the last card leaves, the ball fades back in.
 * mCurrentGravity, set by the left, right or gravity setters, decides card side and slide
 * direction; cancelAutoHide and mLastResumeAutoHideTime tie the hide timers to message clicks.
 */
package com.hn669.sdk.inner.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn669.sdk.inner.core.HttpEngineApi;
import com.hn669.sdk.inner.params.bean.WindowMessage;
import com.hn669.sdk.inner.utils.ResUtils;
import com.hn669.sdk.inner.utils.XmlUtils;
import com.squareup.picasso.Picasso;

public final class FloatWindowView extends FrameLayout {

    /**
     * Time a card stays before its hide runnable first checks it; also used to reschedule the
     * check.
     */
    private static final long HIDE_WINDOW_VIEW_DELAY_MILLIS = 15 * 1000;
    /**
     * A card is removed only if more than this long has passed since the last setCancelAutoHide
     * call.
     */
    private static final long HIDE_WINDOW_VIEW_RESUME_MILLIS = 10 * 1000;
    private static final String PROPERTY_TRANSLATION_X = "translationX";

    private OnFloatWindowClickListener listener;
    private final int mIconResId;
    private final int mLeftIconResId;
    private final int mRightIconResId;
    /**
     * Card most recently clicked; setCancelAutoHide removes it and clears this field.
     */
    private View mCurrentClickView;
    /**
     * Side the ball is docked on; LEFT and RIGHT are the values the code compares against.
     * Anything but RIGHT is treated as the left side.
     */
    private int mCurrentGravity = Gravity.NO_GRAVITY;
    private long mLastResumeAutoHideTime;
    private ImageView mFloatIcon;
    private FrameLayout mWindowMessageParentView;
    /**
     * Written by click handlers and setCancelAutoHide, read by the hide runnables.
     */
    private volatile boolean cancelAutoHide = false;
    /**
     * Comma-separated icon types that have their own drawables; the type is matched with contains,
     * so any substring of this text passes.
     */
    private String iconType="fanli,hongbao,kefu,mianfei";

    public FloatWindowView(Context context) {
        this(context, null);
    }

    public FloatWindowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatWindowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int defaultLayoutResId = ResUtils.getLayoutIdentifier(context, "inner_customview_float_window");
        int floatIconId = ResUtils.getViewIdentifier(context, "customview_float_window_icon");
        int floatMessageId = ResUtils.getViewIdentifier(context, "customview_float_window_message");
        String model = HttpEngineApi.getInstance().getEngineConduits().readFloatWindowType();
        // The red-package channel wins over the server type. Given type "kefu" on another channel,
        // the ball uses wan_icon_float_window_kefu and its _left_/_right_ variants.
        if(XmlUtils.isRedPackageChannel()){//如果是红包渠道 图标就是红包 形状
            mLeftIconResId = ResUtils.getDrawableIdentifier(context, "wan_icon_float_window_left_hongbao");
            mRightIconResId = ResUtils.getDrawableIdentifier(context, "wan_icon_float_window_right_hongbao");
            mIconResId = ResUtils.getDrawableIdentifier(context, "wan_icon_float_window_hongbao");
        }else if(!TextUtils.isEmpty(model)&&iconType.contains(model)){//按类型选择图标
            mLeftIconResId = ResUtils.getDrawableIdentifier(context, "wan_icon_float_window_left_"+model);
            mRightIconResId = ResUtils.getDrawableIdentifier(context, "wan_icon_float_window_right_"+model);
            mIconResId = ResUtils.getDrawableIdentifier(context, "wan_icon_float_window_"+model);
        }else{//都不符合时使用默认图标
            mLeftIconResId = ResUtils.getDrawableIdentifier(context, "wan_icon_float_window_left");
            mRightIconResId = ResUtils.getDrawableIdentifier(context, "wan_icon_float_window_right");
            mIconResId = ResUtils.getDrawableIdentifier(context, "wan_icon_float_window");
        }
        // Inflates into this view, so the returned view is this FrameLayout and the lookups below
        // search its children.
        View view = LayoutInflater.from(context).inflate(defaultLayoutResId, this);
        mFloatIcon = (ImageView) view.findViewById(floatIconId);
        mFloatIcon.setImageResource(mIconResId);
        mWindowMessageParentView = (FrameLayout) view.findViewById(floatMessageId);

        // Clicks on the ball are forwarded; with no listener set they are ignored.
        mFloatIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onWindowClick(v);
            }
        });
    }

    @Override
    public void setOnTouchListener(final OnTouchListener l) {
        super.setOnTouchListener(l);
        // The icon handles its own clicks and so takes the touch events, which means the drag
        // listener must also be set on it.
        mFloatIcon.setOnTouchListener(l);
    }

    /**
     * Gestures are only supported while the ball is shown, not while message cards replace it.
     */
    public final boolean isSupportGesture() {
        return mFloatIcon != null && mFloatIcon.getVisibility() == View.VISIBLE;
    }

    public void setOnFloatWindowClickListener(OnFloatWindowClickListener listener) {
        this.listener = listener;
    }

    /**
     * Restores the centred icon at full opacity unless cards are still shown, in which case the
     * card area stays visible and the ball stays hidden.
     */
    public void setImageResource() {
        if (this.mWindowMessageParentView != null && this.mWindowMessageParentView.getChildCount() > 0) {
            setWindowMessageViewVisible(true);
        } else if (this.mFloatIcon != null) {
            this.setAlpha(1.0f);
            this.mFloatIcon.setImageResource(mIconResId);
        }
    }

    /**
     * Records the side so later cards align and slide from the left.
     */
    public void setLeftImageResource() {
        if (this.mFloatIcon != null) {
            this.mFloatIcon.setImageResource(mLeftIconResId);
            this.mCurrentGravity = Gravity.LEFT;
        }
    }

    public void setRightImageResource() {
        if (this.mFloatIcon != null) {
            this.mFloatIcon.setImageResource(mRightIconResId);
            this.mCurrentGravity = Gravity.RIGHT;
        }
    }

    /**
     * Fades the ball's image from alpha 0 to 255 over 500 ms after a 500 ms delay; callers set
     * alpha to 0 first so the fade starts from invisible.
     */
    private void startWindowBallAnimator() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 255);
        valueAnimator.setDuration(500);
        valueAnimator.setStartDelay(500);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFloatIcon.setImageAlpha((Integer) animation.getAnimatedValue());
            }
        });
        valueAnimator.start();
    }

    public final void setWindowGravity(int gravity) {
        this.mCurrentGravity = gravity;
    }

    /**
     * Stamps the resume time so pending hide runnables wait a further stretch, then removes any
     * clicked card after 500 ms.
     */
    public void setCancelAutoHide(boolean cancelAutoHide) {
        this.mLastResumeAutoHideTime = System.currentTimeMillis();
        this.cancelAutoHide = cancelAutoHide;
        if (this.mCurrentClickView != null) {
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mWindowMessageParentView.removeView(mCurrentClickView);
                    mCurrentClickView = null;
                }
            }, 500);
        }
    }

    /**
     * A null message is ignored. Otherwise the ball is hidden and one card is added with a 15 s
     * hide timer.
     */
    public void setWindowMessageData(WindowMessage windowMessage) {
        if (windowMessage != null) {
            setWindowMessageViewVisible(true);
            // A new transition is built for every card because the side, and so the slide
            // direction, may have changed since the last one.
            mWindowMessageParentView.setLayoutTransition(createCustomLayoutAnimations());
            int childCount = mWindowMessageParentView.getChildCount();
            int itemHeight = ResUtils.dip2px(getContext(), 45);
            int itemMargin = ResUtils.dip2px(getContext(), 5);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, itemHeight);
            // Cards stack below the lowest card still shown. Each slot is 45 + 5 + 5 dp, plus a 5 dp
            // top offset. Below a card at 2 * 55 + 5 = 115 dp, the new card sits at 170 dp.
            int topMargin = itemMargin;
            for (int i = 0; i < childCount; i++) {
                LayoutParams shown = (LayoutParams) mWindowMessageParentView.getChildAt(i).getLayoutParams();
                topMargin = Math.max(topMargin, shown.topMargin + itemHeight + itemMargin + itemMargin);
            }
            layoutParams.setMargins(0, topMargin, 0, itemMargin);
            // Right-docked cards hug the end edge so they sit next to the ball; all others hug the
            // start edge.
            if (mCurrentGravity == Gravity.RIGHT) {
                layoutParams.gravity = Gravity.END;
            } else {
                layoutParams.gravity = Gravity.START;
            }
            final View view = this.createWindowMessageView(windowMessage);
            mWindowMessageParentView.addView(view, layoutParams);
            this.postDelayed(new HideWindowMessageRunnable(view), HIDE_WINDOW_VIEW_DELAY_MILLIS);
        }
    }

    /**
     * The listener hears only real changes, so repeated calls with the same value do not notify
     * twice. Showing the ball restarts its fade-in each time.
     */
    private void setWindowMessageViewVisible(boolean visible) {
        if (visible) {
            if (listener != null && mFloatIcon.getVisibility() != View.GONE) {
                listener.onWindowBallVisibleChanged(false);
            }
            mFloatIcon.setVisibility(View.GONE);
        } else {
            if (listener != null && mFloatIcon.getVisibility() != View.VISIBLE) {
                listener.onWindowBallVisibleChanged(true);
            }
            mFloatIcon.setImageAlpha(0);
            mFloatIcon.setVisibility(View.VISIBLE);
            this.startWindowBallAnimator();
        }
        mWindowMessageParentView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Called when a card's slide-out ends, so the ball comes back only after the last card has
     * left.
     */
    private void checkWindowMessageViewStatus() {
        if (mWindowMessageParentView.getChildCount() > 0) {
            setWindowMessageViewVisible(true);
        } else {
            setWindowMessageViewVisible(false);
        }
    }

    /**
     * Cards slide 220 dp horizontally over 800 ms: from the right edge inward when docked right,
     * from the left otherwise, and back out the same way when removed.
     */
    private LayoutTransition createCustomLayoutAnimations() {
        LayoutTransition layoutTransition = new LayoutTransition();
        final int x = ResUtils.dip2px(getContext(), 220);
        PropertyValuesHolder appearingValuesHolder;
        PropertyValuesHolder disappearingValuesHolder;
        if (mCurrentGravity == Gravity.RIGHT) {
            appearingValuesHolder = PropertyValuesHolder.ofFloat(PROPERTY_TRANSLATION_X, x, 0);
            disappearingValuesHolder = PropertyValuesHolder.ofFloat(PROPERTY_TRANSLATION_X, 0, x);
        } else {
            appearingValuesHolder = PropertyValuesHolder.ofFloat(PROPERTY_TRANSLATION_X, -x, 0);
            disappearingValuesHolder = PropertyValuesHolder.ofFloat(PROPERTY_TRANSLATION_X, 0, -x);
        }
        ObjectAnimator animatorIn = ObjectAnimator.ofPropertyValuesHolder(this, appearingValuesHolder);
        animatorIn.setDuration(layoutTransition.getDuration(LayoutTransition.APPEARING));
        layoutTransition.setAnimator(LayoutTransition.APPEARING, animatorIn);
        layoutTransition.setDuration(LayoutTransition.APPEARING, 800);
        layoutTransition.setInterpolator(LayoutTransition.APPEARING, new AccelerateDecelerateInterpolator());

        ObjectAnimator animatorOut = ObjectAnimator.ofPropertyValuesHolder(this, disappearingValuesHolder);
        animatorOut.setDuration(layoutTransition.getDuration(LayoutTransition.DISAPPEARING));
        layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, animatorOut);
        layoutTransition.setDuration(LayoutTransition.DISAPPEARING, 800);
        layoutTransition.setInterpolator(LayoutTransition.DISAPPEARING, new AccelerateDecelerateInterpolator());

        // When a removal animation finishes, the shown state is reconciled with the number of
        // cards left.
        animatorOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                checkWindowMessageViewStatus();
            }
        });

        return layoutTransition;
    }

    /**
     * Builds one card: the icon, up to two lines of text between 100 and 150 dp wide with an
     * ellipsis, and a close button. Tapping anywhere else on the card reports the message.
     */
    private View createWindowMessageView(WindowMessage windowMessage) {

        int iconCloseResId = ResUtils.getDrawableIdentifier(getContext(), "hnssn_icon_window_close");
        int messageBackground = ResUtils.getDrawableIdentifier(getContext(), "hnssn_float_window_message_background");

        LinearLayout mainLayout = new LinearLayout(getContext());
        mainLayout.setBackgroundResource(messageBackground);
        mainLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.setOnClickListener(new OnWindowMessageClickListener(windowMessage));
        // Right-side cards are marked selected, which the background drawable can use to draw per
        // side.
        mainLayout.setSelected(mCurrentGravity == Gravity.RIGHT);

        ImageView messageIcon = new ImageView(getContext());
        // The ball icon is shown until the remote icon loads, and again if loading fails.
        messageIcon.setImageResource(mIconResId);
        messageIcon.setBackgroundColor(Color.TRANSPARENT);
        Picasso.with(getContext())
              .load(windowMessage.getIcon())
                .error(mIconResId)
              .into(messageIcon);
        int messageIconSize = ResUtils.dip2px(getContext(), 30);
        int messageIconMargin = ResUtils.dip2px(getContext(), 10);
        LinearLayout.LayoutParams messageIconLayoutParams = new LinearLayout.LayoutParams(messageIconSize, messageIconSize);
        messageIconLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        messageIconLayoutParams.setMargins(messageIconMargin, messageIconMargin, messageIconMargin, messageIconMargin);
        mainLayout.addView(messageIcon, messageIconLayoutParams);

        TextView messageText = new TextView(getContext());
        messageText.setText(windowMessage.getContent());
        messageText.setTextColor(0xFF333333);
        messageText.setTextSize(12);
        messageText.setMaxLines(2);
        messageText.setEllipsize(TextUtils.TruncateAt.END);
        messageText.setMaxWidth(ResUtils.dip2px(getContext(), 150));
        messageText.setMinWidth(ResUtils.dip2px(getContext(), 100));
        LinearLayout.LayoutParams messageTextLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageTextLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        mainLayout.addView(messageText, messageTextLayoutParams);

        int messageCloseIconSize = ResUtils.dip2px(getContext(), 15);
        ImageView messageClose = new ImageView(getContext());
        messageClose.setImageResource(iconCloseResId);
        // The 15 dp padding on every side widens the close button's touch area around the small
        // image.
        messageClose.setPadding(messageCloseIconSize, messageCloseIconSize, messageCloseIconSize, messageCloseIconSize);
        messageClose.setBackgroundColor(Color.TRANSPARENT);
        messageClose.setOnClickListener(new OnCloseClickListener());
        LinearLayout.LayoutParams messageCloseLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageCloseLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        mainLayout.addView(messageClose, messageCloseLayoutParams);

        return mainLayout;
    }

    /**
     * Callbacks to the host: ball clicks, card clicks with their message, and changes in the
     * ball's visibility.
     */
    public interface OnFloatWindowClickListener {
        void onWindowClick(View view);
        void onWindowMessageClick(View view, WindowMessage windowMessage);
        void onWindowBallVisibleChanged(boolean visible);
    }

    /**
     * Auto-hide check for one card, rescheduled until the card may be removed.
     */
    private final class HideWindowMessageRunnable implements Runnable {

        private final View removeView;

        public HideWindowMessageRunnable(View removeView) {
            this.removeView = removeView;
        }

        @Override
        public void run() {
            // While auto-hide is cancelled, the check simply comes back every 15 s.
            if (!cancelAutoHide) {
                // With no setCancelAutoHide call yet, the stamp is 0, so the difference is large
                // and the card is removed on the first check.
                long diff = Math.abs(System.currentTimeMillis() - mLastResumeAutoHideTime);
                if (diff > HIDE_WINDOW_VIEW_RESUME_MILLIS) {
                    mWindowMessageParentView.removeView(this.removeView);
                } else {
                    // Waits out the rest of the window: a resume 4 s ago gives diff 4000, a
                    // recheck after 11000 ms, then diff about 15000 > 10000 and removal.
                    long delay = Math.abs(HIDE_WINDOW_VIEW_DELAY_MILLIS - diff);
                    postDelayed(new HideWindowMessageRunnable(this.removeView), delay);
                }
            } else {
                postDelayed(new HideWindowMessageRunnable(this.removeView), HIDE_WINDOW_VIEW_DELAY_MILLIS);
            }
        }
    }

    /**
     * A card click freezes every card's auto-hide until setCancelAutoHide is called, and remembers
     * the card for removal then.
     */
    private final class OnWindowMessageClickListener implements OnClickListener {

        private final WindowMessage message;

        public OnWindowMessageClickListener(WindowMessage windowMessage) {
            message = windowMessage;
        }

        @Override
        public void onClick(View view) {
            cancelAutoHide = true;
            mCurrentClickView = view;
            if (listener != null) {
                listener.onWindowMessageClick(view, this.message);
            }
        }
    }

    /**
     * Removes the close button's parent, which is the whole card, so the slide-out transition
     * runs.
     */
    private final class OnCloseClickListener implements OnClickListener {

        public OnCloseClickListener() {
        }

        @Override
        public void onClick(View view) {
            ViewParent target = view.getParent();
            if (target instanceof View) {
                mWindowMessageParentView.removeView((View) target);
            }
        }
    }

}

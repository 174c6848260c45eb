package net.solbeno.say.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

/**
 * A layout that, on a tap, draws a ripple spreading from the touch point over its children and,
 * when the ripple has ended, calls its OnRippleCompleteListener once.
 */
public class TryRippleView extends RelativeLayout {

  private static final int RIPPLE_DURATION = 300;

  private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private float mRippleX;
  private float mRippleY;
  private float mRippleRadius;
  private ValueAnimator mRipple;
  private OnRippleCompleteListener mOnRippleCompleteListener;

  /**
   * Called when the ripple of a tap has ended.
   */
  public interface OnRippleCompleteListener {
    void onComplete(TryRippleView rippleView);
  }

  public TryRippleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setWillNotDraw(false);
    mPaint.setColor(0x40000000);
  }

  public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
    mOnRippleCompleteListener = listener;
  }

  /**
   * A child that takes the tap itself (RippledImageView's image) still shows the ripple here.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
      startRipple(event.getX(), event.getY());
    }
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
      startRipple(event.getX(), event.getY());
      performClick();
    }
    return true;
  }

  /**
   * As a row of a list, the tap is the list's item click, so its OnItemClickListener can set the
   * listener before the ripple ends.
   */
  @Override
  public boolean performClick() {
    if (getParent() instanceof AdapterView) {
      AdapterView<?> list = (AdapterView<?>) getParent();
      int position = list.getPositionForView(this);
      return list.performItemClick(this, position, list.getItemIdAtPosition(position));
    }
    return super.performClick();
  }

  private void startRipple(float x, float y) {
    if (mRipple != null && mRipple.isRunning()) {
      return;
    }
    mRippleX = x;
    mRippleY = y;
    mRipple = ValueAnimator.ofFloat(0, (float) Math.hypot(getWidth(), getHeight()));
    mRipple.setDuration(RIPPLE_DURATION);
    mRipple.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        mRippleRadius = (Float) animation.getAnimatedValue();
        invalidate();
      }
    });
    mRipple.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        mRippleRadius = 0;
        invalidate();
        if (mOnRippleCompleteListener != null) {
          mOnRippleCompleteListener.onComplete(TryRippleView.this);
        }
      }
    });
    mRipple.start();
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    if (mRippleRadius > 0) {
      canvas.drawCircle(mRippleX, mRippleY, mRippleRadius, mPaint);
    }
  }
}

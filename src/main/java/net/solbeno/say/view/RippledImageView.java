/*
 * Wraps a child ImageView inside a TryRippleView. The child's drawable and scale type come from
 * the layout's android:src and android:scaleType attributes. Callers reach the child through
 * getImageView.
 */
package net.solbeno.say.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ImageView;

import net.solbeno.say.R;

public class RippledImageView extends TryRippleView {

  private ImageView imageView;

  private final int mSrc;
  private final int mScaleType;

  public RippledImageView(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RippledImageView, 0, 0);
    try {
      // A missing src gives resource id 0, which is passed straight to setImageResource below.
      mSrc = typedArray.getResourceId(R.styleable.RippledImageView_android_src, 0);
      mScaleType = typedArray.getInteger(R.styleable.RippledImageView_android_scaleType, ImageView.ScaleType.CENTER.ordinal());
    } finally {
      // Recycling in finally returns the TypedArray even if reading an attribute throws.
      typedArray.recycle();
    }

    imageView = new ImageView(context);
    imageView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
    addView(imageView);
    imageView.setImageResource(mSrc);
    ImageView.ScaleType selectedScaleType = ImageView.ScaleType.CENTER;

    // Maps the stored integer to a ScaleType by matching enum ordinals; a value such as 99 matches
    // none and leaves CENTER.
    for (ImageView.ScaleType type : ImageView.ScaleType.values()) {
      if (mScaleType == type.ordinal()) {
        selectedScaleType = type;
        break;
      }
    }
    imageView.setScaleType(selectedScaleType);
  }

  public ImageView getImageView() {
    return imageView;
  }
}

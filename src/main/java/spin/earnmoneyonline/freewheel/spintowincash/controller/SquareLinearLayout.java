/*
 * A LinearLayout that reports a square size taken from the smaller of its two incoming spec sizes,
 * while its children are laid out against the width spec for both sides.
 */
package spin.earnmoneyonline.freewheel.spintowincash.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLinearLayout extends LinearLayout {
  public SquareLinearLayout(Context context) {
    super(context);
  }

  public SquareLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public SquareLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    // Passes the width spec as the height too, so children measure as if the height matched the
    // width.
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);

    int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
    int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
    // The size comes from the specs, not from the children. For example, width 400 and height 300
    // give 300 by 300.
    int size = measuredWidth > measuredHeight ? measuredHeight : measuredWidth;
    setMeasuredDimension(size,size);
  }
}

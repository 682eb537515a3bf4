/*
 * A RelativeLayout that makes itself square by measuring again with the spec of the smaller side
 * used for both dimensions.
 */
package spin.earnmoneyonline.freewheel.spintowincash.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareView extends RelativeLayout {
  public SquareView(Context context) {
    super(context);
  }

  public SquareView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SquareView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
  /**
   * Measures once with the given specs, then again with one spec used for both sides: the one of
   * the smaller size.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // For example, a width of 500 and a height of 320 remeasure with the 320 spec for both sides;
    // only the last pass sets the final size.
    if (MeasureSpec.getSize(heightMeasureSpec) < MeasureSpec.getSize(widthMeasureSpec)) {
      super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    } else if (MeasureSpec.getSize(widthMeasureSpec) < MeasureSpec.getSize(heightMeasureSpec)) {
      super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    } else {
      // Equal sizes repeat the first pass with the same specs.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

}

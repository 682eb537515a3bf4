/*
 * An ImageView that always measures as a square whose side is its own measured width, whatever
 * height it would otherwise take.
 */
package spin.earnmoneyonline.freewheel.spintowincash.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

  public SquareImageView(Context context) {
    super(context);
  }

  public SquareImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Lets ImageView measure first, so the width reflects the spec and the drawable; a width of
    // 300 then gives 300 by 300.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int width = getMeasuredWidth();

    //keep the height as same as width in order to look like square
    setMeasuredDimension(width, width);
  }
}

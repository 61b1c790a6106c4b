/*
 * An EditText that, outside the layout editor, switches to a font bundled in the assets when
 * ConfigurationUtil.isInPersianLanguage is true. On API 17 and above it also forces left-to-right
 * text and layout direction. The shorter constructors chain into the three-argument one with the
 * class's own default style attribute.
 */
package com.cydarel.ajancy.commons.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.cydarel.ajancy.commons.AppResources;
import com.cydarel.ajancy.commons.util.ConfigurationUtil;

public class PersianAwareEditText extends EditText {

  public PersianAwareEditText(Context context) {
    this(context, null);
  }

  public PersianAwareEditText(Context context, AttributeSet attrs) {
    this(context, attrs, AppResources.Attr.persianAwareEditTextStyle);
  }

  public PersianAwareEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    if (!isInEditMode()) {
      applyPersianStyle(context);
    }
  }

  @TargetApi(21)
  public PersianAwareEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);

    if (!isInEditMode()) {
      applyPersianStyle(context);
    }
  }

  private void applyPersianStyle(Context context) {
    if (ConfigurationUtil.isInPersianLanguage(context)) {
      // The font file is loaded from the assets again for each view constructed.
      Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(),  "fonts/iran_sans_fanum.ttf");
      setTypeface(myTypeface);
    }

    // This runs for every language, not only Persian. The guard is needed because these direction
    // setters do not exist below API 17.
    if (Build.VERSION.SDK_INT >= 17) {
      setTextDirection(View.TEXT_DIRECTION_LTR);
      setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }
  }
}

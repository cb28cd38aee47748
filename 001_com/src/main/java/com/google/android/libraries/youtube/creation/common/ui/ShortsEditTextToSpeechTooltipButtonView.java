package com.google.android.libraries.youtube.creation.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.StyleableAttrs;

public final class ShortsEditTextToSpeechTooltipButtonView extends LinearLayout {

  public final Context context;
  public ImageView iconView;
  public TextView titleView;
  public LottieAnimationView animationView;

  public ShortsEditTextToSpeechTooltipButtonView(Context context) {
    this(context, null);
  }

  public ShortsEditTextToSpeechTooltipButtonView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    // The views come from the inflated layout and may be null; only iconView is checked before
    // use.
    LayoutInflater.from(getContext()).inflate(2131625610, this);
    setVerticalGravity(Gravity.CENTER_VERTICAL);
    setOrientation(LinearLayout.HORIZONTAL);

    titleView = findViewById(2131431971);
    iconView = findViewById(2131431970);
    animationView = findViewById(2131431969);

    // Without attributes the views keep the inflated defaults.
    if (attrs == null) {
      return;
    }
    TypedArray attributes =
            getContext()
                    .getTheme()
                    .obtainStyledAttributes(attrs, StyleableAttrs.textToSpeechTooltipButton, 0, 0);

    // -1 marks an unset icon attribute and leaves the layout's icon in place.
    int iconDrawable = attributes.getResourceId(2, -1);
    if (iconDrawable != -1 && iconView != null) {
      iconView.setImageDrawable(getContext().getResources().getDrawable(iconDrawable));
    }

    // Recycled once reading is done; no attribute is read after this.
    attributes.recycle();
  }
}

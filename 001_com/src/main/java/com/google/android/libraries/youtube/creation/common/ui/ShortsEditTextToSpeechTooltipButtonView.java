/*
 * Inflates the text-to-speech tooltip layout into a horizontal, vertically centred row and keeps
 * its title, icon and animation views for callers. An optional icon resource from the XML
 * attributes replaces the layout's icon drawable.
 */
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
import com.ixvonex.extractor.host.nongp.R;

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
    LayoutInflater.from(getContext()).inflate(R.layout.shorts_edit_text_to_speech_tooltip_button, this);
    setVerticalGravity(Gravity.CENTER_VERTICAL);
    setOrientation(LinearLayout.HORIZONTAL);

    titleView = findViewById(R.id.text_to_speech_tooltip_title);
    iconView = findViewById(R.id.text_to_speech_tooltip_icon);
    animationView = findViewById(R.id.text_to_speech_tooltip_animation);

    // Without XML attributes, as with the one-argument constructor, the layout's own icon stays.
    if (attrs == null) {
      return;
    }
    TypedArray attributes =
            getContext()
                    .getTheme()
                    .obtainStyledAttributes(attrs, StyleableAttrs.textToSpeechTooltipButton, 0, 0);

    // -1 marks the attribute as absent; the null check covers a layout without the icon id, where
    // findViewById yields null.
    int iconDrawable = attributes.getResourceId(2, -1);
    if (iconDrawable != -1 && iconView != null) {
      iconView.setImageDrawable(getContext().getResources().getDrawable(iconDrawable));
    }

    // Recycling releases the TypedArray, which must not be read afterwards.
    attributes.recycle();
  }
}

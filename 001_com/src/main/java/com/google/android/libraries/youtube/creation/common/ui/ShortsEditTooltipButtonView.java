/*
 * Inflates the tooltip button layout into a horizontal, vertically centred row and applies an
 * optional icon, label and content description from XML attributes.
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

import com.ixvonex.extractor.host.nongp.R;

import unnamed.StyleableAttrs;

public final class ShortsEditTooltipButtonView extends LinearLayout {

  private ImageView iconView;
  private TextView labelView;

  public ShortsEditTooltipButtonView(Context context) {
    this(context, null);
  }

  public ShortsEditTooltipButtonView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(getContext()).inflate(R.layout.shorts_edit_tooltip_button, this);
    setVerticalGravity(Gravity.CENTER_VERTICAL);
    setOrientation(LinearLayout.HORIZONTAL);

    iconView = findViewById(R.id.tooltip_button_icon);
    labelView = findViewById(R.id.tooltip_button_label);

    if (attrs == null) {
      return;
    }
    TypedArray attributes =
        getContext()
            .getTheme()
            .obtainStyledAttributes(attrs, StyleableAttrs.tooltipButton, 0, 0);
    // The finally block recycles the TypedArray even if a lookup throws, for example when the icon
    // id points to a missing drawable.
    try {
      int iconDrawable = attributes.getResourceId(2, -1);
      if (iconDrawable != -1 && iconView != null) {
        iconView.setImageDrawable(getContext().getResources().getDrawable(iconDrawable));
      }

      String label = attributes.getString(1);
      // A missing label attribute keeps the text the inflated layout already shows, and a layout
      // without the label id is skipped.
      if (labelView != null && label != null) {
        labelView.setText(label);
      }

      String description = attributes.getString(0);
      // The description is set even when absent, in which case getString yields null and any
      // earlier description is cleared.
      setContentDescription(description);
    } finally {
      attributes.recycle();
    }
  }
}

/*
 * Inflates a tool button layout with an icon and a label, then fills them from XML attributes: an
 * optional icon tint, icon drawable, label text and content description. setLabel and setEnabled
 * later keep the label, description and icon in step with the button itself.
 */
package com.google.android.libraries.youtube.creation.common.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Objects;

import com.ixvonex.extractor.host.nongp.R;

import unnamed.CurveUtils;
import unnamed.StyleableAttrs;

public final class ShortsEditToolButtonView extends FrameLayout {

  private final Context context;
  private ImageView iconView;
  private TextView labelView;

  public ShortsEditToolButtonView(Context context) {
    this(context, null);
  }

  public ShortsEditToolButtonView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    LayoutInflater.from(context).inflate(R.layout.shorts_edit_tool_button, this);
    // requireNonNull makes construction fail at once if the inflated layout lacks either id, so
    // the later methods can use both views.
    iconView =
        Objects.requireNonNull((ImageView) findViewById(R.id.tool_button_icon));
    labelView =
        Objects.requireNonNull((TextView) findViewById(R.id.tool_button_label));

    if (attrs == null) {
      return;
    }
    TypedArray attributes =
        context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.toolButton, 0, 0);

    // The tint is set only when the attribute is present, so an untinted icon keeps its drawable's
    // own colors; the white fallback is not reached since the value exists.
    if (attributes.hasValue(5)) {
      iconView.setImageTintList(
          ColorStateList.valueOf(attributes.getColor(5, Color.WHITE)));
    }

    int iconDrawable = attributes.getResourceId(4, -1);
    if (iconDrawable != -1) {
      iconView.setImageDrawable(context.getDrawable(iconDrawable));
    }

    String label = attributes.getString(1);
    labelView.setText(label);

    String description = attributes.getString(0);
    setContentDescription(description);
    attributes.recycle();
  }

  public ImageView getIconView() {
    return Objects.requireNonNull(iconView);
  }

  public void setLabel(String label) {
    Objects.requireNonNull(labelView).setText(label);
    // The content description follows the new label, replacing any description from XML.
    setContentDescription(label);
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    Objects.requireNonNull(labelView).setEnabled(enabled);
    CurveUtils.applyEnabled(getContext(), Objects.requireNonNull(iconView), enabled);
  }
}

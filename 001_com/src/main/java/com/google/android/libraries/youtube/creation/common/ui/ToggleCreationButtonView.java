/*
 * Extends CreationButtonView with a two-state toggle whose label, content description and icon
 * swap on each toggle. applyAttributes reads one attribute set for the selected* values and
 * another for the default* values and the initial state. When stateBinder is set, every toggle
 * sends the renderer's command for the new state to the group controller and reports both grouped
 * buttons' states as progress.
 */
package com.google.android.libraries.youtube.creation.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ButtonRenderer;
import unnamed.ClickListenerWrapper;
import unnamed.Command;
import androidx.appcompat.content.res.AppCompatResources;
import unnamed.StyleableAttrs;
import unnamed.ToggleBinder;
import unnamed.ToggleGroupController;
import unnamed.ToggleProgress;

/** Extension to {@link CreationButtonView} that can toggle between a selected and unselected state */
public class ToggleCreationButtonView extends CreationButtonView {
  public ToggleBinder stateBinder;
  public boolean selected;
  public boolean locked;

  public Drawable selectedIcon;
  public CharSequence selectedLabel;
  public String selectedDescription;

  public Drawable defaultIcon;
  private CharSequence defaultLabel;
  public String defaultDescription;

  /**
   * Toggles only when the state differs, so repeating the current state sends no command.
   */
  public final void setSelectedState(boolean selectedToggleState) {
    if (selected != selectedToggleState) {
      toggle();
    }
  }

  public ToggleCreationButtonView(Context context) {
    super(context);
  }

  public ToggleCreationButtonView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected final void applyAttributes(AttributeSet attributeSet) {
    super.applyAttributes(attributeSet);

    TypedArray customizationAttributes =
        getContext()
            .getTheme()
            .obtainStyledAttributes(attributeSet, StyleableAttrs.toolButton, 0, 0);
    // getString returns null for absent attributes; toggle then skips that value and leaves the
    // current one shown.
    selectedLabel = customizationAttributes.getString(1);
    selectedDescription = customizationAttributes.getString(0);

    int selectedIconSrc = customizationAttributes.getResourceId(4, -1);
    if (selectedIconSrc != -1) {
      selectedIcon = AppCompatResources.getDrawable(getContext(), selectedIconSrc);
    }
    customizationAttributes.recycle();

    TypedArray defaultAttributes =
        getContext()
            .getTheme()
            .obtainStyledAttributes(attributeSet, StyleableAttrs.toggleButton, 0, 0);
    defaultLabel = defaultAttributes.getString(1);
    defaultDescription = defaultAttributes.getString(0);

    int defaultIconSrc = defaultAttributes.getResourceId(3, -1);
    if (defaultIconSrc != -1) {
      defaultIcon = AppCompatResources.getDrawable(getContext(), defaultIconSrc);
    }

    boolean initialState = defaultAttributes.getBoolean(2, false);
    defaultAttributes.recycle();
    // Toggling here rather than setting selected directly also applies the default* label,
    // description and icon, and runs the binder path if stateBinder is already set.
    if (initialState) {
      toggle();
    }
  }

  public final void setDefaultLabel(CharSequence defaultLabel) {
    this.defaultLabel = defaultLabel;
    // When selected, toggle shows defaultLabel, so the visible text changes only in that state.
    if (selected) {
      setButtonLabel(defaultLabel);
    }
  }

  public final void toggle() {
    selected = !selected;

    // selected has already flipped: becoming selected picks the default* values, becoming
    // deselected picks the selected* values. Example: starting unselected, one toggle shows
    // defaultLabel and a second shows selectedLabel.
    final CharSequence previousOrNextLabel = selected ? defaultLabel : selectedLabel;
    final String previousOrNextDescription = selected ? defaultDescription : selectedDescription;
    final Drawable previousOrNextIcon = selected ? defaultIcon : selectedIcon;

    if (previousOrNextLabel != null) {
      setButtonLabel(previousOrNextLabel);
    }

    if (previousOrNextDescription != null) {
      setContentDescription(previousOrNextDescription);
    }

    if (previousOrNextIcon != null) {
      setButtonIcon(previousOrNextIcon);
    }

    // Hand the command for the new state and the states of both grouped buttons to the controller.
    if (stateBinder != null) {
      ButtonRenderer renderer = (ButtonRenderer) stateBinder.renderer;
      Command command;
      if (selected) {
        command = renderer.selectedCommand;
        // A missing command falls back to Command.DEFAULT_INSTANCE, so the handler never receives
        // null.
        if (command == null) {
          command = Command.DEFAULT_INSTANCE;
        }
      } else {
        command = renderer.deselectedCommand;
        if (command == null) {
          command = Command.DEFAULT_INSTANCE;
        }
      }
      ToggleGroupController controller = (ToggleGroupController) stateBinder.controller;
      controller.commandHandler.handle(command);
      // Read after the flip, so if this button is one of the pair its new state is reported; a
      // selected first button and unselected second give progress (1.0, 0.0).
      float firstProgress = controller.firstButton.selected ? 1.0f : 0.0f;
      float secondProgress = controller.secondButton.selected ? 1.0f : 0.0f;
      controller.progressListener.onProgress(new ToggleProgress(firstProgress, secondProgress));
    }
  }

  public final void lock() {
    locked = true;
  }

  @Override
  public final void setOnClickListener(View.OnClickListener listener) {
    // Every listener passes through ClickListenerWrapper together with this view before reaching
    // the superclass.
    super.setOnClickListener(new ClickListenerWrapper(this, listener, 9));
  }
}

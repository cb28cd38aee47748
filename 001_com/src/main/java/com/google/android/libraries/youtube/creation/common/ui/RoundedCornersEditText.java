package com.google.android.libraries.youtube.creation.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.DynamicLayout;
import android.text.Editable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import j$.util.Optional;

import java.util.Arrays;
import java.util.PriorityQueue;

import unnamed.CurveUtils;
import unnamed.ErrorLogger;
import unnamed.LogLevel;
import unnamed.LogTag;
import unnamed.Preconditions;
import unnamed.RoundedPathPainter;
import unnamed.Segment;
import unnamed.SegmentGraph;

/**
 * An EditText that can draw a rounded background behind each run of text lines, and can optionally
 * draw its text with an outline.
 */
public class RoundedCornersEditText extends AppCompatEditText {
  /**
   * roundedCorners and outlined are public fields; assigning outlined directly skips the relayout
   * that setOutlined requests.
   */
  public boolean roundedCorners = true;
  private boolean expandWidth = false;
  public boolean outlined = false;

  private final RoundedPathPainter painter = new RoundedPathPainter();

  // Used for outlined text rendering
  private final Paint strokePaint = new Paint();
  private final Paint fillPaint = new Paint();

  /**
   * These text paints are rebuilt from strokePaint and fillPaint on every outlined draw, so their
   * copies here only seed them.
   */
  private final TextPaint strokeTextPaint = new TextPaint(strokePaint);
  private final TextPaint fillTextPaint = new TextPaint(fillPaint);

  public RoundedCornersEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Changes the view's own paint and text color, so the caller must put back FILL and the original
   * color after drawing.
   */
  private final void applyPaintStyle(Paint.Style style, int color) {
    TextPaint paint = getPaint();
    paint.setStyle(style);
    if (style == Paint.Style.STROKE) {
      paint.setStrokeWidth(getScaledTextInset());
      paint.setStrokeMiter(2);
    }
    setTextColor(color);
  }

  // Outline stroke width, also used as the extra space added around outlined text.
  public final float getScaledTextInset() {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        getTextSize() * 0.0625f,
        getResources().getDisplayMetrics());
  }

  /**
   * Builds a fresh layout with the view's width, alignment and spacing, so the stroke and fill
   * passes place glyphs the same way. Logs a warning and draws nothing when the text or layout is
   * null.
   */
  protected final void drawTextLayout(TextPaint paint, Canvas canvas) {
    paint.baselineShift = getBaseline();

    Editable text = getText();
    if (text == null || getLayout() == null) {
      ErrorLogger.log(LogLevel.WARNING, LogTag.CREATION, "RoundedCornersEditText: Text or layout is null");
      return;
    }

    DynamicLayout layout = DynamicLayout.Builder.obtain(
        text.toString(),
        paint,
        getLayout().getWidth())
        .setAlignment(getLayout().getAlignment())
        .setLineSpacing(getLayout().getSpacingAdd(), getLayout().getSpacingMultiplier())
        .build();

    canvas.save();

    // Offset the copy of the layout by the outline inset.
    float inset = getScaledTextInset();
    // With a 6px inset the text moves 12px right and 3px down; save and restore keep the shift out
    // of later drawing.
    canvas.translate(inset + inset, inset / 2f);
    layout.draw(canvas);
    canvas.restore();
  }

  /**
   * Ignored when rounded corners are off. The path effect is replaced only when the radius
   * changes, but a redraw is always requested.
   */
  public final void setCornerRadius(int cornerRadius) {
    if (roundedCorners) {
      if (cornerRadius != painter.cornerRadius) {
        ((Paint) painter.paint).setPathEffect(new CornerPathEffect(cornerRadius));
        painter.cornerRadius = cornerRadius;
      }
      invalidate();
    }
  }

  public final void setOutlined(boolean outlined) {
    this.outlined = outlined;
    // Triggers an onMeasure that resizes the textview to fit the added space needed to draw the outline text style.
    requestLayout();
  }

  public final void setExpandWidth(boolean expandWidth) {
    // When outlined with the feature enabled, width expansion is forced off whatever is passed in.
    this.expandWidth = this.outlined && Preconditions.isFeatureEnabled() ? false : expandWidth;
  }

  // With rounded corners, the background is reported as a plain drawable of the painter's color.
  @Override
  public final Drawable getBackground() {
    // A new drawable is created on each call.
    return roundedCorners ? new ColorDrawable(painter.getColor()) : super.getBackground();
  }

  @Override
  protected final void onDraw(Canvas canvas) {
    // Outlined text returns early, so the rounded background is never drawn under it.
    if (outlined) {
      if (Preconditions.isFeatureEnabled()) {
        // See applyPaintStyle
        strokePaint.set(getPaint());
        strokePaint.setStrokeWidth(getScaledTextInset());
        strokePaint.setColor(painter.getColor());
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeMiter(2);
        strokeTextPaint.set(strokePaint);
        drawTextLayout(strokeTextPaint, canvas);

        // The fill pass comes after the stroke so it covers the inner half of the outline.
        fillPaint.set(getPaint());
        fillPaint.setColor(getCurrentTextColor());
        fillTextPaint.set(fillPaint);
        drawTextLayout(fillTextPaint, canvas);
      } else {
        // Draw the text twice: first stroked in the painter's color, then filled in the text color.
        final int currentColor = getCurrentTextColor();

        applyPaintStyle(Paint.Style.STROKE, painter.getColor());
        super.onDraw(canvas);
        applyPaintStyle(Paint.Style.FILL, currentColor);
        super.onDraw(canvas);
      }
      return;
    } else if (roundedCorners && ((Paint) painter.paint).getColor() != 0x00000000 && getText().length() != 0) {
      final int[] xy = new int[2];
      // The absolute location of the View on screen
      getLocationOnScreen(xy);

      // The line segments are rebuilt only when this key changes.
      StringBuilder key = (StringBuilder) painter.keyBuilder;
      key.delete(0, key.length());
      key.append(getText())
          .append(((Paint) painter.paint).getColor())
          .append(getTextSize())
          .append(Arrays.toString(xy))
          .append(getTypeface())
          .append(getTextAlignment());
      // Only the hash is compared, so equal hashes count as unchanged.
      int keyHash = key.toString().hashCode();
      if (keyHash != painter.keyHash) {
        painter.keyHash = keyHash;
        SegmentGraph segments = (SegmentGraph) painter.segments;
        segments.count = 0;
        ((PriorityQueue) segments.queue).clear();
        // One segment is added per layout line, so segment indices match line indices; blank lines
        // and a line starting at the end of the text get a zero-width segment.
        int lineCount = getLineCount();
        int textLength = getText().length();
        for (int i = 0; i < lineCount; i++) {
          int lineStart = getLayout().getLineStart(i);
          if (lineStart != textLength && getText().charAt(lineStart) != '\n') {
            // Each side reaches past the text's own extent by the line padding.
            segments.addSegment(
                getLayout().getLineLeft(i) + getPaddingLeft() - RoundedPathPainter.getLinePadding(this),
                getLayout().getLineRight(i) + getPaddingLeft() + RoundedPathPainter.getLinePadding(this));
          } else {
            segments.addSegment(0.0f, 0.0f);
          }
        }
        // Threshold used when smoothing neighbouring line segments
        final float threshold = getTextSize() * 0.6f;
        // Drains the queue, smoothing each polled segment against the line above and the line
        // below it.
        while (!((PriorityQueue) segments.queue).isEmpty()) {
          Segment segment = (Segment) ((PriorityQueue) segments.queue).poll();
          Optional previous = segments.getSegment(segment.index - 1);
          if (previous.isPresent()) {
            CurveUtils.smoothSegments(segments, segment, (Segment) previous.get(), threshold);
          }
          Optional next = segments.getSegment(segment.index + 1);
          if (next.isPresent()) {
            CurveUtils.smoothSegments(segments, segment, (Segment) next.get(), threshold);
          }
        }
      }

      // Draws one path per run of contiguous non-blank lines; an empty line or a line starting
      // with a newline closes the current run.
      int lines = getLineCount();
      int currentLines = 0;
      int startLine = 0;
      for (int i = 0; i < lines; i++) {
        int chunkStart = getLayout().getLineStart(i);
        int chunkEnd = getLayout().getLineEnd(i);

        // Empty line, push down
        if (chunkStart == chunkEnd) {
          if (currentLines > 0) {
            canvas.drawPath(painter.buildPath(this, startLine, i - 1), (Paint) painter.paint);
            currentLines = 0;
          }
          continue;
        }
        // New line, path up previous lines and then push down
        if (getText().charAt(chunkStart) == '\n') {
          if (currentLines > 0) {
            canvas.drawPath(painter.buildPath(this, startLine, i - 1), (Paint) painter.paint);
            currentLines = 0;
          }
          // The next run starts no earlier than the line after the break.
          startLine = i + 1;
          continue;
        }
        // No line breaks, keep track of contiguous lines
        if (i != lines - 1) {
          currentLines++;
          continue;
        }
        // End of text, path up and exit
        canvas.drawPath(painter.buildPath(this, startLine, i), (Paint) painter.paint);
      }
    }
    // Drawn last so the text sits on top of the rounded background.
    super.onDraw(canvas);
  }

  @Override
  protected final void onMeasure(int widthSpec, int heightSpec) {
    super.onMeasure(widthSpec, heightSpec);
    // Resize the text view to allow room for the additional spacing required to draw the outlined text style
    if (outlined) {
      // A 200px width becomes 220px with expandWidth, then 226px after a 6px inset; the height
      // gains only the inset.
      int width = getMeasuredWidth();
      if (expandWidth) {
        // If the width is expanding, manually increase the width by a multiplier
        width = (int) (width * 1.1f);
      }
      int inset = (int) getScaledTextInset();
      setMeasuredDimension(width + inset, getMeasuredHeight() + inset);
    }
  }

  // With rounded corners, sets the color used to paint the rounded background.
  @Override
  public final void setBackgroundColor(int color) {
    if (roundedCorners) {
      ((Paint) painter.paint).setColor(color);
      invalidate();
    } else {
      super.setBackgroundColor(color);
    }
  }

  // With rounded corners, the horizontal padding scales with the text size.
  @Override
  public final void setTextSize(int unit, float size) {
    if (roundedCorners) {
      // A size of 20 gives 16 on each side. The size is in the given unit while the padding is in
      // pixels, and any vertical padding is reset to zero.
      int padding = (int) (0.8f * size);
      setPadding(padding, 0, padding, 0);
    }
    super.setTextSize(unit, size);
  }
}

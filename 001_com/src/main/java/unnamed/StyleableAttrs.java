package unnamed;

import com.ixvonex.extractor.host.nongp.R;

/** The attribute sets that the creation buttons read (res/values/views_attrs.xml). */
public final class StyleableAttrs {
  public static final int[] textToSpeechTooltipButton = R.styleable.TextToSpeechTooltipButton;
  public static final int[] toolButton = R.styleable.ToolButton;
  public static final int[] tooltipButton = R.styleable.TooltipButton;

  private StyleableAttrs() {}
}

/*
 * Text direction support, following the default Locale: right-to-left for languages such as
 * Hebrew and Arabic.
 */
package com.zerog.ia.installer.util;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Label;
import java.util.Locale;

public class BidiUtil {
  private static final char RIGHT_TO_LEFT_EMBEDDING = '\u202B';

  private static final char POP_DIRECTIONAL_FORMATTING = '\u202C';

  public ComponentOrientation getComponentOrientation() {
    return ComponentOrientation.getOrientation(Locale.getDefault());
  }

  public void applyComponentOrientation(Component component) {
    component.applyComponentOrientation(this.getComponentOrientation());
  }

  /**
   * Swaps Label.LEFT and Label.RIGHT in right-to-left layouts.
   */
  public int getHorizontalAlignment(int alignment) {
    if (this.getComponentOrientation().isLeftToRight()) {
      return alignment;
    }
    return alignment == Label.LEFT ? Label.RIGHT : alignment == Label.RIGHT ? Label.LEFT : alignment;
  }

  /**
   * Embeds the text right-to-left in right-to-left layouts.
   */
  public String formatText(String text) {
    if ((text == null) || this.getComponentOrientation().isLeftToRight()) {
      return text;
    }
    return RIGHT_TO_LEFT_EMBEDDING + text + POP_DIRECTIONAL_FORMATTING;
  }

  /**
   * Removes the direction marks that formatText adds.
   */
  public String normalizeExpression(String text) {
    if (text == null) {
      return null;
    }
    return text.replace(String.valueOf(RIGHT_TO_LEFT_EMBEDDING), "")
        .replace(String.valueOf(POP_DIRECTIONAL_FORMATTING), "");
  }
}

/*
 * Holds template constants: default flags of zero and a pattern capturing the text inside each
 * ${...} placeholder.
 */
package app.util;

import java.util.regex.Pattern;

/**
 * Utilities for templates.
 */
public final class TemplateUtils {
  public static final int DEFAULT_FLAGS = 0;
  private static final Pattern TEMPLATE_PATTERN = Pattern.compile(
      "\\$\\{(.*?)\\}");

}

/*
 * Stand-in (stubs/) for the EJS runtime's LocaleItem: one canonical item per language, so that
 * equal languages give equal items. "default" names the model's default texts.
 */
package org.colos.ejs.library.utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LocaleItem {
  private static final String DEFAULT = "default";
  private static final Map<String, LocaleItem> items = new HashMap<>();
  private final String language;

  private LocaleItem(String language) { this.language = language; }

  /** The item of a language code such as "es", or of "default"; null for a language Java does not know. */
  public static synchronized LocaleItem getLocaleItem(String language) {
    if (!DEFAULT.equals(language) && !Arrays.asList(Locale.getISOLanguages()).contains(language)) return null;
    return items.computeIfAbsent(language, LocaleItem::new);
  }

  public boolean isDefaultItem() { return DEFAULT.equals(language); }
}

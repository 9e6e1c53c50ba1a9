/*
 * Stand-in (stubs/) for the EJS runtime's TranslatorResourceUtil: a model's translations, read
 * from the properties bundle of the given name when there is one.
 */
package org.colos.ejs.library.utils;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class TranslatorResourceUtil {
  private ResourceBundle bundle;

  public TranslatorResourceUtil(String name) {
    try {
      bundle = ResourceBundle.getBundle(name, ResourceBundle.Control.getControl(ResourceBundle.Control.FORMAT_PROPERTIES));
    } catch (MissingResourceException exc) {
      bundle = null; // the model ships no translations
    }
  }

  /** The translation of the key, or null. */
  public String getString(String key) {
    return bundle != null && bundle.containsKey(key) ? bundle.getString(key) : null;
  }
}

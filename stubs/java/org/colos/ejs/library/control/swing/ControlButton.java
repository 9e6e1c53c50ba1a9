/*
 * Stand-in (stubs/) for the EJS runtime's ControlButton: a JButton that runs its action.
 */
package org.colos.ejs.library.control.swing;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.tools.ResourceLoader;

public class ControlButton extends ControlElement {
  private final JButton button = new JButton();

  public ControlButton() { button.addActionListener(e -> fireActions("action")); }

  public Object getObject() { return button; }

  protected void set(String property, Object value) {
    if (property.equals("text")) button.setText(value.toString());
    else if (property.equals("image")) button.setIcon(icon(value));
  }

  /** The image at that resource path, or null when there is none. */
  static Icon icon(Object path) {
    URL url = ResourceLoader.getResource(path.toString());
    return url == null ? null : new ImageIcon(url);
  }
}

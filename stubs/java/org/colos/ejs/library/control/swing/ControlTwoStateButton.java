/*
 * Stand-in (stubs/) for the EJS runtime's ControlTwoStateButton: a JButton that shows imageOn and
 * runs actionOn while its variable is true, and imageOff and actionOff while it is false.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.Icon;
import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlTwoStateButton extends ControlElement {
  private final JButton button = new JButton();
  private boolean on;
  private Icon imageOn;
  private Icon imageOff;

  public ControlTwoStateButton() { button.addActionListener(e -> fireActions(on ? "actionOn" : "actionOff")); }

  public Object getObject() { return button; }

  protected void set(String property, Object value) {
    if (property.equals("variable")) on = toBoolean(value);
    else if (property.equals("imageOn")) imageOn = ControlButton.icon(value);
    else if (property.equals("imageOff")) imageOff = ControlButton.icon(value);
    Icon icon = on ? imageOn : imageOff;
    if (button.getIcon() != icon) button.setIcon(icon);
  }
}

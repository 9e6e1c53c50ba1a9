/*
 * Stand-in (stubs/) for the EJS runtime's ControlCheckBox: a JCheckBox bound to a boolean.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;

public class ControlCheckBox extends ControlElement {
  private final JCheckBox box = new JCheckBox();

  public ControlCheckBox() {
    box.addActionListener(e -> {
      changed("variable", -1, box.isSelected());
      fireActions("action");
    });
  }

  public Object getObject() { return box; }

  protected void set(String property, Object value) {
    if (property.equals("variable") && box.isSelected() != toBoolean(value)) box.setSelected(toBoolean(value));
    else if (property.equals("text")) box.setText(value.toString());
  }
}

/*
 * Stand-in (stubs/) for the EJS runtime's ControlPanel: a JPanel that holds other elements.
 */
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import org.colos.ejs.library.control.ControlElement;

public class ControlPanel extends ControlElement {
  private final JPanel panel = new JPanel();

  public Object getObject() { return panel; }

  protected void set(String property, Object value) {
    if (property.equals("layout")) panel.setLayout(layout(panel, value));
    else if (property.equals("borderType") && value.equals("LOWERED_ETCHED")) panel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
  }

  protected void add(Object child, String position) { addTo(panel, child, position); }

  /** "border" or "HBOX". */
  static LayoutManager layout(Container container, Object value) {
    if (value.equals("border")) return new BorderLayout();
    if (value.equals("HBOX")) return new BoxLayout(container, BoxLayout.X_AXIS);
    // Only "border" and "HBOX" are read in this stub, and any other layout throws, unlike EJS,
    // which also takes layouts such as flow, grid and VBOX.
    throw new IllegalArgumentException("Unknown layout " + value);
  }

  /** Adds the child, in a border layout at its position ("center", "south", ...). */
  static void addTo(Container container, Object child, String position) {
    if (container.getLayout() instanceof BorderLayout) {
      String where = position == null ? "center" : position;
      container.add((Component) child, Character.toUpperCase(where.charAt(0)) + where.substring(1));
    } else container.add((Component) child);
    container.revalidate();
  }
}

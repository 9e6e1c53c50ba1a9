/*
 * Stand-in (stubs/) for the EJS runtime's ControlDrawingPanel: a DrawingPanel2D over a fixed
 * world range (autoscale is always off in this stand-in), redrawn after every update.
 */
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.Drawable;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ControlDrawingPanel extends ControlElement {
  private final DrawingPanel2D panel = new DrawingPanel2D();

  public Object getObject() { return panel; }

  protected void set(String property, Object value) {
    switch (property) {
      case "minimumX": panel.setMinimumX(toDouble(value)); break;
      case "maximumX": panel.setMaximumX(toDouble(value)); break;
      case "minimumY": panel.setMinimumY(toDouble(value)); break;
      case "maximumY": panel.setMaximumY(toDouble(value)); break;
      case "square": panel.setSquare(toBoolean(value)); break;
      default:
    }
  }

  protected void add(Object child, String position) { panel.addDrawable((Drawable) child); }

  protected void afterUpdate() { panel.repaint(); }
}

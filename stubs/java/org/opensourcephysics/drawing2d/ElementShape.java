/*
 * Stand-in (stubs/) for the Open Source Physics ElementShape: an ellipse or a rectangle of
 * sizeX by sizeY, centred on its position.
 */
package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;

public class ElementShape extends Element {
  public static final int ELLIPSE = 0;
  public static final int RECTANGLE = 1;
  private int style = ELLIPSE;

  public void setStyle(int style) { this.style = style; }

  protected Shape getShape() {
    RectangularShape shape = style == RECTANGLE ? new Rectangle2D.Double() : new Ellipse2D.Double();
    shape.setFrameFromCenter(x, y, x + sizeX / 2, y + sizeY / 2);
    return AffineTransform.getRotateInstance(angle, x, y).createTransformedShape(shape);
  }

  public void draw(DrawingPanel2D panel, Graphics2D g) {
    if (!visible) return;
    Shape shape = panel.getTransform().createTransformedShape(getShape());
    g.setColor(fillColor);
    g.fill(shape);
    g.setColor(lineColor);
    g.draw(shape);
  }
}

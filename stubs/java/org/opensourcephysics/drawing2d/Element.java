/*
 * Stand-in (stubs/) for the Open Source Physics 2D elements: a position, a size, an angle about
 * the position, colours, and what the mouse may drag: the position (enabledPosition), or the
 * size by its handle at x+sizeX, y+sizeY (enabledSize), along x only or in any direction.
 */
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.util.function.Consumer;

public abstract class Element implements Drawable {
  public static final int ENABLED_NONE = 0;
  public static final int ENABLED_X = 1;
  public static final int ENABLED_ANY = 2;
  /** How near, in pixels, the mouse must press. */
  private static final double REACH = 5;
  protected double x, y, sizeX, sizeY, angle;
  protected boolean visible = true;
  protected Color lineColor = Color.BLACK;
  protected Color fillColor = Color.BLUE;
  private int enabledPosition = ENABLED_NONE;
  private int enabledSize = ENABLED_NONE;
  private boolean grabbedBySize;
  private Consumer<Element> dragListener;

  /** The element's outline in world coordinates. */
  protected abstract Shape getShape();

  public double getX() { return x; }
  public double getY() { return y; }
  public double getSizeX() { return sizeX; }
  public double getSizeY() { return sizeY; }
  public void setX(double x) { this.x = x; }
  public void setY(double y) { this.y = y; }
  public void setSizeX(double sizeX) { this.sizeX = sizeX; }
  public void setSizeY(double sizeY) { this.sizeY = sizeY; }
  /** The angle, in radians, the element turns by about its position. */
  public void setAngle(double angle) { this.angle = angle; }
  public void setVisible(boolean visible) { this.visible = visible; }
  public void setLineColor(Color color) { lineColor = color; }
  public void setFillColor(Color color) { fillColor = color; }
  public void setEnabledPosition(int enabled) { enabledPosition = enabled; }
  public void setEnabledSize(int enabled) { enabledSize = enabled; }

  /** Told after each drag of the mouse moved the element. */
  public void setDragListener(Consumer<Element> listener) { dragListener = listener; }

  /** Whether the last grab took the size handle rather than the position. */
  public boolean isGrabbedBySize() { return grabbedBySize; }

  public Element grab(DrawingPanel2D panel, Point2D pixel) {
    if (!visible) return null;
    Point2D handle = panel.getTransform().transform(new Point2D.Double(x + sizeX, y + sizeY), null);
    grabbedBySize = enabledSize != ENABLED_NONE && handle.distance(pixel) <= REACH;
    if (grabbedBySize) return this;
    if (enabledPosition == ENABLED_NONE) return null;
    Rectangle bounds = panel.getTransform().createTransformedShape(getShape()).getBounds();
    bounds.grow((int) REACH, (int) REACH);
    return bounds.contains(pixel) ? this : null;
  }

  /** The mouse dragged what was grabbed to the world point. */
  void dragTo(double worldX, double worldY) {
    if (grabbedBySize) {
      sizeX = worldX - x;
      if (enabledSize == ENABLED_ANY) sizeY = worldY - y;
    } else {
      x = worldX;
      if (enabledPosition == ENABLED_ANY) y = worldY;
    }
    if (dragListener != null) dragListener.accept(this);
  }
}

/*
 * Stand-in (stubs/) for the Open Source Physics ElementArrow: from its position to
 * x+sizeX, y+sizeY, with a head at the tip.
 */
package org.opensourcephysics.drawing2d;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;

public class ElementArrow extends Element {
  /** Length and half width of the head, in pixels. */
  private static final double HEAD = 8, HALF_WIDTH = 4;

  protected Shape getShape() { return new Line2D.Double(x, y, x + sizeX, y + sizeY); }

  public void draw(DrawingPanel2D panel, Graphics2D g) {
    if (!visible) return;
    Point2D from = panel.getTransform().transform(new Point2D.Double(x, y), null);
    Point2D tip = panel.getTransform().transform(new Point2D.Double(x + sizeX, y + sizeY), null);
    double length = from.distance(tip);
    g.setColor(lineColor);
    g.setStroke(new BasicStroke(1.5f));
    g.draw(new Line2D.Double(from, tip));
    if (length == 0) return;
    double ux = (tip.getX() - from.getX()) / length, uy = (tip.getY() - from.getY()) / length;
    double head = Math.min(HEAD, length);
    Path2D.Double path = new Path2D.Double();
    path.moveTo(tip.getX(), tip.getY());
    path.lineTo(tip.getX() - head * ux - HALF_WIDTH * uy, tip.getY() - head * uy + HALF_WIDTH * ux);
    path.lineTo(tip.getX() - head * ux + HALF_WIDTH * uy, tip.getY() - head * uy - HALF_WIDTH * ux);
    path.closePath();
    g.setColor(fillColor);
    g.fill(path);
  }
}

/*
 * Stand-in (stubs/) for the Open Source Physics drawables: what a DrawingPanel2D draws.
 */
package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public interface Drawable {
  void draw(DrawingPanel2D panel, Graphics2D g);

  /** The element the mouse grabs at that pixel, or null. */
  default Element grab(DrawingPanel2D panel, Point2D pixel) { return null; }
}

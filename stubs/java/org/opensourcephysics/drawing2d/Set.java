/*
 * Stand-in (stubs/) for the Open Source Physics Set: a number of elements of one kind, drawn in
 * order.
 */
package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.util.Arrays;
import java.util.function.Supplier;

public class Set implements Drawable {
  private final Supplier<Element> factory;
  private Element[] elements = new Element[0];

  /** A set whose new elements the factory makes. */
  public Set(Supplier<Element> factory) { this.factory = factory; }

  public int getNumberOfElements() { return elements.length; }

  public Element getElement(int i) { return elements[i]; }

  public int indexOf(Element element) { return Arrays.asList(elements).indexOf(element); }

  /** Keeps the first elements, and makes new ones as needed. */
  public void setNumberOfElements(int n) {
    int old = elements.length;
    elements = Arrays.copyOf(elements, n);
    for (int i = old; i < n; i++) elements[i] = factory.get();
  }

  public void draw(DrawingPanel2D panel, Graphics2D g) {
    for (Element element : elements) element.draw(panel, g);
  }

  public Element grab(DrawingPanel2D panel, Point2D pixel) {
    Element grabbed = null;
    for (int i = elements.length - 1; grabbed == null && i >= 0; i--) grabbed = elements[i].grab(panel, pixel);
    return grabbed;
  }
}

/*
 * Stand-in (stubs/) for the EJS runtime's ControlShape2D: an ElementShape.
 */
package org.colos.ejs.library.control.drawing2d;

import org.opensourcephysics.drawing2d.ElementShape;

public class ControlShape2D extends ControlElement2D {
  public ControlShape2D() { super(ElementShape::new, false); }
}

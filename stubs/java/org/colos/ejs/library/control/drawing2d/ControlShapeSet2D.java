/*
 * Stand-in (stubs/) for the EJS runtime's ControlShapeSet2D: a Set of ElementShapes.
 */
package org.colos.ejs.library.control.drawing2d;

import org.opensourcephysics.drawing2d.ElementShape;

public class ControlShapeSet2D extends ControlElement2D {
  public ControlShapeSet2D() { super(ElementShape::new, true); }
}

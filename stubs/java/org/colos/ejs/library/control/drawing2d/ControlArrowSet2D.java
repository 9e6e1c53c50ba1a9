/*
 * Stand-in (stubs/) for the EJS runtime's ControlArrowSet2D: a Set of ElementArrows.
 */
package org.colos.ejs.library.control.drawing2d;

import org.opensourcephysics.drawing2d.ElementArrow;

public class ControlArrowSet2D extends ControlElement2D {
  public ControlArrowSet2D() { super(ElementArrow::new, true); }
}

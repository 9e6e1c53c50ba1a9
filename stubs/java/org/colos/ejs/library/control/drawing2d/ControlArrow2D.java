/*
 * Stand-in (stubs/) for the EJS runtime's ControlArrow2D: an ElementArrow.
 */
package org.colos.ejs.library.control.drawing2d;

import org.opensourcephysics.drawing2d.ElementArrow;

public class ControlArrow2D extends ControlElement2D {
  public ControlArrow2D() { super(ElementArrow::new, false); }
}

/*
 * Stand-in (stubs/) for the EJS runtime's View: the calls the model and the simulation make on
 * a view. EjsControl implements all but read(String), which the generated view holds.
 */
package org.colos.ejs.library;

import java.awt.Component;

import org.colos.ejs.library.control.ControlElement;

public interface View {
  ControlElement getElement(String name);
  Component getComponent(String name);
  /** Brings the variable's value from the view into the model. */
  void read(String variable);
  void update();
  void reset();
  void initialize();
}

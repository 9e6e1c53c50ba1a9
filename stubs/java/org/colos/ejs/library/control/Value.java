/*
 * Stand-in (stubs/) for the EJS runtime's control Value: the value a view holds for a variable.
 */
package org.colos.ejs.library.control;

public class Value {
  private final Object object;

  Value(Object object) { this.object = object; }

  public Object getObject() { return object; }
}

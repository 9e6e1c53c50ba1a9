/*
 * Stand-in (stubs/) for the EJS runtime's ControlTraceSet: after each update while active, adds
 * each element's point (x, y) to its trace, joined to the one before while connected. Reset and
 * initialize clear the traces. One trace per element is kept, whatever "memory" says.
 */
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.TraceSet;

public class ControlTraceSet extends ControlElement {
  private final TraceSet traces = new TraceSet();
  private int number;
  private Object x = 0.0, y = 0.0;
  private boolean active = true;
  private boolean connected = true;

  public Object getObject() { return traces; }

  protected void set(String property, Object value) {
    switch (property) {
      case "elementnumber": number = (int) toDouble(value); traces.setNumberOfTraces(number); break;
      case "x": x = value; break;
      case "y": y = value; break;
      case "maxpoints": traces.setMaximumPoints((int) toDouble(value)); break;
      case "active": active = toBoolean(value); break;
      case "norepeat": traces.setNoRepeat(toBoolean(value)); break;
      case "connected": connected = toBoolean(value); break;
      default:
    }
  }

  protected void afterUpdate() {
    if (active) for (int i = 0; i < number; i++) traces.addPoint(i, toDouble(at(x, i)), toDouble(at(y, i)), connected);
  }

  protected void initialize() { traces.clear(); }

  protected void reset() { traces.clear(); }
}

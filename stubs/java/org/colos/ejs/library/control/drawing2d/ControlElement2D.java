/*
 * Stand-in (stubs/) for what the EJS runtime's 2D element controls share: one element, or a set
 * of them, whose properties take a number (shared) or an array (one value per element). A drag
 * writes the element's index into elementSelected, its new position or size into the variables,
 * then runs dragAction and the second action.
 */
package org.colos.ejs.library.control.drawing2d;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.Element;
import org.opensourcephysics.drawing2d.ElementShape;
import org.opensourcephysics.drawing2d.Set;

public abstract class ControlElement2D extends ControlElement {
  private final Set set;
  private final boolean isSet;
  /** The last value of each property, given again to new elements. */
  private final Map<String, Object> values = new LinkedHashMap<>();

  protected ControlElement2D(Supplier<Element> factory, boolean isSet) {
    this.isSet = isSet;
    set = new Set(() -> {
      Element element = factory.get();
      element.setDragListener(this::dragged);
      return element;
    });
    set.setNumberOfElements(1);
  }

  public Object getObject() { return isSet ? set : set.getElement(0); }

  protected void set(String property, Object value) {
    if (property.equals("numberOfElements")) {
      set.setNumberOfElements((int) toDouble(value));
      values.forEach(this::setAll);
    } else {
      values.put(property, value);
      setAll(property, value);
    }
  }

  private void setAll(String property, Object value) {
    for (int i = 0; i < set.getNumberOfElements(); i++) {
      Element element = set.getElement(i);
      Object v = at(value, i);
      switch (property) {
        case "x": element.setX(toDouble(v)); break;
        case "y": element.setY(toDouble(v)); break;
        case "sizeX": element.setSizeX(toDouble(v)); break;
        case "sizeY": element.setSizeY(toDouble(v)); break;
        case "transformation": element.setAngle(toDouble(v)); break;
        case "visible": element.setVisible(toBoolean(v)); break;
        case "lineColor": element.setLineColor(toColor(v)); break;
        case "fillColor": element.setFillColor(toColor(v)); break;
        case "enabledPosition": element.setEnabledPosition(keyword(Element.class, v)); break;
        case "enabledSize": element.setEnabledSize(keyword(Element.class, v)); break;
        case "style": ((ElementShape) element).setStyle(keyword(ElementShape.class, v)); break;
        default:
      }
    }
  }

  private void dragged(Element element) {
    int i = set.indexOf(element);
    changed("elementSelected", -1, i);
    if (element.isGrabbedBySize()) {
      changed("sizeX", i, element.getSizeX());
      changed("sizeY", i, element.getSizeY());
    } else {
      changed("x", i, element.getX());
      changed("y", i, element.getY());
    }
    fireActions("dragAction");
  }
}

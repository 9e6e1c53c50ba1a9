/*
 * Stand-in (stubs/) for the EJS runtime's ControlElement: one element of a view, whose
 * properties are set from strings. What a property string means:
 * - the name of a variable the view holds: the property follows it on every update, and a
 *   change the user makes goes back into it (see changed);
 * - %call%: a method call (see EjsControl.invoke), evaluated on every update;
 * - for an action property (ACTIONS): the call to run;
 * - "parent": the element to sit in; "position": where in the parent's layout;
 * - else a constant: a number, true/false, a quoted string, or a keyword, a colour or a pair
 *   that the subclass reads.
 */
package org.colos.ejs.library.control;

import java.awt.Color;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class ControlElement {
  private static final Set<String> ACTIONS =
      Set.of("action", "actionOn", "actionOff", "dragAction", "dragaction", "onExit", "_ejs_SecondAction_");
  private EjsControl control;
  private String name;
  private String position;
  private final Map<String, String> bindings = new LinkedHashMap<>();
  private final Map<String, String> actions = new LinkedHashMap<>();
  /** True while the view sets a property: a Swing event fired meanwhile is not the user's. */
  protected boolean applying;

  /** The Swing or drawing object of this element. */
  public abstract Object getObject();

  /** Gives a property its value: a Number, Boolean, String or double[]. */
  protected abstract void set(String property, Object value);

  final void attach(EjsControl control, String name) {
    this.control = control;
    this.name = name;
    attached();
  }

  /** Called once the element has its control and name. */
  protected void attached() { }

  /** Called after every update, once all properties have their values. */
  protected void afterUpdate() { }

  protected void initialize() { }

  protected void reset() { }

  /** Containers place a child's object at the position it asks for (null if none). */
  protected void add(Object child, String position) {
    throw new UnsupportedOperationException(name + " holds no elements");
  }

  protected EjsControl getControl() { return control; }

  protected String getName() { return name; }

  public ControlElement setProperty(String property, String value) {
    bindings.remove(property);
    actions.remove(property);
    if (ACTIONS.contains(property)) actions.put(property, value);
    else if (property.equals("position")) position = value;
    else if (property.equals("parent")) control.getElement(value).add(getObject(), position);
    else if (control.hasVariable(value) || isCall(value)) {
      bindings.put(property, value);
      apply(property, valueOf(value));
    } else apply(property, constant(value));
    return this;
  }

  final void update() {
    for (Map.Entry<String, String> binding : bindings.entrySet()) apply(binding.getKey(), valueOf(binding.getValue()));
    afterUpdate();
  }

  private static boolean isCall(String value) {
    return value.length() > 1 && value.startsWith("%") && value.endsWith("%");
  }

  private Object valueOf(String binding) {
    return isCall(binding) ? control.invoke(binding.substring(1, binding.length() - 1)) : control.getObject(binding);
  }

  private void apply(String property, Object value) {
    applying = true;
    try {
      set(property, value);
    } finally {
      applying = false;
    }
  }

  private static Object constant(String value) {
    if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) return value.substring(1, value.length() - 1);
    if (value.equals("true") || value.equals("false")) return Boolean.valueOf(value);
    try {
      return Double.valueOf(value);
    } catch (NumberFormatException exc) {
      return value;
    }
  }

  /**
   * The user changed the property: the variable it is bound to takes the value (its element
   * index, for an array), and is read into the model. A property not bound to a variable keeps
   * the change until the next update.
   */
  protected void changed(String property, int index, Object value) {
    String binding = bindings.get(property);
    if (binding != null && !isCall(binding)) control.variableChanged(binding, index, value);
  }

  /** After a user's change: the element's own action, then its second action. */
  protected void fireActions(String actionProperty) {
    runAction(actionProperty);
    runAction("_ejs_SecondAction_");
  }

  protected void runAction(String property) {
    String call = actions.get(property);
    if (call != null) control.invoke(call);
  }

  protected static double toDouble(Object value) {
    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
  }

  protected static boolean toBoolean(Object value) {
    return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(value.toString());
  }

  /** The i-th element of an array, or the value itself. */
  protected static Object at(Object value, int i) {
    return value instanceof double[] ? (Object) ((double[]) value)[i] : value;
  }

  /** "100,100" as {100, 100}. */
  protected static int[] toInts(Object value) {
    String[] parts = value.toString().split(",");
    int[] ints = new int[parts.length];
    for (int i = 0; i < parts.length; i++) ints[i] = Integer.parseInt(parts[i].trim());
    return ints;
  }

  /** "200,220,208" or the name of a java.awt.Color constant, in any case. */
  protected static Color toColor(Object value) {
    String text = value.toString().trim();
    if (text.contains(",")) {
      int[] rgb = toInts(text);
      return new Color(rgb[0], rgb[1], rgb[2]);
    }
    try {
      return (Color) Color.class.getField(text.toUpperCase()).get(null);
    } catch (ReflectiveOperationException exc) {
      throw new IllegalArgumentException("Not a colour: " + text);
    }
  }

  /** The public static int field of that name in the class, such as ElementShape.RECTANGLE. */
  protected static int keyword(Class<?> type, Object value) {
    try {
      return type.getField(value.toString()).getInt(null);
    } catch (ReflectiveOperationException exc) {
      throw new IllegalArgumentException("Not a keyword of " + type.getSimpleName() + ": " + value);
    }
  }
}

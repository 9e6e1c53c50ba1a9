/*
 * Stand-in (stubs/) for the EJS runtime's EjsControl: a view holding a value per variable and the
 * elements bound to them. Property strings are explained in ControlElement.
 */
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EjsControl {
  /** target.method(), method() or method("text"). */
  private static final Pattern CALL = Pattern.compile("\\s*(?:(\\w+)\\.)?(\\w+)\\((?:\"(.*)\")?\\)\\s*;?\\s*");
  private static int defaultScreen;
  private final Object defaultTarget;
  private final String embeddedWindow;
  private final Map<String, Object> targets = new HashMap<>();
  private final Map<String, Object> values = new HashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private final Map<String, List<String>> listeners = new HashMap<>();
  private boolean updateSimulation = true;
  private boolean resetDone;

  /**
   * @param target the object whose methods actions may call without a target
   * @param embeddedWindow the name of the window whose content is embedded instead of opened
   * @param holder the frame of the program that embeds it; this stand-in needs nothing of it
   */
  public EjsControl(Object target, String embeddedWindow, Frame holder) {
    this.defaultTarget = target;
    this.embeddedWindow = embeddedWindow;
  }

  /** The screen windows open on, when it exists. */
  public static void setDefaultScreen(int screen) { defaultScreen = screen; }

  public static int getDefaultScreen() { return defaultScreen; }

  public boolean isEmbedded(String windowName) { return windowName.equals(embeddedWindow); }

  /** Whether reset() has run: windows that wait for it show only then. */
  public boolean isResetDone() { return resetDone; }

  public void addTarget(String name, Object target) { targets.put(name, target); }

  /** While false, what the user changes stays in the view and does not reach the model. */
  public void setUpdateSimulation(boolean update) { updateSimulation = update; }

  /** Images load from the class path, so the user's code base is not needed. */
  public void setUserCodebase(URL codebase) { }

  /** This stand-in has no menu of elements. */
  public void addElementsMenuEntries() { }

  /** Runs the action when the user changes the variable. */
  public void addListener(String variable, String action) {
    listeners.computeIfAbsent(variable, k -> new ArrayList<>()).add(action);
  }

  public void setValue(String name, boolean value) { values.put(name, value); }
  public void setValue(String name, int value) { values.put(name, value); }
  public void setValue(String name, double value) { values.put(name, value); }
  /** An array is held as it is, shared with whoever gave it. */
  public void setValue(String name, double[] value) { values.put(name, value); }

  public double getDouble(String name) { return ((Number) values.get(name)).doubleValue(); }
  public int getInt(String name) { return ((Number) values.get(name)).intValue(); }
  public boolean getBoolean(String name) { return (Boolean) values.get(name); }
  public Value getValue(String name) { return new Value(values.get(name)); }

  boolean hasVariable(String name) { return values.containsKey(name); }

  Object getObject(String name) { return values.get(name); }

  /** Subclasses copy the model's values into the view here. */
  public void propagateValues() { }

  /** Subclasses stop copying the model's value of the variable until it has been read. */
  public void blockVariable(String name) { }

  public ControlElement addElement(ControlElement element, String name) {
    elements.put(name, element);
    element.attach(this, name);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  public Component getComponent(String name) {
    Object object = elements.get(name).getObject();
    return object instanceof Component ? (Component) object : null;
  }

  /** The model's values go to the view, then every element shows them. */
  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) element.update();
  }

  public void initialize() {
    for (ControlElement element : elements.values()) element.initialize();
  }

  public void reset() {
    resetDone = true;
    for (ControlElement element : elements.values()) element.reset();
  }

  /**
   * The user changed a variable (one element of it, for an array and index >= 0): the view holds
   * the new value, blocks the variable and runs its listeners, which read it into the model.
   */
  void variableChanged(String name, int index, Object value) {
    Object held = values.get(name);
    if (index >= 0 && held instanceof double[]) ((double[]) held)[index] = ((Number) value).doubleValue();
    else values.put(name, value);
    if (!updateSimulation) return;
    blockVariable(name);
    for (String action : listeners.getOrDefault(name, List.of())) invoke(action);
  }

  /** Calls target.method() on a target added with addTarget, or method() on this view or the default target. */
  Object invoke(String call) {
    Matcher m = CALL.matcher(call);
    if (!m.matches()) throw new IllegalArgumentException("Not a method call: " + call);
    Object[] args = m.group(3) == null ? new Object[0] : new Object[] { m.group(3) };
    List<Object> candidates = m.group(1) == null ? Arrays.asList(this, defaultTarget) : Arrays.asList(targets.get(m.group(1)));
    for (Object target : candidates) {
      if (target == null) continue;
      for (Method method : target.getClass().getMethods()) {
        if (!method.getName().equals(m.group(2)) || method.getParameterCount() != args.length) continue;
        try {
          method.setAccessible(true);
          return method.invoke(target, args);
        } catch (InvocationTargetException exc) {
          throw new IllegalStateException(call + " failed", exc.getCause());
        } catch (IllegalAccessException exc) {
          throw new IllegalStateException(exc);
        }
      }
    }
    throw new IllegalArgumentException("No method for " + call);
  }
}

package org.colos.ejs.library.control;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.colos.ejs.library.View;

/**
 * Stand-in for the EJS runtime's control: the table of variables, the elements of the view, and
 * the actions that join them to the model and the simulation
 */
public class EjsControl {
  final Map<String, Object> table = new HashMap<>();
  final Map<String, List<String>> listeners = new HashMap<>();
  private final Map<String, Object> targets = new HashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private final Object simulation;
  boolean updateSimulation = true;

  public EjsControl(Object _simulation, String _interfaceName, Frame _frame) {
    simulation = _simulation;
  }

  public void addTarget(String name, Object target) { targets.put(name, target); }

  // Nothing to prepare before the elements are created
  public void initialize() { }

  // While false, user changes run no listener and no action
  public void setUpdateSimulation(boolean update) { updateSimulation = update; }

  // Only a program started from the web has a codebase, and nothing here loads from it
  public void setUserCodebase(URL codebase) { }

  // The elements have no menu here
  public void addElementsMenuEntries() { }

  public void addListener(String variable, String action) {
    listeners.computeIfAbsent(variable, k -> new ArrayList<>()).add(action);
  }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  public void setValue(String name, Object value) { table.put(name, value); }

  public Value getValue(String name) { return new Value(table.get(name)); }

  public int getInt(String name) { return ((Number) table.get(name)).intValue(); }

  public double getDouble(String name) { return ((Number) table.get(name)).doubleValue(); }

  public String getString(String name) { return (String) table.get(name); }

  // The listeners' action: reads the variable back into the model
  public void apply(String variable) { ((View) this).read(variable); }

  // The model's values into the table, then the table into every element
  public void update() {
    ((View) this).propagateValues();
    for (ControlElement element : elements.values()) element.update();
  }

  public void reset() { update(); }

  /**
   * Evaluates an action or an expression: a variable, apply("x"), target.method(), or a method of
   * the simulation
   */
  Object evaluate(String code) {
    if (code == null) return null;
    if (table.containsKey(code)) return table.get(code);
    if (code.startsWith("apply(\"")) {
      apply(code.substring(7, code.length() - 2));
      return null;
    }
    int dot = code.indexOf('.');
    Object target = dot < 0 ? simulation : targets.get(code.substring(0, dot));
    try {
      return target.getClass().getMethod(code.substring(dot + 1, code.indexOf('('))).invoke(target);
    } catch (ReflectiveOperationException exc) {
      throw new RuntimeException(code, exc);
    }
  }

  /**
   * A value of the table
   */
  public static class Value {
    private final Object object;

    Value(Object object) { this.object = object; }

    public Object getObject() { return object; }
  }
}

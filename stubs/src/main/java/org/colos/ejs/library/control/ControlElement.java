package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.Window;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.border.EtchedBorder;

import org.opensourcephysics.displayejs.InteractiveElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * Stand-in for the EJS runtime: an element of the view. A property value names a variable of the
 * table that the property takes (bound), is an expression written %...% (evaluated at each
 * update), or is a constant. Bound and expression values are set again at each update.
 */
public abstract class ControlElement {
  // The properties that take text, so a variable is bound to them only when it holds text
  private static final Set<String> TEXT = Set.of("title", "titleX", "titleY", "xFormat", "yFormat", "format", "tooltip");
  private static final Pattern EXPRESSION = Pattern.compile("%(.+)%");
  protected EjsControl control;
  protected final Map<String, String> props = new LinkedHashMap<>();

  public abstract Object getObject();

  public ControlElement setProperty(String property, String value) {
    props.put(property, value);
    set(property, resolve(property));
    return this;
  }

  // The variable that a property is bound to, or null
  protected String variable(String property) {
    String value = props.get(property);
    return value != null && control.table.containsKey(value)
        && control.table.get(value) instanceof String == TEXT.contains(property) ? value : null;
  }

  // The value of a property: evaluated, taken from its variable, or the constant text itself
  private Object resolve(String property) {
    String value = props.get(property), variable = variable(property);
    Matcher expression = EXPRESSION.matcher(value);
    if (expression.matches()) return control.evaluate(expression.group(1));
    return variable != null ? control.table.get(variable) : value;
  }

  void update() {
    for (String property : props.keySet()) {
      Object value = resolve(property);
      // A constant stays as it was set
      if (value != props.get(property)) set(property, value);
    }
    if (getObject() instanceof Component) ((Component) getObject()).repaint();
  }

  // Runs the action that a property holds
  protected void run(String property) { control.evaluate(props.get(property)); }

  /**
   * A change by the user: writes the variables bound to the given properties and runs their
   * listeners, then the action and the second action
   */
  protected void userChange(String action, Object... propertyValues) {
    for (int i = 0; i < propertyValues.length; i += 2) {
      String variable = variable((String) propertyValues[i]);
      if (variable == null) continue;
      control.table.put(variable, propertyValues[i + 1]);
      if (control.updateSimulation) for (String listener : control.listeners.getOrDefault(variable, List.of())) control.evaluate(listener);
    }
    if (control.updateSimulation) {
      run(action);
      run("_ejs_SecondAction_");
    }
  }

  // The properties that every Swing element takes; others are accepted and ignored
  protected void set(String property, Object value) {
    Object object = getObject();
    switch (property) {
      case "parent":
        Object parent = control.getElement((String) value).getObject();
        if (object instanceof InteractiveElement) ((DrawingPanel2D) parent).elements.add((InteractiveElement) object);
        else {
          String position = props.get("position");
          ((Container) parent).add((Component) object, position == null ? null : Character.toUpperCase(position.charAt(0)) + position.substring(1));
          ((JComponent) object).revalidate();
        }
        break;
      case "size":
        String[] size = ((String) value).split(",");
        Dimension dimension = new Dimension(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
        if (object instanceof Window) ((Window) object).setSize(dimension);
        else ((JComponent) object).setPreferredSize(dimension);
        break;
      case "layout":
        ((Container) object).setLayout(layout((Container) object, (String) value));
        break;
      case "background":
        ((Component) object).setBackground(color(value));
        break;
      case "foreground":
        ((Component) object).setForeground(color(value));
        break;
      case "tooltip":
        ((JComponent) object).setToolTipText((String) value);
        break;
      case "borderType":
        ((JComponent) object).setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        break;
    }
  }

  // border, vbox or grid:rows,columns,hgap,vgap
  private static LayoutManager layout(Container container, String layout) {
    if (layout.equals("vbox")) return new BoxLayout(container, BoxLayout.Y_AXIS);
    if (!layout.startsWith("grid:")) return new BorderLayout();
    String[] grid = layout.substring(5).split(",");
    return new GridLayout(Integer.parseInt(grid[0]), Integer.parseInt(grid[1]), Integer.parseInt(grid[2]), Integer.parseInt(grid[3]));
  }

  protected static double num(Object value) {
    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble((String) value);
  }

  protected static boolean bool(Object value) {
    return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean((String) value);
  }

  // A colour name, r,g,b,a, or NULL for none
  protected static Color color(Object value) {
    String name = (String) value;
    if (name.equals("NULL")) return null;
    String[] rgba = name.split(",");
    if (rgba.length == 4) return new Color(Integer.parseInt(rgba[0]), Integer.parseInt(rgba[1]), Integer.parseInt(rgba[2]), Integer.parseInt(rgba[3]));
    try {
      return (Color) Color.class.getField(name.toLowerCase()).get(null);
    } catch (ReflectiveOperationException exc) {
      return Color.black;
    }
  }
}

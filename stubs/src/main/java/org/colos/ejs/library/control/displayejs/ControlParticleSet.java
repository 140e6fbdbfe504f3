package org.colos.ejs.library.control.displayejs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.ElementSet;

/**
 * Stand-in for the EJS runtime: elementnumber particles; an array gives each its own value of a
 * property, any other value is for all
 */
public class ControlParticleSet extends ControlElement {
  private final ElementSet set = new ElementSet();
  private final List<ControlParticle> controls = new ArrayList<>();
  private final Map<String, Object> values = new HashMap<>();

  protected ControlParticle newElement() { return new ControlParticle(); }

  public Object getObject() { return set; }

  protected void set(String property, Object value) {
    if (property.equals("parent")) super.set(property, value);
    else if (property.equals("elementnumber")) {
      int n = (int) num(value);
      if (n == controls.size()) return;
      controls.clear();
      set.elements.clear();
      for (int i = 0; i < n; i++) {
        controls.add(newElement());
        set.elements.add(controls.get(i).element);
      }
      new HashMap<>(values).forEach(this::set);
    } else {
      values.put(property, value);
      for (int i = 0; i < controls.size(); i++) {
        controls.get(i).set(property, value instanceof double[] ? ((double[]) value)[i]
            : value instanceof boolean[] ? ((boolean[]) value)[i] : value);
      }
    }
  }
}

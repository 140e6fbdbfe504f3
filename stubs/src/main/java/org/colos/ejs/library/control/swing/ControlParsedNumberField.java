package org.colos.ejs.library.control.swing;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;

import javax.swing.JTextField;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.ControlElement;

/**
 * Stand-in for the EJS runtime: a number field that shows its variable in a DecimalFormat with a
 * label, such as "c = 0.##". Typing blocks the variable, so that a running animation does not
 * overwrite the text; Enter sets the number typed, alone or after the label, and text that is no
 * number changes nothing.
 */
public class ControlParsedNumberField extends ControlElement {
  private final JTextField field = new JTextField();
  private DecimalFormat format = new DecimalFormat("0.##");
  private Object value = 0.0;
  private boolean editing;

  public ControlParsedNumberField() {
    field.addKeyListener(new KeyAdapter() {
      public void keyTyped(KeyEvent event) {
        if (event.getKeyChar() == '\n' || editing) return;
        editing = true;
        ((View) control).blockVariable(variable("variable"));
      }
    });
    field.addActionListener(event -> {
      String text = field.getText().trim(), label = format.getPositivePrefix();
      if (text.startsWith(label)) text = text.substring(label.length());
      try {
        double number = Double.parseDouble(text.trim());
        editing = false;
        userChange("action", "variable", number);
      } catch (NumberFormatException exc) { /* no number: nothing changes */ }
    });
  }

  public Object getObject() { return field; }

  protected void set(String property, Object value) {
    if (property.equals("variable")) this.value = value;
    else if (property.equals("format")) {
      format = new DecimalFormat(((String) value).replace("$\\Delta$", "\u0394"));
      format.setNegativePrefix(format.getPositivePrefix() + "-");
    } else {
      super.set(property, value);
      return;
    }
    if (!editing) field.setText(format.format(this.value));
  }
}

package org.colos.ejs.library.control.swing;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

/**
 * Stand-in for the EJS runtime: a button that runs its action
 */
public class ControlButton extends ControlElement {
  protected final JButton button = new JButton();

  public ControlButton() {
    button.addActionListener(event -> userChange(action()));
  }

  // The property that holds what a click runs
  protected String action() { return "action"; }

  public Object getObject() { return button; }

  protected void set(String property, Object value) {
    if (property.equals("image")) button.setIcon(icon(value));
    else if (property.equals("mnemonic")) button.setMnemonic(((String) value).charAt(0));
    else super.set(property, value);
  }

  protected static ImageIcon icon(Object path) {
    URL url = path == null ? null : ControlButton.class.getResource((String) path);
    return url == null ? null : new ImageIcon(url);
  }
}

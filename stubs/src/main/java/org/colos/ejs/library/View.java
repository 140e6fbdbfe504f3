package org.colos.ejs.library;

/**
 * Stand-in for the EJS runtime: what a view does for its control
 */
public interface View {
  void read();

  void read(String varname);

  void propagateValues();

  void blockVariable(String varname);

  void reset();
}

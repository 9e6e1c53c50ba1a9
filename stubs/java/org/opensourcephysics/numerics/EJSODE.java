/*
 * Stand-in (stubs/) for the Open Source Physics EJSODE: an ODE of a generated model, with the
 * calls the model makes on it.
 */
package org.opensourcephysics.numerics;

public interface EJSODE extends ODE {
  void initializeSolver();

  ODEInterpolatorEventSolver getEventSolver();

  void setSolverClass(Class<?> solverClass);
}

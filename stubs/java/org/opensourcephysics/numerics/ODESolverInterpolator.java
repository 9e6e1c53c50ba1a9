/*
 * Stand-in (stubs/) for the Open Source Physics ODESolverInterpolator: a solver that advances an
 * ODE's state in place by internal steps.
 */
package org.opensourcephysics.numerics;

public interface ODESolverInterpolator {
  ODE getODE();

  /** Starts from the ODE's current state with the given internal step size. */
  void initialize(double stepSize);

  /** Starts again from the ODE's current state, which changed from outside. */
  void reinitialize();

  void setInternalStepSize(double stepSize);

  double getInternalStepSize();

  /** Advances the ODE's state by one internal step and returns the step taken. */
  double internalStep();
}

/*
 * Stand-in (stubs/) for the Open Source Physics Euler solver: state += h * rate(state).
 */
package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

public class Euler implements ODESolverInterpolator {
  private final ODE ode;
  private double stepSize;
  private double[] rate;

  public Euler(ODE ode) { this.ode = ode; }

  public ODE getODE() { return ode; }

  public void initialize(double stepSize) {
    this.stepSize = stepSize;
    reinitialize();
  }

  public void reinitialize() { rate = new double[ode.getState().length]; }

  public void setInternalStepSize(double stepSize) { this.stepSize = stepSize; }

  public double getInternalStepSize() { return stepSize; }

  public double internalStep() {
    double[] state = ode.getState();
    if (rate == null || rate.length != state.length) rate = new double[state.length];
    ode.getRate(state, rate);
    for (int i = 0; i < state.length; i++) state[i] += stepSize * rate[i];
    return stepSize;
  }
}

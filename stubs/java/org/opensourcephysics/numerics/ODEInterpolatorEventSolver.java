/*
 * Stand-in (stubs/) for the Open Source Physics ODEInterpolatorEventSolver: advances an ODE by a
 * step size in internal steps of its solver. No events can be added to this stand-in, and its
 * fixed-step solvers need no tolerances, interpolation or first-step estimate.
 */
package org.opensourcephysics.numerics;

public class ODEInterpolatorEventSolver {
  private final ODESolverInterpolator solver;
  private double stepSize;
  private int maximumInternalSteps = 10000;
  private int errorCode;
  private String errorMessage = "";

  public ODEInterpolatorEventSolver(ODESolverInterpolator solver) { this.solver = solver; }

  public ODESolverInterpolator getSolver() { return solver; }

  public void initialize(double stepSize) {
    this.stepSize = stepSize;
    solver.initialize(stepSize);
    errorCode = 0;
  }

  public void reinitialize() {
    errorCode = 0;
    solver.reinitialize();
    checkState();
  }

  public void setStepSize(double stepSize) { this.stepSize = stepSize; }

  public void setInternalStepSize(double stepSize) { solver.setInternalStepSize(stepSize); }

  public void setMaximumInternalSteps(int steps) { maximumInternalSteps = steps; }

  /** Advances the state by the step size, the last internal step cut to fit; returns the step taken. */
  public double step() {
    errorCode = 0;
    double internal = solver.getInternalStepSize();
    double done = 0;
    for (int steps = 0; errorCode == 0 && done < stepSize * (1 - 1e-12); steps++) {
      if (steps == maximumInternalSteps) {
        setError(1, "More than " + maximumInternalSteps + " internal steps were needed");
        break;
      }
      solver.setInternalStepSize(Math.min(internal, stepSize - done));
      done += solver.internalStep();
      checkState();
    }
    solver.setInternalStepSize(internal);
    return done;
  }

  /** Advances the state by one internal step. */
  public double maxStep() {
    errorCode = 0;
    double done = solver.internalStep();
    checkState();
    return done;
  }

  /** The last component of the state. */
  public double getIndependentVariableValue() {
    double[] state = solver.getODE().getState();
    return state[state.length - 1];
  }

  public int getErrorCode() { return errorCode; }

  public String getErrorMessage() { return errorMessage; }

  private void checkState() {
    for (double value : solver.getODE().getState()) {
      if (!Double.isFinite(value)) setError(2, "The state is no longer a finite number");
    }
  }

  private void setError(int code, String message) {
    errorCode = code;
    errorMessage = message;
  }

  public void removeAllEvents() { }

  public void setTolerances(double absolute, double relative) { }

  public void setBestInterpolation(boolean best) { }

  public void setEstimateFirstStep(boolean estimate) { }

  /** Errors are reported through getErrorCode; this stand-in throws none. */
  public void setEnableExceptions(boolean enable) { }
}

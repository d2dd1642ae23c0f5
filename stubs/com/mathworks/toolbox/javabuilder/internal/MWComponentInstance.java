// Stand-in for the MATLAB Runtime's MWComponentInstance.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;

/** The base of a component's classes, which holds its runtime. */
public abstract class MWComponentInstance<T> implements Disposable
{
  /** The runtime that runs the component's functions. */
  protected final MWMCR fMCR;

  /** @param aMCR The runtime. */
  protected MWComponentInstance(MWMCR aMCR)
  {
    fMCR = aMCR;
  }

  /** Disposes of the runtime. */
  public void dispose()
  {
    fMCR.dispose();
  }
}

// Stand-in for the MATLAB Runtime's Disposable.
package com.mathworks.toolbox.javabuilder;

/** An object that holds resources until it is disposed of. */
public interface Disposable
{
  /** Frees the resources of this object. */
  void dispose();
}

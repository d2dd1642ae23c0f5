// Stand-in for the MATLAB Runtime's MWException.
package com.mathworks.toolbox.javabuilder;

/** An error of the runtime or of a function that it runs. */
public class MWException extends Exception
{
  /** @param aMessage What went wrong. */
  public MWException(String aMessage)
  {
    super(aMessage);
  }
}

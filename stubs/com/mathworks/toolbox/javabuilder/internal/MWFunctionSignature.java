// Stand-in for the MATLAB Runtime's MWFunctionSignature.
package com.mathworks.toolbox.javabuilder.internal;

/** A MATLAB function's name, and how many inputs and outputs it takes. */
public class MWFunctionSignature
{
  /** Most outputs. */
  final int fMaxOutputs;
  /** Whether varargout takes more outputs. */
  final boolean fHasVarargout;
  /** The function's name. */
  final String fName;
  /** Most inputs. */
  final int fMaxInputs;
  /** Whether varargin takes more inputs. */
  final boolean fHasVarargin;

  /** A signature of the given limits and name. */
  public MWFunctionSignature(int aMaxOutputs, boolean aHasVarargout, String aName, int aMaxInputs,
                             boolean aHasVarargin)
  {
    fMaxOutputs = aMaxOutputs;
    fHasVarargout = aHasVarargout;
    fName = aName;
    fMaxInputs = aMaxInputs;
    fHasVarargin = aHasVarargin;
  }
}

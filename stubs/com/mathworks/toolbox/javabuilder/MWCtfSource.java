// Stand-in for the MATLAB Runtime's common type of ctf sources.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

/** A place that a component's ctf archive is read from. */
public interface MWCtfSource
{
  /** Opens the archive aComponentName.ctf; IOException if it is not there. */
  InputStream open(String aComponentName) throws IOException;
}

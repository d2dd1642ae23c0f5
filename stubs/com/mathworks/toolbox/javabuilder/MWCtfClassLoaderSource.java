// Stand-in for the MATLAB Runtime's MWCtfClassLoaderSource.
package com.mathworks.toolbox.javabuilder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** Reads the ctf archive from the class path, beside a class. */
public class MWCtfClassLoaderSource implements MWCtfSource
{
  /** The class. */
  private final Class<?> fClass;

  /** @param aClass The class the archive lies beside. */
  public MWCtfClassLoaderSource(Class<?> aClass)
  {
    fClass = aClass;
  }

  /** {@inheritDoc} */
  public InputStream open(String aComponentName) throws IOException
  {
    InputStream in = fClass.getResourceAsStream(aComponentName + ".ctf");
    if (in == null)
    {
      throw new FileNotFoundException("not on the class path");
    }
    return in;
  }
}

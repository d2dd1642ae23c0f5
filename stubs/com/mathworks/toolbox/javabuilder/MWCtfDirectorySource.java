// Stand-in for the MATLAB Runtime's MWCtfDirectorySource.
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads the ctf archive from a folder. */
public class MWCtfDirectorySource implements MWCtfSource
{
  /** The folder. */
  private final String fFolder;

  /** @param aFolder The folder that holds the archive. */
  public MWCtfDirectorySource(String aFolder)
  {
    fFolder = aFolder;
  }

  /** {@inheritDoc} */
  public InputStream open(String aComponentName) throws IOException
  {
    return new FileInputStream(new File(fFolder, aComponentName + ".ctf"));
  }
}

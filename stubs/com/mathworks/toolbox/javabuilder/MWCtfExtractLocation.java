// Stand-in for the MATLAB Runtime's MWCtfExtractLocation.
package com.mathworks.toolbox.javabuilder;

import java.io.File;

/** The folder a ctf archive is extracted to. */
public class MWCtfExtractLocation
{
  /** A folder per component id under java.io.tmpdir. */
  public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

  /** The folder, or null for the cache. */
  private final String fFolder;

  /** @param aFolder The folder to extract to. */
  public MWCtfExtractLocation(String aFolder)
  {
    fFolder = aFolder;
  }

  /** @return The folder to extract the component aComponentId to. */
  public File getFolder(String aComponentId)
  {
    return fFolder != null ? new File(fFolder) : new File(System.getProperty("java.io.tmpdir"), aComponentId);
  }
}

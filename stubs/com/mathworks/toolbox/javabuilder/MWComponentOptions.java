// Stand-in for the MATLAB Runtime's MWComponentOptions.
package com.mathworks.toolbox.javabuilder;

/** Where a component's ctf archive comes from and where it is extracted to. */
public class MWComponentOptions
{
  /** The extract location. */
  private final MWCtfExtractLocation fExtractLocation;
  /** The ctf source, or null. */
  private MWCtfSource fCtfSource;

  /** Options of an extract location and a ctf source (or null). */
  public MWComponentOptions(MWCtfExtractLocation aExtractLocation, MWCtfSource aCtfSource)
  {
    fExtractLocation = aExtractLocation;
    fCtfSource = aCtfSource;
  }

  /** A copy of aOptions. */
  public MWComponentOptions(MWComponentOptions aOptions)
  {
    this(aOptions.fExtractLocation, aOptions.fCtfSource);
  }

  /** @return The extract location. */
  public MWCtfExtractLocation getExtractLocation()
  {
    return fExtractLocation;
  }

  /** @return The ctf source, or null. */
  public MWCtfSource getCtfSource()
  {
    return fCtfSource;
  }

  /** @param aCtfSource The ctf source. */
  public void setCtfSource(MWCtfSource aCtfSource)
  {
    fCtfSource = aCtfSource;
  }
}

package valribex;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
* MCR instance factory class for the MATLAB function valribex.
*/
public class ValribexMCRFactory
{
  // Component Identifier
  private static final String sComponentId = "lifeassess_2953EDCFDC5BABAC07B8BE2DA97B7C45";

  private static final String sComponentName = "valribex";
  
  // Component's default set of options
  private static final MWComponentOptions sDefaultComponentOptions = 
    new MWComponentOptions(
                           MWCtfExtractLocation.EXTRACT_TO_CACHE,
                           new MWCtfClassLoaderSource(ValribexMCRFactory.class)); 

  /**
  * Constructor: hidden
  */
  private ValribexMCRFactory() {}

  /**
   * Returns a new instance of an MCR running this component.
   * Propagates MWException if an error occurs while creating
   * the underlying MCR instance.
   * @param aCompOptions Set of component options this component will run with.
   * If no ctf source is specified, default ctf source is
   * used by this component.
   * @return com.mathworks.toolbox.javabuilder.internal.MWMCR instance of a running MCR
   */
  public static MWMCR newInstance(MWComponentOptions aCompOptions) throws MWException
  {
    // A null aCompOptions throws NullPointerException here. The missing source is set on a new
    // MWComponentOptions built from the caller's, not on the caller's object.
    if (null == aCompOptions.getCtfSource()) {
      // No ctf source is specified in supplied options
      // use default options
      aCompOptions = new MWComponentOptions(aCompOptions);
      aCompOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
    }
    return MWMCR.newInstance(aCompOptions, 
                             ValribexMCRFactory.class,
                             sComponentName, sComponentId, new int[]{9,6,0}
                            );
  }

  /**
   * Returns a new instance of an MCR running this component
   * Propagates  MWException if an error occurs while creating
   * the underlying MCR instance.
   * @return com.mathworks.toolbox.javabuilder.internal.MWMCR instance of a running MCR
   */
  public static MWMCR newInstance() throws MWException
  {
    // The defaults already carry a ctf source, so they are passed through without the copy step.
    return newInstance(sDefaultComponentOptions);
  }
}

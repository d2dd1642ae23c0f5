package valribex;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.HashSet;
import java.util.Set;

/**
* MATLAB class wrapper to the MATLAB function valribex.
*/
public class ASSESS extends MWComponentInstance<ASSESS>
{
  /**
   * Registry of live instances used by disposeAllInstances. Every access holds the ASSESS.class
   * lock (constructor, dispose, disposeAllInstances).
   */
  private static final Set<Disposable> sInstances = new HashSet<Disposable>();
  /**
   * Shared by main and every valribex overload: at most 7 inputs and 2 outputs, with no varargin
   * or varargout.
   */
  private static final MWFunctionSignature sValribexSignature =
    new MWFunctionSignature(/* max outputs = */ 2,
                            /* has varargout = */ false,
                            /* function name = */ "valribex",
                            /* max inputs = */ 7,
                            /* has varargin = */ false);

  /**
  * Wraps the given MCR instance and registers this object for disposal.
  * @param aMCR The underlying MCR instance.
  * @throws com.mathworks.toolbox.javabuilder.MWException if an error occurs while creating the underlying instance
  */
  private ASSESS(MWMCR aMCR) throws MWException
  {
    super(aMCR);

    // Registration comes after super(aMCR) returns, so a constructor that throws never leaves an
    // entry in the set.
    synchronized(ASSESS.class)
    {
      sInstances.add(this);
    }
  }

  /**
   * Constructs a new instance of the ASSESS class.
   */
  public ASSESS() throws MWException
  {
        this(ValribexMCRFactory.newInstance());
  }

  /**
   * Builds component options that read the ctf archive from the given directory.
   * @param aCtfPath The path to a directory containing a ctf archive.
   */
  private static MWComponentOptions getPathToComponentOptions(String aCtfPath) 
  {
        return new MWComponentOptions(
                                      new MWCtfExtractLocation(aCtfPath),
                                      new MWCtfDirectorySource(aCtfPath));
  }

  /**
   * The same directory serves as both the ctf extraction location and the ctf source.
   */
  public ASSESS(String ctfPath) throws MWException
  {
    this(ValribexMCRFactory.newInstance(getPathToComponentOptions(ctfPath)));
  }


  /**
   * Constructs a new instance of the ASSESS class.
   * @param aComponentOptions MWComponentOptions describing the component options.
   */
  public ASSESS(MWComponentOptions aComponentOptions) throws MWException
  {
        this(ValribexMCRFactory.newInstance(aComponentOptions));
  }

  /**
   * Disposes of local resources associated with this object.
   */
  public void dispose()
  {
    try
    {
      super.dispose();
    }
    finally
    {
      // Runs in finally, so the instance leaves the registry even when super.dispose() throws.
      synchronized(ASSESS.class)
      {
        sInstances.remove(this);
      }
    }
  }

  /**
   * Invokes the first MATLAB function found on the path with the given
   * name and signature.
   * @param aArgs The input arguments
   */
  public static void main(String[] aArgs)
  {
    // Any Throwable is printed rather than rethrown, so main never ends by exception.
    try
    {
        MWMCR mcr = ValribexMCRFactory.newInstance();
        mcr.runMain( sValribexSignature, aArgs);
        mcr.dispose();
    } 
    catch (Throwable t)
    {
      t.printStackTrace();
    }
  }

  /**
   * Disposes of all instances of ASSESS created.
   * Once this method has been called, it is illegal to call any instance methods.
   */
  public static void disposeAllInstances()
  {
    synchronized(ASSESS.class)
    {
      // Iterate over a copy, since dispose() removes each instance from the set
      Disposable[] disposables = sInstances.toArray(new Disposable[sInstances.size()]);
      for (int i = 0; i < disposables.length; ++i)
      {
        // dispose() takes the ASSESS.class lock again. Java monitors are reentrant, so this does
        // not block.
        disposables[i].dispose();
      }
      // Each dispose() call has already removed its own entry. clear() empties the set whatever is
      // left.
      sInstances.clear();
    }
  }

  /**
   * Calls the MATLAB function valribex.
   * @param lhs List to receive the function outputs
   * @param rhs List of the function inputs
   * @throws MWException An error has occurred during the function call.
   */
  public void valribex(java.util.List lhs, java.util.List rhs) throws MWException
  {
    fMCR.invoke(lhs, rhs, sValribexSignature);
  }

  /**
   * Calls the MATLAB function valribex.
   * @param lhs Array to receive the function outputs
   * @param rhs Array of the function inputs
   * @throws MWException An error has occurred during the function call.
   */
  public void valribex(Object[] lhs, Object[] rhs) throws MWException
  {
    // Arrays.asList returns a fixed-size list backed by lhs, so elements set in it appear in the
    // caller's array. The length of lhs caps how many outputs can be stored.
    fMCR.invoke(java.util.Arrays.asList(lhs), java.util.Arrays.asList(rhs), sValribexSignature);
  }

  /**
   * Calls the MATLAB function valribex.
   * @param nargout Number of outputs to return
   * @param rhs The function inputs
   * @return Array of length nargout containing the function outputs. Outputs are returned in the
   * same order in which they are passed back by the MATLAB function.
   * @throws MWException An error has occurred during the function call.
   */
  public Object[] valribex(int nargout, Object... rhs) throws MWException
  {
    // The array length is the number of outputs requested. For example, nargout 2 gives two slots
    // filled through the backed list. A negative nargout throws NegativeArraySizeException before
    // any call.
    Object[] lhs = new Object[nargout];
    fMCR.invoke(java.util.Arrays.asList(lhs), 
                                  MWMCR.getRhsCompat(rhs, sValribexSignature), 
                                  sValribexSignature);
    return lhs;
  }
}

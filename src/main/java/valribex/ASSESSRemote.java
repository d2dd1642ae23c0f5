package valribex;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
* Remote Interface to the MATLAB class wrapper to the MATLAB function valribex.
*/
public interface ASSESSRemote extends Poolable
{

  /**
   * Same signature as ASSESS.valribex(int, Object...), but may throw RemoteException.
   */
  public Object[] valribex(int nargout, Object... rhsArgs) throws RemoteException;

  public void dispose() throws RemoteException;
}

/*
 * Exercises ASSESS end to end: tests write a zip named valribex.ctf holding one Octave function,
 * which the runtime extracts and runs through octave-cli. They then check printed text, returned
 * outputs, argument errors, disposal and calls forwarded over RMI. Tests that rely on the default
 * ctf source write into the shared class-path folder, while the others use a fresh temporary
 * folder.
 */
package valribex;

import static org.junit.Assert.*;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs ASSESS on a small valribex.m. */
public class ASSESSTest
{
  /** The default ctf source's folder. */
  private static final File sClassPath = new File("target/test-classes/valribex");

  /** A ctf folder. */
  @Rule
  public TemporaryFolder fFolder = new TemporaryFolder();

  /** Writes aFolder/valribex.ctf: valribex(x, y) prints x, y; returns x + y, their classes. */
  private static String writeCtf(File aFolder) throws Exception
  {
    // Try-with-resources closes the zip before the path is returned, so the archive is complete
    // when a runtime opens it.
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(aFolder, "valribex.ctf"))))
    {
      zip.putNextEntry(new ZipEntry("valribex.m"));
      // The doubled backslash leaves printf's own \n escape inside the Octave string, so the
      // printed line ends with a newline.
      zip.write(("function [a, b] = valribex(x, y)\nprintf('valribex %s %s\\n', num2str(x), num2str(y));\n"
                 + "a = x + y;\nb = [class(x) class(y)];\n").getBytes());
    }
    return aFolder.getPath();
  }

  /** main prints what valribex prints, or the error without a ctf. */
  @Test
  public void mainRunsValribex() throws Exception
  {
    // Deleting the archive first makes the first main call fail and report the missing
    // valribex.ctf.
    new File(sClassPath, "valribex.ctf").delete();
    PrintStream out = System.out;
    PrintStream err = System.err;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed));
    // System.out is already the capturing stream here, so errors land in the same buffer that is
    // checked.
    System.setErr(System.out);
    try
    {
      ASSESS.main(new String[] {"3", "4"});
      assertTrue(printed.toString().contains("valribex.ctf"));
      writeCtf(sClassPath);
      printed.reset();
      ASSESS.main(new String[] {"3", "4"});
      // The exact match shows a successful run prints only the function's printf line.
      assertEquals("valribex 3 4\n", printed.toString());
    }
    finally
    {
      System.setOut(out);
      System.setErr(err);
    }
  }

  /** Options without a ctf source get the default on a copy. */
  @Test
  public void instancesFromOptionsAndDefault() throws Exception
  {
    writeCtf(sClassPath);
    MWComponentOptions options = new MWComponentOptions(new MWCtfExtractLocation(fFolder.getRoot().getPath()), null);
    // The leading 1 asks for one output, so only x + y, 3 + 4 = 7.0, comes back.
    assertArrayEquals(new Object[] {7.0}, new ASSESS(options).valribex(1, 3, 4));
    // The caller's options still hold no ctf source after construction.
    assertNull(options.getCtfSource());
    assertArrayEquals(new Object[] {7.0}, new ASSESS().valribex(1, 3, 4));
  }

  /** The three forms give the outputs in order; bad calls throw. */
  @Test
  public void callsGiveTheOutputs() throws Exception
  {
    ASSESS assess = new ASSESS(writeCtf(fFolder.getRoot()));
    assertArrayEquals(new Object[] {7.0, "doubledouble"}, assess.valribex(2, 3, 4));
    Object[] lhs = new Object[2];
    assess.valribex(lhs, new Object[] {new double[] {1, 2}, "a"});
    // [1 2] + 'a' is [98 99]; a non-scalar result is written by mat2str, so it returns as text.
    assertArrayEquals(new Object[] {"[98 99]", "doublechar"}, lhs);
    List<Object> list = Arrays.asList(new Object[1]);
    // 'x' is 120, so 'x' + 1.5 gives 121.5.
    assess.valribex(list, List.of("x", 1.5));
    assertEquals(List.of(121.5), list);
    // Eight inputs exceed the two that valribex declares.
    assertThrows(MWException.class, () -> assess.valribex(1, 1, 2, 3, 4, 5, 6, 7, 8));
    // Three outputs exceed the two that valribex declares.
    assertThrows(MWException.class, () -> assess.valribex(3, 1, 2));
    // With one input, Octave's stderr message about y becomes the exception text.
    assertTrue(assertThrows(MWException.class, () -> assess.valribex(1, 1)).getMessage().contains("'y' undefined"));
  }

  /** Disposed instances throw. */
  @Test
  public void disposedInstancesThrow() throws Exception
  {
    ASSESS one = new ASSESS(writeCtf(fFolder.getRoot()));
    // This instance reuses the archive that the first instance's writeCtf already wrote.
    ASSESS other = new ASSESS(fFolder.getRoot().getPath());
    one.dispose();
    assertThrows(MWException.class, () -> one.valribex(1, 3, 4));
    // Reaches an instance that was never disposed on its own.
    ASSESS.disposeAllInstances();
    assertThrows(MWException.class, () -> other.valribex(1, 3, 4));
  }

  /** ASSESSRemote, forwarded to an ASSESS, answers over RMI. */
  @Test
  public void remoteCallsReachTheASSESS() throws Exception
  {
    System.setProperty("java.rmi.server.hostname", "localhost");
    ASSESS assess = new ASSESS(writeCtf(fFolder.getRoot()));
    ASSESSRemote served = (ASSESSRemote) Proxy.newProxyInstance(ASSESSRemote.class.getClassLoader(),
      new Class<?>[] {ASSESSRemote.class}, (proxy, method, args) ->
      {
        try
        {
          // Forwards each remote call to the ASSESS method with the same name and parameter types.
          return ASSESS.class.getMethod(method.getName(), method.getParameterTypes()).invoke(assess, args);
        }
        catch (InvocationTargetException e)
        {
          // Unwraps the reflective wrapper so the remote caller gets a RemoteException.
          throw new RemoteException("valribex failed", e.getCause());
        }
      });
    // Port 0 lets RMI choose any free port.
    ASSESSRemote remote = (ASSESSRemote) UnicastRemoteObject.exportObject(served, 0);
    assertArrayEquals(new Object[] {7.0, "doubledouble"}, remote.valribex(2, 3, 4));
    remote.dispose();
    // After dispose, the instance's MWException reaches the caller as a RemoteException.
    assertThrows(RemoteException.class, () -> remote.valribex(1, 3, 4));
    UnicastRemoteObject.unexportObject(served, true);
  }
}

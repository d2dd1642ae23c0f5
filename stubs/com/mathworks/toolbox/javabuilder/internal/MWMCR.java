// Stand-in for the MATLAB Runtime's MWMCR: the ctf archive is a zip of .m files run by octave-cli.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** The runtime of one component. */
public class MWMCR implements Disposable
{
  /** Octave code appending each output o{i} to f, after a NUL: 'd' and a real scalar, else 's' and text. */
  private static final String sWriteOutputs =
    "for i=1:numel(o) v=o{i};if ischar(v)&&rows(v)<2 fprintf(f,'%cs%s',0,v);"
    + "elseif isnumeric(v)&&isreal(v)&&isscalar(v) fprintf(f,'%cd%.17g',0,v);"
    + "else fprintf(f,'%cs%s',0,mat2str(v));end;end;fclose(f);";

  /** The extract folder. */
  private final File fFolder;
  /** Whether dispose has been called. */
  private boolean fDisposed;

  /** A runtime of the functions in aFolder. */
  private MWMCR(File aFolder)
  {
    fFolder = aFolder;
  }

  /** Extracts aName.ctf as aOptions say; MWException if it cannot. */
  public static MWMCR newInstance(MWComponentOptions aOptions, Class<?> aClass, String aName,
                                  String aId, int[] aVersion) throws MWException
  {
    File folder = aOptions.getExtractLocation().getFolder(aId);
    folder.mkdirs();
    try (ZipInputStream zip = new ZipInputStream(aOptions.getCtfSource().open(aName)))
    {
      for (ZipEntry entry; (entry = zip.getNextEntry()) != null; )
      {
        Files.copy(zip, new File(folder, entry.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
      }
    }
    catch (IOException e)
    {
      throw new MWException("Cannot extract " + aName + ".ctf: " + e.getMessage());
    }
    return new MWMCR(folder);
  }

  /** @return The inputs aRhs as a list, none for null. */
  public static List<Object> getRhsCompat(Object[] aRhs, MWFunctionSignature aSignature)
  {
    return aRhs == null ? new ArrayList<Object>() : Arrays.asList(aRhs);
  }

  /**
   * Calls the function with aLhs.size() outputs, set into aLhs in order; what it prints goes to
   * System.out. MWException if the call breaks the signature or fails.
   */
  public void invoke(List<Object> aLhs, List<?> aRhs, MWFunctionSignature aSignature)
    throws MWException
  {
    String name = aSignature.fName;
    if (fDisposed)
    {
      throw new MWException(name + ": disposed of");
    }
    if (!aSignature.fHasVarargin && aRhs.size() > aSignature.fMaxInputs)
    {
      throw new MWException(name + ": too many inputs");
    }
    int count = aLhs.size();
    if (!aSignature.fHasVarargout && count > aSignature.fMaxOutputs)
    {
      throw new MWException(name + ": too many outputs");
    }
    StringJoiner call = new StringJoiner(",", (count > 0 ? "[o{:}]=" : "") + name + "(", ");");
    for (Object arg : aRhs)
    {
      call.add(toOctave(arg));
    }
    try
    {
      File temp = File.createTempFile(name, null);
      try
      {
        String code = "addpath(" + toOctave(fFolder.getPath()) + ");o=cell(1," + count + ");" + call
          + "f=fopen(" + toOctave(temp.getPath()) + ",'a');" + sWriteOutputs;
        Process octave = new ProcessBuilder("octave-cli", "-f", "-H", "--eval", code)
          .redirectError(ProcessBuilder.Redirect.appendTo(temp)).start();
        octave.getInputStream().transferTo(System.out);
        int exit = octave.waitFor();
        String[] out = Files.readString(temp.toPath()).split("\0", -1);
        if (exit != 0)
        {
          throw new MWException(out[0].trim());
        }
        for (int i = 0; i < count; ++i)
        {
          String value = out[i + 1].substring(1);
          aLhs.set(i, out[i + 1].charAt(0) == 'd' ? Double.valueOf(value.replace("Inf", "Infinity")) : value);
        }
      }
      finally
      {
        temp.delete();
      }
    }
    catch (IOException | InterruptedException e)
    {
      throw new MWException(name + ": " + e);
    }
  }

  /** Calls the function with each argument as a char array and no outputs. */
  public void runMain(MWFunctionSignature aSignature, String[] aArgs) throws MWException
  {
    invoke(new ArrayList<Object>(), Arrays.asList(aArgs), aSignature);
  }

  /** Ends this runtime: later calls throw MWException. */
  public void dispose()
  {
    fDisposed = true;
  }

  /** @return A String, a Number or a double[] written in Octave. */
  private static String toOctave(Object aValue) throws MWException
  {
    if (aValue instanceof String)
    {
      return "'" + ((String) aValue).replace("'", "''") + "'";
    }
    if (aValue instanceof Number)
    {
      return aValue.toString();
    }
    if (aValue instanceof double[])
    {
      return Arrays.toString((double[]) aValue);
    }
    throw new MWException("Not an Octave value: " + aValue);
  }
}

package org.renvaren.app.lib.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.renvaren.app.lib.common.codec.ByteTransform;
import org.renvaren.app.lib.common.util.StringUtils;

/**
 * CompressedTextReader class for reading compressed and byte transformed text.
 *
 */
public abstract class CompressedTextReader
{

  /**
   * Reads a byte transformed and compressed text from a stream into a
   * String.
   *
   * @param instream The source InputStream.
   *
   * @return The uncompressed text, or null if an error occurred.
   */
  public static String readCompressedText(InputStream instream)
  {
    // Order matters: bytes are decoded first and only then decompressed, because the gzip layer
    // sits inside the byte transform.
    String result = null;
    try
    {
      // Reads compressed, byte transformed text from source stream.
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      byte buff[] = new byte[1024];
      int size;
      while ((size = instream.read(buff)) != -1)
      {
        // Only the first size bytes of each chunk are decoded, since the final read may fill the
        // buffer only partly.
        ByteTransform.decode(buff, size);
        baos.write(buff, 0, size);
      }
      // The caller's stream is closed here when reading succeeds. When an IOException is thrown
      // before this point, it is not closed here.
      instream.close();
      byte[] data = baos.toByteArray();

      // Decompresses gzipped text.
      ByteArrayInputStream bais = new ByteArrayInputStream(data);
      // GZIPInputStream throws an IOException when the decoded bytes are not gzip data, and the
      // method then returns null.
      GZIPInputStream gzip = new GZIPInputStream(bais);
      baos = new ByteArrayOutputStream();
      while ((size = gzip.read(buff)) != -1)
      {
        baos.write(buff, 0, size);
      }
      byte[] content = baos.toByteArray();

      // Converts content from byte array to String.
      result = new String(content, "UTF-8");

      gzip.close();
      baos.close();
    }
    catch (IOException ex)
    {
      // Errors are printed and swallowed. Callers must check for a null result.
      ex.printStackTrace();
    }
    return result;
  }

  /**
   * Returns true if filepath has no filename extension
   * as identified by a period ('.').
   * Otherwise, false is returned.
   *
   * @param filepath The file path to check.
   *
   * @return True or false.
   */
  public static boolean isWithoutExtension(String filepath)
  {
      // Only the file name counts, so a period in a folder name ("dir.v2/file") does not.
      return !StringUtils.getFileName(filepath).contains(".");
  }

  /**
   * Returns the contents of filepath in a new StringBuilder.
   *
   * @param filepath - name of the file to read into a StringBuilder.
   * @param isTransformed - true if the file's contents are byte transformed.
   *
   * @return Returns the file's contents in a StringBuilder or null if
   * there is an error.
   */
  public abstract StringBuilder loadText(String filepath, boolean isTransformed);

  /**
   * Returns the contents of filepath as a String. Files without an extension
   * are treated as transformed.
   *
   * @param filepath - name of the file to read.
   *
   * @return Returns the file's contents or null if there is an error.
   */
  protected String readTextFile(String filepath)
  {
      String result = null;

      // A blank path returns null without calling loadText.
      if (StringUtils.isNotBlank(filepath))
      {
          StringBuilder sb = loadText(filepath,
              CompressedTextReader.isWithoutExtension(filepath));
          if (sb != null)
              result = sb.toString();
      }
      return result;
  }

}

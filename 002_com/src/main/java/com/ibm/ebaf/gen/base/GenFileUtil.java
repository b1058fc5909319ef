/*
 * Creates, locates and clears the directory tree that generated sources go into, and opens writers
 * for generated files. The directories are derived by joining the configured gen directory with
 * the dotted package names from GenOptions. Most failures are reported on standard output and
 * signalled by a null return. createGenDirs and deleteGenDirs turn that null into System.exit(1).
 * extractUserDefinedMethods reads back the block of hand-written methods between marker comments
 * in an existing file, so its text can be obtained before the file is written again.
 */
package com.ibm.ebaf.gen.base;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

/**
 * Methods to do File Operations like creating directory, file etc
 */

public class GenFileUtil {

  /**
   * An existing writable directory is returned as is. A missing one is created with mkdirs,
   * parents included. An existing non-directory, a write-protected directory, or a failed mkdirs
   * yields null after printing a message.
   */
  public static File createDir(String dirPath) {
    File dir = new File(dirPath);
    if (dir.exists()) {
      if (dir.isDirectory()) {
        if (!dir.canWrite()) {
          System.out.println("Error : " +
                             "Directory is write protected: " +
                             "Directory : " + dirPath);
          System.out.println("Please specify another directory or change permission on this directory");
          return null;
        }
      }
      else {
        System.out.println("Error : The specified path is not a Directory: " +
                           "Path : " + dirPath);
        System.out.println("Please specify another directory path ");
        return null;
      }
    }
    else {
      if (!dir.mkdirs()) {
        System.out.println("Error : Unable to create Directory : " + "Directory : " +
                           dirPath);
        System.out.println("Please specify another directory or check permission of parent directory ");
        return null;
      }
    }
    return dir;
  }
  public static void createDirPath(String packagePath) {
    // The last slash-separated segment is dropped as the file name, so the path must contain a '/'
    // or a backslash. Without one, substring(0, -1) throws StringIndexOutOfBoundsException.
    packagePath = packagePath.replace('\\', '/');
    packagePath = packagePath.substring(0, packagePath.lastIndexOf('/'));
    String pkgNamePart = "";
    String dirPath = "";
    StringTokenizer tokennizer = new StringTokenizer(packagePath, "/");

    // Package name part need to be appended root directory path (an absolute path keeps its
    // leading "/")
    dirPath = (packagePath.startsWith("/") ? "/" : "") + tokennizer.nextToken().trim();

    // For "out/com/x/A.java", dirPath starts at "out", and createDir is then called for "out/com"
    // and "out/com/x". Results of createDir are ignored here.
    while (tokennizer.hasMoreTokens()) {
      pkgNamePart = tokennizer.nextToken().trim();
      dirPath = dirPath + File.separator + pkgNamePart;
      createDir(dirPath);
    }
  }
  /**
   * The gen root is created first, then the four package directories below it. The first failure
   * ends the process with status 1.
   */
  public static void createGenDirs() {

    if(createDir(GenOptions.instance().getGenDir())==null){
      System.exit(1);
    }

    if (createDir(GenFileUtil.getInterfaceDirPath()) == null) {
      System.exit(1);
    }

    if (createDir(GenFileUtil.getInterfaceGenDirPath()) == null) {
      System.exit(1);
    }

    if (createDir(GenFileUtil.getImplementationDirPath()) == null) {
      System.exit(1);
    }

    if (createDir(GenFileUtil.getImplementationGenDirPath()) == null) {
      System.exit(1);
    }

  }
  /**
   * This returns the deepest package directory. If packageName has no tokens, the loop never runs
   * and null is returned, even though srcPath was created.
   */
  public static File createPackageDir(String srcPath, String packageName) {
    if (createDir(srcPath) == null) {
      return null;
    }
    File file = null;
    String pkgNamePart = "";
    String dirPath = "";
    StringTokenizer tokennizer = new StringTokenizer(packageName, ".");

    // Package name part need to be appended root directory path
    dirPath = srcPath;
    while (tokennizer.hasMoreTokens()) {
      pkgNamePart = tokennizer.nextToken().trim();
      dirPath = dirPath + File.separator + pkgNamePart;
      file = createDir(dirPath);
      if (file == null) {
        return null;
      }
    }

    return file;
  }
  /**
   * Returns null, after a message, if the file cannot be opened. The caller owns the writer and
   * must close it.
   */
  public static PrintWriter createPrintWriterFile(String filename) {
    PrintWriter pw;
    try {
      FileWriter fw = new FileWriter(filename);
      pw = new PrintWriter(fw);
    }
    catch (IOException e) {
      System.out.println("Error creating file " + filename);
      return null;
    }
    return pw;
  }
  /**
   * A path that does not exist is returned unchanged and counts as success. Null is returned only
   * when the path is write-protected.
   */
  public static File deleteDir(String dirPath) {
    File dir = new File(dirPath);
    System.out.println("Deleteing files in  directory : " + dirPath);
    if (!dir.exists()) {
      return dir;
    }
    else {
      if (!dir.canWrite()) {
        System.out.println("Error : Cannot Delete because directory/file is write protected: " +
                           "Directory : " + dirPath);
        System.out.println("Please specify another directory or change permission on this directory");
        return null;
      }
    }
    // Only the direct entries of a directory are deleted, and the directory itself is kept.
    // File.delete fails on a non-empty subdirectory, and such failures are not reported, because
    // the message is printed only for non-directories.
    if (dir.isDirectory()) {
      String[] files = dir.list();
      for (int i = 0; i < files.length; i++) {
        File deleteFile = new File(dirPath + File.separator + files[i]);
        if (!deleteFile.delete()) {
          if (!deleteFile.isDirectory()) {
            System.out.println("Error : Unable to delete file : " +
                               dirPath + File.separator + files[i]);
            System.out.println("Please check permissions on this file ");
          }
        }
      }
      return dir;
    }
    else if (!dir.delete()) {
      System.out.println("Error : Unable to delete file : " +
                         dir);
      System.out.println("Please check permissions on this file ");
    }
    return dir;
  }
  /**
   * Only the interface gen and implementation gen directories are cleared. The interface and
   * implementation directories are left as they are.
   */
  public static void deleteGenDirs() {

    if (deleteDir(GenFileUtil.getInterfaceGenDirPath()) == null) {
      System.exit(1);
    }

    if (deleteDir(GenFileUtil.getImplementationGenDirPath()) == null) {
      System.exit(1);
    }

  }
  /**
   * A missing file gives an empty string. On an IOException the error text itself is returned
   * instead of method code.
   */
  public static String extractUserDefinedMethods(String fileName) {

    String userDefinedMethods = "";
    BufferedReader br = null;

    File file = new File(fileName);
    if (!file.exists()) {
      return "";
    }

    try {
      br = new BufferedReader(new FileReader(file));
      String line = "";
      boolean findMethod = true;
      // The search stops without a result at end of file, or at any line that trims to "}", even
      // an indented one. The begin marker must therefore come before any such line.
      while (line.trim().
             compareTo("// Begin User Defined Methods") !=
             0) {

        line = br.readLine();
        if (line == null || line.trim().compareTo("}") == 0) {
          findMethod = false;
          break;
        }
      }

      if (findMethod) {

        line = br.readLine();
        while (line != null) {
          // The end marker has two spaces after "End" and must match exactly after trimming. A
          // line that is exactly "}" (not indented) also ends the block.
          if (line.trim().compareTo("// End  User Defined Methods") ==
              0 ||
              line.compareTo("}") == 0) {
            break;
          }
          // Each collected line keeps its indentation and gets a trailing "\n". The marker lines
          // themselves are not included.
          userDefinedMethods = userDefinedMethods + line +
              "\n";
          line = br.readLine();
        }
      }

    }
    catch (IOException ioe) {
      System.out.println(
          "Error reading user defined Methods from file " + fileName);
      ioe.printStackTrace();
      return "Error reading User defined Methods from file " + fileName;
    }
    finally {
      if (br != null) {
        try {
          br.close();
        }
        catch (IOException e) {
        }
      }
    }
    return userDefinedMethods;

  }
  /**
   * File Existance check
   */
  public static boolean fileExists(String filename) {
    File file = new File(filename);
    if (file.exists()) {
      return true;
    }
    return false;
  }

  /**
   * Return Fully qualified Directory path
   */
  public static String getImplementationDirPath() {
    return getPackageDirPath(GenOptions.instance().getImplPackage());
  }
  /**
   * Return Fully qualified Directory path
   */
  public static String getImplementationGenDirPath() {
    return getPackageDirPath(GenOptions.instance().getImplGenPackage());
  }
  /**
   * Return Fully qualified Directory path
   */
  public static String getInterfaceDirPath() {
    return getPackageDirPath(GenOptions.instance().getInterfacePackage());
  }
  /**
   * Return Fully qualified Directory path
   */
  public static String getInterfaceGenDirPath() {
    return getPackageDirPath(GenOptions.instance().getInterfaceGenPackage());
  }
  private static String getPackageDirPath() {
    String implPkgName = GenOptions.instance().getImplPackage();
    if (implPkgName.endsWith(".impl")) {
      implPkgName = implPkgName.substring(0, implPkgName.lastIndexOf(".impl"));
    }
    return getPackageDirPath(implPkgName);
  }
  // Return the directory path of the given package below the gen directory
  private static String getPackageDirPath(String packageName) {
    String fullDirName = GenOptions.instance().getGenDir();
    String pkgNamePart = "";
    // Tokens are trimmed and joined with File.separator. For gen dir "gen" and package
    // "com.acme.impl" the result is "gen/com/acme/impl" on a '/' system, and an empty package
    // yields just the gen dir.
    StringTokenizer tokennizer = new StringTokenizer(packageName, ".");

    // Package name part need to be appended root directory path
    while (tokennizer.hasMoreTokens()) {
      pkgNamePart = tokennizer.nextToken().trim();
      fullDirName = fullDirName + File.separator + pkgNamePart;
    }
    return fullDirName;
  }
}

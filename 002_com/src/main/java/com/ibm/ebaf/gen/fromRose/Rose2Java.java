package com.ibm.ebaf.gen.fromRose;

import com.ibm.ebaf.gen.base.GenOptions;
import com.ibm.ebaf.rosebridge.RoseToNamespace;

import java.io.File;

/**
 * Command-line driver. It fills the shared GenOptions instance from the arguments, then generates
 * from a Rose .mdl model: the whole model, or only the package named by -f.
 */
public class Rose2Java
{

  public static void main(String[] args)
  {
    String rosePackage = "";
    String catalogDir = "";
    String roseModelFile;
    // Stays null unless -f is given, and null selects whole-model generation below. If -f or -c is
    // repeated, the last value wins.
    String filterOption = null;

    String usage = "Usage: Rose2Java model_file [-f<pkg_filter>] [-c<cat_file_dir>] [-d<gendir>] [-i<java_pkg_preifx>] [-p<class_prefix>] [-s<class_suffix>] [-I<java_interface_pkg_prefix>] [-S<interface_suffix>] [-P<interface_prefix>] [-F<options_file>] [-verbose] [-debug]";

    if (args.length < 1)
    {
      System.out.println(usage);
      System.exit(1);
    }

    // The model file is always the first argument, so option parsing starts at index 1.
    roseModelFile = args[0];

    // Parse the options
    //
    String currOption = "";
    String currOptionArg = "";
    int lastArgNum = args.length;
    boolean optionParseError = false;

    for (int i = 1; i < lastArgNum && !optionParseError; i++)
    {
      // Flag options are matched exactly, after trimming, before the generic path. That path would
      // otherwise read "-verbose" as option "-v" with value "erbose" and reject it.
      String currArg = args[i];
      currArg = currArg.trim();

      // Check if options do not have an argument specified.
      //
      if (currArg.compareTo("-verbose") == 0)
        GenOptions.instance().isVerboseEnabled(true);
      else if (currArg.compareTo("-debug") == 0)
        GenOptions.instance().isDebugEnabled(true);

      else
      { // the other options may have an argument oa a subsequent arg in argv
        if (currArg.startsWith("-"))
        {
          if (currArg.length() < 2)
          {
            System.out.println("Invalid option Specified :" + currArg);
            optionParseError = true;
            break;
          }

          // A bare two-character option keeps currOption set and continues. The next argument then
          // reaches the non-dash branch below as its value. A value beginning with "-" is refused
          // here and must be attached instead, as in "-d-out".
          if (currArg.length() == 2)
          { // may specify the option arg in the next arg in argv
            currOption = currArg;
            if (i == (lastArgNum - 1) || args[i + 1].startsWith("-"))
            { // next arg in argv must be the option value, not another option
              System.out.println("Option value missing for parameter  :" + currArg);
              optionParseError = true;
              break;
            }
            else
              continue;
          }
          else
          { // option arg specified immediately after argv arg string
            // Only the first two characters name the option. So "-dout" gives "-d" with "out", and
            // any longer word starting with a known letter is read the same way.
            currOption = currArg.substring(0, 2);
            currOptionArg = currArg.substring(2).trim();
          }
        }

        // option arg specified
        else
          currOptionArg = currArg;

        // at point we have option String and Option Arg
        //
        if (currOption.compareTo("-f") == 0)
          filterOption = currOptionArg;
        else if (currOption.compareTo("-c") == 0)
          catalogDir = currOptionArg;
        else if (currOption.compareTo("-d") == 0)
          GenOptions.instance().setGenDir(currOptionArg);
        else if (currOption.compareTo("-i") == 0)
          GenOptions.instance().setImplPackagePrefix(currOptionArg);
        else if (currOption.compareTo("-p") == 0)
          GenOptions.instance().setImplPrefix(currOptionArg);
        else if (currOption.compareTo("-s") == 0)
          GenOptions.instance().setImplPostfix(currOptionArg);
        else if (currOption.compareTo("-I") == 0)
          GenOptions.instance().setInterfacePackagePrefix(currOptionArg);
        else if (currOption.compareTo("-P") == 0)
          GenOptions.instance().setInterfacePrefix(currOptionArg);
        else if (currOption.compareTo("-S") == 0)
          GenOptions.instance().setInterfacePostfix(currOptionArg);

        else if (currOption.compareTo("-F") == 0)
          GenOptions.instance().setOptionsFile(currOptionArg);
        else
        {
          System.out.println("Invalid option Specified :" + currArg);
          optionParseError = true;
          break;
        }

        // Cleared so that a later bare argument with no option before it reaches the
        // invalid-option error.
        currOption = "";
        currOptionArg = "";
      }
    }

    if (optionParseError)
    {
      System.out.println(usage);
      System.exit(1);
    }

    if (!roseModelFile.endsWith(".mdl"))
    {
      System.out.println("Rose modelFile not valid - -it must have .mdl extension    Supplied Name : " + roseModelFile);
      System.out.println(usage);
      System.exit(1);
    }

    // if no filter option specified, then the entire model is generated.
    // The namespace for the model is then just the basename of the model file.
    //
    // If a filter package is specified, then the namespace name for the
    // model is set to be the package specified in the filter option.
    //
    String namespaceName;
    {
      // Only the platform separator is stripped. When none is present, lastIndexOf gives -1 and
      // the whole name is kept. "models/bank.mdl" gives "bank". The .mdl check guarantees the dot
      // used on the next line.
      String fileName = roseModelFile.substring(roseModelFile.lastIndexOf(File.separator) + 1);
      namespaceName = fileName.substring(0, fileName.lastIndexOf("."));
      if (filterOption != null)
        namespaceName = filterOption.replace('.', '/');
    }

    GenOptions.instance().setNamespaceName(namespaceName);

    // Set the Rose package to be used
    //
    String pkg_name = (filterOption == null) ? namespaceName : filterOption;
    // Filter "a.b.c" sets the namespace to "a/b/c", while the Rose package keeps the dotted
    // "a.b.c".
    GenOptions.instance().setRosePackage(pkg_name);

    // Now process all the options specified.
    //
    GenOptions.instance().processOptions();

    System.out.println("Begin Rose2Java ..");
    System.out.println(" ---------------- Generation Options -----------------------\n");
    System.out.println(" Rose Model File          = " + roseModelFile);
    System.out.println(" Rose Model Catalog Dir   = " + catalogDir);
    System.out.println(" Rose Package Filter      = " + filterOption);
    System.out.println(" Namespace Name for Model = " + namespaceName);
    System.out.println("");

    GenOptions.instance().printGenOptions();

    if (filterOption == null)
    {
      RoseToNamespace.createSchemaAndGenCode(roseModelFile, catalogDir);
    }
    else
    {
      RoseToNamespace.createSchemaForPackageAndGenCode(roseModelFile,
          catalogDir,
          filterOption);
    }
    System.out.println(" End Rose2Java  ... ");
  }

}

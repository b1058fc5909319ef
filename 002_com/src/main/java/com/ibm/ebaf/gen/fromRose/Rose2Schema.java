package com.ibm.ebaf.gen.fromRose;

import com.ibm.ebaf.gen.base.GenOptions;
import com.ibm.ebaf.rosebridge.RoseToNamespace;

import java.io.File;

/**
 * Same argument rules as Rose2Java. It also accepts -genAll, and it builds schemas through
 * RoseToNamespace's schema calls instead of the code-generating ones.
 */
public class Rose2Schema
{

  public static void main(String[] args)
  {
    String rosePackage = "";
    String catalogDir = "";
    String roseModelFile;
    String filterOption = null;

    String usage = "Usage: Rose2Schema model_file [-f<pkg_filter>] [-c<cat_file_dir>] [-d<gendir>] [-i<java_pkg_preifx>] [-p<class_prefix>] [-s<class_suffix>] [-I<java_interface_pkg_prefix>] [-S<interface_suffix>] [-P<interface_prefix>] [-F<options_file>] [-verbose] [-debug] [-genAll]";

    if (args.length < 1)
    {
      System.out.println(usage);
      System.exit(1);
    }

    roseModelFile = args[0];

    // Parse the options
    //
    String currOption = "";
    String currOptionArg = "";
    int lastArgNum = args.length;
    boolean optionParseError = false;
    // -genAll takes no value. It outranks -f both in what is printed and in which call runs. The
    // namespace and Rose package are still derived from -f or the file name.
    boolean genAllPackages = false;

    for (int i = 1; i < lastArgNum && !optionParseError; i++)
    {
      String currArg = args[i];
      // -verbose, -debug and -genAll must be matched exactly before the generic path, which would
      // split them into a two-character option plus an attached value.
      currArg = currArg.trim();

      // Check if options do not have an argument specified.
      //
      if (currArg.compareTo("-verbose") == 0)
        GenOptions.instance().isVerboseEnabled(true);
      else if (currArg.compareTo("-debug") == 0)
        GenOptions.instance().isDebugEnabled(true);
      else if (currArg.compareTo("-genAll") == 0)
        genAllPackages = true;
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

          // A bare two-character option leaves currOption set and continues, so the following
          // argument is taken as its value. A following argument that starts with "-", or no
          // argument at all, is an error.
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
            // "-cdir" gives option "-c" with "dir". Any unrecognised long word is split the same
            // way.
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

        // Reset so a stray bare argument is not credited to the previous option and fails as
        // invalid.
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
      // Only File.separator is stripped. "models/bank.mdl" gives "bank", and the required .mdl
      // extension guarantees the dot.
      String fileName = roseModelFile.substring(roseModelFile.lastIndexOf(File.separator) + 1);
      namespaceName = fileName.substring(0, fileName.lastIndexOf("."));
      if (filterOption != null)
        namespaceName = filterOption.replace('.', '/');
    }

    GenOptions.instance().setNamespaceName(namespaceName);

    // Set the Rose package to be used
    //
    String pkg_name = (filterOption == null) ? namespaceName : filterOption;
    // With -f "a.b.c", the namespace is "a/b/c" but the Rose package stays "a.b.c".
    GenOptions.instance().setRosePackage(pkg_name);

    // Now process all the options specified.
    //
    GenOptions.instance().processOptions();

    System.out.println("Begin Rose2Schema ..");
    System.out.println(" ---------------- Generation Options -----------------------\n");
    System.out.println(" Rose Model File          = " + roseModelFile);
    System.out.println(" Rose Model Catalog Dir   = " + catalogDir);
    if (genAllPackages)
    {
      System.out.println(" Gen Schema For All Packages in model = " + genAllPackages);
    }
    else
    {
      System.out.println(" Rose Package Filter      = " + filterOption);
      System.out.println(" Namespace Name for Model = " + namespaceName);
    }
    System.out.println("");

    // Unlike Rose2Java, the full option listing is printed only with -verbose.
    if (GenOptions.instance().isVerboseEnabled())
      GenOptions.instance().printGenOptions();

    if (genAllPackages)
    {
      RoseToNamespace.createSchemasForAllPackages(roseModelFile, catalogDir);
    }
    else if (filterOption == null)
    {
      RoseToNamespace.createSchema(roseModelFile, catalogDir);
    }
    else
    {
      RoseToNamespace.createSchemaForPackage(roseModelFile,
          catalogDir,
          filterOption);
    }
    System.out.println(" End Rose2Schema  ... ");
  }

}

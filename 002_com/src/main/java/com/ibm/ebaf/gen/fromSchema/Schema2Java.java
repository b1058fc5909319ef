package com.ibm.ebaf.gen.fromSchema;

import com.ibm.ebaf.gen.base.DocumentToJava;
import com.ibm.ebaf.gen.base.GenOptions;

import java.io.File;

/**
 * Command-line driver that generates Java from a .xmi schema file. Only -d, -F, -verbose and
 * -debug are accepted.
 */
public class Schema2Java {



  public static void main(String[] args) {
    // Defaults to the current directory. -d is kept here and handed to the generator, not stored
    // in GenOptions.
    String codeGenDir = ".";
    String schemaFile;
    String schemaFileName;

    String usage = "Usage: Schema2Java schema_file  [-d<gendir>] [-F<options_file>] [-verbose] [-debug] ";


    if (args.length < 1) {
      System.out.println(usage);
      System.exit(1);
    }

    schemaFile = args[0];

    // Parse the options
    //
    String currOption = "";
    String currOptionArg = "";
    int firstArgNum = 1;
    int lastArgNum = args.length;
    boolean optionParseError = false;


    for (int i = firstArgNum; i < lastArgNum  && ! optionParseError; i++) {
      String currArg = args[i];
      currArg = currArg.trim();

      // Check if options do not have an argument specified.
      //
      if (currArg.compareTo("-verbose") == 0)
        GenOptions.instance().isVerboseEnabled(true);
      else
      if (currArg.compareTo("-debug") == 0)
        GenOptions.instance().isDebugEnabled(true);
      else {// the other options may have an argument oa a subsequent arg in argv
      if (currArg.startsWith("-")) {
        if (currArg.length() < 2) {
          System.out.println("Invalid option Specified :" + currArg);
          optionParseError = true;
          break;
        }

        // A bare "-d" or "-F" takes the next argument as its value unless that is missing or
        // starts with "-". Attached form "-dout" splits after two characters.
        if (currArg.length() == 2) {  // may specify the option arg in the next arg in argv
          currOption = currArg;
          if (( i == (lastArgNum - 1)) || (args[i+1].startsWith("-"))) { // next arg in argv must be the option value, not another option
            System.out.println("Option value missing for parameter  :" + currArg);
            optionParseError = true;
            break;
          } else
            continue;
        } else  {  // option arg specified immediately after argv arg string
          currOption = currArg.substring(0,2);
          currOptionArg = currArg.substring(2).trim();
        }
      }

      // option arg specified
      else
        currOptionArg = currArg;

      // at point we have option String and Option Arg
      //
      if (currOption.compareTo("-d") == 0)
        codeGenDir = currOptionArg ;

      else
      if (currOption.compareTo("-F") == 0)
        GenOptions.instance().setOptionsFile(currOptionArg);
      else {
        System.out.println("Invalid option Specified :" + currArg);
        optionParseError = true;
        break;
      }
      // Reset so a bare argument with no option before it is rejected as invalid.
      currOption = "";
      currOptionArg = "";
    }
  }

  if (optionParseError) {
    System.out.println(usage);
    System.exit(1);
  }

  // Only the gen options from the options file are processed.
  //
  GenOptions.instance().processOnlyGenOptionsFromFile(true);

  // The options-file restriction above is set whether or not -F was given.
  if (!schemaFile.endsWith(".xmi")) {
    System.out.println("Schema File not valid - -it must have .xmi extension    Supplied Name : " +
        schemaFile);
    System.out.println(usage);
    System.exit(1);
  }

  // Compute the schema file name (w/o any pathname info.)
  //
  schemaFileName = schemaFile.substring(schemaFile.lastIndexOf(File.separator) + 1);

  System.out.println("Begin Schema2Java ..");
  System.out.println(" ---------------- Generation Options -----------------------\n");
  System.out.println(" Rose Model File          = " + schemaFile);
  System.out.println(" CodeGen Directory        = " + codeGenDir);
  System.out.println(" ------------------------------------------------------------\n");
  System.out.println("");

  // schemaFileName drops only the platform-separator path and keeps the extension:
  // "schemas/bank.xmi" gives "bank.xmi". Directory and schema document are set before generate()
  // runs.
  DocumentToJava gen = new DocumentToJava(schemaFile);
  gen.setGenDir(codeGenDir);
  gen.setSchemaDocument(schemaFileName);
  gen.generate();

  System.out.println(" End Schema2Java  ... ");
}

}

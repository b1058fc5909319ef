/*
 * Builds qualified class names for a MOF package from its package-name, prefix and postfix
 * attributes. Each getter reads its attribute once through getValue and caches it in a field.
 * getMOFClassName joins the package name, an optional prefix, the element ID and an optional
 * postfix. A second set of getters reads the interface-side name, prefix and postfix the same way.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.PackageExtn;
import com.ibm.xmi.xmi11temp.XMIDocument;
import com.ibm.xmi.xmi11temp.XmiObject;

import java.util.Hashtable;

public class PackageExtnImpl
    extends com.ibm.mof.mof13.extn.impl.PackageGenImpl
    implements PackageExtn
{
  /**
   * Marks the instance as a MOF Package; the XMI constructor passes the same metaobject to the
   * superclass instead.
   */
  public PackageExtnImpl()
  {
    this.setMetaObject(MOFConstants.mofPackage);
  }

    Hashtable/*<String, MofClassExtnImpl>*/ mofObjects = new Hashtable/*<String, MofClassExtnImpl>*/();
    /**
     * Cached attribute values; null means not read yet, so an attribute whose value is null is
     * looked up again on every call.
     */
    String mofPackageName;
    String mofPrefix;
    String mofPostfix;
    String mofIPackageName;
    String mofIPrefix;
    String mofIPostfix;

  public PackageExtnImpl(XMIDocument xmiDoc, String classId)
  {
    super(xmiDoc,MOFConstants.mofPackage,classId);
  }
    /**
     * For package "a.b", prefix "X", ID "Foo" and no postfix this gives "a.b.XFoo"; a null package
     * name makes the result start with "null.".
     */
    public String getMOFClassName(MofClassExtnImpl mec) {
        String mofClassName = getMOFPackageName() + ".";
        if (getMOFPrefix() != null) {
            mofClassName += (getMOFPrefix());
        }
        mofClassName += mec.getID();
        if (getMOFPostfix() != null) {
            mofClassName += (getMOFPostfix());
        }
        return mofClassName;
    }
    /**
     * Same naming rule as above, but takes the ID of an XMI object.
     */
    public String getMOFClassName(XmiObject xmiObject) {
        String mofClassName = getMOFPackageName() + ".";
        if (getMOFPrefix() != null) {
            mofClassName += (getMOFPrefix());
        }
        mofClassName += xmiObject.getID();
        if (getMOFPostfix() != null) {
            mofClassName += (getMOFPostfix());
        }
        return mofClassName;
    }
    public String getMOFIPackageName() {
        if (mofIPackageName == null) {
            mofIPackageName = (String) this.getValue(MOFConstants.mofIPackagePackageNameAttr);
        }
        return mofIPackageName;
    }

    public String getMOFIPostfix() {
        if (mofIPostfix == null) {
            mofIPostfix = (String) this.getValue(MOFConstants.mofIPackagePostfixAttr);
        }
        return mofIPostfix;
    }

    public String getMOFIPrefix() {
        if (mofIPrefix == null) {
            mofIPrefix = (String) this.getValue(MOFConstants.mofIPackagePrefixAttr);
        }
        return mofIPrefix;
    }


    public String getMOFPackageName() {
        if (mofPackageName == null) {
            mofPackageName = (String) this.getValue(MOFConstants.mofPackagePackageNameAttr);
        }
        return mofPackageName;
    }

    public String getMOFPostfix() {
        if (mofPostfix == null) {
            mofPostfix = (String) this.getValue(MOFConstants.mofPackagePostfixAttr);
        }
        return mofPostfix;
    }

    public String getMOFPrefix() {
        if (mofPrefix == null) {
            mofPrefix = (String) this.getValue(MOFConstants.mofPackagePrefixAttr);
        }
        return mofPrefix;
    }
}

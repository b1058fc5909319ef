package com.ibm.xml.edit.samples;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class SamplesPlugin extends AbstractUIPlugin {

  //The shared instance.
  private static SamplesPlugin plugin;
  
  private ResourceBundle resourceBundle;
  
  /**
   * The constructor.
   */
  public SamplesPlugin() {
    // Set first and unconditionally, so the static getDefault works even when the bundle lookup
    // below fails.
    plugin = this;
    try {
      resourceBundle = ResourceBundle.getBundle("com.ibm.xml.samples.messages");
    } catch (MissingResourceException x) {
      // A null bundle makes getResourceString fall back to returning the key itself.
      resourceBundle = null;
    }
  }
  
  /**
   * Returns the shared instance.
   */
  public static SamplesPlugin getDefault() {
    return plugin;
  }
  
  /**
   * Returns an image descriptor for the image file at the given
   * plug-in relative path.
   *
   * @param path the path
   * @return the image descriptor
   */
  public ImageDescriptor getImageDescriptor(String path) {
    try {
      // The path is resolved against the plug-in's root entry; a malformed URL yields the
      // missing-image placeholder instead of an exception.
      return ImageDescriptor.createFromURL(new URL(getBundle().getEntry("/"), path));
    } catch (MalformedURLException x) {
      return ImageDescriptor.getMissingImageDescriptor();
    }
  }
  
  /**
   * Never throws for an absent bundle or key; the key itself is returned.
   */
  public static String getResourceString(String key) {
    ResourceBundle bundle = SamplesPlugin.getDefault().getResourceBundle();
    try {
      return (bundle != null) ? bundle.getString(key) : key;
    } catch (MissingResourceException x) {
      return key;
    }
  }
  
  public ResourceBundle getResourceBundle() {
    return resourceBundle;
  }
  
}

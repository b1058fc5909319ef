package com.ibm.xml.transform.samples;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class SamplesPlugin extends AbstractUIPlugin {
	
    //The shared instance.
    private static SamplesPlugin plugin;
    //Resource bundle.
    private ResourceBundle resourceBundle;
    
	public SamplesPlugin() {
		super();
		// The constructor publishes the shared instance; every getDefault() caller depends on this
		// having run.
		plugin = this;
		try {
			resourceBundle = ResourceBundle.getBundle("com.ibm.xml.transform.samples.messages");
		} catch (MissingResourceException x) {
			// A missing bundle is kept as null, so getResourceString then returns keys unchanged.
			resourceBundle = null;
		}
	}

	/**
	 * This method is called upon plug-in activation
	 * 
	 * @param context org.osgi.framework.BundleContext
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/**
	 * This method is called when the plug-in is stopped
	 * 
	 * @param context org.osgi.framework.BundleContext
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static SamplesPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the string from the plugin's resource bundle,
	 * or the key itself if it is not found.
	 */
	public static String getResourceString(String key) {
		// Throws NullPointerException if called before the plugin is constructed.
		ResourceBundle bundle = SamplesPlugin.getDefault().getResourceBundle();
		try {
			// With no bundle, or no entry for the key, the key itself comes back: "title" yields
			// "title".
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the plugin's resource bundle,
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}
	
	/**
	 * Answer an image descriptor for the given path relative to the plugin,
	 * or the missing image descriptor if the URL is malformed.
	 */
	public ImageDescriptor getImageDescriptor(String relativePath) {
		try {
			URL installURL = getBundle().getEntry("/");      //$NON-NLS-1$

			// The relative path resolves against the bundle root, so "icons/a.gif" maps to
			// "/icons/a.gif".
			return ImageDescriptor.createFromURL(new URL(installURL, relativePath));
		} catch (MalformedURLException e) {
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}
}

package com.ibm.xml.codegen.samples;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class.
 */
public class SamplesPlugin extends AbstractUIPlugin {
	private static SamplesPlugin plugin;

	private ResourceBundle resourceBundle;

	/**
	 * The constructor.
	 */
	public SamplesPlugin() {
		super();
		// Each construction overwrites this static, so getDefault() returns the latest instance,
		// or null before any.
		plugin = this;
		try {
			resourceBundle = ResourceBundle
					.getBundle("com.ibm.xml.codegen.samples.messages");
		} catch (MissingResourceException x) {
			// A missing bundle is tolerated, and getResourceString then returns every key
			// unchanged.
			resourceBundle = null;
		}
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/**
	 * This method is called when the plug-in is stopped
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
	 * Returns the string from the plugin's resource bundle, or 'key' if not
	 * found.
	 */
	public static String getResourceString(String key) {
		// Throws NullPointerException if called before the plugin is constructed.
		ResourceBundle bundle = getDefault().getResourceBundle();
		try {
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the plugin's resource bundle.
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	/**
	 * Returns the image descriptor for a path relative to the bundle root,
	 * or the missing image descriptor if the URL is malformed.
	 */
	public ImageDescriptor getImageDescriptor(String subpath) {
		try {
			URL base = getBundle().getEntry("/");
			// Resolves against the bundle root, so "icons/a.gif" becomes that bundle's
			// /icons/a.gif entry.
			return  ImageDescriptor.createFromURL(new URL(base, subpath));
		} catch (MalformedURLException e) {
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}

}

/*
 * Stand-in for the 2.x plug-in descriptor of the Eclipse 3.3 bundle org.eclipse.core.runtime.compatibility
 * (see InternalPlatform), over the plug-in's bundle. The 3.3 runtime's Plugin calls hasPluginObject,
 * setPlugin and setActive by reflection. The members nothing calls here throw UnsupportedOperationException.
 */
package org.eclipse.core.internal.plugins;

import java.net.URL;
import java.util.Map;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.ILibrary;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IPluginPrerequisite;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.PluginVersionIdentifier;
import org.osgi.framework.Bundle;

public class PluginDescriptor implements IPluginDescriptor {
	private final Bundle bundle;
	private Plugin plugin;
	private boolean active;

	PluginDescriptor(Bundle bundle) {
		this.bundle = bundle;
	}

	public String getUniqueIdentifier() {
		return bundle.getSymbolicName();
	}

	/** The root of the plug-in's bundle; Platform.resolve turns it into a file: URL. */
	public URL getInstallURL() {
		return bundle.getEntry("/");
	}

	/**
	 * The plug-in object: the one its bundle's Plugin gave through getDescriptor, or else (a plug-in with no
	 * class of its own) a plain one, whose making starts the bundle.
	 */
	public synchronized Plugin getPlugin() {
		if (plugin == null) {
			plugin = new Plugin(this) {
			};
		}
		return plugin;
	}

	public synchronized boolean hasPluginObject() {
		return plugin != null;
	}

	public synchronized void setPlugin(Plugin value) {
		plugin = value;
	}

	public synchronized void setActive() {
		active = true;
	}

	public synchronized boolean isPluginActivated() {
		return active;
	}

	public IExtension getExtension(String id) {
		throw new UnsupportedOperationException();
	}

	public IExtensionPoint getExtensionPoint(String id) {
		throw new UnsupportedOperationException();
	}

	public IExtensionPoint[] getExtensionPoints() {
		throw new UnsupportedOperationException();
	}

	public IExtension[] getExtensions() {
		throw new UnsupportedOperationException();
	}

	public String getLabel() {
		throw new UnsupportedOperationException();
	}

	public ClassLoader getPluginClassLoader() {
		throw new UnsupportedOperationException();
	}

	public IPluginPrerequisite[] getPluginPrerequisites() {
		throw new UnsupportedOperationException();
	}

	public String getProviderName() {
		throw new UnsupportedOperationException();
	}

	public ResourceBundle getResourceBundle() {
		throw new UnsupportedOperationException();
	}

	public String getResourceString(String value) {
		throw new UnsupportedOperationException();
	}

	public String getResourceString(String value, ResourceBundle resourceBundle) {
		throw new UnsupportedOperationException();
	}

	public ILibrary[] getRuntimeLibraries() {
		throw new UnsupportedOperationException();
	}

	public PluginVersionIdentifier getVersionIdentifier() {
		throw new UnsupportedOperationException();
	}

	public URL find(IPath path) {
		throw new UnsupportedOperationException();
	}

	public URL find(IPath path, Map override) {
		throw new UnsupportedOperationException();
	}
}

/*
 * Stand-in for the 2.x plug-in registry of the Eclipse 3.3 bundle org.eclipse.core.runtime.compatibility
 * (see InternalPlatform): the extension queries go to the framework's extension registry, and a plug-in is
 * the installed bundle of that id. The members nothing calls here throw UnsupportedOperationException.
 */
package org.eclipse.core.internal.plugins;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IPluginRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.PluginVersionIdentifier;
import org.osgi.framework.Bundle;

class PluginRegistry implements IPluginRegistry {
	/** One descriptor per plug-in, as it holds the plug-in object once made. */
	private final Map<String, PluginDescriptor> descriptors = new HashMap<String, PluginDescriptor>();

	public IConfigurationElement[] getConfigurationElementsFor(String extensionPointId) {
		return Platform.getExtensionRegistry().getConfigurationElementsFor(extensionPointId);
	}

	public IConfigurationElement[] getConfigurationElementsFor(String pluginId, String pointName) {
		return Platform.getExtensionRegistry().getConfigurationElementsFor(pluginId, pointName);
	}

	public IConfigurationElement[] getConfigurationElementsFor(String pluginId, String pointName, String extensionId) {
		return Platform.getExtensionRegistry().getConfigurationElementsFor(pluginId, pointName, extensionId);
	}

	public IExtension getExtension(String extensionPointId, String extensionId) {
		return Platform.getExtensionRegistry().getExtension(extensionPointId, extensionId);
	}

	public IExtension getExtension(String pluginId, String pointName, String extensionId) {
		return Platform.getExtensionRegistry().getExtension(pluginId, pointName, extensionId);
	}

	public IExtensionPoint getExtensionPoint(String extensionPointId) {
		return Platform.getExtensionRegistry().getExtensionPoint(extensionPointId);
	}

	public IExtensionPoint getExtensionPoint(String pluginId, String pointName) {
		return Platform.getExtensionRegistry().getExtensionPoint(pluginId, pointName);
	}

	public IExtensionPoint[] getExtensionPoints() {
		return Platform.getExtensionRegistry().getExtensionPoints();
	}

	/** The descriptor of the installed bundle with that symbolic name, or null. */
	public synchronized IPluginDescriptor getPluginDescriptor(String pluginId) {
		PluginDescriptor d = descriptors.get(pluginId);
		if (d == null) {
			Bundle bundle = Platform.getBundle(pluginId);
			if (bundle == null) {
				return null;
			}
			d = new PluginDescriptor(bundle);
			descriptors.put(pluginId, d);
		}
		return d;
	}

	public IPluginDescriptor getPluginDescriptor(String pluginId, PluginVersionIdentifier version) {
		throw new UnsupportedOperationException();
	}

	public IPluginDescriptor[] getPluginDescriptors() {
		throw new UnsupportedOperationException();
	}

	public IPluginDescriptor[] getPluginDescriptors(String pluginId) {
		throw new UnsupportedOperationException();
	}
}

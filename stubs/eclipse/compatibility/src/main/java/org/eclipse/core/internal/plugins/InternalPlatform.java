/*
 * Stand-in for org.eclipse.core.internal.plugins.InternalPlatform of the Eclipse 3.3 bundle
 * org.eclipse.core.runtime.compatibility, which no registry serves. The 3.3 runtime loads this class from
 * that bundle and calls these two methods by reflection: Platform.getPluginRegistry() (and so
 * Platform.getPlugin) and Plugin.getDescriptor().
 */
package org.eclipse.core.internal.plugins;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IPluginRegistry;

public final class InternalPlatform {
	private static final PluginRegistry REGISTRY = new PluginRegistry();

	private InternalPlatform() {
	}

	public static IPluginRegistry getPluginRegistry() {
		return REGISTRY;
	}

	public static IPluginDescriptor getPluginDescriptor(String id) {
		return REGISTRY.getPluginDescriptor(id);
	}
}

/*
 * Stand-in for org.eclipse.core.internal.compatibility.PluginActivator of the Eclipse 3.3 bundle
 * org.eclipse.core.runtime.compatibility (see org.eclipse.core.internal.plugins.InternalPlatform): the
 * activator that the framework gives a plug-in whose manifest it makes from a plugin.xml requiring that
 * bundle. Starting such a bundle needs nothing more here: its plug-in object comes from
 * PluginDescriptor.getPlugin, whose making is what starts the bundle.
 */
package org.eclipse.core.internal.compatibility;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class PluginActivator implements BundleActivator {
	public void start(BundleContext context) {
	}

	public void stop(BundleContext context) {
	}
}

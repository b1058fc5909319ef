/*
 * Part of the stand-in gallery host (see GalleryHost): lets FrameworkUtil.getBundle find the bundle
 * installed from the jar or folder a class-path class comes from.
 */
package com.ibm.samplegallery.host;

import java.security.CodeSource;
import java.util.Optional;

import org.osgi.framework.Bundle;
import org.osgi.framework.connect.FrameworkUtilHelper;

public class FacadeUtilHelper implements FrameworkUtilHelper {
	@Override
	public Optional<Bundle> getBundle(Class<?> classFromBundle) {
		CodeSource source = classFromBundle.getProtectionDomain().getCodeSource();
		if (source == null || source.getLocation() == null) {
			return Optional.empty();
		}
		return Optional.ofNullable(GalleryHost.BY_LOCATION.get(source.getLocation().toString()));
	}
}

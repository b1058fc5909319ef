package com.ibm.xml.editors.contenttype;

import java.io.InputStream;

import org.eclipse.jst.jee.util.internal.JavaEEQuickPeek;
import org.eclipse.jst.jee.util.internal.XMLRootHandler;
import org.xml.sax.InputSource;

/**
 * Common form of the binding-file peeks, after WSSv2QuickPeek: a root with one of the given
 * local names (any, when none is given) that carries the given namespace among its attribute
 * values (any, when none is given) gives the binding type; otherwise the superclass type.
 */
public abstract class BindingQuickPeek extends JavaEEQuickPeek {
	private XMLRootHandler handler = null;
	private final String[] rootNames;
	private final String namespace;
	private final int bindingType;

	protected BindingQuickPeek(final InputStream in, final String[] rootNames, final String namespace, final int bindingType) {
		super(in);
		this.rootNames = rootNames;
		this.namespace = namespace;
		this.bindingType = bindingType;
		try {
			handler = new XMLRootHandler();
			handler.parseContents(new InputSource(in));
		} catch (final Exception e) {
		} finally {
			try {
				if (in != null) {
					in.reset();
				}
			} catch (final Exception e) {
			}
		}
	}

	@Override
	public int getType() {
		final String rootName = handler.getRootName();
		if (rootName == null) {
			return UNKNOWN;
		}
		if (matchesRoot(rootName) && matchesNamespace()) {
			return bindingType;
		}
		return super.getType();
	}

	private boolean matchesRoot(final String rootName) {
		if (rootNames == null) {
			return true;
		}
		final String local = rootName.substring(rootName.indexOf(':') + 1);
		for (final String name : rootNames) {
			if (name.equals(local)) {
				return true;
			}
		}
		return false;
	}

	private boolean matchesNamespace() {
		if (namespace == null) {
			return true;
		}
		if (handler.getRootAttributes() != null) {
			for (int i = 0; i < handler.getRootAttributes().getLength(); i++) {
				if (namespace.equals(handler.getRootAttributes().getValue(i))) {
					return true;
				}
			}
		}
		return false;
	}
}

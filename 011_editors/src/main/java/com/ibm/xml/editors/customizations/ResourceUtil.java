package com.ibm.xml.editors.customizations;

import com.ibm.xml.editors.defmodel.BindingDefinition;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.FileEditorInput;

public class ResourceUtil {

	/**
	 * This method gets the isSSL flag based on the file path
	 * @param editorPart
	 * @return
	 */
	public static boolean isSSL(IEditorPart editorPart){
		//default value of isSSL
		boolean isSSL = true;
		// Non-file inputs keep the default true. Otherwise the result is true only when the
		// workspace path contains "SSLTransport" anywhere, e.g. as a folder name.
		IEditorInput editorInput = editorPart.getEditorInput();
		if (editorInput != null && editorInput instanceof FileEditorInput) {
			String fullPath = ((FileEditorInput) editorInput).getFile().getFullPath().toOSString();
			isSSL = fullPath.contains("SSLTransport");
		}
		return isSSL;
	}
	
	/**
	 * This method gets the isSSL flag based on the resource passed
	 * @param resource
	 * @return
	 */
	public static boolean isSSL(IResource resource){
		//default value of isSSL
		boolean isSSL = true;
		// Uses toString rather than toOSString. The match is unaffected, since the searched name
		// has no separator.
		if (resource != null && resource.getFullPath() != null) {
			String fullPath = resource.getFullPath().toString();
			isSSL = fullPath.contains("SSLTransport");
		}
		return isSSL;
	}
	
	/**
	 * This method gets the isHTTP flag based on the file path
	 * @param editorPart
	 * @return
	 */
	public static boolean isHTTP(IEditorPart editorPart){
		//default value of isHTTP
		boolean isHTTP = true;
		// Same rule as isSSL with "HTTPTransport". A path containing both names counts as both SSL
		// and HTTP.
		IEditorInput editorInput = editorPart.getEditorInput();
		if (editorInput != null && editorInput instanceof FileEditorInput) {
			String fullPath = ((FileEditorInput) editorInput).getFile().getFullPath().toOSString();
			isHTTP = fullPath.contains("HTTPTransport");
		}
		return isHTTP;
	}
	
	/**
	 * This method gets the isHTTP flag based on the resource passed
	 * @param resource
	 * @return
	 */
	public static boolean isHTTP(IResource resource){
		//default value of isHTTP
		boolean isHTTP = true;
		if (resource != null && resource.getFullPath() != null) {
			String fullPath = resource.getFullPath().toString();
			isHTTP = fullPath.contains("HTTPTransport");
		}
		return isHTTP;
	}
	
	/**
	 * gets binding type from binding definition.
	 * @param editorPart
	 * @return 
	 * <li>true, if it is client
	 * <li>true, if the binding definition can not be read
	 * <li>false otherwise
	 */
	public static boolean isClient(IEditorPart editorPart) {
		// Returns true when bindingDefinition.xml is missing or unreadable, so isClient and
		// isProvider can both be true.
		BindingDefinition bindingDef = readBindingDefinition(editorPart);
		// A null type gives false here, not the fallback true.
		return bindingDef == null || "client".equals(bindingDef.getType());
	}
	
	/**
	 * gets binding type from binding definition.
	 * @param editorPart
	 * @return 
	 * <li>true, if it is provider
	 * <li>true, if the binding definition can not be read
	 * <li>false otherwise
	 */
	public static boolean isProvider(IEditorPart editorPart) {
		// Mirrors isClient for "provider", with the same true fallback.
		BindingDefinition bindingDef = readBindingDefinition(editorPart);
		return bindingDef == null || "provider".equals(bindingDef.getType());
	}
	
	/**
	 * The binding definition of the edited file, or null if it is missing or can not be read.
	 * The file is closed again.
	 */
	private static BindingDefinition readBindingDefinition(IEditorPart editorPart) {
		try {
			JAXBContext jc = JAXBContext.newInstance( BindingDefinition.class );
			InputStream is = getDefinitionsInput(editorPart);
			if (is == null){
				return null;
			}
			try {
				Unmarshaller unmr = jc.createUnmarshaller();
				return (BindingDefinition) unmr.unmarshal(is);
			} finally {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		} catch (JAXBException e) {
		}
		return null;
	}
	
	/**
	 * Reads bindingDefinition.xml from three folders above the edited file on disk, e.g.
	 * root/a/b/file.xml gives root/bindingDefinition.xml. Returns null for non-file inputs or a
	 * missing file.
	 */
	private static InputStream getDefinitionsInput(IEditorPart editorPart){
		IEditorInput editorInput = editorPart.getEditorInput();
		if (editorInput != null && editorInput instanceof FileEditorInput) {
			IFile currentFile = ((FileEditorInput) editorInput).getFile();
			InputStream is = null;
			try {
				IPath path = currentFile.getLocation();
				// this file is 3 levels down from the root
				// we can just remove the last 3 segments
				path = path.removeLastSegments(3).append("bindingDefinition.xml");
				is = new FileInputStream(path.toFile());
			} catch (FileNotFoundException e) {
				return null;
			}
			return is;
		}
		return null;
	}
	
	private static String USER_INSTALL_ROOT = "";
	
	public static void setWASROOT(String USER_INSTALL_ROOT) {
		ResourceUtil.USER_INSTALL_ROOT = USER_INSTALL_ROOT;
	}
}

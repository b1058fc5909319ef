/*
 * Static registry of one Factory; getFactory returns null until registerFactory runs.
 */
package com.ibm.mof.mof13;

public class FactoryRegister {
	private static Factory _factory; 
	private FactoryRegister(){}
	static public Factory getFactory(){
		return _factory;
	}
	static public void registerFactory(Factory theFactory){
		
		_factory = theFactory;
		
	}
}

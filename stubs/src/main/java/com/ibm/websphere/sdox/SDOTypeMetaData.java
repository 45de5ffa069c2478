/*
 * Stand-in for the application server's static SDO type annotation (the server is not available
 * here): binds a DataObjectStaticBase subclass to the SDO type of the given namespace URI and
 * name, so that SDOUtil's helper contexts create and load that type's objects as the class.
 */
package com.ibm.websphere.sdox;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SDOTypeMetaData {

	String uri();

	String name();
}

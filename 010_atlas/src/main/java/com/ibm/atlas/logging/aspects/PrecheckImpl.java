/*
 * Makes the Precheck guards concrete: logging calls made from classes in the listed atlas packages
 * run only when their level is enabled, while the logging, aspects and exception packages and
 * three named classes are left unguarded. Each within(pkg.*) matches types of that package only,
 * so subpackages such as event.properties are listed separately.
 */
package com.ibm.atlas.logging.aspects;

import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * The parent aspect is abstract and so applies no advice; this concrete subaspect is what makes
 * the weaver apply it.
 */
@Aspect
public class PrecheckImpl extends Precheck
{
    /**
     * Definition of include packages. Include is being used in ancestor.
     */
    @Pointcut( "within(com.ibm.atlas.adminobjects.*) || " + "within(com.ibm.atlas.constant.*) || " + "within(com.ibm.atlas.event.*) || " + "within(com.ibm.atlas.event.properties.*) || " + "within(com.ibm.atlas.message.*) || " + "within(com.ibm.atlas.util.*) || " + "within(com.ibm.atlas.util.transform.*) || " + "within(com.ibm.atlas.dataaccess.*) || " + "within(com.ibm.atlas.datamanager.*) || " + "within(com.ibm.atlas.dbaccess.*) || " + "within(com.ibm.atlas.dbutils.*)" )
    protected void include()
    {
    }
    
    /**
     * Definition of exclude packages. Exclude is being used in ancestor.
     */
    @Pointcut( "within(com.ibm.atlas.logging.*) || " + "within(com.ibm.atlas.logging.aspects.*) || " + "within(com.ibm.atlas.exception.*) || " + "within(com.ibm.atlas.exception.dataaccess.*) || " + "within(com.ibm.atlas.dbutils.SearchEngine) || " + "within(com.ibm.atlas.dbaccess.DBTempTagData) || " + "within(com.ibm.atlas.dbutils.SQLExceptionWrapper)" )
    protected void exclude()
    {
    }
}

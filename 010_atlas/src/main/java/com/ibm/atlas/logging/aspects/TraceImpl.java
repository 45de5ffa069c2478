package com.ibm.atlas.logging.aspects;

import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * Uses the same package lists as PrecheckImpl, but excludes fewer classes, so SearchEngine,
 * DBTempTagData and SQLExceptionWrapper are still traced.
 */
@Aspect
public class TraceImpl extends Trace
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
    @Pointcut( "within(com.ibm.atlas.logging.*) || " + "within(com.ibm.atlas.logging.aspects.*) || " + "within(com.ibm.atlas.exception.*) || within(com.ibm.atlas.exception.dataaccess.*)" )
    protected void exclude()
    {
    }
}

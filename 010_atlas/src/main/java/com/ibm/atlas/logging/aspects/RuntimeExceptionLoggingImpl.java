package com.ibm.atlas.logging.aspects;

import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * Empty include means this concrete aspect matches no classes, so the runtime exception logging
 * stays inactive until include is defined.
 */
@Aspect
public class RuntimeExceptionLoggingImpl extends RuntimeExceptionLogging
{
    /**
     * Define the pointcut 'include' so that we can actually use this aspect.
     * 
     *  For more information on the definition of pointcuts, see the API documentation
     *  for org.aspectj.lang.annotation.Aspect.
     */
    @Pointcut( "" )    // do nothing
    protected void include() {}
    
	/**
     * Define the pointcut 'exclude' so that we can actually use this aspect.
     * 
     *  For more information on the definition of pointcuts, see the API documentation
     *  for org.aspectj.lang.annotation.Aspect.
	 */
    @Pointcut( "" )    // do nothing
    protected void exclude() {}
}

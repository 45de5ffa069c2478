/*
 * Writes FINEST-level entry and exit traces through AtlasLogger for constructor and method
 * executions in the classes a concrete subaspect selects with include and exclude, skipping
 * toString(). Before advice goes through traceEntry, which raises the static call depth and logs
 * the signature with its arguments. After advice goes through traceExit, which logs the signature
 * with any return value and then lowers the depth. The depth counter is one static field shared by
 * all traced classes and threads. Constructors lower it on any exit, methods only on normal
 * return.
 */
package com.ibm.atlas.logging.aspects;

import com.ibm.atlas.logging.AtlasLevel;
import com.ibm.atlas.logging.AtlasLogger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Before;

@org.aspectj.lang.annotation.Aspect
public abstract class Trace
{
    /**
     * Package-private, so only aspects in this package can extend it.
     */
    Trace() {}
    private static final AtlasLevel LEVEL = AtlasLevel.FINEST;
    /**
     * Starts at zero and is raised before the entry line is logged, so an outermost traced call
     * logs [c-depth:1] on both its entry and its exit line.
     */
    private static int callDepth = 0;

    protected static void traceEntry( JoinPoint jp )
    {
        ++callDepth;

        // The logger comes from the declaring type of the signature, not from the runtime class of
        // the object.
        logEntering( jp, jp.getSignature().getDeclaringType() );
    }

    protected static void traceExit( JoinPoint jp, Object returnValue )
    {
        logExiting( jp, jp.getSignature().getDeclaringType(), returnValue );   
        // Lowered only after the exit line is written, so that line shows the same depth as the
        // matching entry.
        --callDepth;
    }

    private static synchronized void logEntering( JoinPoint jp, Class clazz )
    {
        AtlasLogger logger = AtlasLogger.getLogger( clazz );
        
        // When FINEST is off nothing is built, so argument toString() methods are not invoked.
        if( !logger.isEnabledFor( LEVEL ) )
        {
            return;
        }
        
        // compose message to log
        StringBuffer buf = new StringBuffer();
        appendCallDepth( buf );
        buf.append( "Entry " );
        
        buf.append( jp.getSignature().toShortString() );
            
        Object[] param_values  = jp.getArgs();
        // With no arguments no brackets are added; arguments "a" and null give [a, null].
        if ( param_values.length > 0)
        {
        	buf.append("[");
            try
            {
                // A null argument throws here and is then written as null by append(Object).
                buf.append( param_values[0].toString() );
            }
            catch ( NullPointerException e )
            {
                buf.append( param_values[0] );
            }

            for (int i=1; i<param_values.length; i++)
            {
           	 	buf.append(", ");
                try
                {
                    buf.append( param_values[i].toString() );
                }
                catch ( NullPointerException e )
                {
                    buf.append( param_values[i] );
                }
            }
           
            buf.append("]");
        }
        logger.log( LEVEL, buf );
    }

    private static synchronized void logExiting( JoinPoint jp, Class clazz,
                                                  Object returnValue )
    {
        AtlasLogger logger = AtlasLogger.getLogger( clazz );

        if( !logger.isEnabledFor( LEVEL ) )
        {
            return;
        }
        
        // compose message to log
        StringBuffer buf = new StringBuffer();
        appendCallDepth( buf );
        buf.append( "Exit " );
        buf.append( jp.getSignature().toShortString() );
        
        // Constructors and void methods arrive here with null, so their exit line ends right after
        // the signature.
        if ( returnValue != null )
        {
			buf.append("[");
            buf.append( returnValue.toString() );
			buf.append("]");
        }

        logger.log( LEVEL, buf );
    }

    private static synchronized void appendCallDepth( StringBuffer buf )
    {
        buf.append("[c-depth:");
        buf.append( callDepth );
        buf.append("]");
    }

    /**
     * Define the abstract pointcut 'include' so that we can actually use this aspect.
     * 
     *  For more information on the definition of pointcuts, see the API documentation
     *  for org.aspectj.lang.annotation.Aspect.
     */
	@org.aspectj.lang.annotation.Pointcut( "" )    // do nothing
	protected abstract void include();
    
	/**
     * Define the abstract pointcut 'exclude' so that we can actually use this aspect.
     * 
     *  For more information on the definition of pointcuts, see the API documentation
     *  for org.aspectj.lang.annotation.Aspect.
	 */
    @org.aspectj.lang.annotation.Pointcut( "" )    // do nothing
    protected abstract void exclude();

    @org.aspectj.lang.annotation.Pointcut( "include() && !exclude() && !within(com.ibm.atlas.logging.aspects.Trace)" )
    private void classes() {}

    /**
     * Pointcut to identify constructors
     */
    @org.aspectj.lang.annotation.Pointcut( "classes() && execution(new(..))" )
    private void constructors() {}

    /**
     * Pointcut to identify methods defined in the include package but not toString()
     */
    @org.aspectj.lang.annotation.Pointcut( "classes() && execution(* *(..)) && !execution(java.lang.String toString())" )
    private void methods() {}

    @Before( "constructors()" )
    public void beforeConstructorEntry( JoinPoint thisJoinPoint )
    {
        traceEntry(thisJoinPoint);
    }

    @After( "constructors()" )
    public void afterConstructorExit( JoinPoint thisJoinPoint )
    {
        traceExit(thisJoinPoint, null);
    }

    @Before( "methods()" )
    public void beforeMethodEntry( JoinPoint thisJoinPoint )
    {
        traceEntry(thisJoinPoint);
    }

    /**
     * Runs only on normal return; a method that throws does not lower the depth.
     */
    @AfterReturning( pointcut = "methods()", returning = "returnValue" )
    public void afterMethodReturning( Object returnValue, JoinPoint thisJoinPoint )
    {
        traceExit(thisJoinPoint, returnValue);
    }
}

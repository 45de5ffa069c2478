package com.ibm.atlas.logging.aspects;

import com.ibm.atlas.logging.AtlasLogger;

import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.DeclareError;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Abstract aspect: it weaves nothing until a concrete subclass supplies 'include' and 'exclude'.
 * Each logging call in the selected classes is skipped unless its level is enabled, so callers
 * never need their own level checks.
 */
@org.aspectj.lang.annotation.Aspect
public abstract class Precheck
{
    // Error for manual checks of isXXXEnabled()
    @DeclareError( "classes() && (call(boolean isInfoEnabled()) || call(boolean isConfigEnabled()) || call(boolean isDetailEnabled()) || call(boolean isFineEnabled()) || call(boolean isFinerEnabled()) || call(boolean isFinestEnabled()) || call(boolean isDebugEnabled()))" )
    static final String declareEowCheck = "Do not check manually - is done by Precheck aspect.";
    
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

    /**
     *  <p>Definition of the pointcut which identifies the classes whose logging requests are checked.</p>
     *
     *  <p>It relys on the definition of the pointcuts 'include' and 'exclude', which are defined in the
     *  derived concrete aspect. In combination with the pointcuts 'loggingRequests', this aspect performs
     *  the necessary checks for logging. The aspect itself is always excluded.</p>
     *  
     *  <p><b>Notice: </b>for possible values of the two abstract pointcuts 'include' and 'exclude' refer
     *  to the API-documentation of 'org.aspectj.lang.annotation.Pointcut'.</p>
     */
    @org.aspectj.lang.annotation.Pointcut( "include() && !exclude() && !within(com.ibm.atlas.logging.aspects.Precheck)" )
    private void classes() {}

    /**
     * Pointcut to identify logging requests
     */
    @org.aspectj.lang.annotation.Pointcut( "target( logger ) && classes() && (call(void info(..)) || call(void config(..)) || call(void detail(..)) || call(void fine(..)) || call(void finer(..)) || call(void finest(..)) || call(void debug(..)))" )
    private void loggingRequests( AtlasLogger logger ) {}

    /**
     * Checks logging request "info()", before request gets actually performed. 
     * 
     * Checks if the AtlasLogger.isInfoEnabled() is true. if true, then it continues with
     * the target call.
     */
    @Around( "loggingRequests( logger ) && call(void info(..))" )
    public void aroundInfo( AtlasLogger logger, AroundClosure ajc_aroundClosure )
    {
        // Any Throwable from the proceeding call, checked or not, reaches the catch and goes back
        // out through rethrow unchanged.
        try
        {
            // When the level is disabled the call is dropped entirely, so the original logging
            // call never runs and its side effects never happen.
            if(logger.isInfoEnabled())
            {
                // Proceeds with the intercepted call, passing the bound logger back in as its
                // target.
                ajc_aroundClosure.run(new Object[] { logger });
            }
        }
        catch( Throwable thrown )
        {
            // rethrow always throws, so this 'throw' is never reached; it only tells the compiler
            // that the method does not complete normally.
            throw rethrow( thrown );
        }
    }

    /**
     * Checks logging request "config()", before request gets actually performed. 
     * 
     * Checks if the AtlasLogger.isConfigEnabled() is true. if true, then it continues with
     * the target call.
     */
    @Around( "loggingRequests( logger ) && call(void config(..))" )
    public void aroundConfig( AtlasLogger logger, AroundClosure ajc_aroundClosure )
    {
        try
        {
            // Same pattern as aroundInfo, keyed on the config level.
            if(logger.isConfigEnabled())
            {
                ajc_aroundClosure.run(new Object[] { logger });
            }
        }
        catch( Throwable thrown )
        {
            throw rethrow( thrown );
        }
    }

    /**
     * Checks logging request "detail()", before request gets actually performed. 
     * 
     * Checks if the AtlasLogger.isDetailEnabled() is true. if true, then it continues with
     * the target call.
     */
    @Around( "loggingRequests( logger ) && call(void detail(..))" )
    public void aroundDetail( AtlasLogger logger, AroundClosure ajc_aroundClosure )
    {
        try
        {
            // Same pattern as aroundInfo, keyed on the detail level.
            if(logger.isDetailEnabled())
            {
                ajc_aroundClosure.run(new Object[] { logger });
            }
        }
        catch( Throwable thrown )
        {
            throw rethrow( thrown );
        }
    }

    /**
     * Checks logging request "fine()", before request gets actually performed. 
     * 
     * Checks if the AtlasLogger.isFineEnabled() is true. if true, then it continues with
     * the target call.
     */
    @Around( "loggingRequests( logger ) && call(void fine(..))" )
    public void aroundFine( AtlasLogger logger, AroundClosure ajc_aroundClosure )
    {
        try
        {
            // Same pattern as aroundInfo, keyed on the fine level.
            if(logger.isFineEnabled())
            {
                ajc_aroundClosure.run(new Object[] { logger });
            }
        }
        catch( Throwable thrown )
        {
            throw rethrow( thrown );
        }
    }

    /**
     * Checks logging request "finer()", before request gets actually performed. 
     * 
     * Checks if the AtlasLogger.isFinerEnabled() is true. if true, then it continues with
     * the target call.
     */
    @Around( "loggingRequests( logger ) && call(void finer(..))" )
    public void aroundFiner( AtlasLogger logger, AroundClosure ajc_aroundClosure )
    {
        try
        {
            // Same pattern as aroundInfo, keyed on the finer level.
            if(logger.isFinerEnabled())
            {
                ajc_aroundClosure.run(new Object[] { logger });
            }
        }
        catch( Throwable thrown )
        {
            throw rethrow( thrown );
        }
    }

    /**
     * Checks logging request "finest()", before request gets actually performed. 
     * 
     * Checks if the AtlasLogger.isFinestEnabled() is true. if true, then it continues with
     * the target call.
     */
    @Around( "loggingRequests( logger ) && call(void finest(..))" )
    public void aroundFinest( AtlasLogger logger, AroundClosure ajc_aroundClosure )
    {
        try
        {
            // Same pattern as aroundInfo, keyed on the finest level.
            if(logger.isFinestEnabled())
            {
                ajc_aroundClosure.run(new Object[] { logger });
            }
        }
        catch( Throwable thrown )
        {
            throw rethrow( thrown );
        }
    }

    /**
     * Checks logging request "debug()", before request gets actually performed. 
     * 
     * Checks if the AtlasLogger.isDebugEnabled() is true. if true, then it continues with
     * the target call.
     */
    @Around( "loggingRequests( logger ) && call(void debug(..))" )
    public void aroundDebug( AtlasLogger logger, AroundClosure ajc_aroundClosure )
    {
        try
        {
            // Same pattern as aroundInfo, keyed on the debug level.
            if(logger.isDebugEnabled())
            {
                ajc_aroundClosure.run(new Object[] { logger });
            }
        }
        catch( Throwable thrown )
        {
            throw rethrow( thrown );
        }
    }

    // passes any throwable of the proceeding call on unchanged, without declaring it
    @SuppressWarnings( "unchecked" )
    private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T
    {
        // The cast to T is unchecked and erased at runtime, so a checked exception leaves this
        // method without being declared or wrapped. The declared RuntimeException return type only
        // lets callers write 'throw rethrow(...)'.
        throw (T) thrown;
    }
}

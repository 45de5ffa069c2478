package com.ibm.atlas.logging.aspects;

import com.ibm.atlas.logging.AtlasLogger;

import org.aspectj.lang.reflect.CodeSignature;

@org.aspectj.lang.annotation.Aspect
public abstract class RuntimeExceptionLogging
{
    /**
     * Define the pointcut 'include' so that we can actually use this aspect.
     * 
     *  For more information on the definition of pointcuts, see the API documentation
     *  for org.aspectj.lang.annotation.Aspect.
     */
    @org.aspectj.lang.annotation.Pointcut( "" )    // do nothing
    protected void include() {}
    
	/**
     * Define the pointcut 'exclude' so that we can actually use this aspect.
     * 
     *  For more information on the definition of pointcuts, see the API documentation
     *  for org.aspectj.lang.annotation.Aspect.
	 */
    @org.aspectj.lang.annotation.Pointcut( "" )    // do nothing
    protected void exclude() {}

    /**
     *  <p>Definition of the pointcut which identifies the classes whose runtime exceptions are logged.</p>
     * 
     *  <p>It relys on the definition of the pointcuts 'include' and 'exclude', which are defined in the
     *  derived concrete aspect. In combination with the pointcuts 'throwingRuntimeException', this aspect performs
     *  the necessary logging. The aspect itself is always excluded.</p>
     *  
     *  <p><b>Notice: </b>for possible values of the two pointcuts 'include' and 'exclude' refer
     *  to the API-documentation of 'org.aspectj.lang.annotation.Pointcut'.</p>
     */
    @org.aspectj.lang.annotation.Pointcut( "include() && !exclude() && !within(com.ibm.atlas.logging.aspects.RuntimeExceptionLogging)" )
    private void classes() {}


    /**
     * Pointcut to identify method and constructor executions
     */
    @org.aspectj.lang.annotation.Pointcut( "classes() && (execution(* *(..)) || execution(new(..)))" )
    private void throwingRuntimeException() {}

    /**
     * Logs a runtime exception together with the parameters of the failing execution
     * and its stack trace, then re-throws it.
     */
    @org.aspectj.lang.annotation.AfterThrowing(pointcut = "throwingRuntimeException()", throwing = "rtEx" )
    public void afterThrowingRuntimeException( RuntimeException rtEx, org.aspectj.lang.JoinPoint thisJoinPoint ) throws RuntimeException
    {
        // The join points are method or constructor executions, so the signature is always a
        // CodeSignature and this cast holds.
        CodeSignature sig = (CodeSignature)thisJoinPoint.getSignature();

        String[] param_names = sig.getParameterNames();
        // Names, types and values are parallel arrays with the same order and length for one
        // execution.
        Object[] param_types = sig.getParameterTypes();
        Object[] param_values = thisJoinPoint.getArgs();
        StringBuffer msgBuf = new StringBuffer();

        msgBuf.append( rtEx.getClass().getName() );
        // A null message is left out, so the first line becomes just the class name.
        if( rtEx.getMessage() != null )
        {
            msgBuf.append(": ");
            msgBuf.append(rtEx.getMessage());
        }
        msgBuf.append("\n");

        msgBuf.append( "at execution of " );
        msgBuf.append( sig.getDeclaringTypeName() );
        msgBuf.append( "." );
        msgBuf.append( sig.getName() );
        msgBuf.append( "(" );
        // File and line come from the weaving location of the join point, not from the exception's
        // own stack trace.
        msgBuf.append( thisJoinPoint.getSourceLocation().getFileName() );
        msgBuf.append( ":" );
        msgBuf.append( thisJoinPoint.getSourceLocation().getLine() );
        msgBuf.append( ")" );

        msgBuf.append( "\n" );
        msgBuf.append( "parameters of " );
        msgBuf.append( sig.getName() );
        msgBuf.append( "() follow:" );
        
        // Zero parameters leave only the header line.
        int count = param_names.length;
        for (int i=0; i<count; i++) {
        	msgBuf.append( "\n" );
        	msgBuf.append( i + 1 );
          	msgBuf.append( ". parameter [" );
        	msgBuf.append( param_types[i] );
        	msgBuf.append( "]: " );
            msgBuf.append( param_names[i]);
            msgBuf.append( " = ");
             // A null argument is appended as "null" by StringBuffer, so the loop never fails on
             // null values.
             msgBuf.append( param_values[i] );
        }
        
        
        msgBuf.append( "\n" );
        msgBuf.append( "stack trace follows: " );
        StackTraceElement[] stack = rtEx.getStackTrace();

        count = stack.length;
        
        for (int i=0; i<count; i++) {
        	msgBuf.append( "\n" );
        	msgBuf.append( stack[i].toString() );
        }
        

        Class clazz = sig.getDeclaringType();

        // Logs under the declaring type of the failing code, not under the aspect.
        AtlasLogger logger = AtlasLogger.getLogger( clazz );

        logger.error( msgBuf.toString() );

        // re-throw exception after logging
        throw rtEx;
    }
}

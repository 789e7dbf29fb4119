/*
 * Adapts the SDK's Log interface to a logback Logger obtained through the SLF4J static binder.
 * Loading the class resets the shared logback LoggerContext and reconfigures it from
 * NbczLogger.LOGBACK_PATH, replacing any configuration made earlier in that context. Each level
 * method wraps its message with NbczLogger.wrapMessage and hands it, with a level and an optional
 * throwable, to one private helper. That helper reflectively invokes logback's own
 * filterAndLog_0_Or3Plus with this class's FQCN. The logback logger is resolved lazily with
 * double-checked locking on a volatile field.
 */
package com.pelvitia.sdk.log;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;

import java.lang.reflect.Method;

import org.slf4j.Marker;
import org.slf4j.impl.StaticLoggerBinder;

public class Slf4jLogger implements Log {
    /**
     * Passed to logback as the boundary class name, so caller data (class, method, line) skips the
     * frames of this wrapper and points at the code that called trace, info and the others.
     */
    public static final String FQCN;

    private final String name;
    /**
     * Must be volatile for the double-checked locking in getLogger to publish a fully built logger
     * to other threads.
     */
    private transient volatile Logger logger;

    static {
        FQCN = Slf4jLogger.class.getName();
        try {
            StaticLoggerBinder singleton = StaticLoggerBinder.getSingleton();
            // The cast succeeds only when logback is the bound SLF4J backend; otherwise the
            // ClassCastException falls into the catch below.
            LoggerContext loggerContext = (LoggerContext) singleton.getLoggerFactory();
            // drop the default configuration before loading the SDK's logback file
            loggerContext.reset();
            JoranConfigurator configurator = new JoranConfigurator();
            configurator.setContext(loggerContext);
            // JoranConfigurator.doConfigure(String) reads the argument as a file name.
            configurator.doConfigure(NbczLogger.LOGBACK_PATH);
			System.out.println("path:"+NbczLogger.LOGBACK_PATH);
        } catch (Exception e) {
            e.printStackTrace();
            NbczLogger.printMsg("nbcb-czsdk- init error" + ExceptionUtil.stacktraceToString(e));
        }
    }

    public Slf4jLogger() {
        this.name = null;
    }

    public Slf4jLogger(final String name) {
        this.name = name;
        // Resolved eagerly here, while the no-arg constructor leaves it to the first getLogger
        // call.
        this.logger = this.getLogger();
    }

    public Slf4jLogger(final Logger logger) {
        if (logger == null) {
            throw new IllegalArgumentException(
                    "Warning - null logger in constructor; " + "possible log4j misconfiguration.");
        }
        // The name is copied from the supplied logger so it matches what lazy resolution would
        // use.
        this.name = logger.getName();
        this.logger = logger;
    }

    public Logger getLogger() {
        // A local copy means only one volatile read on the fast path once the logger is set.
        Logger result = this.logger;
        if (result == null) {
            synchronized (this) {
                result = this.logger;
                if (result == null) {
                    final StaticLoggerBinder binder = StaticLoggerBinder.getSingleton();
                    this.logger = result = (Logger) binder.getLoggerFactory().getLogger(this.name);
                }
            }
        }
        return result;
    }

    @Override
    public void trace(final Object message) {
        this.filterAndLog_0_Or3Plus(Slf4jLogger.FQCN, null, Level.TRACE,
                NbczLogger.wrapMessage(message), null, null);
    }

    // calls logback's private logging method so that the caller location is resolved against this class's FQCN
    private void filterAndLog_0_Or3Plus(String slf4jLoggerFQCN, Marker marker,
                                        Level level, String msg, Object[] params, Throwable t) {

        try {
            // The method is looked up on every call against the logger's runtime class; any lookup
            // or invocation failure is printed and that message is not logged.
            Method method = getLogger().getClass().getDeclaredMethod("filterAndLog_0_Or3Plus",String.class,Marker.class,Level.class,String.class,Object[].class,Throwable.class);
            // Required because the target method is private in logback's Logger.
            method.setAccessible(true);
            // Every caller in this class passes null params and a null marker, so logback receives
            // the wrapped message as-is.
            method.invoke(getLogger(),slf4jLoggerFQCN,marker,level,msg,params,t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void trace(final Object message, final Throwable t) {
        this.filterAndLog_0_Or3Plus(Slf4jLogger.FQCN, null, Level.TRACE,
                NbczLogger.wrapMessage(message), null, t);
    }

    @Override
    public void debug(final Object message) {
        this.filterAndLog_0_Or3Plus(Slf4jLogger.FQCN, null, Level.DEBUG,
                NbczLogger.wrapMessage(message), null, null);
    }

    @Override
    public void debug(final Object message, final Throwable t) {
        this.filterAndLog_0_Or3Plus(Slf4jLogger.FQCN, null, Level.DEBUG,
                NbczLogger.wrapMessage(message), null, t);
    }

    @Override
    public void info(final Object message) {
        this.filterAndLog_0_Or3Plus(Slf4jLogger.FQCN, null, Level.INFO,
                NbczLogger.wrapMessage(message), null, null);
    }

    @Override
    public void info(final Object message, final Throwable t) {
        this.filterAndLog_0_Or3Plus(Slf4jLogger.FQCN, null, Level.INFO,
                NbczLogger.wrapMessage(message), null, t);
    }

    @Override
    public void warn(final Object message) {
        this.filterAndLog_0_Or3Plus(Slf4jLogger.FQCN, null, Level.WARN,
                NbczLogger.wrapMessage(message), null, null);
    }

    @Override
    public void warn(final Object message, final Throwable t) {
        this.filterAndLog_0_Or3Plus(Slf4jLogger.FQCN, null, Level.WARN,
                NbczLogger.wrapMessage(message), null, t);
    }

    @Override
    public void error(final Object message) {
        this.filterAndLog_0_Or3Plus(Slf4jLogger.FQCN, null, Level.ERROR,
                NbczLogger.wrapMessage(message), null, null);
    }

    @Override
    public void error(final Object message, final Throwable t) {
        this.filterAndLog_0_Or3Plus(Slf4jLogger.FQCN, null, Level.ERROR,
                NbczLogger.wrapMessage(message), null, t);
    }

    @Override
    public void fatal(final Object message) {
        // fatal messages are ignored
    }

    @Override
    public void fatal(final Object message, final Throwable t) {
        // fatal messages are ignored
    }

    /**
     * Level checks go straight to logback, so they reflect the configuration loaded in the static
     * block.
     */
    @Override
    public boolean isDebugEnabled() {
        return this.getLogger().isDebugEnabled();
    }

    @Override
    public boolean isErrorEnabled() {
        return this.getLogger().isErrorEnabled();
    }

    @Override
    public boolean isFatalEnabled() {
        // Matches the fatal methods above, which log nothing.
        return false;
    }

    @Override
    public boolean isInfoEnabled() {
        return this.getLogger().isInfoEnabled();
    }

    @Override
    public boolean isTraceEnabled() {
        return this.getLogger().isTraceEnabled();
    }

    @Override
    public boolean isWarnEnabled() {
        return this.getLogger().isWarnEnabled();
    }
}

/*
 * Logging contract with one enabled-check and two message forms for each of six levels, from trace
 * to fatal. Messages are Objects, so callers can pass any value. The enabled checks let callers
 * skip building costly messages.
 */
package com.pelvitia.sdk.log;

/**
 * SDK日志接口，由Slf4jLogger在独立的类加载器中实现
 *
 */
public interface Log {

    boolean isTraceEnabled();

    boolean isDebugEnabled();

    boolean isInfoEnabled();

    boolean isWarnEnabled();

    boolean isErrorEnabled();

    boolean isFatalEnabled();

    void trace(Object message);

    void trace(Object message, Throwable t);

    void debug(Object message);

    void debug(Object message, Throwable t);

    void info(Object message);

    void info(Object message, Throwable t);

    void warn(Object message);

    void warn(Object message, Throwable t);

    void error(Object message);

    void error(Object message, Throwable t);

    void fatal(Object message);

    void fatal(Object message, Throwable t);
}

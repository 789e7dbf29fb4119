/*
 * Renders a throwable's full printStackTrace output, including its causes, into a String.
 */
package com.pelvitia.sdk.log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 异常工具类
 *
 */
public class ExceptionUtil {

    /**
     * 异常堆栈转为字符串
     * @param t
     * @return
     */
    public static String stacktraceToString(Throwable t) {
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}

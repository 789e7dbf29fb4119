/*
 * Logs a line made unique by System.nanoTime through NbczLogger.getLog. It then checks that the
 * returned Log was loaded by a LogURLClassLoader and that the line reached
 * nbcb-czsdk/logs/nbcb-czsdk.log under the working directory.
 */
package com.pelvitia.sdk.log;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class NbczLoggerTest {

    @Test
    public void lineLoggedThroughGetLogReachesTheLogFileFromTheSdkOwnLoader() throws Exception {
        Log log = NbczLogger.getLog(NbczLoggerTest.class);
        String line = "nbcz-log-line-" + System.nanoTime();
        log.info(line);

        assertTrue(log.getClass().getClassLoader() instanceof LogURLClassLoader);
        String file = new String(Files.readAllBytes(Paths.get("nbcb-czsdk", "logs", "nbcb-czsdk.log")), "UTF-8");
        assertTrue(file.contains(line));
    }
}

/*
 * Sets up a separate logging stack for the SDK when this class is first loaded, then hands out Log
 * instances built inside that stack. The static initializer finds where this class was loaded from
 * and picks a manual, auto or default strategy from a system property. Each strategy fills the
 * shared LogURLClassLoader with the slf4j and logback jars and the SDK jar, and sets LOGBACK_PATH
 * to a local copy of logback.xml. replaceLogHome then rewrites placeholders in that copy. Progress
 * messages go to stdout and to a buffer that flushToLogFile appends to init.log, and getLog later
 * loads Slf4jLogger through the filled loader.
 */
package com.pelvitia.sdk.log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class NbczLogger {
    /**
     * System property keys read during initialization. The base dir also decides where lib, logs
     * and the logback.xml copy are written.
     */
    public static final String NBCB_CZ_BASEDIR = "nbcb.cz.basedir";

    public static final  String NBCB_CZ_JAR_MODE = "nbcb.cz.jar.mode";
    public static final String NBCB_CZ_LOG_CONSOLE = "nbcb.cz.log.console";
    public static final String NBCB_CZ_LOG_MAXHISTORY = "nbcb.cz.log.maxhistory";
    /**
     * Name of the working folder created under the base dir; lib, logs and logback.xml all live
     * inside it.
     */
    public static final String NBCB_CZSDK = "nbcb-czsdk";

    public static final String LOGBACK_XML = "logback.xml";

    /**
     * Messages longer than this are cut by wrapMessage.
     */
    private static int maxLineLength = 20000;//输出到file一行的最大长度
    /**
     * Absolute or relative path of the logback.xml that replaceLogHome edits. It is assigned by
     * resolveLogbackConf or by the classes-directory branch, and it must be set before
     * replaceLogHome runs.
     */
    public static String LOGBACK_PATH;
    /**
     * Static initializers run in source order, so this buffer and dependentList must stay declared
     * above the static block; printMsg and the jar filters use them during it.
     */
    private static StringBuffer logMsg = new StringBuffer();

    /**
     * Substrings that mark a jar or jar entry as a logging dependency. Matching uses contains, so
     * versioned names such as slf4j-api-x.jar still match.
     */
    private static List<String> dependentList = Arrays.asList(new String[] {"logback-classic","logback-core","slf4j-api"});
    private static String SDK_NAME="openBasicSDK";

    static {
        try {
            printMsg("====nbcb-czsdk init start====");
            // Takes the scheme-specific part of the code source URI. For a nested location like
            // jar:file:/app.jar!/BOOT-INF/lib/sdk.jar!/ this leaves file:/app.jar!/..., and the
            // next step strips the file: prefix.
            String path = NbczLogger.class.getProtectionDomain().getCodeSource().getLocation().toURI()
                .getSchemeSpecificPart();
            if (path.startsWith("file:")) {
                path = path.substring("file:".length());
            }

            printMsg("nbcb-czsdk-jarpath:" + path);
            // Creates the shared class loader before any strategy runs, because every strategy
            // adds files to the classLoader field directly rather than through this local.
            LogURLClassLoader classLoader = getLogClassLoader();
            String jarMode = System.getProperty(NBCB_CZ_JAR_MODE);
            printMsg("读取jar包模式:"+jarMode);
            // The mode comparison ignores case. Any value other than manual or auto, including an
            // unset property, falls through to the default strategy.
            if("manual".equalsIgnoreCase(jarMode)){
                addManualJar(path);
            }else if ("auto".equalsIgnoreCase(jarMode)){
                autoAddSearchJar(path);
            }else {
                // A path without .jar means the code is running from a classes directory. In that
                // case the logging jars come from <base>/lib and the config from
                // target/classes/sdklib.
                if (path.contains(".jar")) {
                    // 删除lib目录下的文件
                    deleteLibDir();
                    // 解析下，如果是spring boot格式日志处理，这块要处理一下
                    path = resolveSpringBootJar(path);
                    //解析sdk文件
                    resolveOpenSdkJar(new File(path));
                }  else {
                    String baseDir = getBaseDir();
                    File[] files = filterLogbackJar(baseDir + File.separator + "lib");
                    for (File file : files) {
                        classLoader.addFile(file);
                    }
                    classLoader.addFile(new File(path));
                    LOGBACK_PATH = baseDir + "/target/classes/sdklib/logback.xml";
                }
            }

            // Runs after every strategy, so it edits whichever logback.xml copy LOGBACK_PATH names
            // at this point.
            replaceLogHome();
        } catch (Exception e) {
            // Initialization errors are logged and swallowed, so loading the class never fails.
            // getLog may then return null.
            printMsg("nbcb-czsdk init error \n" + ExceptionUtil.stacktraceToString(e));
            e.printStackTrace();
        }finally{
            printMsg("====nbcb-czsdk init end====");
            // Runs even after a failure, so init.log always records the start and end markers of
            // this attempt.
            flushToLogFile();
        }
    }

    /**
     * Expects the user to have placed the logging jars, and optionally the SDK jar, in
     * <base>/nbcb-czsdk/lib.
     */
    private static void addManualJar(String jarPath) throws  MalformedURLException{
        String baseDir = getBaseDir();
        String libDir = baseDir + File.separator + NBCB_CZSDK + File.separator + "lib";

        File[] files = filterLogbackJar(libDir);
        // Requires exactly three matching files, one per entry in dependentList. Extra or
        // duplicate versions therefore fail initialization just like missing ones.
        if(files == null || files.length != 3 ){
            printMsg("请在"+libDir+"目录下引入logback及slf4j包!");
            throw new RuntimeException("请在"+libDir+"目录下引入logback及slf4j包!");
        }else{
            for (File file : files) {
                classLoader.addFile(file);
            }
        }
        String openBasicSDKPath = null;
        // Splits a nested path on !/ and keeps the last segment containing SDK_NAME, since the
        // loop never breaks. For example, /app/a.jar!/lib/openBasicSDK.jar yields
        // lib/openBasicSDK.jar.
        if(jarPath.contains("!/")){
            String[] pathArr = jarPath.split("!/");
            for ( String path : pathArr ) {
                if(path!=null && path.contains(SDK_NAME)){
                    openBasicSDKPath = path;
                }
            }
        }else{
            openBasicSDKPath = jarPath;
        }
        printMsg("openBasicSDKPath:"+openBasicSDKPath);

        // If the derived path is not a real file, as with a segment inside an outer jar, the SDK
        // jar is taken from the lib folder instead.
        if(!new File(openBasicSDKPath).exists()){
            printMsg(openBasicSDKPath+" file not existes!,去lib目录中加载");
            File openBasicSDKJarFile = filterOpenBasicSDK(libDir);
            if(openBasicSDKJarFile ==null){
                printMsg(openBasicSDKPath+" lib目录中无法加载!");
                throw new RuntimeException("请在"+libDir+"目录下引入"+SDK_NAME);
            }else {
                openBasicSDKPath = openBasicSDKJarFile.getPath();
                classLoader.addFile(new File(openBasicSDKPath));
            }
        }else{
            classLoader.addFile(new File(openBasicSDKPath));
        }

        // Copies sdklib/logback.xml out of whichever SDK jar was chosen and points LOGBACK_PATH at
        // the copy.
        resolveLogbackConf(new File(openBasicSDKPath));

    }

    private static boolean isSpringBootJar(String jarPath) {
        // A Spring Boot fat jar nests dependencies under BOOT-INF/lib, so this marker in the
        // location path identifies one.
        return jarPath.contains("!/BOOT-INF/lib");
    }

    /**
     * Reuses jars already on the application class path instead of copying any. Each jar location
     * is found by loading a marker class through the thread context class loader.
     */
    private static void autoAddSearchJar(String jarPath) throws MalformedURLException {
        if (isSpringBootJar(jarPath)) {
            printMsg("该模式下不支持spring boot 启动方式!");
            throw new RuntimeException("该模式下不支持spring boot 启动方式!");
        }
        String openBasicSDKPath = null;
        if(jarPath.contains("!/")){
            String[] pathArr = jarPath.split("!/");
            for ( String path : pathArr ) {
                if(path!=null && path.contains(SDK_NAME)){
                    openBasicSDKPath = path;
                }
            }
        }else{
            openBasicSDKPath = jarPath;
        }
        printMsg("openBasicSDKPath:"+openBasicSDKPath);
        resolveLogbackConf(new File(openBasicSDKPath));

        // Each marker class is one that only the matching jar provides, so the code source of each
        // class gives that jar's path.
        String slf4jPath = searchPathByClassPath("org.slf4j.LoggerFactory");
        String logbackClassicPath = searchPathByClassPath("org.slf4j.impl.StaticLoggerBinder");
        String logbackCorePath = searchPathByClassPath("ch.qos.logback.core.Context");

        if(slf4jPath == null || logbackClassicPath ==null || logbackCorePath == null){
            printMsg("search error 未引入logback-core 或 slf4j 或者 logback-classic包!!!");
            throw new RuntimeException("search error 未引入logback-core 或 slf4j 或者 logback-classic包");
        }else{
            printMsg("slf4jPath:"+slf4jPath);
            printMsg("logbackClassicPath:"+logbackClassicPath);
            printMsg("logbackCorePath:"+logbackCorePath);
            classLoader.addFile(new File(slf4jPath));
            classLoader.addFile(new File(logbackClassicPath));
            classLoader.addFile(new File(logbackCorePath));
            // The SDK jar is added last, after the three logging jars.
            classLoader.addFile(new File(openBasicSDKPath));
        }

    }


    /**
     * Returns null when the class cannot be loaded or has no usable location, and prints the stack
     * trace. Callers treat null as a missing dependency.
     */
    private static String searchPathByClassPath(String classpath){
        ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
        try {
            Class<?> aClass = contextClassLoader.loadClass(classpath);
            String path = aClass.getProtectionDomain().getCodeSource().getLocation().toURI()
                    .getSchemeSpecificPart();
            if (path.startsWith("file:")) {
                path = path.substring("file:".length());
            }
            return path;
        } catch (Exception e) {
            printMsg("nbcb-czsdk init error \n" + ExceptionUtil.stacktraceToString(e));
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Empties <base>/nbcb-czsdk/lib before the default strategy copies fresh jars into it. Only
     * plain files are removed, because File.delete fails on non-empty subfolders.
     */
    private static void deleteLibDir() {
        String userDir = getBaseDir();
        printMsg("nbcb-czsdk-userDir: " + userDir);
        File folder = new File(userDir + File.separator + NBCB_CZSDK +File.separator +"lib" );
        if(folder.exists()){
            File[] files = folder.listFiles();
            if(files==null){
                return ;
            }
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Substitutes the #{LOG_HOME} and #{MAX_HISTORY} placeholders and optionally drops the console
     * appender, then writes the result back over the same file.
     */
    private static void replaceLogHome() {

        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
        try {
            copy(new FileInputStream(LOGBACK_PATH), arrayOutputStream);
            String logbackContent = arrayOutputStream.toString("utf-8");
            // 替换logbak-home
            String baseDir =  System.getProperty(NBCB_CZ_BASEDIR);
            // Without an explicit base dir, logs go to the relative ./nbcb-czsdk/logs and are
            // resolved by logback against the process working directory.
            if(null==baseDir || "".equals(baseDir)){
                logbackContent = logbackContent.replace("#{LOG_HOME}","./nbcb-czsdk/logs");
            }else{
                String logDir = getBaseDir()+ File.separator + NBCB_CZSDK + File.separator + "logs";
                File logDirFile = new File(logDir);
                if(!logDirFile.exists()){//自动创建logs目录
                    logDirFile.mkdirs();
                }
                // toURI().getPath() gives a forward-slash path, so on Windows the value is like
                // /C:/app/nbcb-czsdk/logs/.
                logbackContent = logbackContent.replace("#{LOG_HOME}",logDirFile.toURI().getPath());
            }

            //关闭console输出时去掉STDOUT appender
            String consoleFlag = System.getProperty(NBCB_CZ_LOG_CONSOLE);
            if("false".equals(consoleFlag)){
                // Only this exact spelling of the STDOUT reference is removed; a variant with
                // different spacing stays in place.
                logbackContent = logbackContent.replace("<appender-ref ref=\"STDOUT\"/>","");
            }

            //替换maxHistory 默认30
            String maxHistory = System.getProperty(NBCB_CZ_LOG_MAXHISTORY);
            if(null==maxHistory  || "".equals(maxHistory) ){
                logbackContent = logbackContent.replace("#{MAX_HISTORY}","30");
            }else{
                // The property value is inserted as-is, without checking that it is a number.
                logbackContent = logbackContent.replace("#{MAX_HISTORY}",maxHistory);
            }

            copy(new ByteArrayInputStream(logbackContent.getBytes("utf-8")), new FileOutputStream(LOGBACK_PATH));
        } catch (Exception e) {
            printMsg("nbcb-czsdk replaceLogHome error \n" + ExceptionUtil.stacktraceToString(e));
            e.printStackTrace();
        }
    }

    /**
     * 过滤出日志依赖的jar文件
     */
    private static File[] filterLogbackJar(String dirPath) {
        // Returns an empty array instead of null when the folder is missing or unreadable, so
        // callers can loop over the result directly.
        File dir = new File(dirPath);
        File[] files = dir.listFiles(new FilenameFilter() {
            @Override public boolean accept(File dir, String name) {

                for (String dependent : dependentList) {
                    if (name.contains(dependent)) {
                        return true;
                    }
                }
                return false;
            }
        });
        return files == null ? new File[0] : files;
    }

    /**
     * Returns the first file whose name contains SDK_NAME, or null when none does. listFiles gives
     * no fixed order, so with several matches the choice is arbitrary.
     */
    private static File filterOpenBasicSDK(String dirPath) {
        File dir = new File(dirPath);
        File[] files = dir.listFiles(new FilenameFilter() {
            @Override public boolean accept(File dir, String name) {

                if (name.contains(SDK_NAME)) {
                    return true;
                }
                return false;
            }
        });
        if(files!=null && files.length>0){
            return files[0];
        }else{
            return null;
        }
    }

    public static String wrapMessage(Object message) {
        // Returns null for null and for the empty String. Any other object is converted with
        // toString.
        if (message == null || "".equals(message)) {
            return null;
        }
        String printMsg = message.toString();
        try {
            // Keeps maxLineLength-1 characters and adds two dots. A 25000-character message thus
            // becomes 19999 characters plus "..", 20001 in total.
            return (printMsg.length()>maxLineLength)?(printMsg.substring(0, maxLineLength-1)+".."):printMsg;
        } catch (Exception e) {
            return message.toString();
        }

    }

    /**
     * Volatile so that the double-checked locking in getLogClassLoader publishes a fully built
     * loader to other threads.
     */
    private static volatile LogURLClassLoader classLoader;

    /**
     * 获取日志加载的ClassLoader
     */
    private static LogURLClassLoader getLogClassLoader() {
        if (classLoader == null) {
            synchronized (NbczLogger.class) {
                if (classLoader == null) {
                    classLoader = new LogURLClassLoader(new URL[] {});
                }
            }
        }
        return classLoader;
    }

    /**
     * Loads Slf4jLogger through the isolated loader so that it binds to the copied logback
     * classes. The thread context loader is swapped in while this happens and restored in finally.
     * On any failure it returns null and flushes the error to init.log.
     */
    private static synchronized Log getSlf4jLogger(Class clazz) {
        Log slf4jLogger = null;
        ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
        try {
            Thread.currentThread().setContextClassLoader(classLoader);

            Class<?> logClazz = classLoader.loadClass("com.pelvitia.sdk.log.Slf4jLogger");
            Constructor<?> constructor = logClazz.getConstructor(new Class[]{String.class});
            slf4jLogger = (Log) constructor.newInstance(new Object[] {clazz.getName()});
        } catch (Exception e) {
            e.printStackTrace();
            printMsg(" getSlfjLogger error :" + ExceptionUtil.stacktraceToString(e));
            flushToLogFile();
        } finally {
            Thread.currentThread().setContextClassLoader(contextClassLoader);
        }
        return slf4jLogger;
    }

    /**
     * Public entry point. Each call builds a new logger instance for the class's name.
     */
    public static Log getLog(Class clazz) {
        return getSlf4jLogger(clazz);
    }

    private static String getBaseDir() {
        // Uses nbcb.cz.basedir when it is non-empty, otherwise the JVM working directory.
        String baseDir = System.getProperty(NBCB_CZ_BASEDIR);
        if (baseDir != null && !"".equals(baseDir)) {
            return baseDir;
        }
        return System.getProperty("user.dir");
    }

    /**
     * Ensures <base>/nbcb-czsdk/lib exists and copies sdklib/logback.xml out of the given jar to
     * <base>/nbcb-czsdk/logback.xml. It then records that copy's absolute path in LOGBACK_PATH and
     * returns the lib folder.
     */
    private static File resolveLogbackConf(File jarPath) throws MalformedURLException {
        String userDir = getBaseDir();
        printMsg("nbcb-czsdk-userDir: " + userDir);
        String folderDir = userDir + File.separator + NBCB_CZSDK + File.separator + "lib";
        File folder = new File(folderDir);
        if (!folder.exists()) {
            try {
                folder.mkdirs();
            } catch (Exception e) {
                throw new RuntimeException("mkdir failed " + folder.getPath());
            }
        }
        folder.deleteOnExit();

        // Builds a jar: URL pointing inside the SDK jar, for example
        // jar:file:/opt/sdk.jar!/sdklib/logback.xml.
        String logbackConfUrlStr = new StringBuilder().append("jar:").append(jarPath.toURI().toURL()).append("!/")
                .append("sdklib/").append(LOGBACK_XML).toString();
        String logbackConfPath = new File(userDir).getPath() + File.separator + NBCB_CZSDK + File.separator
                + LOGBACK_XML;
        copyFromUrlToLocal(logbackConfUrlStr, logbackConfPath);
        LOGBACK_PATH = new File(logbackConfPath).getAbsolutePath();
        return folder;
    }

    /**
     * Extracts every jar entry whose name contains a dependency name into the lib folder and adds
     * each copy and the SDK jar itself to the class loader. Any failure is rethrown so that the
     * static initializer records it.
     */
    private static File resolveOpenSdkJar(File jarPath) {
        JarFile sdkJarFile = null;
        try {
            File folder = resolveLogbackConf(jarPath);

            sdkJarFile = new JarFile(jarPath);
            List<JarEntry> logbackJarList = filterLogbackLib(sdkJarFile);
            for (JarEntry jarEntry : logbackJarList) {
                // Removes the sdklib/ prefix so that the entry sdklib/slf4j-api.jar is written as
                // lib/slf4j-api.jar.
                String jarName = jarEntry.getName().replace("sdklib/", "");

                String destPath = folder.getPath() + File.separator + jarName;
                copyJarEntryToLocal(sdkJarFile, jarEntry, destPath);
                classLoader.addFile(new File(destPath));
            }
            classLoader.addFile(jarPath);
            return folder;
        } catch (Exception e) {
            printMsg("nbcb-czsdk- unpack to folder error" + ExceptionUtil.stacktraceToString(e));
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            if (sdkJarFile != null) {
                try {
                    sdkJarFile.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * spring boot 打包模式处理：将sdk jar包从外层jar中复制到本地lib目录，返回本地路径；
     * 非spring boot模式直接加载sdk jar包并返回其路径
     */
    private static String resolveSpringBootJar(String jarPath){
        // Outside Spring Boot, the SDK jar is used where it is. The same last-matching-segment
        // rule as addManualJar picks the path, which is added to the loader right away.
        if(!isSpringBootJar(jarPath)){
            String openBasicSDKPath = null;
            if(jarPath.contains("!/")){
                String[] pathArr = jarPath.split("!/");
                for (String path : pathArr ) {
                    if(path!=null && path.contains(SDK_NAME)){
                        openBasicSDKPath = path;
                    }
                }
            }else{
                openBasicSDKPath = jarPath;
            }
            printMsg("openBasicSDKPath:"+openBasicSDKPath);
            classLoader.addFile(new File(openBasicSDKPath));
            return openBasicSDKPath;
        }

        String userDir = getBaseDir();
        printMsg("nbcb-czsdk-userDir: " + userDir);
        File folder = new File(userDir + File.separator + NBCB_CZSDK + File.separator + "lib");
        if (!folder.exists()) {
            try {
                folder.mkdirs();
            } catch (Exception e) {
                throw new RuntimeException("mkdir failed " + folder.getPath());
            }
        }
        folder.deleteOnExit();
        // For /app.jar!/BOOT-INF/lib/sdk.jar!/ the split gives /app.jar and BOOT-INF/lib/sdk.jar,
        // because split drops the trailing empty piece. sdkPath becomes sdk.jar.
        String[] path = jarPath.split("!/");
        String sdkEntry = path[1];
        String sdkDir = sdkEntry.substring(0, sdkEntry.lastIndexOf("/"));
        String sdkPath = sdkEntry.substring(sdkEntry.lastIndexOf("/") + 1);
        printMsg("nbcb-czsdk-sdkDir="+sdkDir);
        printMsg("nbcb-czsdk-sdkPath="+sdkPath);
        String currentJarPath = folder.getPath() + File.separator + sdkPath;
        String openSdkUrlStr = "jar:file://" + path[0] + "!/"+ path[1];
        copyFromUrlToLocal(openSdkUrlStr,currentJarPath );

        printMsg("nbcb-czsdk-currentJarPath:"+currentJarPath);
        return currentJarPath;

    }

    /**
     * Streams the URL content to destPath, overwriting any existing file. Failures are rethrown as
     * RuntimeException.
     */
    private static void copyFromUrlToLocal(String urlStr, String destPath) {
        InputStream is = null;
        try {
            URL url = new URL(urlStr);
            is = url.openStream();
            copy(is, new FileOutputStream(destPath));
            printMsg("url:" + urlStr + " copy to local " + destPath);
        } catch (Exception e) {
            e.printStackTrace();
            printMsg("nbcb-czsdk copyFromUrlToLocal error" + ExceptionUtil.stacktraceToString(e));
            throw new RuntimeException(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }

    }

    /**
     * Scans every entry in the jar and keeps those whose name contains any dependency name.
     */
    private static List<JarEntry> filterLogbackLib(JarFile jarFile) {
        Enumeration<JarEntry> entries = jarFile.entries();
        List<JarEntry> list = new ArrayList<>();
        while (entries.hasMoreElements()) {
            JarEntry jarEntry = entries.nextElement();
            for (String dependent : dependentList) {
                if (jarEntry.getName().contains(dependent)) {
                    list.add(jarEntry);
                }
            }
        }
        return list;
    }

    /**
     * copy closes both streams once the bytes are written. An IOException is rethrown unchecked.
     */
    private static void copyJarEntryToLocal(JarFile jarFile, JarEntry jarEntry, String destPath) {

        InputStream is = null;
        try {
            is = jarFile.getInputStream(jarEntry);
            copy(is, new FileOutputStream(destPath));
            printMsg("url:" + jarEntry.getName() + " copy to local " + destPath);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * A new SimpleDateFormat is made per call, since that class is not thread-safe. The timestamp
     * is formatted twice, so the console and buffer copies can differ by a few milliseconds.
     */
    public static void printMsg(String data) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        System.out.println(sdf.format(new Date()) + ": " + data);
        logMsg.append(sdf.format(new Date()) + ": " + data).append("\n");

    }

    /**
     * Appends the buffered messages to <base>/nbcb-czsdk/logs/init.log and clears the buffer only
     * after the write succeeds, so a failed write keeps the messages for the next flush.
     */
    private static synchronized void flushToLogFile() {
        Writer writer = null;
        try {
            String baseDir = getBaseDir();
            String logDir = baseDir + File.separator + NBCB_CZSDK + File.separator + "logs";
            if(!new File(logDir).exists()){
                new File(logDir).mkdirs();
            }
            writer = new FileWriter(new File(logDir + File.separator + "init.log"), true);
            writer.write(logMsg.toString());
            logMsg.delete(0, logMsg.length());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 将输入流复制到输出流，完成后关闭两个流，返回复制的字节数
     */
    public static int copy(InputStream in, OutputStream out) throws IOException {
        try {
            return copyStream(in, out);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
            }
            try {
                out.close();
            } catch (IOException ioe) {
            }
        }
    }

    /**
     * Copies in 4096-byte chunks until read returns -1 and flushes the output. Neither stream is
     * closed; the byte total is returned.
     */
    public static int copyStream(InputStream in, OutputStream out) throws IOException {
        int byteCount = 0;
        byte[] buffer = new byte[4096];
        int bytesRead = -1;
        while ((bytesRead = in.read(buffer)) != -1) {
            out.write(buffer, 0, bytesRead);
            byteCount += bytesRead;
        }
        out.flush();
        return byteCount;
    }

}

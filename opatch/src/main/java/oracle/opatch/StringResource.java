/*
 * Gathers the patching tool's shared constants in one class: command and option words, property
 * and environment keys, file, directory and XML tag names, shell and SQL fragments, and message
 * text, plus three static methods that choose a home placeholder and an environment-dump script by
 * platform. Fields set from literals are compile-time constants, copied into each class that reads
 * them when that class is compiled, so a changed value reaches a caller only after the caller is
 * recompiled. Fields built from File.separator, Calendar or toLowerCase are instead computed once,
 * when this class initializes, on the running platform.
 */
package oracle.opatch;

import java.io.File;
import java.util.Calendar;

/**
 * Every member is static. The public arrays are shared by all users: final fixes only the array
 * reference, so a write to an element is seen everywhere. The mutable statics (getEnvScript and
 * the protected option fields) are plain fields with no locking, and each write replaces the value
 * for every reader.
 */
public class StringResource {
    /**
     * Also feeds CENTRAL_LOG_DIR, which lower-cases it at class init to "opatch", the same text as
     * LOG_FILE_PREFIX. The two are separate literals, so editing one leaves the other as it was.
     */
    public static final String OPATCH_NAME = "OPatch";
    public static final String LOG_FILE_PREFIX = "opatch";
    public static final String LOG_FILE_OBREPO_PREFIX = "obrepo";

    /*---------------- OUIVersion -----------------*/
    public static final String OUI_REQUIRED_VERSION = "10.2";
    //OUI_VERSION BUNDLE KEY
    public static final String OUI_VERSION_BUNDLE_KEY = "OUIVersion";
    //OUI_VERSION INIT KEY. This is the one in run time.
    public static final String OUI_VERSION_INIT_KEY = "INSTALLER_VERSION";

    /**
     * The three values agree by length: LOG_TAG followed by three digits, as in OUI-67000, is nine
     * characters, which is LOG_TAG_LENGTH, and the digits after the hyphen then read as
     * LOG_TAG_START.
     */
    public static final String LOG_TAG = "OUI-67";
    public static final int LOG_TAG_LENGTH = 9;
    public static final int LOG_TAG_START = 67000;


    /**
     * Both end in a colon and a space, so a method name appended directly reads, for example,
     * "ENTERING METHOD: apply".
     */
    public static final String ENTER_METHOD = "ENTERING METHOD: ";
    public static final String EXIT_METHOD = "EXITING METHOD: ";
    public static final String OPERATION = "Operation";

    /*---------------- OPatch top level commands and Other operations-----------------*/
    public static final String APPLY = "apply";
    /**
     * Command words as typed after the tool name. LSINV is a short form beside LSINVENTORY, and
     * the two are separate constants, so code matching a command has to test each. Several values
     * come back under other names: APPLY_MODE, SQL_APPLY_ATTR, PRE_APPLY and POST_APPLY all equal
     * APPLY, and LSOUTPUT_DIR is LSINV.
     */
    public static final String ROLLBACK = "rollback";
    public static final String LSINVENTORY = "lsinventory";
    public static final String LSINV = "lsinv";
    public static final String LSPATCHES = "lspatches";
    public static final String QUERY = "query";
    public static final String UTIL = "util";
    public static final String HELP = "help";
    public static final String VERSION = "version";
    /**
     * These hold the dash forms. CMD_OPTION_HELP and CMD_OPTION_HELP_SHORT hold the same words
     * with the dash dropped.
     */
    public static final String MINUS_HELP = "-help";
    public static final String MINUS_FMW = "-fmw";
    public static final String MINUS_HELP_SHORT = "-h";
    public static final String PREREQ = "prereq";
    public static final String CLEANUP = "cleanup";
    public static final String NAPPLY = "napply";
    public static final String NROLLBACK = "nrollback";
    /**
     * CMD_OPTION_FMW and PRODUCT_FAMILY_FMW are defined as FMW, so editing this value changes all
     * three. MINUS_FMW is a separate literal and does not follow.
     */
    public static final String FMW = "fmw";
    public static final String GETAUTOROLLBACK = "getautorollback";
    public static final String COMPARE = "compare";
    public static final String ENABLEIOC = "enableioc";
    public static final String UPDATE = "update";
    /**
     * Constant names and values differ here: CREATE is "createview", LIST is "lsviews", SYNCH is
     * "synchview" and DESTROY is "destroyview". Each value plus "_help.txt" gives its help file
     * name further down, for example HELP_CREATE_FILE.
     */
    public static final String CREATE = "createview";
    public static final String LIST = "lsviews";
    public static final String SYNCH = "synchview";
    public static final String GETENV = "getenv";
    public static final String DESTROY = "destroyview";
    public static final String DETACH = "detach";
    public static final String ATTACH = "attach";
    public static final String TAGBRANCH = "tagbranch";
    public static final String ISCASREPOSPRESENT = "iscasrepospresent";
    public static final String ENABLECAS = "enablecas";
    public static final String DISABLECAS = "disablecas";
    public static final String CHECKSTABILITY = "checkstability";
    public static final String RESTORESTABILITY = "restorestability";

    /*---------------- Jar files -----------------*/
    public static final String[] REQUIRED_JLIBS = {"OraInstaller.jar", "srvm.jar", "share.jar", "xmlparserv2.jar"};

    /*---------------- Utility Operations -----------------*/
    public static final String UNKNOWN_OPTION = "Unrecognized Command or Option";

    /*---------------- OPatchUtil operations -----------------*/
    public static final String UTIL_PACKAGE_CLASS_ENTRY_POINT = "oracle.opatch.opatchutil.OUSession";
    /**
     * These fully qualified class names are kept as strings, so this class has no compile-time
     * link to the classes. The compiler does not catch a rename or move of those classes; it only
     * shows up when a name is resolved at run time.
     */
    public static final String GIUTIL_PACKAGE_CLASS_ENTRY_POINT = "oracle.opatch.gi.GIPatchingUtil";
    public static final String ORACLE_OPATCH_GI_GIPATCHINGSESSIONINFO = "oracle.opatch.gi.GIPatchingSessionInfo";

    /**
     * These are binary names of nested classes, with "$" between the outer and inner name, the
     * form Class.forName accepts. The kinds run String, Boolean, Integer, Stringteger, Double,
     * RawString, which is also the order of UTIL_OPTIONS and UTIL_LITERAL_OPTIONS. Entry i of each
     * array therefore lines up, and inserting or reordering in one array shifts that pairing
     * unless the others change alike.
     */
    public static final String[] UTIL_PACKAGE_CLASS_CMDLINEOPTIONS_CLASSNAME =
            {"oracle.opatch.opatchutil.CmdLineOptions$StringArguments",
                    "oracle.opatch.opatchutil.CmdLineOptions$BooleanArguments",
                    "oracle.opatch.opatchutil.CmdLineOptions$IntegerArguments",
                    "oracle.opatch.opatchutil.CmdLineOptions$StringtegerArguments",
                    "oracle.opatch.opatchutil.CmdLineOptions$DoubleArguments",
                    "oracle.opatch.opatchutil.CmdLineOptions$RawStringArguments"};

    /**
     * There is one option slot per argument kind, in the same six-kind order. Nothing in this
     * class assigns these fields, so each still holds null when UTIL_OPTIONS copies it during
     * class initialization.
     */
    protected static OPatchCmdLineParser.Option[] utilRuntimeStringOptions;
    protected static OPatchCmdLineParser.Option[] utiqRuntimeBooleanOptions;
    protected static OPatchCmdLineParser.Option[] utiqRuntimeIntegerOptions;
    protected static OPatchCmdLineParser.Option[] utiqRuntimeStringtegerOptions;
    protected static OPatchCmdLineParser.Option[] utiqRuntimeDoubleOptions;
    protected static OPatchCmdLineParser.Option[] utilRuntimeRawStringOptions;

    /**
     * The array is filled once at class init by copying the six field values, so every slot starts
     * as null. It keeps no link to the fields: assigning utilRuntimeStringOptions later leaves
     * UTIL_OPTIONS[0] null, and writing UTIL_OPTIONS[0] leaves the field unchanged. The final
     * modifier fixes only the array reference; its slots can still be written.
     */
    public static final OPatchCmdLineParser.Option[][] UTIL_OPTIONS = {utilRuntimeStringOptions,
            utiqRuntimeBooleanOptions, utiqRuntimeIntegerOptions,
            utiqRuntimeStringtegerOptions, utiqRuntimeDoubleOptions, utilRuntimeRawStringOptions
    };

    /**
     * These are the string counterparts of the option slots, in the same six-kind order. As with
     * the option slots, nothing here assigns them before UTIL_LITERAL_OPTIONS copies them.
     */
    protected static String[] UTIL_SESSION_STRING_ARGUMENT;
    protected static String[] UTIL_SESSION_BOOLEAN_ARGUMENT;
    protected static String[] UTIL_SESSION_INTEGER_ARGUMENT;
    protected static String[] UTIL_SESSION_STRINGTEGER_ARGUMENT;
    protected static String[] UTIL_SESSION_DOUBLE_ARGUMENT;
    protected static String[] UTIL_SESSION_RAWSTRING_ARGUMENT;

    /**
     * Copied at init the same way as UTIL_OPTIONS: it has six slots that start null, and index i
     * lines up with entry i of UTIL_PACKAGE_CLASS_CMDLINEOPTIONS_CLASSNAME.
     */
    public static final String[][] UTIL_LITERAL_OPTIONS = {UTIL_SESSION_STRING_ARGUMENT,
            UTIL_SESSION_BOOLEAN_ARGUMENT, UTIL_SESSION_INTEGER_ARGUMENT,
            UTIL_SESSION_STRINGTEGER_ARGUMENT, UTIL_SESSION_DOUBLE_ARGUMENT,
            UTIL_SESSION_RAWSTRING_ARGUMENT};

    /*---------------- OPatchPrereq operations -----------------*/
    public static final String PREREQ_PACKAGE_CLASS_ENTRY_POINT = "oracle.opatch.opatchprereq.PQSession";
    /**
     * Stored as a name only, like the other entry points, so the compiler does not check it.
     */
    public static final String GIPREREQ_PACKAGE_CLASS_ENTRY_POINT = "oracle.opatch.gi.GIPatchingPrereq";
    public static final String NEXTGEN_METADATA_COMPONENT = "oracle.nextgen.metadata";

    /**
     * This list has five entries, not six, because the prereq set has no RawString kind.
     * PREREQ_OPTIONS and PREREQ_LITERAL_OPTIONS are therefore also five long, and a loop sized for
     * the util arrays would run past their end at index 5.
     */
    public static final String[] PREREQ_PACKAGE_CLASS_CMDLINEOPTIONS_CLASSNAME =
            {"oracle.opatch.opatchprereq.CmdLineOptions$StringArguments",
                    "oracle.opatch.opatchprereq.CmdLineOptions$BooleanArguments",
                    "oracle.opatch.opatchprereq.CmdLineOptions$IntegerArguments",
                    "oracle.opatch.opatchprereq.CmdLineOptions$StringtegerArguments",
                    "oracle.opatch.opatchprereq.CmdLineOptions$DoubleArguments"};
    /**
     * These are the prereq option slots in the five-kind order. No code here assigns them, so
     * PREREQ_OPTIONS copies nulls.
     */
    protected static OPatchCmdLineParser.Option[] prereqRuntimeStringOptions;
    protected static OPatchCmdLineParser.Option[] prereqRuntimeBooleanOptions;
    protected static OPatchCmdLineParser.Option[] prereqRuntimeIntegerOptions;
    protected static OPatchCmdLineParser.Option[] prereqRuntimeStringtegerOptions;
    protected static OPatchCmdLineParser.Option[] prereqRuntimeDoubleOptions;

    /**
     * Built once at class init from the five fields above, so every slot starts null. Later
     * assignments to the fields do not reach the array, and writing a slot does not reach the
     * field.
     */
    public static final OPatchCmdLineParser.Option[][] PREREQ_OPTIONS = {prereqRuntimeStringOptions,
            prereqRuntimeBooleanOptions, prereqRuntimeIntegerOptions,
            prereqRuntimeStringtegerOptions, prereqRuntimeDoubleOptions};

    /**
     * String counterparts of the prereq option slots, in the same five-kind order and unassigned
     * here.
     */
    protected static String[] PREREQ_SESSION_STRING_ARGUMENT;
    protected static String[] PREREQ_SESSION_BOOLEAN_ARGUMENT;
    protected static String[] PREREQ_SESSION_INTEGER_ARGUMENT;
    protected static String[] PREREQ_SESSION_STRINGTEGER_ARGUMENT;
    protected static String[] PREREQ_SESSION_DOUBLE_ARGUMENT;

    /**
     * Same copy-at-init behaviour as PREREQ_OPTIONS: five null slots, with index i lining up with
     * PREREQ_PACKAGE_CLASS_CMDLINEOPTIONS_CLASSNAME[i].
     */
    public static final String[][] PREREQ_LITERAL_OPTIONS = {PREREQ_SESSION_STRING_ARGUMENT,
            PREREQ_SESSION_BOOLEAN_ARGUMENT, PREREQ_SESSION_INTEGER_ARGUMENT,
            PREREQ_SESSION_STRINGTEGER_ARGUMENT, PREREQ_SESSION_DOUBLE_ARGUMENT};

    /**
     * The util, GI util and prereq option handlers all carry "defaultOption", and both argument
     * handlers carry "defaultArgument". The protected ones are visible only within this package
     * and to subclasses.
     */
    protected static final String UTIL_DEFAULT_OPTION_HANDLER = "defaultOption";
    public static final String GIUTIL_DEFAULT_OPTION_HANDLER = "defaultOption";

    protected static final String UTIL_DEFAULT_ARGUMENT_HANDLER = "defaultArgument";
    public static final String PREREQ_DEFAULT_OPTION_HANDLER = "defaultOption";
    protected static final String PREREQ_DEFAULT_ARGUMENT_HANDLER = "defaultArgument";
    /**
     * Equal to String.class.getName(), so it can be compared with a type name obtained by
     * reflection.
     */
    public static final String JAVA_LANG_STRING = "java.lang.String";

    //
    // OPatchSession

    //
    public static final String APPLY_MODE = "apply";
    /**
     * APPLY_MODE and ROLLBACK_MODE repeat APPLY and ROLLBACK. AUTO_ROLLBACK_MODE contains spaces,
     * unlike the other mode strings here.
     */
    public static final String ROLLBACK_MODE = "rollback";
    public static final String AUTO_ROLLBACK_MODE = "auto rolled back";
    /**
     * Each OOP mode key has a _DESC sentence beside it. The keys are short tokens with an
     * underscore, and the descriptions are full sentences ending in a period.
     */
    public static final String OOP_PREREQ_MODE = "OOP_prereq";
    public static final String OOP_PREREQ_MODE_DESC = "Start OOP by Prereq process.";
    public static final String OOP_CMD_MODE = "OOP_cmd";
    public static final String OOP_CMD_MODE_DESC = "Start OOP by -oop cmd.";


    /**
     * "fail" is a substring of "failed", and "fatal" is a substring of "fatal error". A substring
     * search with the shorter word therefore already hits every text the longer one hits, and for
     * such a test the longer entries add no matches.
     */
    public static final String[] ERROR_STRINGS = {"error", "failed", "fatal", "fail", "fatal error", "warning"};


    /*------------------ System Properties -----------------*/
    public static final String SYSTEM_PROPERTY_OUI_LOC = "oracle.installer.oui_loc";
    /**
     * These are property keys. os.name is the only one in this block that the JVM defines itself;
     * the others exist only when passed with -D or set at run time, and System.getProperty returns
     * null for a key that was never set.
     */
    public static final String SYSTEM_PROPERTY_INV_PTR_LOC = "oracle.installer.invPtrLoc";
    public static final String SYSTEM_PROPERTY_STARTUP_LOC = "oracle.installer.startup_location";
    public static final String SYSTEM_PROPERTY_CLUSTER_ABLE = "oracle.installer.clusterEnabled";
    public static final String SYSTEM_PROPERTY_JAVA_OH = "OPatch.ORACLE_HOME";
    public static final String SYSTEM_PROPERTY_PLATFORM_ID = "OPatch.PLATFORM_ID";
    public static final String SYSTEM_PROPERTY_OS_NAME = "os.name";
    public static final String SYSTEM_PROPERTY_OPATCH_DEBUG = "OPatch.DEBUG";
    public static final String SYSTEM_PROPERTY_APPLY_MAKE = "OPatch.MAKE";
    public static final String SYSTEM_PROPERTY_LIB_LOC = "oracle.installer.library_loc";
    public static final String SYSTEM_PROPERTY_SRVM_TRACING_ENABLED = "TRACING.ENABLED";
    public static final String SYSTEM_PROPERTY_SRVM_TRACING_LEVEL = "TRACING.LEVEL";
    public static final String SYSTEM_PROPERTY_OPATCH_NO_FUSER = "OPatch.NO_FUSER";
    public static final String SYSTEM_PROPERTY_OPATCH_DIRECT_SRVM = "OPATCH_DIRECT_SRVM";
    /**
     * The property key "OPatch.PATH" is separate from OPATCH_PATH below, which holds the
     * environment variable name "PATH".
     */
    public static final String OPATCH_PATH_PROPERTY = "OPatch.PATH";
    public static final String SYSTEM_PROPERTY_OPATCH_SKIP_VERIFY = "OPatch.SKIP_VERIFY";
    public static final String SYSTEM_PROPERTY_SA_HOME = "OPatch.SA_HOME";

    //Skip Platform Verify
    public static final String SYSTEM_PROPERTY_OPATCH_SKIP_PLATFORM = "OPatch.SKIP_VERIFY_PLATFORM";

    public static final String SYSTEM_PROPERTY_OPATCH_LOCALE = "OPatch.LOCALE";

    // system propery for skip verifying available space in oracle home.
    public static final String SYSTEM_PROPERTY_OPATCH_SKIP_VERIFY_SPACE = "OPatch.SKIP_VERIFY_SPACE";

    public static final String SYSTEM_PROPERTY_OPATCH_SKIP_VERIFY_OUI_VERSION_CHECK = "OPatch.SKIP_OUI_VERSION_CHECK";

    // system property for obrepo check
    public static final String SYSTEM_PROPERTY_OPATCH_OBREPO_CHECK = "OPatch.OBREPO";

    public static final String SYSTEM_PROPERTY_PARALLEL_ON_FMW_OH = "OPatch.PARALLEL_ON_FMW_OH";

    public static final String SYSTEM_PROPERTY_CUSTOM_INV_PTR_LOC = "oracle.installer.custom_inventory";

    public static final String OPATCH_OUI_PREREQ_DEBUG = "OPATCH_OUI_PREREQ_DEBUG";


    /**
     * Property keys for home and classpath locations. None carries a default value here, so a
     * lookup of an unset key yields null.
     */
    public static final String SYSTEM_PROPERTY_JAVA_MW_HOME = "OPatch.MW_HOME";
    public static final String SYSTEM_PROPERTY_JAVA_WL_HOME = "OPatch.WL_HOME";
    public static final String SYSTEM_PROPERTY_JDK_HOME = "OPatch.JDK_HOME";
    public static final String SYSTEM_PROPERTY_JAVA_COMMON_COMPONENTS_HOME = "OPatch.COMMON_COMPONENTS_HOME";
    public static final String SYSTEM_PROPERTY_JAVA_FMW_COMPONENT_HOME = "OPatch.FMW_COMPONENT_HOME";
    public static final String SYSTEM_PROPERTY_JAVA_WEBLOGIC_CLASSPATH = "OPatch.WEBLOGIC_CLASSPATH";
    public static final String SYSTEM_PROPERTY_SPACE_NEEDED = "OPatch.SPACE_NEEDED";

    /**
     * This is a tool-specific key. It differs from JAVA_CLASS_PATH further down, which is the
     * JVM's own "java.class.path".
     */
    public static final String SYSTEM_PROPERTY_JAVA_CLASSPATH = "OPatch.OPATCH_CLASSPATH";


    /*---------------- OUI internal APIs -----------------*/
    public static final String OUI_IS_NEXT_GEN = "isNextGen";
    public static final String NG_CLASS_NAME = "com.oracle.cie.gdr.external.OracleHomeInventory";
    public static final String NG_OHIHELPER_CLASS_NAME = "oracle.sysman.nextgen.inventory.OracleHomeInventoryHelper";
    public static final String LEGACY_NIO_ENABLED_CLASS_NAME = "oracle.sysman.oui.nioutil.NioFileWrapper";


    /*---------------- Environment Variables -----------------*/
    public static final String OPATCH_PATH = "PATH";
    /**
     * These are environment variable names. OPATCH_PATH is the ordinary PATH, while
     * OPATCH_PLATFORM_ID and OPATCH_NO_FUSER sit beside the property keys OPatch.PLATFORM_ID and
     * OPatch.NO_FUSER, which carry the same suffixes.
     */
    public static final String OPATCH_PLATFORM_ID = "OPATCH_PLATFORM_ID";
    public static final String OPATCH_NO_FUSER = "OPATCH_NO_FUSER";
    public static final String ENABLE_CAS_REPO = "ENABLE_CAS_REPO";


    /*---------------- Patch Path (where the patch is installed) Variables -----------------*/
    public static final String OPATCH_OUI_APPLICABLE_VERSION_XML = "opatch_oui_applicable_version.xml";

    /*---------------- Directory Names for Application -----------------*/
    public static final String HOME_DIRECTORY_NAME = "%ORACLE_HOME%";
    /**
     * HOME_DIRECTORY_NAME has the same value as the private LITERAL_ORACLE_HOME_WINDOWS, and
     * DOLLAR_SIGN_ORACLE_HOME matches LITERAL_ORACLE_HOME_UNIX, the two strings
     * getLiteralOracleHome chooses between.
     */
    public static final String APPLICATION_DIRECTORY = "%APP_DIR%";
    public static final String VERSION_DIRECTORY_NAME = "%VERSION%";
    public static final String ORACLE_HOME = "ORACLE_HOME";
    public static final String DOLLAR_SIGN_ORACLE_HOME = "$ORACLE_HOME";

    /**
     * These are private, so code outside reaches them only through getLiteralOracleHome or through
     * their public twins HOME_DIRECTORY_NAME and DOLLAR_SIGN_ORACLE_HOME.
     */
    private static final String LITERAL_ORACLE_HOME_UNIX = "$ORACLE_HOME";
    private static final String LITERAL_ORACLE_HOME_WINDOWS = "%ORACLE_HOME%";

    /**
     * %OH% and $OH are the names of the OH variable that the script heads
     * RESTORE_ROLLBACK_SCRIPTS_COMMON_WINDOWS and RESTORE_ROLLBACK_SCRIPTS_COMMON_LINUX set from
     * ORACLE_HOME.
     */
    public static final String LITERAL_SHORT_OH_WINDOWS = "%OH%"; // used in pre, post, action tag.
    public static final String LITERAL_SHORT_OH_UNIX = "$OH";   // used in pre, post, action tag.
    public static final String LITERAL_SYMBOL_NAME = "%SYMBOL%";

    public static final String ONE_OFFS = "oneoffs";
    public static final String CONTENTS_XML = "ContentsXML";
    public static final String CONTENTS_PATCHES = "patches";
    public static final String INVENTORY = "inventory";
    public static final String SAINVENTORY = "sainventory";
    public static final String COMPS_XML = "comps.xml";
    public static final String OUI_PATCH_XML = "oui-patch.xml";
    public static final String PRODUCT_XML = "product.xml";
    public static final String MAINTENANCE_ALIAS_INFO = "maintenance-alias-info";
    public static final String MAINTENANCE_ALIAS_INFO_XML = "maintenance-alias-info.xml";
    public static final String MAINTENANCE_ALIAS_PATCH_XML = "maintenance-alias-patch.xml";
    /**
     * This relative path is computed at class init with the running platform's separator. On Unix
     * it is inventory/maintenance-alias-info/maintenance-alias-info.xml, and the next constant
     * gives inventory/oneoffs/maintenance-alias-patch.xml. File.separator is not a compile-time
     * constant, so callers read these values at run time instead of holding compiled-in copies.
     */
    public static final String MAINTENANCE_ALIAS_INFO_XML_PATH = INVENTORY + File.separator +
            MAINTENANCE_ALIAS_INFO + File.separator + MAINTENANCE_ALIAS_INFO_XML;
    public static final String MAINTENANCE_ALIAS_PATCH_XML_PATH = INVENTORY + File.separator +
            ONE_OFFS + File.separator + MAINTENANCE_ALIAS_PATCH_XML;

    /**
     * On Unix this is "jre/1.4.2"; on Windows the backslash replaces the slash.
     */
    public static final String JRE_DIRECTORY = "jre" + File.separator + "1.4.2";
    public static final String JDK_DIRECTORY = "jdk";
    /**
     * Both start with the separator, so they form a path only when appended to a directory. The
     * separator is the running platform's, so on a Unix host the Windows variant comes out as
     * /bin/jar.exe with forward slashes.
     */
    public static final String JDK_BIN_JAR_CMD_UNIX = File.separator + "bin" + File.separator + "jar";
    public static final String JDK_BIN_JAR_CMD_WINDOWS = File.separator + "bin" + File.separator + "jar.exe";
    /**
     * Each option is padded with a space on both sides so the pieces join without extra spacing.
     * For example, JDK_JAR_CMD_UNIX + JAR_EXTRACT_OPTION + "a.jar" gives "jdk/bin/jar -xf a.jar"
     * on Unix.
     */
    public static final String JAR_EXTRACT_OPTION = " -xf ";
    public static final String JAR_UPDATE_OPTION = " -uf ";
    public static final String JAR_C_OPTION = " -C ";
    public static final String CURRENT_DIRECTORY = ".";
    /**
     * Built at class init as "cfgtoollogs", the separator, and the lower-cased OPATCH_NAME; on
     * Unix the result is "cfgtoollogs/opatch".
     */
    public static final String CENTRAL_LOG_DIR = "cfgtoollogs" + File.separator + OPATCH_NAME.toLowerCase();
    public static final String LSOUTPUT_DIR = LSINV;
    public static final String OUI_DIR = "oui";
    public static final String LIB_DIR = "lib";
    /**
     * These two directory names match the prefixes of OUI_JAR_FROM_NG_HOME ("/modules/...") and of
     * each OUI_JAR_FROM_LEGACY_HOME entry ("/jlib/...").
     */
    public static final String NG_JLIB_DIR = "modules";
    public static final String NONNG_JLIB_DIR = "jlib";

    // Command Names
    public static final String JDK_JAR_CMD_UNIX = JDK_DIRECTORY + JDK_BIN_JAR_CMD_UNIX;
    /**
     * This is relative to a home directory: "jdk/bin/jar" on Unix. The Windows form reads
     * "jdk\bin\jar.exe" only when running on Windows, because the separator comes from the running
     * platform.
     */
    public static final String JDK_JAR_CMD_WINDOWS = JDK_DIRECTORY + JDK_BIN_JAR_CMD_WINDOWS;

    /**
     * These are bare program names with no directory, unlike BIN_PATH or SLIBCLEAN_CMD, so finding
     * the program is left to the search path of whatever runs them.
     */
    public static final String AR_CMD = "ar";
    public static final String SU_CMD = "su";
    public static final String BASH_CMD = "bash";
    public static final String MAKE_CMD = "make";
    public static final String UNIX_AR_CMD = "unix_ar";
    public static final String LINUX_AR_CMD = "linux_ar";
    public static final String UNIX_MAKE_CMD = "unix_make";
    public static final String LINUX_MAKE_CMD = "linux_make";
    public static final String FUSER_CMD = "fuser";
    public static final String JAR_CMD_WINDOWS = "jar.exe";
    public static final String JAR_CMD_UNIX = "jar";
    public static final String MKPATCH_CMD = "mkpatch";
    public static final String SQLPLUS_CMD = "sqlplus";
    public static final String OPUTIL_CMD = "oputil";
    public static final String PTLPATCH_CMD = "ptlpatch";
    public static final String ORACLE_BINARY = "oracle";
    public static final String ORACLE_SID = "ORACLE_SID";
    public static final String PATCHGEN_CMD = "patchgen";
    /**
     * These are the argument words for PATCHGEN_CMD: "pi" for apply and "rb" for rollback. They
     * carry no dash and no padding, so a space must be added between the command and the word.
     */
    public static final String PATCHGEN_APPLY_PATCH_OPTION = "pi";
    public static final String PATCHGEN_ROLLBACK_PATCH_OPTION = "rb";

    // PATH
    public static final String BIN_PATH = File.separator + "bin";
    /**
     * On Unix these are absolute: /bin, /usr/bin and /usr/ccs/bin. BIN_PATH has a leading
     * separator, unlike BIN and OCM_BIN, which are the bare word "bin".
     */
    public static final String USR_BIN_PATH = File.separator + "usr" + File.separator + "bin";
    public static final String USR_CCS_BIN = File.separator + "usr" + File.separator + "ccs" + File.separator + "bin";

    /*----------------- Files -----------------*/
    public static final String PREFIX_LATEST_TIMESTAMP_INVENTORY = "The latest timestamp inventory got updated: ";
    public static final String POSTFIX_GMT = "GMT";
    public static final String DEFAULT_LOG_NAME = "default_log";
    /**
     * The extensions include the dot and are appended directly; for example, DEFAULT_LOG_NAME +
     * LOG_FILE_EXTENTION is "default_log.log".
     */
    public static final String LOG_FILE_EXTENTION = ".log";
    public static final String OUTPUT_FILE_EXTENTION = ".txt";
    public static final String OUTPUT_FILE_EXTENTION_XML = ".xml";
    /**
     * XML_FILE_SEPARATOR is a fixed "/" and does not follow File.separator, so it stays the same
     * on Windows.
     */
    public static final String LOG_FILE_SEPARATOR = "-";
    public static final String XML_FILE_SEPARATOR = "/";

    /*-----------------[Command Line Arguments] -----------------*/
    public static final String CMD_OPTION_PATCH_CHECKSUM = "patch_checksum";
    /**
     * These are option words without the leading dash.
     */
    public static final String CMD_OPTION_HELP = "help";
    public static final String CMD_OPTION_HELP_SHORT = "h";
    public static final String CMD_OPTION_OH = "oh";
    public static final String CMD_OPTION_JRE = "jre";
    public static final String CMD_OPTION_JDK = "jdk";
    public static final String CMD_OPTION_VERBOSE = "verbose";
    public static final String CMD_OPTION_SILENT = "silent";
    public static final String CMD_OPTION_OOP = "oop";
    public static final String CMD_OPTION_DISABLELOG = "disablelog";
    public static final String CMD_OPTION_INVPTRLOC = "invptrloc";

    // patch archive relates 
    public static final String CMD_OPTION_DELAY = "delay";

    //clusterware support
    public static final String CMD_OPTION_RETRY = "retry";
    public static final String CMD_OPTION_FORCE = "force";
    public static final String CMD_OPTION_LOCAL = "local";

    //Rolling Apply
    public static final String CMD_OPTION_MINIMIZE_DOWNTIME = "minimize_downtime";
    public static final String CMD_OPTION_ALL_NODE = "all_nodes";
    public static final String CMD_OPTION_INTERACTIVE = "interactive";
    public static final String CMD_OPTION_ANALYZE = "analyze";
    /**
     * The value "no_relink" differs from the constant name NOLINK, so a search by value has to use
     * "no_relink".
     */
    public static final String CMD_OPTION_NOLINK = "no_relink";

    public static final String CMD_OPTION_NO_PRE_SCRIPT = "no_pre_script";
    public static final String CMD_OPTION_NO_POST_SCRIPT = "no_post_script";
    public static final String CMD_OPTION_NOPATCHGEN = "no_patchgen";
    public static final String CMD_OPTION_PRE = "pre";
    public static final String CMD_OPTION_POST = "post";
    /**
     * These are built from the option word as "opatch_pre_end" and "opatch_post_end", and
     * CMD_OPTION_INIT_END below gives "opatch_init_end". All three end with CMD_OPTION_COMMON_END,
     * so one endsWith test on "_end" matches each of them.
     */
    public static final String CMD_OPTION_PRE_END = "opatch_" + CMD_OPTION_PRE + "_end";
    public static final String CMD_OPTION_POST_END = "opatch_" + CMD_OPTION_POST + "_end";
    public static final String CMD_OPTION_COMMON_END = "_end";

    // lspatches
    public static final String CMD_OPTION_ID = "id";

    //ruintime and sa switches
    public static final String CMD_OPTION_PH = "ph";
    public static final String CMD_OPTION_PHBASEDIR = "phbasedir";

    //inventory
    public static final String CMD_OPTION_ALL = "all";
    public static final String CMD_OPTION_ALL_HOMES = "allhomes";
    public static final String CMD_OPTION_V2C = "v2c";
    public static final String CMD_OPTION_OHS = "ohs";
    public static final String CMD_OPTION_DETAIL = "detail";
    /**
     * "detail" and "details" are separate constants, so an equality test for one does not accept
     * the other.
     */
    public static final String CMD_OPTION_DETAILS = "details";

    //patch
    public static final String CMD_OPTION_PHASE_ONE = "phase_one";
    public static final String CMD_OPTION_PHASE_TWO = "phase_two";
    /**
     * The value is dotted, unlike every other option word in this block.
     */
    public static final String CMD_OPTION_SCRIPTS_ENABLED_FOR_CAS = "allow.patch.script.execution";

    // bugs sort
    public static final String CMD_OPTION_GROUP_BY_DATE = "group_by_date";
    public static final String CMD_OPTION_SORT_BY_BUGS_FIXED = "bugs_fixed";
    public static final String CMD_OPTION_TRANSLATION_PATCH = "translation_patch";
    public static final String CMD_OPTION_PATCH = "patch";
    public static final String CMD_OPTION_PATCH_ID = "patch_id";
    public static final String CMD_OPTION_VERSION = "version";
    public static final String CMD_OPTION_INACTIVE = "inactive";
    public static final String CMD_OPTION_FORCE_CONFLICT = "force_conflict";

    // OPTIMIZE
    public static final String CMD_OPTION_OPTIMIZE = "optimize";
    public static final String CMD_OPTION_AUTOROLLBACK_SUBSETS = "autorollback_subsets";

    //order
    public static final String CMD_OPTION_PATCH_ASC = "asc";
    /**
     * Patch order and bug order share values: both ASC constants are "asc" and both DESC constants
     * are "desc". The incoming word alone therefore does not tell which ordering it was given for.
     */
    public static final String CMD_OPTION_PATCH_DESC = "desc";
    public static final String CMD_OPTION_BUG_ASC = "asc";
    public static final String CMD_OPTION_BUG_DESC = "desc";

    //xml
    public static final String CMD_OPTION_XML = "xml";

    public static final String CMD_OPTION_XMLDIFF = "xmldiff";

    // OUI options
    public static final String CMD_OPTION_LAST_UPDATE = "last_update";

    //lspatches
    public static final String CMD_OPTION_LSP_BUGS = "bugs";
    public static final String CMD_OPTION_LSP_VERIFY = "verify";
    public static final String CMD_OPTION_LSP_REQUIRED = "required";
    public static final String CMD_OPTION_LSP_QFILE = "qfile";

    //configFile
    public static final String CMD_OPTION_CONFIG_FILE = "configFile";

    // option added to details
    public static final String CMD_OPTION_MATCH = "match";
    public static final String CMD_OPTION_REPORT = "report";

    // opatchauto additional arguments

    // generateSteps
    public static final String CMD_OPTION_REBOOT = "reboot";
    public static final String CMD_OPTION_NORESTART = "norestart";
    public static final String CMD_OPTION_RESTART = "restart";
    /**
     * This value is mixed case, while GENERATE_APPLY_STEPS and GENERATE_ROLLBACK_STEPS further
     * down are all lower case. String.equals between such spellings never matches; only
     * equalsIgnoreCase would.
     */
    public static final String CMD_OPTION_GENERATESTEPS = "generateSteps";

    public static final String CMD_OPTION_DATABASE = "database";
    public static final String CMD_OPTION_FULLDB_CAS_REPO = "fullDBCasRepo";
  
    // opatchauto internal commands 
    public static final String CMD_OPTION_NONROLLING = "nonrolling";
    public static final String CMD_OPTION_LOGLEVEL = "loglevel";
    public static final String CMD_OPTION_MAX_LOCKING_WAIT = "maxwait";
    public static final String CMD_OPTION_NO_BUG_SUPERSET = "no_bug_superset";
    public static final String CMD_OPTION_SKIP_SUBSET = "skip_subset";
    public static final String CMD_OPTION_SKIP_DUPLICATE = "skip_duplicate";
    public static final String CMD_OPTION_ERROR_ON_CONFLICT = "error_on_conflict";

    //SPB additional arguments
    public static final String CMD_OPTION_SKIP_CONFLICT = "emsc";
    public static final String CMD_OPTION_SKIP_MISSING_COMP = "emsm";

    /**
     * Same value as CMD_OPTION_XML, so both constants match the one word "xml".
     */
    public static final String CMD_OPTION_LSINV_TO_XML = "xml";

    //opatch cluster related
    public static final String CMD_OPTION_REMOTE_NODES = "remote_nodes";
    public static final String CMD_OPTION_LOCAL_NODE = "local_node";
    public static final String CMD_OPTION_SUPPLIED_NODES = "supplied_nodes";
    public static final String CMD_OPTION_CFS = "cfs";

    // create and run rac file
    public static final String CMD_OPTION_CREATE_RAC_FILE = "createracFile";
    public static final String CMD_OPTION_PROPERTY_FILE = "property_file";

    // database related
    public static final String CMD_CONNECT_STRING = "connectstring";
    public static final String CMD_RUN_SQL = "runsql";

    // new MW related
    public static final String CMD_OPTION_FMW = FMW;

    // Portal related
    public static final String CMD_SQL_SCRIPT = "sqlscript";
    public static final String CMD_PTL_SCHEMA = "ptlschema";
    public static final String CMD_PTL_P2 = "ptlp2";
    public static final String CMD_PTL_CONNECT = "ptlconnect";

    //
    public static final String CMD_SID = "sid";

    //fafmw: 
    public static final String CMD_BASE_BUG = "get_base_bug";

    //web utility
    public static final String CMD_COMPONENT = "get_component";
    /**
     * CMD_ONLINE has the same value as ONLINE further down. CMD_IS_ENGSYSTEM_PATCH's value is
     * "is_system_patch", which does not follow its name.
     */
    public static final String CMD_DATE = "get_date";
    public static final String CMD_OS = "get_os";
    public static final String CMD_PATCH_TYPE = "get_patch_type";
    public static final String CMD_IS_SQL_PATCH = "is_sql_patch";
    public static final String CMD_IS_FMW_ROLLING_PATCH = "is_fmw_rolling_patch";
    public static final String CMD_IS_FMW_FEATURE_BEARING_PATCH = "is_feature_bearing_patch";
    public static final String CMD_IS_ENGSYSTEM_PATCH = "is_system_patch";
    public static final String CMD_IS_ROLLING_PATCH = "is_rolling_patch";
    public static final String CMD_IS_ONLINE_PATCH = "is_online_patch";
    public static final String CMD_ONLINE = "online";
    public static final String CMD_IS_AUTO_PATCH = "is_auto_patch";
    public static final String CMD_IS_TRANSLATABLE_PATCH = "is_translatable_patch";
    public static final String CMD_PRODUCT_FAMILY = "get_product_family";
    public static final String CMD_PATCHING_MODEL = "get_patching_model";
    public static final String CMD_PATCH_LANGUAGE = "get_patch_language";
    public static final String CMD_IS_PORTAL_PATCH = "is_portal_patch";
    public static final String CMD_HAS_SQL = "has_sql";

    //FMW embedded
    public static final String CMD_OPTION_INIT = "init";
    public static final String CMD_OPTION_INIT_END = "opatch_" + CMD_OPTION_INIT + "_end";

    //bundle.opatch operations and option
    public static final String CMD_OPTION_IDFILE = "idfile";
    public static final String CMD_OPTION_EMBEDDED = "embedded";
    public static final String CMD_OPTION_UPDATE_COMPONENT = "component";
    /**
     * "version" here equals CMD_OPTION_VERSION and VERSION, so the bundle option and the top-level
     * word can't be told apart by value.
     */
    public static final String CMD_OPTION_UPDATE_VERSION = "version";
    public static final String CMD_OPTION_IS_PATCHSET_UPDATE = "is_patchset_update";
    public static final String CMD_OPTION_UPDATE_COMPONENTS = "get_update_components";


    /**
     * This is the option word "customLogDir". CUSTOM_LOG_LOC at the end of the class is a
     * different string, "CUSTOM_LOG_DIR".
     */
    public static final String CMD_OPTION_CUST_LOG_DIR = "customLogDir";
    public static final String CMD_OPTION_SWLIBRARY = "swlib";
    public static final String CMD_OPTION_ALL_SUBPATCHES = "all_subpatches";
    public static final String CMD_OPTION_AUTO = "auto";
    //option for BI usage
    public static final String CMD_OPTION_PHBASEFILE = "phbasefile";

    /* MW targets opatch <cmd> -fmw -oh <> -jre <> -target */
    public static final String MW_HOME = "MW_HOME";
    /**
     * MW_HOME and JAVA_HOME are upper-case variable names, while CMD_OPTION_MW_HOME is the
     * lower-case option word "mw_home".
     */
    public static final String JAVA_HOME = "JAVA_HOME";
    public static final String CMD_OPTION_MW_HOME = "mw_home";
    public static final String CMD_OPTION_PROFILE_MASK = "profile_mask";
    public static final String CMD_OPTION_FMW_TARGETS = "targets";
    public static final String CMD_OPTION_FMW_CMD_TARGETTYPE = "target_type";
    public static final String CMD_OPTION_FMW_APP_TARGETTYPE = "fmwApplication";
    public static final String CMD_OPTION_FMW_SVR_TARGETTYPE = "fmwServer";
    public static final String CMD_OPTION_FMW_CLUS_TARGETTYPE = "fmwCluster";
    public static final String CMD_OPTION_FMW_CONT_TARGETTYPE = "fmwContainer";
    public static final String CMD_OPTION_FMW_DOMAIN = "domain";
    public static final String CMD_OPTION_DOMAINDIR = "domaindir";
    public static final String CMD_OPTION_FMW_ALLDOMAINS = "alldomains";
    /**
     * "name" and "revision" are also the values of XML_TAG_DEPLOY_NAME and
     * XML_TAG_DEPLOY_REVISION.
     */
    public static final String CMD_OPTION_FMW_COMP_NAME = "name";
    public static final String CMD_OPTION_FMW_COMP_REV = "revision";

    public static final String CMD_OPTION_BASE_CONFIG_PLAN = "base_config_plan";

    public static final String CMD_OPTION_PREREQ_RESULT = "prereq_result";

    public static final String CMD_OPTION_VIEW_ID = "view_id";
    public static final String CMD_OPTION_VIEW_DIR = "view_dir";
    public static final String CMD_OPTION_TAG_ID = "tag_id";

    public static final String CMD_OPTION_PRUNE_SPACE = "prune_space";

    public static final String CMD_OPTION_MAX_MEM = "max_mem";

    // active oid instances 
    public static final String CMD_OPTION_OHINSTANCEUP = "ohinstanceup";

    public static final String APPLYDEPLOY = "applydeploy";
    public static final String ROLLBACKDEPLOY = "rollbackdeploy";

    //Secure password related fields in the fmw arguments file
    public static final String FMW_ADMINUSER = "AdminUser";
    public static final String FMW_ADMP = "AdmP";
    public static final String FMW_ADMINURL = "AdminServerURL";

    public static final String FMW_DOMAINNAME = "DomainName";
    public static final String FMW_DOMAINHOME = "DomainHome";
    public static final String FMW_APPLICATIONSDIR = "ApplicationsDir";

    public static final String FMW_COMMON_COMPONENTS_GUID = "CommonHomeGuid";

    public static final String FMW_ROLLINGINSTALLATION = "RollingInstall";

    public static final String FMW_USER_CONFIG_FILE = "userConfigFile";
    public static final String FMW_USER_KEY_FILE = "userKeyFile";

    //secure refences for node manager
    public static final String FMW_NODE_MANAGER_USERNAME = "NodeManagerUsername";
    public static final String FMW_NMP = "NMP";
    public static final String FMW_NODE_MANAGER_CONFIG_FILE = "NodeManagerConfigFile";
    public static final String FMW_NODE_MANAGER_KEY_FILE = "NodeManagerKeyFile";

    // HELP FILE names
    public static final String HELP_STOP_FILE = "stop_help.txt";
    public static final String HELP_START_FILE = "start_help.txt";
    public static final String HELP_FMW_FILE = "fmw_help.txt";
    public static final String HELP_DEPLOY_FILE = "deploy_help.txt";

    public static final String HELP_APPLYDEPLOY_FILE = "applydeploy_help.txt";
    public static final String HELP_ROLLBACKDEPLOY_FILE = "rollbackdeploy_help.txt";
    public static final String HELP_GIPATCHING_FILE = "opatchauto_help.txt";
    public static final String HELP_RESUME_FILE = "resume_help.txt";

    //FMW apps files
    public static final String FMW_SCRIPTS_SUBDIR = "fmw";
    /**
     * Both start with the separator, so they form a path only when appended to a directory; on
     * Unix the result ends in /common/bin/wlst.sh. The .cmd variant uses the running platform's
     * separator too.
     */
    public static final String WLST_CMD_UNIX = File.separator + "common" + File.separator + "bin" + File.separator + "wlst.sh";
    public static final String WLST_CMD_WIN = File.separator + "common" + File.separator + "bin" + File.separator + "wlst.cmd";

    /* Embedded Framework components */
    public static final String EMBEDDED_INSTALLER = "installer";
    public static final String EMBEDDED_EM = "em";

    /*--------------------[General Strings] -----------------------*/
    public static final String header = "--------------------------------------------------------------------------------";
    public static final String header2 = "------------------------------------------------------------------------------------------------------";
    public static final String HEADER = "HEADER";
    /**
     * Each level adds three spaces: INDENT_1 is 3 spaces and INDENT_6 is 18.
     */
    public static final String INDENT_1 = "   ";
    public static final String INDENT_2 = "      ";
    public static final String INDENT_3 = "         ";
    public static final String INDENT_4 = "            ";
    public static final String INDENT_5 = "               ";
    public static final String INDENT_6 = "                  ";
    /**
     * This is a bare line feed, not System.lineSeparator(), so text built with it has "\n" endings
     * on Windows too.
     */
    public static final String NEW_LINE = "\n";
    public static final String PATCH_PATH = "%patch_path%";

    // manual rollback file
    public static final String MANUAL_ROLLBACK_FILE_WINDOWS = "rollback.bat";
    public static final String MANUAL_ROLLBACK_FILE_UNIX = "rollback.sh";

    // manual restore file
    public static final String MANUAL_RESTORE_FILE_WINDOWS = "restore.bat";
    public static final String MANUAL_RESTORE_FILE_UNIX = "restore.sh";

    // Resource files
    public static final String OPATCH_VERSION_FILE = "version.txt";
    public static final String OPATCH_VERSION_FILE_NG = "version_ng.txt";
    public static final String OPATCH_RELEASE_DATE_FILE = "release_date.txt";
    public static final String OPATCH_RECOMMEND_ACTION_FILE = "opatch_recommend_action.txt";

    public static final String OSYS_BUILD_FILE = "generated_on";
    public static final String HELP_APPLY_FILE = "apply_help.txt";
    public static final String HELP_APPLY_SA_FILE = "apply_sa_help.txt";
    public static final String HELP_ROLLBACK_SA_FILE = "rollback_sa_help.txt";
    public static final String HELP_ROLLBACK_FILE = "rollback_help.txt";
    public static final String HELP_LSINV_SA_FILE = "lsinv_sa_help.txt";
    public static final String HELP_LSINV_FILE = "lsinv_help.txt";
    public static final String HELP_LSPATCHES_FILE = "lspatches_help.txt";
    public static final String HELP_COMPARE_FILE = "compare_help.txt";
    public static final String HELP_VERSION_FILE = "version_help.txt";
    public static final String HELP_QUERY_FILE = "query_help.txt";
    /**
     * The util help paths follow HELP_UTIL_DIR + command + optional HELP_UTIL_SA +
     * HELP_UTIL_COMMON; for example, "opatchutil/" + "util" + "_sa" + "_help.txt" is
     * HELP_UTIL_SA_FILE. These resource paths always use "/" and never File.separator.
     */
    public static final String HELP_UTIL_FILE = "opatchutil/util_help.txt";
    public static final String HELP_UTIL_SA_FILE = "opatchutil/util_sa_help.txt";
    public static final String HELP_PREREQ_SA_FILE = "opatchprereq/prereq_sa_help.txt";
    public static final String HELP_PREREQ_FILE = "opatchprereq/prereq_help.txt";
    public static final String HELP_UTIL_DIR = "opatchutil/";
    public static final String HELP_GI_DIR = "gi/";
    public static final String HELP_FMW_DIR = "opatchfafmw/";
    public static final String HELP_UTIL_COMMON = "_help.txt";
    public static final String HELP_UTIL_SA = "_sa";
    public static final String HELP_OPATCHAUTO_UTIL_FILE = "opatchauto_util_help.txt";
    public static final String HELP_OPATCH_FILE = "opatch_help.txt";
    public static final String HELP_OBREPO_FILE = "obrepo_help.txt";

    public static final String HELP_CHECK_STABILITY_FILE = "checkstability_help.txt";
    public static final String HELP_RESTORE_STABILITY_FILE = "restorestability_help.txt";


    /**
     * Same value as XML_TAG_OPATCH_VERSION further down, so the two can't be told apart by value.
     */
    public static final String OPATCH_VERSION_TAG = "OPATCH_VERSION";
    public static final String OPATCHAUTO_VERSION_TAG="OPATCHAUTO_VERSION";
    public static final String OPATCH_VERSION_FILE_DELIM = ":";


    public static final String LOCAL_SYSTEM = "local system";

    //Invoke remote operations
    public static final String MANUAL_MAKE_FILE = "make.txt";
    /**
     * It ends in an underscore and has no extension, unlike MANUAL_MAKE_FILE, so on its own it
     * forms only the start of a file name.
     */
    public static final String MANUAL_AUTORB_MAKE_FILE = "make_autorb_";
    public static final String RAC_DIR = "rac";
    public static final String SCRATCH_DIR = "scratch";
    public static final String UNIX_COMMAND_CHDIR = "cd";
    public static final String ECHO_COMMAND = "echo";
    /**
     * In the shell, ";" runs the next command whatever the previous one returned. A change of
     * directory joined with it is therefore followed by the next command even when the cd fails.
     */
    public static final String UNIX_COMMAND_SEPARATOR = ";";
    public static final String UNIX_SHELL_ERROR_CODE = "";
    public static final String UNIX_SHELL_STDERR_REDIRECTION = ">&2";
    /**
     * The echo after "||" runs only when the command before it exits with a nonzero status.
     */
    public static final String UNIX_COMMAND_ECHO = " || echo";
    public static final String UNIX_MAKE_COMMAND_ERROR_TAG = "REMOTE_MAKE_FAILED::";
    /**
     * These equal File.pathSeparator on Unix and on Windows hosts respectively, but they are fixed
     * here rather than taken from the running platform.
     */
    public static final String UNIX_CLASSPATH_SEPARATOR = ":";
    public static final String WINDOWS_CLASSPATH_SEPARATOR = ";";
    /**
     * This is the JVM's standard property key for the classpath in effect.
     */
    public static final String JAVA_CLASS_PATH = "java.class.path";

    /**
     * SRVM_JAR has the same value as GI_SRVM_JAR and appears in both REQUIRED_JLIBS and
     * OUI_JAR_FROM_LEGACY_HOME.
     */
    public static final String SRVM_JAR = "srvm.jar";
    public static final String NETCFG_JAR = "netcfg.jar";


    /**
     * Evaluates to " || echo REMOTE_MAKE_FAILED::>&2". Appended to a make command, a failed make
     * makes the shell print the tag on standard error. The shell splits ">&2" off as a redirection
     * even without a space, so the echoed word is exactly the tag.
     */
    public static final String UNIX_MAKE_COMMAND_POSTFIX = " || echo " + UNIX_MAKE_COMMAND_ERROR_TAG + UNIX_SHELL_STDERR_REDIRECTION;

    // customScripts
    private static final String PATCH_CUSTOM_SCRIPT_LOC = File.separator + "custom" + File.separator + "scripts";
    /**
     * These are built at class init from the private /custom/scripts prefix: on Unix
     * /custom/scripts/pre, /custom/scripts/post and /custom/scripts/init, with ".bat" on the
     * Windows variants. The leading separator means they form a path only when appended to a
     * directory.
     */
    public static final String PATCH_CUSTOM_WINDOWS_PRE = PATCH_CUSTOM_SCRIPT_LOC + File.separator + "pre.bat";
    public static final String PATCH_CUSTOM_UNIX_PRE = PATCH_CUSTOM_SCRIPT_LOC + File.separator + "pre";
    public static final String PATCH_CUSTOM_WINDOWS_POST = PATCH_CUSTOM_SCRIPT_LOC + File.separator + "post.bat";
    public static final String PATCH_CUSTOM_UNIX_POST = PATCH_CUSTOM_SCRIPT_LOC + File.separator + "post";
    public static final String PATCH_CUSTOM_UNIX_INIT = PATCH_CUSTOM_SCRIPT_LOC + File.separator + "init";
    public static final String PATCH_CUSTOM_WINDOWS_INIT = PATCH_CUSTOM_SCRIPT_LOC + File.separator + "init.bat";

   
    private static final String PATCH_CUSTOM_README_LOC = File.separator + "custom";
    /**
     * The readme paths sit one level above the scripts, at /custom/pre.txt, /custom/post.txt and
     * /custom/init.txt on Unix.
     */
    public static final String PATCH_CUSTOM_README_PRE = PATCH_CUSTOM_README_LOC + File.separator + "pre.txt";
    public static final String PATCH_CUSTOM_README_POST = PATCH_CUSTOM_README_LOC + File.separator + "post.txt";
    public static final String PATCH_CUSTOM_README_INIT = PATCH_CUSTOM_README_LOC + File.separator + "init.txt";

    /**
     * The pre, post and init argument constants down to INIT_ROLLBACK reduce to six values:
     * "-apply", "apply", "-rollback", "rollback", "deploy" and "-deploy". A received value
     * therefore does not show whether it came from the pre, post or init constant.
     */
    public static final String POST_MINUS_APPLY = "-apply";
    public static final String PRE_MINUS_APPLY = "-apply";
    public static final String INIT_MINUS_APPLY = "-apply";

    public static final String POST_APPLY = "apply";
    public static final String PRE_APPLY = "apply";
    public static final String INIT_APPLY = "apply";

    public static final String POST_MINUS_ROLLBACK = "-rollback";
    public static final String PRE_MINUS_ROLLBACK = "-rollback";
    public static final String INIT_MINUS_ROLLBACK = "-rollback";

    public static final String POST_DEPLOY = "deploy";
    public static final String POST_MINUS_DEPLOY = "-deploy";

    public static final String POST_ROLLBACK = "rollback";
    public static final String PRE_ROLLBACK = "rollback";
    public static final String INIT_ROLLBACK = "rollback";

    /*--------------------[OPATCH_TOPLEVEL_OPERATION] -----------------------*/
    public static final String OPATCH_TOPLEVEL_OPERATION_TAG = "OPATCH_OPERATION";
    /**
     * The value "OPatch.RUNNING_DIR" is in the dotted property-key style, and it does not follow
     * the constant name.
     */
    public static final String OPATCH_TOPLEVEL_PATCHID_TAG = "OPATCH_PATCHID";
    public static final String OPATCH_USER_DIR = "OPatch.RUNNING_DIR";

    /*--------------------[ Patch files XML Tags ] -----------------------*/

    // Patch file directories
    public static final String ETC = "etc";
    /**
     * "etc_online" and FILES_ONLINE's "files_online" are separate names from "etc" and "files", so
     * a lookup of one directory does not find the other.
     */
    public static final String ETC_ONLINE = "etc_online";
    public static final String ONLINE = "online";

    public static final String CONFIG = "config";
    public static final String CUSTOM = "custom";

    public static final String ACTIONS_FILENAME = "actions.xml";
    public static final String FILESCHGOUI_FILENAME = "files_changed_by_OUI.xml";
    public static final String COMPOSITE_FILENAME = "composite.xml";
    public static final String MAINTENANCE_ALIAS_FILENAME = "maintenance_alias.xml";

    /*--------------------[ deploy.opatch XML Tags ] -----------------------*/
    public static final String INVENTORY_FILENAME = "inventory.xml";
    public static final String PAD_FILENAME = "patchdeploy.xml";
    public static final String DEPLOY_FILENAME = "deploy.xml";

    public static final String AUTOMATION_XML = "automation.xml";
    public static final String BUNDLE_XML = "bundle.xml";

    //XML tags
    //Entity tag
    public static final String ENTITY_ELEMENT = "entity";
    /**
     * Same value as STRINGSUBS_ELEMENT further down.
     */
    public static final String STRINGSUBS = "stringsubs";
    public static final String PATCH_FILE_DIR = "files";
    public static final String FILES_ONLINE = "files_online";

    /*--------------------[OPATCH user settings ] -----------------------*/
    public static final String ORAINST_LOC = "oraInst.loc";
    /**
     * These are absolute Unix paths in pairs: a _LINUX location under /etc and a _DEFAULT location
     * under /var/opt/oracle, for oraInst.loc, olr.loc and oratab. OLR_LOC_FILE further down
     * repeats OLR_LOC_LINUX.
     */
    public static final String ORAINST_LOC_LINUX = "/etc/oraInst.loc";
    public static final String ORAINST_LOC_DEFAULT = "/var/opt/oracle/oraInst.loc";
    public static final String OLR_LOC_LINUX = "/etc/oracle/olr.loc";
    public static final String OLR_LOC_DEFAULT = "/var/opt/oracle/olr.loc";

    public static final String ORATAB_LOC_LINUX = "/etc/oratab";
    public static final String ORATAB_LOC_DEFAULT = "/var/opt/oracle/oratab";

    /*--------------------[OPATCH Automation Resource Names] -----------------------*/
    public static final String APPLY_AUTOMATION_XML = "apply_automation.xml";
    public static final String ROLLBACK_AUTOMATION_XML = "rollback_automation.xml";
    public static final String AUTOMATION_DIR = "automation";

    /*
    * Copyright Information
    */
    public static final String COMPOSITE_PATCH = "Composite Patch";
    public static final String SUB_PATCH = "Sub-Patch";
    /**
     * Read once at class init from Calendar.getInstance(), in the default time zone and locale. It
     * then keeps that year for the life of the JVM, even across a year change.
     */
    public static final String COPY_RIGHT_YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

    /*-------------- Exception Messages----------------*/
    public static final String DO_NOT_MODIFY = "Do not manually modify the content of this file.";
    //Metalink error messages
    public static final String FILE_NOT_FOUND = "File not found";
    public static final String ACCESS_DENIED = "Access denied";
    public static final String IO_EXCEPTION = "IO exception";

    // o7 versioning tags
    public static final String NORMAL_MODE = "normal";
    /**
     * "update" and "upgrade" are also the values of UPDATE, ONEOFF_PATCH_SUBTYPE_UPDATE and
     * ONEOFF_PATCH_SUBTYPE_UPGRADE.
     */
    public static final String UPDATE_MODE = "update";
    public static final String UPGRADE_MODE = "upgrade";

    /*----------------- XML Tags for actions.xml --------------------*/
    public static final String XML_ACTIONS_BEGIN = "<oneoff_actions>";
    /**
     * XML_ACTIONS_BEGIN and XML_ACTIONS_END are XML_ACTIONS wrapped in an opening and a closing
     * tag, written out as separate literals rather than built from it.
     */
    public static final String XML_ACTIONS_END = "</oneoff_actions>";

    public static final String XML_ACTIONS = "oneoff_actions";
    /**
     * These are single-letter codes, and the comparison is case sensitive, so "r" is not "R".
     */
    public static final String XML_ACTIONS_COMP_REQUIRED_YES = "R";
    public static final String XML_ACTIONS_COMP_REQUIRED_NO = "O";
    public static final String XML_ACTIONS_COMP_CONDITIONAL = "C";

    /**
     * These use the same letters as the actions codes, so "R" and "O" mean nothing distinct
     * without knowing which element they came from.
     */
    public static final String XML_WLS_REQUIRED = "R";
    public static final String XML_WLS_OPTIONAL = "O";

    /*------------------- XML Tags for Inventory.xml -------------*/
    public static final String XML_INVENTORY_BEGIN = "<oneoff_inventory>";
    /**
     * Built like the actions tags: the begin and end strings are XML_INVENTORY in an opening and a
     * closing tag.
     */
    public static final String XML_INVENTORY_END = "</oneoff_inventory>";
    public static final String XML_INVENTORY = "oneoff_inventory";

    /* XML Tags common for both actions.xml and inventory.xml */
    public static final String XML_TRAVERSAL_NAME = "Traversal";
    public static final String XML_TRAVERSAL_VERSION = "2.0";

    /**
     * The old and new element names for the patch id are "reference_id" and "patch_id"; a reader
     * that accepts both has to look up each name.
     */
    public static final String XML_TAG_PATCH_ID_OLD = "reference_id";
    public static final String XML_TAG_PATCH_ID_NEW = "patch_id";
    public static final String XML_TAG_PATCH_CHARACTERISTIC = "patch_characteristics";
    public static final String XML_TAG_CONTENT_TYPE = "content_type";
    public static final String XML_TAG_CONTENT_TYPE_VALUE = "value";
    public static final String XML_TAG_AUTO = "auto";
    // abandoned patch set update tag
    public static final String XML_TAG_ABANDONED_PATCH_SET_UPDATE = "PatchSetUpdate";
    public static final String XML_TAG_MIN_OPATCH_VERSION = "minimum_opatch_version";
    public static final String XML_TAG_DATE_OF_PATCH = "date_of_patch";
    public static final String XML_TAG_BASE_BUGS = "base_bugs";

    /* components from inventory.xml */

    public static final String XML_TAG_REQUIRED_COMPONENTS = "required_components";
    public static final String XML_TAG_ATLEAST_ONE_COMPONENTS = "atleast_one_components";
    public static final String XML_TAG_COMPONENTS = "component";
    public static final String XML_TAG_COMPONENT_INTERNAL_NAME = "internal_name";
    public static final String XML_TAG_COMPONENT_VERSION = "version";
    /**
     * "opt_req" is also the value of XML_TAG_WLS_OPT_REQ and DELETE_REQ_ATTR.
     */
    public static final String XML_TAG_COMPONENT_OPT_REQ = "opt_req";
    public static final String XML_TAG_COMPONENT_SYMBOL = "symbol";
    public static final String XML_TAG_COMPONENT_PATCH_LEVEL = "patch_level";

    // WLS part of actions
    public static final String XML_TAG_WLS_OPT_REQ = "opt_req";

    /* For actions.xml and inventory.xml*/
    public static final String XML_TAG_OS_PLATFORMS = "os_platforms";
    public static final String XML_TAG_EXECUTABLES = "executables";
    public static final String XML_TAG_INSTANCE_SHUTDOWN = "instance_shutdown";
    public static final String XML_TAG_BUNDLE_DESCRIPTION = "bundle_description";
    /**
     * These values do not follow the names: XML_TAG_ROLLING_PATCH is "online_rac_installable" and
     * XML_TAG_ROLLBACKABLE is "deinstallable".
     */
    public static final String XML_TAG_ROLLING_PATCH = "online_rac_installable";
    public static final String XML_TAG_BUG = "bug";
    public static final String XML_TAG_PLATFORM = "platform";
    public static final String XML_TAG_EXECUTABLE = "executable";
    public static final String XML_TAG_EXECUTABLE_PATH = "path";
    public static final String XML_TAG_ROLLBACKABLE = "deinstallable";
    public static final String XML_TAG_NAME = "name";
    public static final String XML_TAG_ID = "id";
    public static final String XML_TAG_NUMBER = "number";
    public static final String XML_TAG_DESCRIPTION = "description";
    public static final String XML_TAG_YEAR = "year";
    public static final String XML_TAG_MONTH = "month";
    public static final String XML_TAG_DAY = "day";
    public static final String XML_TAG_TIME = "time";
    public static final String XML_TAG_ZONE = "zone";
    public static final String XML_TAG_TRUE = "true";
    public static final String XML_TAG_FALSE = "false";
    /**
     * "#text" and "#comment" are the node names the W3C DOM gives text and comment nodes.
     * Comparing getNodeName() with them tells those nodes apart from elements.
     */
    public static final String XML_TAG_TEXT = "#text";
    public static final String XML_TAG_COMMENT = "#comment";
    public static final String XML_TAG_SQL_MIGRATE = "sql_migrate";

    public static final String[] GENERIC_PLATFORM_ID = {"0", "2000"};

    public static final String XML_TAG_PATCH_IDENTIFIER = "unique_patch_id";
    public static final String XML_TAG_TMP_PATCH_IDENTIFIER = "temp_unique_patch_id";
    public static final String XML_TAG_CANNOT_AUTOROLLBACK = "cannot_autorollback";

    public static final String XML_COMPOSITE_SEQUENCE = "sequence";
    public static final String XML_COMPOSITE_OVERRIDING_UPIS = "replaces_upis";
    public static final String XML_COMPOSITE_CONSTITUENT = "constituent";
    public static final String XML_COMPOSITE_ACTIVE = "active";
    public static final String XML_SQL_PATCH = "sql_patch";
    public static final String XML_SQL_PATCH_DATABASE_STARTUP_MODE = "sql_patch_database_startup_mode";

    public static final String XML_FMW_ROLLING_PATCH = "fmw_rolling";
    public static final String XML_FMW_FEATURE_BEARING_PATCH = "fmw_feature_bearing";

    //FMW related patch metadata.
    public static final String XML_TAG_UPDATE_COMPS = "update_components";
    public static final String XML_TAG_UPDATE = "update";
    public static final String XML_TAG_FROM_VERSION = "from_version";
    public static final String XML_TAG_TO_VERSION = "to_version";
    public static final String XML_TAG_IN_HOUSE_TESTING_PATCH = "in_house_testing_patch";

    public static final String XML_TAG_DEPLOY_DS = "deployDS";
    public static final String XML_TAG_J2EE_DEPLOY = "J2EE-Deploy";
    public static final String XML_TAG_SOA_COMPOSITE_DEPLOY = "SOAComposite-Deploy";

    // Common attributes to the various children nodes to deploy.xml
    public static final String XML_TAG_DEPLOY = "deploy";
    public static final String XML_TAG_DEPLOY_NAME = "name";
    public static final String XML_TAG_DEPLOY_PATH = "path";             // Common across OOT and !OOT
    public static final String XML_TAG_DEPLOY_APPLICATION_NAME = "application_name";
    public static final String XML_TAG_DEPLOY_COMPOSITE_NAME = "composite_name";

    // Non-Deinstallable deployable
    public static final String XML_TAG_REDEPLOY = "redeploy";
    public static final String XML_TAG_RESTART = "restart";

    //OOT
    public static final String XML_TAG_DEPLOY_REVISION = "revision";

    // Non-OOT
    public static final String XML_TAG_ACTIVATE = "activate";
    public static final String XML_TAG_DESIGN_CHANGES = "design_changes";

    //grouping alias related xml tags
    public static final String XML_TAG_MAINTENANCE_ALIAS_INFO = "maintenance-alias-info";
    /**
     * XML_TAG_MAINTENANCE_ALIAS_INFO has the same value as the directory name
     * MAINTENANCE_ALIAS_INFO.
     */
    public static final String XML_TAG_MAINTENANCE_ALIASES = "maintenance-aliases";
    public static final String XML_TAG_MAINTENANCE_ALIAS_ARTIFACTS_MAPPING = "maintenance-alias-artifacts-mapping";
    public static final String XML_TAG_MAINTENANCE_ALIAS = "maintenance-alias";
    public static final String XML_TAG_MAINTENANCE_ALIAS_MAPPING = "mapping";
    public static final String XML_TAG_MAINTENANCE_ALIAS_KEY = "maintenance-alias-key";

    //maintenance_aliases.xml
    public static final String XML_TAG_COPYRIGHT = "CopyRight";
    public static final String XML_TAG_OWNER = "Owner";
    public static final String XML_TAG_CREATE_TIME = "Create_Time";
    public static final String XML_TAG_NOTE = "Note";
    /**
     * The list elements end in "_oneoffs" and their items use the singular tags XML_TAG_PREREQ,
     * XML_TAG_COREQ and XML_TAG_OVERLAY.
     */
    public static final String XML_TAG_PREREQ_ONEOFFS = "prereq_oneoffs";
    public static final String XML_TAG_COREQ_ONEOFFS = "coreq_oneoffs";
    public static final String XML_TAG_OVERLAY_ONEOFFS = "overlay_oneoffs";
    public static final String XML_TAG_PREREQ = "prereq";
    public static final String XML_TAG_COREQ = "coreq";
    public static final String XML_TAG_OVERLAY = "overlay";
    public static final String XML_TAG_ONEOFF_ID = "oneoff_id";
    public static final String XML_TAG_ESYSPATCH_IDS = "esyspatch_ids";
    public static final String XML_TAG_ESYSPATCH_ID = "esyspatch_id";

    public static final String XML_TAG_WLS_PREREQ_ONEOFFS = "wls_prereq_oneoffs";

    // Constants for old inventory.xml
    public static final String XML_TAG_APPLICATION_DIRS = "application_dirs";
    public static final String XML_TAG_APPLICATION_DIR = "application_dir";
    public static final String XML_TAG_DELETE_OLD_DIRECTORY = "delete_old_directory";
    public static final String XML_TAG_INSTANCE_SHUTDOWN_MESSAGE = "instance_shutdown_message";
    public static final String XML_TAG_PATCH_TYPE = "patch_type";
    public static final String XML_TAG_SUB_TYPE = "sub_type";
    public static final String XML_TAG_SYSTEM_COMPONENT_LIST = "system_component_list";
    public static final String XML_TAG_SYSTEM_COMPONENT = "system_component";
    public static final String XML_TAG_APPLICATION_SHUTDOWN_LIST = "application_shutdown_list";
    public static final String XML_TAG_APPLICATION = "application";
    public static final String XML_TAG_APPLICABLE_PRODUCT = "applicable_product";
    public static final String XML_TAG_PRODUCTS = "products";
    public static final String XML_TAG_PRODUCT_DETAILS = "product";
    public static final String XML_TAG_PRODUCT_FAMILY = "product_family";
    public static final String XML_TAG_VALUE = "value";
    public static final String XML_TAG_VERSION = "version";
    public static final String XML_TAG_SHUTDOWN = "shutdown";
    public static final String XML_TAG_TYPE = "type";
    public static final String XML_TAG_PATCH_LANGUAGE = "patch_language";
    public static final String XML_TAG_PATCH_MODEL = "patching_model";
    public static final String XML_TAG_PATCH_TRANSLATABLE = "translatable";
    public static final String XML_TAG_PATCH_DESCRIPTION = "patch_description";

    public static final String XML_TAG_PATCH_PREREQ_BUGS = "prereq_bugs";

    public static final String XML_TAG_EXIT_IF_PRESCRIPT_ERROR = "exit_if_prescript_error";
    public static final String XML_TAG_TARGET_ENTITY = "target_entity";
    public static final String XML_TAG_TARGET = "target";
    public static final String XML_TAG_PATCH_BUG_ID = "bug_id";


    //Custom stringsubs property file
    public static final String XML_TAG_CUSTOM_STRINGSUBS_PROPERTY_FILE = "custom_stringsubs_property_file";

    //support rollback
    public static final String XML_TAG_PATCH_NOT_ROLLBACKABLE = "not_rollbackable";

    //Inventory lsinv xml Tags.
    public static final String XML_INVENTORY_TOP = "INVENTORY";
    /**
     * The listing tags are upper case, unlike the lower-case patch metadata tags. XML_HOME_NAME
     * and XML_HOME_NODE_NAME are both "NAME", and XML_HOME_TYPE's value is "CRS", not "TYPE".
     */
    public static final String XML_SAINVENTORY_TOP = "SAINVENTORY";
    public static final String XML_IS_STANDALONE = "isStandAlone";
    public static final String XML_HOME = "HOME";
    public static final String XML_HOME_NAME = "NAME";
    public static final String XML_HOME_PATH = "LOC";
    public static final String XML_HOME_TYPE = "CRS";
    public static final String XML_HOME_NODE_LIST = "NODE_LIST";
    public static final String XML_HOME_NODE = "NODE";
    public static final String XML_HOME_LOCAL_NODE = "LOCAL_NODE";
    public static final String XML_HOME_NODE_NAME = "NAME";
    public static final String XML_COMP = "COMP";
    public static final String XML_COMP_INT_NAME = "INT_NAME";
    public static final String XML_COMP_EXT_NAME = "EXT_NAME";
    public static final String XML_COMP_DESC = "DESC";
    public static final String XML_COMP_VERSION = "VERSION";
    public static final String XML_COMP_TOPLEVEL = "TOP_LEVEL";
    /**
     * The value "INTERIM_PATCH" does not follow the name XML_ONEOFF.
     */
    public static final String XML_ONEOFF = "INTERIM_PATCH";
    public static final String XML_ONEOFF_REF_ID = "REF_ID";
    public static final String XML_ONEOFF_ROLLBACKABLE = "ROLLBACKABLE";
    public static final String XML_ONEOFF_APPLIED_TIME = "APPLIED_TIME";
    /**
     * "INSTALL_TIME" is also the value of INSTALL_TIME in the inventory block further down.
     */
    public static final String XML_ONEOFF_INSTALLTIME = "INSTALL_TIME";

    //opatch cluster support
    public static final String XML_TAG_HOST = "HOST";
    /**
     * XML_TAG_OPATCH_VERSION equals OPATCH_VERSION_TAG, and XML_TAG_PRODUCT equals
     * XML_TAG_PRODUCT_DETAILS. Each pair matches the same element.
     */
    public static final String XML_TAG_OPATCH = "OPATCH";
    public static final String XML_TAG_ORACLE_HOME = "ORACLE_HOME";
    public static final String XML_TAG_SA_HOME = "STAND_ALONE_HOME";
    public static final String XML_TAG_CENTRAL_INV = "CENTRAL_INVENTORY";
    public static final String XML_TAG_OPATCH_VERSION = "OPATCH_VERSION";
    public static final String XML_TAG_OUI_VERSION = "OUI_VERSION";
    public static final String XML_TAG_OUI_LOCATION = "OUI_LOCATION";
    public static final String XML_TAG_LOG_LOC = "LOG";
    public static final String XML_TAG_ORACLE_HOME_INVENTORY = "ORACLE_HOME_INVENTORY";
    public static final String XML_TAG_COMPS = "COMPS";
    public static final String XML_TAG_ONEOFF_LIST = "ONEOFF_LIST";
    public static final String XML_TAG_PRODUCT = "product";
    public static final String XML_TAG_PRODUCT_XML = "PRODUCT_XML_LOCATION";
    public static final String XML_TAG_PRODUCT_NAME = "name";
    public static final String XML_TAG_PRODUCT_VERSION = "version";
    /**
     * A standard charset name, accepted by Charset.forName and by the XML encoding declaration.
     */
    public static final String XML_ENCODING_UTF_8 = "UTF-8";

    /*------------------- File actions Tags for actions.xml -------------*/
    public static final String CONFLICT_DESC = "Conflict Description";
    public static final String CONFLICT_REMEDY = "Conflict Remedy";
    public static final String COPY_ELEMENT = "copy";
    public static final String COPY_NAME_ATTR = "name";
    public static final String COPY_PATH_ATTR = "path";
    public static final String COPY_FILENAME_ATTR = "file_name";
    public static final String COPY_UPDATE_TIMESTAMP = "update_timestamp";
    public static final String COPY_FILE_VERSION = "file_version";
    public static final String COPY_DIAGNOSTIC_STRING = "diagnostic_string";
    public static final String COPY_RETAIN_PERMISSION = "retain_permission";
    /**
     * The attribute holding the permission is named "mode"; COPY_RETAIN_PERMISSION is the separate
     * flag "retain_permission".
     */
    public static final String COPY_PERMISSION = "mode";
    public static final String COPY_APP_DIR = "app_dir";
    public static final String COPY_OPATCH_BINARY = "opatch_binary";
    public static final String COPY_BACKUP_ZIP = "backup_in_zip";
    public static final String SHAOLUE = "shaolue";

    /**
     * The delete, copy, unzip, jar and archive elements share the attribute names "name" and
     * "path" through separate constants, so renaming one attribute means changing each constant
     * that carries it.
     */
    public static final String DELETE_ELEMENT = "delete";
    public static final String DELETE_NAME_ATTR = "name";
    public static final String DELETE_PATH_ATTR = "path";
    public static final String DELETE_REQ_ATTR = "opt_req";
    public static final String DELETE_DIR_ATTR = "is_directory";
    public static final String DELETE_ISONEWAY_ATTR = "is_oneway";
    public static final String DELETE_PASSED_ATTR = "is_passed";
    public static final String DELETE_BACKUP_ZIP_ATTR = "backup_in_zip";
    public static final String DELETE_OPATCH_BINARY_ATTR = "opatch_binary";

    public static final String UNZIP_ELEMENT = "unzip";
    public static final String UNZIP_NAME_ATTR = "name";
    public static final String UNZIP_PATH_ATTR = "path";
    public static final String UNZIP_FILENAME_ATTR = "file_name";
    public static final String UNZIP_PERM_ATTR = "retain_permission";
    public static final String UNZIP_VERSION_ATTR = "file_version";
    public static final String UNZIP_FILES_TXT = "zipfiles.txt";

    // Tags for jar
    public static final String JAR_ELEMENT = "jar";
    public static final String JAR_NAME_ATTR = "name";
    public static final String JAR_PATH_ATTR = "path";
    public static final String JAR_CLASSNAME_ATTR = "class_name";
    public static final String JAR_OPATCHBINARY_ATTR = "opatch_binary";
    public static final String JAR_BACKUP_ZIP_ATTR = "backup_in_zip";

    // Tags for archive
    public static final String ARCHIVE_ELEMENT = "archive";
    public static final String ARCHIVE_NAME_ATTR = "name";
    public static final String ARCHIVE_PATH_ATTR = "path";
    public static final String ARCHIVE_OBJECTNAME_ATTR = "object_name";

    //Tags for relink action
    public static final String MAKE_ELEMENT = "make";
    public static final String MAKE_CHANGE_DIR_ATTR = "change_dir";
    public static final String MAKE_FILE_ATTR = "make_file";
    public static final String MAKE_TARGET_ATTR = "make_target";

    //Tags for stringsubs
    public static final String STRINGSUBS_ELEMENT = "stringsubs";
    public static final String STRINGSUBS_SCHEMA_ATTR = "schema";
    public static final String STRINGSUBS_CONFIGURE_ATTR = "configure";

    //Tags for hotpatch
    public static final String HOT_PATCH_ELEMENT = "hotpatch";
    public static final String HOT_PATCH_MKPATCH_PARAM = "mkpatch_param";
    public static final String HOT_PATCH_NAME = "name";
    public static final String HOT_PATCH_OBJECT_NAME = "object_name";
    public static final String HOT_PATCH_MODIFIED_FUNC = "modified_function";
    public static final String HOT_PATCH_PATH = "path";
    public static final String HOT_PATCH_FILENAME = "filename";

    // oneway copy
    public static final int THRESH_HOLD_NUMBER_OF_ACTIONS = 0;
    /**
     * Starts with a line feed, so the warning prints on a new line after whatever came before it.
     */
    public static final String NO_FILE_MAP_INFO = "\n * Warning: no filemap entries available.";
    public static final String OPATCH_NEW_FILE = "_opatch_";
    public static final String BACKUP_FOR_RESTORE_FAILURE = "Backup for restore failed. No Actions";
    public static final String OPATCH_HISTORY_FILENAME = "opatch_history.txt";
    public static final String INTERIM_INVENTORY_FILENAME = "interim_inventory.txt";
    public static final String INTERIM_RECORD_INV_FILENAME = "record_inventory.txt";

    // Common head of the generated manual restore/rollback scripts
    public static final String RESTORE_ROLLBACK_SCRIPTS_COMMON_WINDOWS = "REM # Get ORACLE_HOME from environment variable \"ORACLE_HOME\"\nset OH=%ORACLE_HOME%\n\nREM # Error out if OH is not set\nif NOT \"%OH%\" == \"\"  goto MODIFY_FILES\n    echo Oracle Home is not set.\n    echo Please set env. variable ORACLE_HOME and try again.\n    echo Script failed to proceed.\n    set %ERROR_LEVEL% = 1\n    exit %ERROR_LEVEL%\n\n:MODIFY_FILES\n\necho About to modify Oracle Home( %OH% )\necho Do you want to proceed? [Y/N]\nif \"%1\" == \"-silent\" goto PROCEED\nset /p response= ^>\n\nif \"%response%\" == \"Y\" goto PROCEED\nif \"%response%\" == \"y\" goto PROCEED\necho User responded with : %response%\nexit 0;\n\n:PROCEED\necho User responded with : Y\n\n";
    /**
     * Both script heads copy ORACLE_HOME into OH and stop if it is empty; the shell head exits 1.
     * Unless the first argument is -silent, they ask Y/N and go on only for y or Y; any other
     * answer is echoed and the script exits 0. For example, running the shell head as "restore.sh
     * -silent" with ORACLE_HOME set makes response "Y", so the rest of the script runs without a
     * prompt.
     */
    public static final String RESTORE_ROLLBACK_SCRIPTS_COMMON_LINUX = "# Get ORACLE_HOME from environment variable \"ORACLE_HOME\"\nOH=${ORACLE_HOME}\n\n# Error out if OH is not set\nif [ \"$OH\" = \"\" ]; then\n    echo Oracle Home is not set.\n    echo Please set env. variable ORACLE_HOME and try again.\n    echo Script failed to proceed.\n    exit 1\nfi\n\necho \"About to modify Oracle Home( $OH )\"\necho \"Do you want to proceed? [Y/N]\"\nif [ \"$1\" = \"-silent\" ]; then\n   response=\"Y\"\nelse\n    read response;\nfi\n\nif [ $response = \"y\" ] || [ $response = \"Y\" ]; then\n    echo \"User responded with : Y\"\nelse\n    echo \"User responded with : $response\"\n    exit 0\nfi\n\n";
    /**
     * The rollback warnings are echo lines for the script body. The Linux text lists binary
     * re-link among the steps the script skips and the Windows text does not; both end with a note
     * that a JDK must be present for archive rollback.
     */
    public static final String ROLLBACK_SCRIPT_WARNING_LINUX = "echo This script is going to rollback the changes made to system files on\necho this Oracle Home only. It does not perform any of the following:\necho - Inventory update\necho - Oracle binary re-link\necho - Running init/pre/post scripts\necho - Customized steps performed manually by user\necho Please use this script with supervision from Oracle Technical Support.\necho To rollback a patch, please use \"'opatch rollback'\".\n echo NOTE: JDK should be present in the Oracle Home to rollback Java Archives.\n\n";
    public static final String ROLLBACK_SCRIPT_WARNING_WINDOWS = "echo This script is going to rollback the changes made to system files on\necho this Oracle Home only. It does not perform any of the following:\necho - Inventory update\necho - Running init/pre/post scripts\necho - Customized steps performed manually by user\necho Please use this script with supervision from Oracle Technical Support.\necho To rollback a patch, please use 'opatch rollback'.\n\n echo NOTE: JDK should be present in the Oracle Home to rollback Java Archives.\n\n";
    /**
     * As with the rollback warnings, only the Linux restore text lists the re-link step.
     */
    public static final String RESTORE_SCRIPT_WARNING_LINUX = "echo This script is going to restore the Oracle Home to the previous state.\necho It does not perform any of the following:\necho - Running init/pre/post scripts\necho - Oracle binary re-link\necho - Customized steps performed manually by user\necho Please use this script with supervision from Oracle Technical Support.\n\n";
    public static final String RESTORE_SCRIPT_WARNING_WINDOWS = "echo This script is going to restore the Oracle Home to the previous state.\necho It does not perform any of the following:\necho - Running init/pre/post scripts\necho - Customized steps performed manually by user\necho Please use this script with supervision from Oracle Technical Support.\n\n";

    public static final int SOLARIS_173 = 173;
    public static final int SOLARIS_23 = 23;
    public static final int SOLARIS_267 = 267;
    /**
     * getEnvScriptString compares this name with OPatchEnv.getOSName() using equalsIgnoreCase, so
     * "sunos" in any letter case also matches.
     */
    public static final String SUNOS_OS_NAME = "SunOS";
    public static final int MAC_293 = 293;
    public static final String SCRATCH_WORK = "work";
    public static final String SCRATCH_PATCHED = "patched";

    //sql
    public static final String SQL_ELEMENT = "sql";
    /**
     * SQL_APPLY_ATTR and SQL_ROLLBACK_ATTR are the command words APPLY and ROLLBACK.
     * DBPKG_FILE_PATH_ATTR is defined as SQL_PATH_ATTR, and SQLPROC_PATH_ATTR is a separate
     * literal with the same "file_path".
     */
    public static final String SQL_NAME_ATTR = "name";
    public static final String SQL_PATH_ATTR = "file_path";
    public static final String SQL_APPLY_ATTR = APPLY;
    public static final String SQL_ROLLBACK_ATTR = ROLLBACK;

    //sqlproc

    public static final String SQLPROC_NAME_ATTR = "name";
    public static final String SQLPROC_PATH_ATTR = "file_path";
    public static final String SQLPROC_PROC_LIST_ATTR = "proc_touched_list";

    //portal
    public static final String PORTAL_PATCH_NAME = "patch_name";

    //configfile
    public static final String CONFIG_FILE_ELEMENT = "configfile";
    public static final String CONFIG_FILE_FILE_NAME_ATTR = "file_name";
    public static final String CONFIG_FILE_COMPONENT_ATTR = "component_type";
    public static final String CONFIG_FILE_SERVICE_ATTR = "service_name";
    public static final String CONFIG_FILE_DOCUMENT_TYPE_ATTR = "document_type";

    //configparam
    public static final String CONFIG_PARAM_ELEMENT = "configparam";
    public static final String CONFIG_PARAM_TOPO_PATH_ATTR = "topology_path";
    public static final String CONFIG_PARAM_MBEAN_NAME_ATTR = "mbean_name";
    public static final String CONFIG_PARAM_NAME_ATTR = "param_name";
    public static final String CONFIG_PARAM_VALUE_ATTR = "param_value";

    //OAR
    public static final String OAR_ELEMENT = "oar";
    public static final String OAR_FILE_ATTR = "file";
    public static final String OAR_APPLICATION_ATTR = "application";
    public static final String OAR_VERSION_ATTR = "version";
    public static final String OAR_COMPATIBLE_ATTR = "compatible";

    //Shared library
    public static final String SHARED_LIBRARY_ELEMENT = "sharedlibrary";
    public static final String SHARED_LIBRARY_NAME_ATTR = "name";
    public static final String SHARED_LIBRARY_PATH_ATTR = "path";
    /**
     * These attribute names are camel case, unlike the underscore style of the other attributes,
     * and XML attribute names are case sensitive.
     */
    public static final String SHARED_LIBRARY_JAR_NAME_ATTR = "jarName";
    public static final String SHARED_LIBRARY_CLASSNAME_ATTR = "className";


    //DB PKG
    public static final String DBPKG_ELEMENT = "dbpkg";
    public static final String DBPKG_NAME_ATTR = "name";
    public static final String DBPKG_FILE_ATTR = "file";
    public static final String DBPKG_TYPE_ATTR = "type";
    public static final String DBPKG_FILE_PATH_ATTR = SQL_PATH_ATTR;

    public static final String PLUGIN_ELEMENT = "plugin";

    /* Error Messages related to validation errors */

    public static final String NULL_COPY_ACTION = "The copy action is null";
    /**
     * The validation messages contain no placeholders, so the text is used exactly as written.
     */
    public static final String NULL_JAR_ACTION = "The jar action is null";
    public static final String NULL_ARCHIVE_ACTION = "The archive actions is null";
    public static final String NULL_MAKE_ACTION = "The make actions is null";
    public static final String NULL_DELETE_ACTION = "The delete action is null";
    public static final String NULL_UNZIP_ACTION = "The unzip action is null";
    public static final String NULL_DELETE_NAME = "The delete name is null";
    public static final String NULL_DELETE_PATH = "The delete path is null";
    public static final String NULL_COPY_NAME = "The copy name is null";
    public static final String NULL_UNZIP_NAME = "The unzip name is null";
    public static final String NULL_JAR_NAME = "The jar name is null";
    public static final String NULL_ARCHIVE_NAME = "The archive name is null";
    public static final String NULL_MAKE_DIR = "The change directory is null";
    public static final String NULL_MAKE_FILE = "The make file is null";
    public static final String NULL_MAKE_TARGET = "The make target is null";
    public static final String NULL_STRINGSUBS_ACTION = "The stringsubs action is null";
    public static final String NULL_STRINGSUBS_CONFIG_PATH = "The stringsubs name is null";
    public static final String NULL_STRINGSUBS_SCHEMA_PATH = "The stringsubs path is null";
    public static final String NULL_PATH = "The file path is null";
    public static final String NULL_FILE_NAME = "The file name is null";
    public static final String NULL_HOT_ACTION = "The hot patch action is null";
    public static final String NULL_HOT_NAME = "The hot patch name is null";
    public static final String NULL_HOT_FILENAME = "The hot patch filename is null";
    public static final String NULL_HOT_DST_DIR = "The hot patch destination dir is null";
    public static final String NULL_SQL_ACTION = "The sql action is null";
    public static final String NULL_SQL_NAME = "The sql file name is null";

    //config file related
    public static final String NULL_CONFIG_FILE_ACTION = "The config file action is null";
    public static final String NULL_COMPONENT_TYPE = "The component type is null";
    public static final String NULL_SERVICE_NAME = "The service name is null";
    public static final String NULL_DOCUMENT_TYPE = "The document type is null ";

    //config param related
    public static final String NULL_CONFIG_PARAM_ACTION = "The config param action is null";
    public static final String NULL_TOPOLOGY_PATH = "The topology path is null";
    public static final String NULL_MBEAN_NAME = "The mbean name is null";
    public static final String NULL_PARAM_NAME = "The config param name is null";
    public static final String NULL_PARAM_VALUE = "The config param value is null";

    //sql proc
    public static final String NULL_SQLPROC_ACTION = "The sql proc action is null";
    public static final String NULL_SQLPROC_PROCEDURE_TEXT = "The sql procedure text file is null";

    //portal patch
    public static final String NULL_PORTAL_PATCH_NAME = "The portal patch name is null";

    //portal action
    public static final String NULL_PORTAL_ACTION = "The portal action is null";

    //Handle the OAR action (COMPATIBLE is an optional here)
    public static final String NULL_OAR_FILE = "The OAR file name value is null";
    public static final String NULL_OAR_APPLICATION = "The OAR application name is null";
    public static final String NULL_OAR_VERSION = "The OAR application version is null";
    public static final String NULL_OAR_COMPATIBLE = "The OAR Compatibility flag is null";

    public static final String NULL_SHARED_LIBRARY_NAME = "The Shared Library name is null";
    public static final String NULL_SHARED_LIBRARY_PATH = "The Shared Library path is null";
    public static final String NULL_SHARED_LIBRARY_JARNAME = "The Shared Library jar file name is null";
    public static final String NULL_SHARED_LIBRARY_CLASS = "The Shared Library class file name is null";

    //dbpkg related
    public static final String NULL_DBPKG_ACTION = "The dbpkg action is null";
    public static final String NULL_DBPKG_NAME = "The dbpkg package name is null";
    public static final String NULL_DBPKG_FILE = "The dbpkg sql file name is null";
    public static final String NULL_DBPKG_TYPE = "The dbpkg package type is null";
    public static final String NULL_DBPKG_FILE_PATH = "The dbpkg file path is null";

    /*--------------[ General Strings ---------------------- */
    public static final String CALLED_FROM_OUI = "oracle.opatch.opatchprereq.calledFromOUI";

    public static final String NOT_APPLICABLE = "n/a";
    public static final String BLANK = "";

    public static final String YES_NO_OPTION = "[y|n]";
    public static final String YES_QUIT_OPTION = "[y|q]";
    /**
     * Concatenation fixes the text at compile time, ending in "immediately [y|q]:". A change to
     * YES_QUIT_OPTION reaches this message only when this class is recompiled.
     */
    public static final String INTERACTIVE_MSG = "Enter 'y' to execute the above command, 'q' to terminate the patching session immediately " + YES_QUIT_OPTION + ":";

    public static final String OPATCH_EXTERNAL_JAR_FILE = "oext.jar";
    /*------------------FMW Deploy step related -----------------------------*/
    public static final String XML_STEP = "step";
    public static final String XML_COMMAND = "wlstcommand";
    public static final String XML_PREFIX = "prefix";
    public static final String XML_ARG = "arg";
    public static final String STEP_WLST_COMMAND_XML_FILE = "WLSTCommandForSOAStep.xml";

    /*------------------FMW Options Printing related -----------------------------*/
    public static final String OPTIONS_XML_FILE = "CmdLineOptions.xml";
    public static final String OPTIONS_NAME = "name";
    public static final String OPTIONS_NAME1 = "name1";
    public static final String OPTIONS_NAME2 = "name2";

    /*------------------ Strings to describe the actions -------------------*/
    // Archive
    public static final String ARCHIVEACTION_NAME = "ArchiveAction";
    /**
     * Each action has a _NAME and a _DESC. Only archive, copy, delete, jar, hot patch, sql, sql
     * proc and portal also have a _ROLLBACK_DESC. The names differ in capitalization, for example
     * "ArchiveAction" against "sqlAction", so a case-sensitive compare must use them exactly.
     */
    public static final String ARCHIVEACTION_DESC = "Archive an object file into a library.";
    public static final String ARCHIVEACTION_APPLY_DESC = "Replace the object file with patch file.";
    public static final String ARCHIVEACTION_ROLLBACK_DESC = "Replace the object file from the backup.";

    // Copy
    public static final String COPYACTION_NAME = "CopyAction";
    public static final String COPYACTION_DESC = "Copy a file from source to destination.";
    public static final String COPYACTION_APPLY_DESC = "Copy the file to ORACLE_HOME from the patch.";
    public static final String COPYACTION_ROLLBACK_DESC = "Copy the file from backup to ORACLE_HOME.";

    // Delete
    public static final String DELETEACTION_NAME = "DeleteAction";
    public static final String DELETEACTION_DESC = "Delete a file from OH. ";
    public static final String DELETEACTION_APPLY_DESC = "Delete the file from OH corresponding to  the patch.";
    public static final String DELETEACTION_ROLLBACK_DESC = "Copy the delete file from backup to ORACLE_HOME.";

    // Jar
    public static final String JARACTION_NAME = "JarAction";
    public static final String JARACTION_DESC = "Jar a file into jar/ear/war.";
    public static final String JARACTION_APPLY_DESC = "Jar the given class file into the jar inside ORACLE_HOME.";
    public static final String JARACTION_ROLLBACK_DESC = "Jar the backup file into the jar inside ORACLE_HOME.";

    // Build
    public static final String MAKEACTION_NAME = "MakeAction";
    public static final String MAKEACTION_DESC = "Build the binaries for the given target.";
    /**
     * This text is the same as MAKEACTION_DESC.
     */
    public static final String MAKEACTION_APPLY_DESC = "Build the binaries for the given target.";

    //One way copy
    public static final String ONEWAYCOPYACTION_NAME = "onewaycopyAction";
    /**
     * This text is the same as COPYACTION_DESC.
     */
    public static final String ONEWAYCOPYACTION_DESC = "Copy a file from source to destination.";

    // Hot patch
    public static final String HOTPATCHACTION_NAME = "hotpatchAction";
    public static final String HOTPATCHACTION_DESC = "Patch the bits in memory dynamically.";
    public static final String HOTPATCHACTION_APPLY_DESC = "The patch will be installed on active database instances.";
    public static final String HOTPATCHACTION_ROLLBACK_DESC = "The patch will be removed from database instances.";

    // Database SQL
    public static final String SQLACTION_NAME = "sqlAction";
    public static final String SQLACTION_DESC = "Run the sql sripts and patch the database instance.";
    public static final String SQLACTION_APPLY_DESC = "Copying and Running the apply sql script";
    public static final String SQLACTION_ROLLBACK_DESC = "Running the rollback sql script";
    /**
     * Both end in a colon, so the script name is appended after them.
     */
    public static final String SQLACTION_NON_APPLY_DESC = "Sql script not marked for apply :";
    public static final String SQLACTION_NON_ROLLBACK_DESC = "Sql script not marked for rollback :";

    //Database SQL Procedures
    public static final String SQLPROCACTION_NAME = "sqlProcAction";
    public static final String SQLPROCACTION_DESC = "Run the sql procedure scripts and patch the database instance.";
    public static final String SQLPROCACTION_APPLY_DESC = "Running the apply sql procedure script";
    public static final String SQLPROCACTION_ROLLBACK_DESC = "Running the rollback sql procedure script corresponding to backed up procedures";

    //Portal Patch
    public static final String PORTAL_ACTION_NAME = "portalAction";
    public static final String PORTAL_ACTION_DESC = "Run the portal patch and patch portal home.";
    public static final String PORTAL_ACTION_APPLY_DESC = "Applying the portal repository patch";
    public static final String PORTAL_ACTION_ROLLBACK_DESC = "Rolling back the portal repository patch";

    //Config file
    public static final String CONFIGFILEACTION_NAME = "configfileAction";
    public static final String CONFIGFILEACTION_DESC = "Update the MAS configuration with the given file.";

    //Config param
    public static final String CONFIGPARAMACTION_NAME = "configparamAction";
    public static final String CONFIGPARAMACTION_DESC = "Update the parameter of MAS configuration.";

    public static final String OARACTION_NAME = "oarAction";
    public static final String OARACTION_DESC = "Deploy an OAR or sparse OAR to MAS.";

    public static final String SHARED_LIBRARY_ACTION_NAME = "sharedlibraryAction";
    public static final String SHARED_LIBRARY_ACTION_DESC = "Patch a given version of the shared library present in the Oracle Home.";

    public static final String DBPKG_ACTION_NAME = "dbpkgAction";
    public static final String DBPKG_ACTION_DESC = "Patch a database package.";

    // String Substitution.
    public static final String STRINGSUBS_NAME = "StringSubsAction";
    public static final String STRINGSUBSACTION_DESC = "relace the string subs in the destination.";
    public static final String STRINGSUBSACTION_APPLY_DESC = "Replace the string subs specified in the patch in the Oracle home.";

    // Pre readme action
    public static final String PREREADMEACTION_NAME = "PreReadMeAction";
    public static final String PREREADMEACTION_DESC = "Display the pre readme.";

    // Pre script action
    public static final String PRESCRIPTACTION_NAME = "PreScriptAction";
    public static final String PRESCRIPTACTION_DESC = "Run the pre script of the patch.";

    // Post readme action
    public static final String POSTREADMEACTION_NAME = "PostReadMeAction";
    public static final String POSTREADMEACTION_DESC = "Display the post readme.";

    // Post script action
    public static final String POSTSCRIPTACTION_NAME = "PostScriptAction";
    public static final String POSTSCRIPTACTION_DESC = "Run the post script of the patch.";

    // init readme action
    public static final String INITREADMEACTION_NAME = "InitReadMeAction";
    public static final String INITREADMEACTION_DESC = "Display the init readme.";

    // Init script action
    public static final String INITSCRIPTACTION_NAME = "InitScriptAction";
    public static final String INITSCRIPTACTION_DESC = "Run the init script of the patch.";

    //Different Separators
    public static final String COLON_SEPARATOR = ":";
    public static final String COMMA_SEPARATOR = ",";
    /**
     * A SimpleDateFormat pattern: year, month and day with hyphens, a quoted literal underscore,
     * then 24-hour hour, minute and second with hyphens, and the AM/PM marker. The result contains
     * no colon. DATE_PATTERN1 gives 14 digits and nothing else.
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd'_'HH-mm-ssa";
    public static final String DATE_PATTERN1 = "yyyyMMddHHmmss";

    // InventoryHandler

    public static final String ONE_OFF_LIST = "ONEOFF_LIST";
    /**
     * ONE_OFF_LIST has the same value as XML_TAG_ONEOFF_LIST, while ROLLBACKABLE here is
     * "ROLLBACK" and XML_ONEOFF_ROLLBACKABLE is "ROLLBACKABLE". Names alike in Java can therefore
     * hold different tag text.
     */
    public static final String ONE_OFF = "ONEOFF";
    public static final String REF_ID = "REF_ID";
    public static final String ROLLBACKABLE = "ROLLBACK";
    public static final String XML_INV_LOC = "XML_INV_LOC";
    public static final String ACT_INST_VER = "ACT_INST_VER";
    public static final String INSTALL_TIME = "INSTALL_TIME";

    public static final String VALUE = "value";
    /**
     * The flag values are the single letters "T" and "F", not "true" and "false".
     */
    public static final String ROLLBACK_TRUE = "T";
    public static final String ROLLBACK_FALSE = "F";

    public static final String SA_HOME_NAME = "SAHome";

    /**
     * "saoui" contains both "sa" and "oui", so a contains() test for either also matches the
     * combined type; only equals() tells them apart.
     */
    public static final String PATCH_SA_TYPE = "sa";
    public static final String PATCH_OUI_TYPE = "oui";
    public static final String PATCH_SA_OUI_TYPE = "saoui";

    // DECS related SQL file names
    public static final String ORADEBUG_APPLY_FILE = "oradebug_apply.sql";
    public static final String ORADEBUG_ROLLBACK_FILE = "oradebug_rollback.sql";
    public static final String ORADEBUG_VERIFY_FILE = "oradebug_verify.sql";
    public static final String HOTPATCH_ENABLED = "ENABLED";

    // DECS related Powertools properties file
    public static final String ONLINE_PROPERTIES_FILE = "OnlinePatch.properties";
    public static final String PATCH_ID_KEY = "PATCH_ID";
    /**
     * Starts with an underscore, so appended to another name it gives NAME_ONLINE_SID.
     */
    public static final String ONLINE_SID_VALUE = "_ONLINE_SID";

    // DECS related database files to execute the sql scripts
    public static final String DB_STARTUP_FILE = "db_startup.sql";
    public static final String DB_SHUTDOWN_FILE = "db_shutdown.sql";
    public static final String DB_STATUS_FILE = "db_status.sql";
    public static final String DB_EXIT_FILE = "db_exit.sql";
    public static final String MASTER_FILE = "master.sql";
    public static final String VAR_PROPERTIES = "var.properties";

    // Return ORACLE_HOME according to the underlying OS
    public static final String getLiteralOracleHome() {

        // When OPatchEnv.isWindows() is true the result is "%ORACLE_HOME%"; every other host gets
        // "$ORACLE_HOME", with no further case.
        if (OPatchEnv.isWindows()) {
            return LITERAL_ORACLE_HOME_WINDOWS;
        }
        return LITERAL_ORACLE_HOME_UNIX;
    }

    // Last script built by getEnvScriptString()
    private static String getEnvScript = "";

    //unix commands
    public static final String CHANGE_MODE = "chmod";
    /**
     * These carry their options: "ls -dl" lists a directory entry itself rather than its contents,
     * and "mkdir -p" creates missing parents and does not fail when the directory exists.
     */
    public static final String LIST_ALL = "ls -l";
    public static final String LIST_DIR = "ls -dl";
    public static final String MKDIR_CMD = "mkdir -p";
    public static final String CREATE_NEW_FILE_CMD = "touch";
    /**
     * These words are lower case, while READ_ONLY_UTILS spells "checkApplicable" in mixed case, so
     * only a case-insensitive compare relates them.
     */
    public static final String CHECK_APPLICABLE_PRODUCT = "checkapplicableproduct";
    public static final String CHECK_APPLICABLE = "checkapplicable";

    /**
     * PLATFORM_XML_NODE equals XML_TAG_PLATFORM, and ID equals XML_TAG_ID.
     */
    public static final String PLATFORM_XML = "platform.xml";
    public static final String PLATFORM_XML_NODE = "platform";
    public static final String ID = "id";


    //
    public static final String EXE_EXTENSION = ".exe";
    public static final String BIN_EXTENSION = ".bin";

    // SQL options

    public static final String SQL_L_OPTION = " -L ";
    public static final String HEADING_OFF = "SET HEADING OFF;";
    /**
     * The query ends at "NAME = ", so the procedure name has to be appended with its quotes; for
     * example, + "'P1'" selects the TEXT rows of USER_SOURCE for procedure P1.
     */
    public static final String BACKUP_SQL_ENTRY = "SELECT TEXT FROM USER_SOURCE WHERE TYPE = 'PROCEDURE' AND NAME = ";

    // SQL extension
    public static final String SQL_EXTENSION = ".sql";
    //SQL Proc related directories
    public static final String DBSCRIPT_DIR = "dbScripts";
    public static final String SCRIPTS_DIR = "scripts";
    public static final String AR_BR = "AR_BR_"; //Apply restore backup restore
    public static final String SID = "SID";


    //Define sql procedure commands
    public static final String CREATE_REPLACE = "CREATE OR REPLACE PROCEDURE ";
    /**
     * CREATE_REPLACE already ends with "PROCEDURE ", so it and PROCEDURE are alternatives rather
     * than pieces to join.
     */
    public static final String PROCEDURE = "PROCEDURE ";
    public static final String AS = "AS ";
    public static final String OPEN_BRACE = "(";
    public static final String CLOSE_BRACE = ")";
    /**
     * DROP_PROCEDURE has no closing semicolon; + "P1" + ";" gives "DROP PROCEDURE P1;". EXIT
     * carries its own.
     */
    public static final String EXIT = "EXIT;";
    public static final String DROP_PROCEDURE = "DROP PROCEDURE ";

    /**
     * "true" and "false" are what String.valueOf gives for the two booleans, and they equal
     * XML_TAG_TRUE and XML_TAG_FALSE.
     */
    public static final String TRUE = "true";
    public static final String FALSE = "false";
    public static final String UNKNOWN = "unknown";

    //SQL result file
    public static final String RB_STATUS = "_RbStatus";
    public static final String RUNSQL = "RUNSQL";

    // SQL properties file
    public static final String SQL_PROPERTIES_FILE = "sqlproperties";
    /**
     * The backup name is the plain name with "backup_" in front, written as a separate literal.
     */
    public static final String BACKUP_SQL_PROPERTIES_FILE = "backup_sqlproperties";

    //Usual sql procedure scripts
    public static final String APPLY_BACKUP_RESTORE_FILE = "SQLPROC_ApplyBackupRestore";
    /**
     * These names have no extension; with SQL_EXTENSION appended, ROLLBACK_FILE becomes
     * "SQLPROC_Rollback.sql".
     */
    public static final String ROLLBACK_FILE = "SQLPROC_Rollback";
    public static final String BACKUP_ROLLBACK_FILE = "SQLPROC_BackupRollback";
    public static final String ROLLBACK_BACKUP_RESTORE_FILE = "SQLPROC_RollbackBackupRestore";

    //SQL regular expression
    public static final String ROW_SELECT = "[\n]*[0-9]*[ ]*[r|R]ows [s|S]elected.[\n]*";
    /**
     * Tracing ROW_SELECT over "\n12 rows selected.\n" with String.matches: a newline, the digits,
     * a space, "rows selected", then the period and a final newline all match. NO_ROW_SELECT
     * accepts "no rows selected" with nothing after "selected"; NO_ROW_SELECT_DOT needs one more
     * character there.
     */
    public static final String NO_ROW_SELECT = "[\n]*[n|N]o [r|R]ows [s|S]elected[\n]*";
    public static final String NO_ROW_SELECT_DOT = "[\n]*[n|N]o [r|R]ows [s|S]elected.[\n]*";

    //Oracle errors
    public static final String ORA_ERROR = "ORA-";

    //Patch properties files
    public static final String PATCH_FILES_LOCATION_TAG = "PATCH_FILES_LOCATION_TAG";

    //Session properties file
    public static final String SESSION_PROPERTIES_FILENAME = "LatestOPatchSession.properties";
    public static final String SESSION_NAME = "SessionName";
    public static final String SESSION_ID = "SessionID";
    public static final String PATCH_ID = "PatchID";
    public static final String TRIGGERED_PATCH_ID = "TriggeredPatchID";

    public static final String CMD_EXTN = ".cmd";
    public static final String CSH_EXTN = ".csh";

    public static final String PORTAL_PERL_BIN = "PERL_BIN";
    public static final String PORTAL_PERL_LIB = "PERL5LIB";
    public static final String PORTAL_LD_LIBRARY_PATH = "LD_LIBRARY_PATH";
    public static final String APACHE = "Apache";
    public static final String PERL = "perl";

    public static final String BIN = "bin";
    /**
     * SHOW is a prefix of SHOW_LOG, so a startsWith("-show") test also accepts "-showlog".
     */
    public static final String SHOW = "-show";
    public static final String SHOW_LOG = "-showlog";

    //Shell identifier
    public static final String CSH_IDENTIFIER = "#!";

    //Metadata related constants
    public static final String BUG_NUM_STR = "BugNum";

    //Patchmd.xml
    public static final String PATCHMD_XML_APPLY_SCRIPT_TAG = "sql_script";
    public static final String PATCHMD_XML_ROLLBACK_SCRIPT_TAG = "sql_rollback_script";
    public static final String PATCHMD_XML_DEFAULT_VALUE = "defaultValue";
    public static final String PATCHMD_XML = "patchmd.xml";

    //Secondary OH Support
    public static final String EM_XML_FILE = "em.xml";

    //OCM file constants
    public static final String OCM_OUI_INV_COMP = "oracle.sysman.ccr";
    public static final String GENERIC_ZIP = "generic.zip";
    public static final String OCM_ZIP = "ocm.zip";
    public static final String OCM_TOP_LEVEL_DIR = "ccr";
    public static final String OCM_MW_UTILS = "utils";
    public static final String OCM_BIN = "bin";
    public static final String OCM_CONFIGURED_FILE = "emCCR";
    public static final String OCM_SETUP_FILE = "setupCCR";
    public static final String OCM_EMOCMRSP = "emocmrsp";
    /**
     * Ends with "=", so the distribution value is appended with no space.
     * WLS_BSU_OPTION_PROFILE_MASK is built the same way.
     */
    public static final String OCM_UPGRADE_OPTION = "update_components -distribution=";
    public static final String OCM_SUB_DIR = "ocm";
    public static final String CMD_OPTION_OCM_RF = "ocmrf";

    public static final String UNZIP_COMMAND = "unzip";
    public static final String D_OPTION = " -d ";

    public static final String OCM_DOC = "doc";
    public static final String OCM_LICENSE = "license.txt";
    public static final String RESPONSE_FILE = "ocmRespFile";

    /**
     * These options are padded on both sides, like D_OPTION. UNZIP_COMMAND has no trailing space,
     * so a space must go between it and the archive name.
     */
    public static final String OCM_R_OPTION = " -R ";
    public static final String OCM_CAP_S_OPTION = " -S ";
    public static final String OCM_V_OPTION = " -V ";

    /**
     * Same value as CSH_IDENTIFIER. Both are the "#!" that starts an interpreter line, so matching
     * either says nothing about which shell a script names.
     */
    public static final String SH_IDENTIFIER = "#!";
    public static final String BAT_EXTENSION = ".bat";
    public static final String CCR_STAGE = "ccr_stage";

    /**
     * Both restriction messages begin and end with a space, so they can be placed between other
     * words without extra padding.
     */
    public static final String OPATCH_LOG_PREPOST_ARGS = "OPATCH_LOG_PREPOST_ARGS";
    public static final String PREPOST_CMDARG_RESTRICTION = " Command and arguments of pre/post scripts is restricted to be viewed in log file ";
    public static final String INIT_CMDARG_RESTRICTION = " Command and arguments of init script is restricted to be viewed in log file ";

    // EMROOT. Read this from Central Inventory.
    public static final String ECHO_EMDROOT = "echo %EMDROOT%";
    /**
     * Only the Windows command shell expands %EMDROOT%; a Unix shell would print ECHO_EMDROOT's
     * text literally. EMDROOT_ENV_VAR is the bare variable name.
     */
    public static final String EMDROOT_WIN_ENV = "%EMDROOT%";
    public static final String MIN_OUI_EMDROOT = "10.2.0.4.0";
    public static final String EMDROOT_ENV_VAR = "EMDROOT";

    //WLS related, to be used for collecting further information from them.
    public static final String WLS_UTILS = "utils";
    public static final String WLS_BSU = "bsu";
    public static final String WLS_BSU_SCRIPT_UNIX = "bsu.sh";
    public static final String WLS_BSU_SCRIPT_WINDOWS = "bsu.cmd";
    public static final String WLS_BSU_OPTION_REPORT = "-report";
    public static final String WLS_BSU_OPTION_PROFILE_MASK = "-profile_mask=";

    /*----------------MiniPatchsetInventory related Strings--------------------*/
    public static final String MINI_PATCHSET_ENTRY_CLASS = "oracle.sysman.oii.oiii.OiiiInstallMiniPatchsetInvEntry";
    public static final String PATCHSET_UPDATE_NAME = "Patch Set Update";
    /**
     * Holds the same class name as MINI_PATCHSET_ENTRY_CLASS.
     */
    public static final String PATCHSET_UPDATE_ENTRY_CLASS = "oracle.sysman.oii.oiii.OiiiInstallMiniPatchsetInvEntry";
    public static final String INV_ENTRY_CLASS = "oracle.sysman.oii.oiii.OiiiInstallInventory" ;
    public static final String PATCHSET_UPDATE_METHOD = "isComponentInPatchSetUpdate";
    public static final String PATCHSET_UPDATE_TYPE = "psu" ;

    // Script that prints the environment: printenv on Unix (except SunOS), set otherwise
    public static String getEnvScriptString() {
        // The text is rebuilt on each call. A non-Windows host whose OPatchEnv.getOSName() is not
        // SUNOS_OS_NAME in any letter case gets "printenv" plus NEW_LINE. Windows and that OS get
        // "set" with no newline, so a Linux host yields "printenv\n" and a host reporting "sunos"
        // yields "set".
        StringBuffer envScript = new StringBuffer();
        if (!OPatchEnv.isWindows() && !SUNOS_OS_NAME.equalsIgnoreCase(OPatchEnv.getOSName())) {
            envScript.append("printenv");
            envScript.append(NEW_LINE);
        } else {
            envScript.append("set");
        }
        // Each call overwrites the shared private field without a lock. Each call still returns
        // its own text, but the field keeps whichever call wrote last.
        getEnvScript = envScript.toString();
        return getEnvScript;
    }

    // Name of the environment script according to the underlying OS
    public static String getEnvScriptName() {
        // The choice rests only on OPatchEnv.isWindows(), not on the OS name. A host matching
        // SUNOS_OS_NAME therefore gets "getEnv.sh" although getEnvScriptString gives it the "set"
        // body.
        if (OPatchEnv.isWindows()) {
            return "getEnv.bat";
        }
        return "getEnv.sh";
    }

    // Read-only utility commands
    public static final String[] READ_ONLY_UTILS = {"checkApplicable", "lshomes", "lsnodes", "lsdomains",
            "checkInstalledOneOffs", "checkMinimumOPatchVersion", "checkComponents", "saveConfigurationSnapshot",
            "generateApplySteps", "generateRollbackSteps"};

    //Embedded patching interview file
    public static final String GENERIC_INTERVIEW_FILE_NAME = "generic_sequence.xml";
    /**
     * XML attribute names are case sensitive, and these mix styles: "Name", "Prompt" and
     * "HideResponse" are capitalized, while "required", "value" and "env" are not.
     */
    public static final String INTERVIEW_FILE_NAME = "sequence.xml";
    public static final String XML_TAG_INTERVIEW_TOP_LEVEL = "Interview";
    public static final String XML_TAG_INTERVIEW_VARIABLE = "variable";
    public static final String INTERVIEW_VARIABLE_ATTR_NAME = "Name";
    public static final String INTERVIEW_VARIABLE_ATTR_DESC = "Prompt";
    public static final String INTERVIEW_VARIABLE_ATTR_REQD = "required";
    public static final String INTERVIEW_VARIABLE_ATTR_VALUE = "value";
    public static final String INTERVIEW_VARIABLE_ATTR_ENV = "env";
    /**
     * The value "HideResponse" does not follow the constant name VISIBLE.
     */
    public static final String INTERVIEW_VARIABLE_ATTR_VISIBLE = "HideResponse";

    //Product family constants
    public static final String PRODUCT_FAMILY_FMW = FMW;
    public static final String DB_PRODUCT_FAMILY = "db";

    public static final String OPATCH_SUPPORTED_COMMANDS_TXT = "support_opatch_cmds.txt";
    public static final String OBREPO_SUPPORTED_COMMANDS_TXT = "support_obrepo_cmds.txt";

    //min opatch essential for obrepo,
    public static final String MIN_OPATCH_MKPATCH_NOT_REQUIRED = "11.2.0.1.1";

    public static final String NO_INTERIM_PATCH_FOUND = "No Interim patch found.";
    public static final String NO_PATCHES_FOUND = "No patches found.";

    public static final String OUI_LOCATION = "OPatch.OUI_LOCATION";
    public static final String CMD_OPTION_OUI_LOCATION = "oui_loc";

    /**
     * Model and type share "snowball", but for one-off patches the model is "one-off" and the type
     * is "singleton", so the two fields can't be compared with each other directly.
     */
    public static final String SNOWBALL_PATCHING_MODEL_TYPE = "snowball";
    public static final String ONEOFF_PATCHING_MODEL_TYPE = "one-off";

    public static final String SNOWBALL_PATCH_TYPE = "snowball";
    public static final String ONEOFF_PATCH_TYPE = "singleton";

    public static final String ONEOFF_PATCH_SUBTYPE_UPGRADE = "upgrade";
    /**
     * These values equal UPGRADE_MODE and UPDATE_MODE.
     */
    public static final String ONEOFF_PATCH_SUBTYPE_UPDATE = "update";

    public static final String SNOWBALL_PATCH_REP = "Fusion Applications";
    public static final String SNOWBALL_PATCH_REP_PATCH = "Fusion Applications patch";

    public static final String OPATCH_PATCH_MODEL = "PATCHING_MODEL";

    public static final String SPARSE_COPY_CUSTOM_ACTION_TYPE = "latest_prior_sparse_copy";

    public static final String FAPPS_PRODUCT_FAMILY = "fusionapps";

    public static final String ENGLISH_LANGUAGE = "en";

    //OUI API
    public static final String OUI_ENTRY_CLASS = "oracle.sysman.oii.oiii.OiiiOneoffInvEntry";
    /**
     * These class and method names are held as strings, so the compiler checks none of them. The
     * method names pair up as setLangs/getLangs and setUniqID/getUniqID.
     */
    public static final String OUI_INSTALL_ENTRY_CLASS = "oracle.sysman.oii.oiii.OiiiInstallOneoffInvEntry";
    public static final String OUI_LANG_METHOD = "setLangs";
    public static final String OUI_DESC_METHOD = "setDescription";
    public static final String OUI_UID_METHOD = "setUniqID";
    public static final String OUI_GET_LANG_METHOD = "getLangs";
    public static final String OUI_GET_UNIQ_METHOD = "getUniqID";
    public static final String OUI_SUPERCEDE_METHOD = "setSupersededOneOffsList";
    /**
     * Written as a resource path with "/" and a ".class" suffix, the form ClassLoader.getResource
     * takes, not a dotted class name.
     */
    public static final String OPATCH_ENTRY_CLASS = "oracle/opatch/OPatch.class";
    /**
     * These always use forward slashes and start with "/", so they form a path only when appended
     * to a home directory.
     */
    public static final String SCRIPT_TO_GET_OUI_LOCATION = "/bin/getOUILibFolder.sh";
    public static final String SCRIPT_TO_CHECK_NG_HOME = "/bin/isNextGen.sh";
    public static final String OUI_JAR_FROM_NG_HOME = "/modules/OraInstaller.jar";
    /**
     * The ten entries all sit under "/jlib/", and the four names in REQUIRED_JLIBS all appear
     * among them. The next-generation layout lists a single jar under "/modules/".
     */
    public static final String OUI_JAR_FROM_LEGACY_HOME[] =
            {"/jlib/OraInstaller.jar", "/jlib/OraInstallerNet.jar", "/jlib/OraPrereq.jar",
                    "/jlib/share.jar", "/jlib/orai18n-mapping.jar", "/jlib/xmlparserv2.jar",
                    "/jlib/emCfg.jar", "/jlib/ojmisc.jar", "/jlib/OraCheckPoint.jar",
                    "/jlib/srvm.jar"};

    //Static Strings for composite handler
    public static final String DEPLOY_CMD = "deploy";
    public static final String UNDEPLOY_CMD = "undeploy";
    public static final String START_CMD = "start";
    public static final String STOP_CMD = "stop";
    public static final String CHECKSUM_XML = "checksum.xml";
    public static final String XML_CHECKSUM_TAG = "checksum_info";
    public static final String XML_CHECKSUM_FILE = "file";
    public static final String XML_CHECKSUM_PATH_ATTRIBUTE = "path";
    public static final String XML_CHECKSUM_ATTRIBUTE = "checksum";
    public static final String XML_CHECKSUM_APP_DIR = "app_dir";
    public static final String STOP_COMPOSITE = "stopComposite";
    public static final String START_COMPOSITE = "startComposite";
    public static final String LIST_COMPOSITES = "listComposites";
    public static final String SOA_COMPOSITE = "soaComposite";

    public static final String LDIF_FILE = "LDIF data";
    public static final String BIP_FILE = "BIP";

    //Credential mask to show credentials in log file in obfuscated way.
    public static final String CREDENTIAL_MASK = "*****";
    
    // Add grid related constants here
    public static final String MIN_VERSION = "0.0.0.0.0";

    public static final String TWELVE_G_VERSION = "12.1.0.0.0";

    public static final String GI_COMP_NAME = "oracle.crs";

    public static final String DB_COMP_NAME = "oracle.server";

    public static final String HOSTNAME = "hostname";
    public static final String SRVCTL   = "srvctl";
    public static final String CRSCTL   = "crsctl";          
    public static final String OLSNODES = "olsnodes";
    public static final String UTILITY_LSNODES = "lsnodes";


    public static final String GENERATE_APPLY_STEPS          = "generateapplysteps";
    public static final String GENERATE_ROLLBACK_STEPS       = "generaterollbacksteps";
    public static final String RESTORE_CMD                   = "restore_command";
    public static final String MAKE_ACTIONS_FILE             = "make_actions";
    public static final String RESTORE_PATCHGEN              = "restore_patchgen";
    public static final String COMMAND_PROPERTY_NAME         = "COMMAND";    
    public static final String OWNER_PROPERTY_NAME           = "OWNER";
   
    public static final String CLASSPATH_SOA          = "soa";
    public static final String CLASSPATH_MODULES      = "modules";
    public static final String CLASSPATH_FABRIC       = "oracle.soa.fabric_11.1.1";
    public static final String CLASSPATH_WLSTMAN      = "oracle.soa.wlstman.jar";
    public static final String CLASSPATH_LDAP         = "oracle.ldap_11.1.1";
    public static final String CLASSPATH_LDIF         = "ldifloadtool.jar";
    public static final String CLASSPATH_BIAPPS       = "biapps";
    public static final String CLASSPATH_PATCH        = "patch";
    public static final String CLASSPATH_BIAPPSPATCH  = "biappspatch.jar";
    public static final String REGISTRY_FILE_NAME     = "registry.dat";
    public static final String GI_SRVM_JAR            = "srvm.jar";
    public static final String GI_SRVM_ASM_JAR        = "srvmasm.jar"; 
    public static final String GI_SRVM_HAS_JAR        = "srvmhas.jar";
    public static final String OLR_LOC_FILE           = "/etc/oracle/olr.loc";
    /**
     * Each prompt is 26 characters with the colon last, padded with inner spaces, so printed one
     * per line the colons line up. Changing a prompt's length breaks that alignment.
     */
    public static final String GI_HOME_PROMPT_MSG     = "Grid    Home    location :";
    public static final String GI_TYPE_PROMPT_MSG     = "Grid infrastructure type :";
    public static final String GI_STATUS_PROMPT_MSG   = "Clusterware  stack is up :";
    public static final String NODES_PROMPT_MSG       = "Cluster            nodes :";
    public static final String HOME_SHARENESS_PROMPT_MSG  = "Oracle  Home  is  shared :";
    /**
     * These are built at class init with the running separator: on Unix CRS_STACK_CHECK_COMMAND is
     * "bin/crsctl check cluster" and DATABASE_CONFIG_COMMAND is "bin/srvctl config database". On
     * Windows they carry backslashes and no ".exe".
     */
    public static final String CRSCTL_COMMAND = "bin" + File.separator + CRSCTL;
    public static final String SRVCTL_COMMAND = "bin" + File.separator + SRVCTL; 
    public static final String CRS_STACK_CHECK_COMMAND = CRSCTL_COMMAND + " check cluster";
    public static final String CONFIG_COMMAND = SRVCTL_COMMAND + " config";
    public static final String DATABASE_CONFIG_COMMAND = CONFIG_COMMAND + " database";
    public static final String DATABASE_STATUS_COMMAND = SRVCTL_COMMAND + " status database";
    public static final String HOME_STATUS_COMMAND = SRVCTL_COMMAND + " status home";
    public static final String INSTANCE_STATUS_COMMAND = SRVCTL_COMMAND + " status instance";
    public static final String START_CLUSTER_COMMAND = CRSCTL_COMMAND + " start crs";
    public static final String RAC_ONE_NODE = "RACOneNode";
    /**
     * These labels end with a colon and no trailing space.
     */
    public static final String CANDIDATE_SERVERS_STRIPE = "Candidate servers:";
    public static final String ORACLE_HOME_STRIPE = "Oracle home:";
    public static final String TYPE_STRIPE = "Type:";
    public static final String HOME_STATUS_FILE = "srvm" + File.separator + "admin" + File.separator + "stathome.txt";
    public static final String CRS_TARGET_TYPE = "crs";
    public static final String RAC_TARGET_TYPE = "rac";
    public static final String SIHA_TARGET_TYPE = "siha";
    public static final String SIDB_TARGET_TYPE = "sidb";
    public static final String SLIBCLEAN_CMD = "/usr/sbin/slibclean";

    //Array of CRS status message
    public static final String[] CRS_STACK_UP_MSGS = {"CRS-4537", "CRS-4529", "CRS-4533"};
    public static final String REBOOT_PATCHING_ERROR_MSG = "CLSRSC-400: A system reboot is required to continue installing.";
    public static final String REBOOT_CHECK_POINT_NAME = "REBOOT";
    public static final String REBOOT_CHECK_POINT_DESC = "Reboot patching session flag";

    /**
     * Both headers end with ": \n", so the details that follow begin on a new line.
     */
    public static final String NODE_VALIDATION_ERROR_MSG_HEADER = "Oracle Home existence validation failed: \n";
    public static final String FILE_PROPAGATION_ERROR_MSG_HEADER = "File propagation failed: \n";
    public static final String OPATCH_AUTO_INTERACTIVE_ANALYZE_MSG = "opatchauto will analyze the following commands one by one with your permission. There will be no change to your system.\n";
    public static final String OPATCH_AUTO_INTERACTIVE_EXECUTE_MSG = "opatchauto will execute the following commands one by one with your permission :\n";
    public static final String HPATCH_STR = "hpatch";
    public static final String REMOVE_ONLINE = "remove";
    public static final String NLS_ENGLISH_LANG = "AMERICAN_AMERICA.AL32UTF8";
    public static final String NLS_LANG = "NLS_LANG";
    public static final String RLIB_BACKUP_AREA = "library_backup";
    /**
     * These names are all lower case and do not match mixed-case names such as those in
     * READ_ONLY_UTILS under String.equals.
     */
    public static final String[] PREREQ_SRVM_LOAD_METHODS  = {"checkrollbacksid", "checkracnodelist", "checkforcrshomeifrac","checkremotecommandinvocable", "checkremotecopyandremove"};

    //extensions of diff files

    public static final String LIBRARY_FILE    = ".a";
    public static final String OBJECT_FILE     = ".o";
    public static final String CLASS_FILE      = ".class";
    public static final String JAR_FILE        = ".jar";
    public static final String EAR_FILE        = ".ear";
    public static final String WAR_FILE        = ".war";
    public static final String MAKE_FILE       = ".mk";

    //File vector related constants

    public static final String FV_OH_PRE                   = "fv_oh";
    /**
     * FV_OH_PRE is FV_OH without ".txt", so a startsWith(FV_OH_PRE) test also accepts "fv_oh.txt".
     */
    public static final String FV_OH                       = "fv_oh.txt";
    public static final String FV_PI_MERGE                 = "fv_pi_merge.txt";
    public static final String FV_PI_DELETE                = "fv_pi_delete.txt";
    public static final String FV_HASH                     = "fv_hash.txt";
    public static final String OH_HASH                     = "oh_hash.txt";
    public static final String FV_NEXT_OH                  = "fv_next_oh.txt";
    public static final String FV_DELTA                    = "fv_delta.txt";
    public static final String FV_DELTA_DELETE             = "fv_delta_delete.txt";
    public static final String PI_NO_OPS                   = "pi_noOps.txt";
    public static final String PI_COMPS                    = "pi_comps.txt";
    public static final String START_TIME                  = "start_time.txt";
    public static final String DO_BACKUP                   = "do_backup.txt";
    public static final String PREREQ_RESULT               = "prereq_result.txt";
    public static final String LESS_VERSION                ="le";
    /**
     * MAX_VERSION starts with LESS_VERSION's "le", so a startsWith("le") test accepts both.
     */
    public static final String MAX_VERSION                 ="lemax.version";
    public static final String FV_FILE_NAME                = "fv_file_name";

    public static final String CLI_BRANCH = "CLI";
    public static final String SDK_BRANCH = "SDK";
    public static final String MASTER_BRANCH = "master";
    public static final String CAS_SHADOW_OH = ".cas";
    public static final String OPATCH_UNZIP = ".opatch_unzip";
    /**
     * These are built as "phaseone_status_CLI" and "phaseone_status_SDK". FULLDBCASREPO_STATUS
     * below comes out as "fulldbcasrepo_SDK.txt". Renaming a branch constant changes these names
     * too.
     */
    public static final String PHASEONE_STATUS_CLI=  "phaseone_status_"+CLI_BRANCH;
    public static final String PHASEONE_STATUS_SDK=  "phaseone_status_"+SDK_BRANCH;
    public static final String MAIN_OH_HASH=  "main_oh_hash.txt";
    public static final String PI_CAS_KEY=  "pi_cas_key.txt";
    public static final String CAS_OUI_VER=  "12.2";
    public static final String NROLLBACK_KEY =  "nrollback.key";
    public static final String NAPPLY_KEY =  "napply.key";
    public static final String OPATCH_CLASSPATH = "oracle.opatch.classpath.jar";
    public static final String CAS_JAR = "com.oracle.glcm.patch.content-store_12.2.11.0.0.jar";
    public static final String NONCASFLOW = "noncasflow";
    
    public static final String CASLOG_SUBDIR="opatch-cas";
    
    public static final String FULLDBCASREPO_STATUS=  "fulldbcasrepo_"+SDK_BRANCH+".txt";
    
    /**
     * Each ".x." prefix is also the start of its ".x.readme." partner, for example ".pre." and
     * ".pre.readme.". A startsWith test on the shorter prefix therefore also accepts readme names,
     * so the readme form has to be tested first.
     */
    public static final String INITREADME_CACHED =  ".init.readme.";
    
    public static final String INITSCRIPT_CACHED =  ".init.";
    public static final String PREREADME_CACHED =  ".pre.readme.";
    public static final String PRESCRIPT_CACHED =  ".pre.";
    public static final String POSTREADME_CACHED =  ".post.readme.";
    public static final String POSTSCRIPT_CACHED =  ".post.";
    public static final String NEWPOSTSCRIPT_CACHED =  ".newpost.";
    public static final String NEWPOSTREADME_CACHED =  ".newpost.readme.";
    public static final String MAKE_CACHED =  ".make.";
    
    /**
     * Each help file is the command value plus HELP_UTIL_COMMON; for example, CREATE + "_help.txt"
     * is "createview_help.txt", and ISCASREPOSPRESENT gives HELP_IS_CAS_PRESENT_FILE.
     */
    public static final String HELP_CREATE_FILE                = "createview_help.txt";
    public static final String HELP_SYNCH_FILE                 = "synchview_help.txt";
    public static final String HELP_LIST_FILE                  = "lsviews_help.txt";
    public static final String HELP_DESTROY_FILE               = "destroyview_help.txt";
    public static final String HELP_DETACH_FILE                = "detach_help.txt";
    public static final String HELP_ATTACH_FILE                = "attach_help.txt";
    public static final String HELP_TAGBRANCH_FILE             = "tagbranch_help.txt";
    public static final String HELP_CLEANUP_FILE              = "cleanup_help.txt";
    public static final String HELP_IS_CAS_PRESENT_FILE              = "iscasrepospresent_help.txt";
    
    public static final String INSTALLED_PATCHES  =  "Installed patches: ";
    public static final String VIEW_NAME          =  "View name: ";
    public static final String BRANCH_NAME        =  "Branch name: ";
    public static final String TAG_NAME           =  "Tag name: ";
    public static final String VIEW_PATH          =  "View path: ";
    public static final String BRANCH_PATH        =  "Branch path: ";
    /**
     * Both end in a hyphen, so the key follows directly, as in "latest-ptr-" + name.
     */
    public static final String LATEST_POINTER     = "latest-ptr-";
    public static final String PRIOR_POINTER      = "prior-ptr-";
    
    public static final String OBJECT_MODE_NAME    = "OBJECT_MODE";
    public static final String OBJECT_MODE_VALUE   = "32_64";
    
    /**
     * This is "CUSTOM_LOG_DIR", not the option word "customLogDir" held in
     * CMD_OPTION_CUST_LOG_DIR.
     */
    public static final String CUSTOM_LOG_LOC      = "CUSTOM_LOG_DIR";
    
    /**
     * The leading "null" is plain text shown in place of a log path, not a Java null.
     */
    public static final String LOG_FILE_LOC_WHEN_DISABLE    = "null (since log is disabled.)";
    
}

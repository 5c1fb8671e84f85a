/*
 * Describes one patch step that runs make on a makefile and target, both relative to a change
 * directory under the home path, and decides first whether that step can run. The constructor
 * fixes the three make fields. applicable() checks for a make command, the platform and the files,
 * and stores a reason in nonApplicableDesc when it says no. apply() then runs the command that
 * getLocalMakeCommand() builds, inside the change directory. Other methods build the same command
 * as remote shell text, rollback script text and make.txt text, or compare actions by the three
 * fields.
 */
package oracle.opatch;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import oracle.opatch.opatchlogger.OLogger;
import oracle.opatch.wrappers.WrapperFactory;

/* Make: action object maintaining info related to the make command
 */

public class MakeAction extends PatchAction implements Serializable,
                                                       Applicable,
                                                       RemoteShellRunCommand,
                                                       StdoutStatus {
    
    /**
     * Fixed serial version, so serialized MakeAction objects stay readable as long as the field
     * layout is unchanged.
     */
    private static final long serialVersionUID = (long)1;

    /**
     * Directory relative to the home path where make runs and where the makefile sits; it goes
     * through PatchObjectUtil.filterString in the constructor, unlike the other two fields.
     */
    private String changeDirectory;
    /**
     * Bare makefile name, kept exactly as passed; paths are built by joining the home path,
     * changeDirectory and this name with File.separator.
     */
    private String makeFile;
    /**
     * Make target passed right after the -f option, for example "ioracle".
     */
    private String makeTarget;
    /**
     * Reason text written only by the failing checks in applicable() and read back by
     * getApplicableDesc(); it is null until one of those checks fails.
     */
    private String nonApplicableDesc;

    /**
     * Rejects a null change directory, makefile or target with a NullPointerException before any
     * field is set; the messages for each null argument are joined with no separator. The line
     * number goes to PatchAction.
     */
    public
    MakeAction(PatchComponent pc, String changeDirectory,
               String makeFile, String makeTarget, int lineNumber)
        throws Exception {
        super(pc, lineNumber);
        if (changeDirectory == null || makeFile == null || makeTarget == null) {
            String errMsg = "The make actions is null";
            if (changeDirectory == null)
                errMsg += "The change directory is null";
            if (makeFile == null)
                errMsg += "The make file is null";
            if (makeTarget == null)
                errMsg += "The make target is null";
            NullPointerException ne =
                new NullPointerException(errMsg);
            throw ne;
        }
        try {
        	this.changeDirectory = PatchObjectUtil.filterString(changeDirectory);
        	this.makeFile  = makeFile;
        	this.makeTarget = makeTarget;
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Returns the change directory as it was after filterString ran in the constructor.
     */
    public String
    getChangeDirectory() {
        return changeDirectory;
    }

    public String
    getMakeFile() {
        return makeFile;
    }

    public String
    getMakeTarget() {
        return makeTarget;
    }

    /**
     * Returns 0 only for another MakeAction with equal change directory, makefile and target.
     * Every other case goes to PatchAction.compareTo, and a 0 from there becomes 1, so actions
     * that differ in these fields never compare as equal.
     */
    public int
    compareTo(Object o) {
        if (o instanceof MakeAction) {
            MakeAction ma = (MakeAction)o;
            String changeDir = ma.getChangeDirectory();
            String makeFile = ma.getMakeFile();
            String makeTarget = ma.getMakeTarget();
            String myChangeDir = this.getChangeDirectory();
            String myMakeFile = this.getMakeFile();
            String myMakeTarget = this.getMakeTarget();
            if ((myChangeDir.equals(changeDir)) &&
                (myMakeFile.equals(makeFile)) &&
                (myMakeTarget.equals(makeTarget))) {
                return 0;
            }
        }
        // if not a MakeAction object, or the member info is different
        int superRetCode = super.compareTo(o);
        if (superRetCode == 0)
            return 1;
        return superRetCode;
    }
    
    /** getParentDirPath
     *
     *  Get the parent directory path
     */
    public String
    getParentDirPath(String oracleHomePath) {
        StringBuffer buff = new StringBuffer(oracleHomePath);
        buff.append(File.separator);
        buff.append(this.changeDirectory);
        return buff.toString();
    }

    /* Note: Since this MAKE Action has 2 things to deal with:the makefile, and
     * the make target. Here we treat the makefile as the parent file.
     */
    public String
    getParentFilePath(String oracleHomePath) {
        StringBuffer buff = new StringBuffer(this.getParentDirPath(oracleHomePath));
        buff.append(File.separator);
        buff.append(this.makeFile);
        return buff.toString();
    }

    public ArrayList
    getFilesTouched(String oracleHomePath) {
        String [] s = new String [2];
        s[0] = this.getMakeFile();
        StringBuffer buff = new StringBuffer(this.getParentDirPath(oracleHomePath));
        buff.append(File.separator);
        buff.append(this.getMakeTarget());
        s[1] = buff.toString();
        ArrayList a = new ArrayList();
        a.add(s);
        return a;
    }

    public String
    toString() {
        StringBuffer buff = new StringBuffer();
        buff.append("[MakeAction: changeDirectory=\"");
        buff.append(changeDirectory);
        buff.append("\", makeFile=\"");
        buff.append(makeFile);
        buff.append("\", makeTarget=\"");
        buff.append(makeTarget);
        buff.append("\", lineNumber=\"");
        buff.append(this.lineNumber);
        buff.append("\", parentPath=\"");
        // The literal "%ORACLE_HOME%" stands in for the home path, so the text does not depend on
        // any real location.
        buff.append(this.getParentFilePath("%ORACLE_HOME%"));
        buff.append("\" rawMakeAction=\"");
        buff.append(getRawActionEntry());
        buff.append("\"]");
        return buff.toString();
    }

    public boolean
    applicable(String oracleHomePath, String patchLocation) {

        StringBuffer buff = new StringBuffer("MakeAction::applicable()");
        OLogger.debug(buff);

        OPatchProperty opp = new OPatchProperty();
        // Without a make command the action can never run, so it is rejected before any path is
        // built.
        if (!opp.hasMakeCommand()) {
            buff = new StringBuffer("   cannot locate executable make, hence MakeAction is not applicable.");
            OLogger.debug(buff);
            buff = new StringBuffer("Cannot locate executable 'make', hence the Make Action is not applicable");
            this.nonApplicableDesc = buff.toString();
            return false;
        }
        
        
        buff = new StringBuffer("MakeAction check on make cmd. is OK, will be invoked using \"");
        // getMakeCommand can throw NoSuchMethodException even after hasMakeCommand passed; that
        // message becomes part of the stored reason.
        try {
            buff.append(opp.getMakeCommand());
        } catch (NoSuchMethodException e) {
            buff.append(e.getMessage());
            buff.append("\", return false, MakeAction not applicable.");
            OLogger.debug(buff);
            this.nonApplicableDesc = buff.toString();
            return false;
        }
        buff.append("\"");
        OLogger.debug(buff);
        


        /*
         * 1. make file has to exist
         * 2. change directory, if exist, has to be valid
         */
        StringBuffer path = new StringBuffer(oracleHomePath);
        path.append(File.separator);
        path.append(this.getChangeDirectory());
        // The change directory is taken as a snapshot before the makefile name is appended to the
        // same buffer.
        String changeDir = path.toString();

        path.append(File.separator);
        path.append(this.getMakeFile());
        String makeFile = path.toString();

        Path m = WrapperFactory.getNioServiceWrapper().getPath(makeFile);
        Path c = WrapperFactory.getNioServiceWrapper().getPath(changeDir);

        String osName = OPatchEnv.getOSName();

        // A null Path is only logged here; the file checks below still use it.
        if(m == null){
            buff = new StringBuffer("    File(makeFile) is NULL");
            OLogger.debug(buff);
        }
        if(c == null){
            buff = new StringBuffer("    File(changeDir) is NULL");
            OLogger.debug(buff);
        }
        
        // On Windows the action is always reported as not applicable, and OUI-67001 is logged as
        // an error.
        if( OPatchEnv.isWindows() == true ) {
            OLogger.error("OUI-67001", new Object[]{"Make", changeDir, makeFile, " ", osName });
            buff = new StringBuffer("MakeAction::applicable() returns false, as action is not applicable");
            OLogger.debug(buff);
            return false;
        }

        buff = new StringBuffer("  Action details: makeFile = \"");
        buff.append(makeFile);
        buff.append("\", changeDirectory = \"");
        buff.append(changeDir);
        buff.append("\"");
        OLogger.debug(buff);
       
        
        // 1. if makefile doesn't exist, return

        if (!Files.exists(m)    ||
            !Files.isReadable(m))  {

            buff = new StringBuffer("Make Action: Make file \"");
            buff.append(makeFile);
            buff.append("\" does not exists or is not readable");

            this.nonApplicableDesc = buff.toString();
            return false;
        }
        
        
        // 2. if change directory exists, but not a directory,
        //    return

        buff = new StringBuffer("  checking on changeDir of make");
        OLogger.debug(buff);
            
        // A missing change directory passes this check; only an existing non-directory path fails
        // it.
        if ((Files.exists(c)) &&
            (!Files.isDirectory(c)))    {

            buff = new StringBuffer("Make Action: Not a valid directory \"");
            buff.append(changeDir);
            buff.append("\"");
            this.nonApplicableDesc = buff.toString();
            return false;
        }

        buff = new StringBuffer("  Yes, make is applicable");
        OLogger.debug(buff);

        return true;

    } // end applicable(String, String)


    public void
    apply(String oracleHomePath, String patchLocation) throws RuntimeException {

        StringBuffer buff = new StringBuffer("MakeAction::apply()");
        OLogger.debug(buff);

        StringBuffer path = new StringBuffer(oracleHomePath);
        path.append(File.separator);
        path.append(this.getChangeDirectory());
        path.toString();

        path.append(File.separator);
        path.append(this.getMakeFile());
        String makeFile = path.toString();


        String target = this.makeTarget;
        boolean ok = true;
        String msg = "";

        // Element 0 is the full make command line and element 1 is the directory it must run in,
        // since the command names the makefile without a path.
        String [] bundledCmds = getLocalMakeCommand(oracleHomePath);
        String makeCmd = bundledCmds[0];
        String runDirPath = bundledCmds[1];

        buff = new StringBuffer(" MakeAction: makeFile = \"");
        buff.append(makeFile);
        buff.append("\", target = \"");
        buff.append(target);
        buff.append("\", directory = \"");
        buff.append(runDirPath);
        buff.append("\", makeCmd = \"");
        buff.append(makeCmd);
        buff.append("\"");
        OLogger.verbose(this,buff);

        try {
            StringBuffer tmp =
                new StringBuffer("MakeAction::apply() calling SystemCall.runMake() with ");
            tmp.append("makeCmd=\"");
            tmp.append(makeCmd);
            tmp.append("\", dir=\"");
            tmp.append(runDirPath);
            tmp.append("\""); 
            OLogger.debug(tmp);
            boolean systemWrite = Rules.SystemWrite_continue();
            boolean noRelink = OPatchEnv.isNolink();
            // With writes blocked or no-relink set, nothing runs and ok stays true, so apply
            // returns without throwing.
            if (!systemWrite || noRelink) {
                tmp =  new StringBuffer("MakeAction::apply() skips running command ");
                tmp.append(makeCmd);
                tmp.append(" on directory ");
                tmp.append(runDirPath);
                OLogger.debug(tmp);
            }
            else {
                // log the time just before running make
                StringBuffer ts = new StringBuffer("Start invoking 'make' at ");
                // The current time string is fetched through OPatchACL's reflective call to
                // OLogger's getCurrentTimeString.
                ts.append(OPatchACL.invokeOLogger(this, "getCurrentTimeString", null).toString());
                OLogger.logTime(ts);
            
                // SystemCall.runMake gets this action as well, so it can use the StdoutStatus
                // side, printStdout, for the result.
                SystemCall.ExecReturn ret = SystemCall.runMake(this,makeCmd,runDirPath);

                ts = new StringBuffer("Finish invoking 'make' at ");
                OLogger.logTime(ts); 
  
                buff = new StringBuffer(ret.toString());
                OLogger.debug(buff);
                // isOK decides success; stderr is kept in both branches because it is either the
                // failure message or the text scanned for warnings below.
                ok = ret.isOK();
                buff = new StringBuffer(ret.toString());
                OLogger.debug(buff);
                if (ok == true) {
                    msg = ret.getErrorMessage();
                } else {
                    msg = ret.getErrorMessage();
                }
                OLogger.debug(new StringBuffer("MakeAction::apply() done"));
            }
        } catch (RuntimeException e) {
            ok = false;
            OLogger.warn("OUI-67200", new Object[]{makeCmd, e.getMessage()});
            throw e;
        } catch (java.lang.IllegalAccessException   e) {
            ok = false;
            OLogger.warn("OUI-67200", new Object[]{makeCmd, e.getMessage()});
            RuntimeException rte =
                new RuntimeException(e.getMessage());
            rte.setStackTrace(e.getStackTrace());
            throw rte;
        }
        // A failed run logs the stderr text and raises it as the exception message.
        if (!ok) {
            OLogger.warn("OUI-67200", new Object[]{makeCmd, msg});
            throw new RuntimeException(msg);
        }

        /*
         * even if the the process above can return zero, still
         * needs to check on stderr's content for possible errors
         */
        int errorID = Rules.isErrorTagPresentInMakeStdErr(msg);
        if (errorID != -1) {
             buff = new StringBuffer("Stderr output:\n");
             buff.append(msg);
            OLogger.warn("OUI-67215", 
                               new Object[]{StringResource.ERROR_STRINGS[errorID],
                                            buff.toString()});
        }
        
        buff = new StringBuffer(" Make Action done");
        OLogger.verbose(this,buff);
    }

    public String
    getApplicableDesc(String oracleHomePath, String owningComp) {
        String [] bundledCmds = getLocalMakeCommand(oracleHomePath);
        String makeCmd = bundledCmds[0];

        String makeTarget = this.getMakeTarget();
        StringBuffer completePathToMakeFile = new StringBuffer(oracleHomePath);
        completePathToMakeFile.append(File.separator);
        completePathToMakeFile.append(this.getChangeDirectory());
        completePathToMakeFile.append(File.separator);
        completePathToMakeFile.append(this.getMakeFile());
        String desc = this.nonApplicableDesc +
                      "\n" +
                      OLogger.getString("OUI-67155", 
                                       new Object[]{owningComp, makeTarget, 
                                                    completePathToMakeFile});
        return desc;
    }

    public boolean
    isNewFile(String oracleHomePath, String cookedPatchID, boolean beforeApply) {
        return false;
    }

    /* A function to give the caller specific command that will be used
     * to run the make command
     * The command is made from:
     *  1.$MAKE which is got from the OPatchProperty class, or "make "
     *  if it cannot be obtained
     *
     *  2."-f " + this.getMakeFile()
     *
     *  3.this.makeTarget
     *
     *  Note: also returns the directory where the command needs to be run
     */
    /* string[0] here is makeCmd, making
     * string[1] here is the directory string, making execution directory
     */
    protected String[]
    getLocalMakeCommand(String oracleHomePath){
        OPatchProperty opp = new OPatchProperty();
        String MAKE = "";
        try {
            MAKE = opp.getMakeCommand();
        } catch (NoSuchMethodException e) {
            // The fallback is used only when getMakeCommand throws NoSuchMethodException.
            MAKE = "make ";
        }
        String parentDir = this.getParentDirPath(oracleHomePath);
        StringBuffer chdir =new StringBuffer(oracleHomePath);
        chdir.append(File.separator);
        chdir.append(this.getChangeDirectory());

        String makeFileNoPath = this.getMakeFile();
        StringBuffer makeFileWithPath =new StringBuffer(chdir.toString());
        makeFileWithPath.append(File.separator);
        makeFileWithPath.append(makeFileNoPath);

        String target = this.getMakeTarget();
        StringBuffer buff = new StringBuffer(MAKE);
        buff.append(" -f ");
        buff.append(makeFileNoPath);
        buff.append(" ");
        buff.append(target);
        buff.append(" ");
        // ORACLE_HOME is passed as a make variable assignment, so the makefile sees the home path
        // that was given, whatever the environment holds.
        buff.append("ORACLE_HOME=");
        buff.append(oracleHomePath);

        String[] bundledCommands = new String[3];
        bundledCommands[0] = buff.toString();
        bundledCommands[1] = chdir.toString();

        return bundledCommands;
    }

    /* Another function to give the caller specific command that will be used
     * to run the make command, with $ORACLE_HOME in place of the real path
     * The command is made from:  
     *  1.$MAKE which is got from the OPatchProperty class, or "make "
     *  if it cannot be obtained
     *
     *  2."-f " + this.getMakeFile()
     *
     *  3.this.makeTarget
     *
     *  Note: also returns the directory where the command needs to be run
     */
    protected String[]
    getLocalMakeCommandEntryForMakeTxt(String oracleHomePath){
        OPatchProperty opp = new OPatchProperty();
        String MAKE = "";
        try {
            MAKE = opp.getMakeCommand();
        } catch (NoSuchMethodException e) {
            MAKE = "make ";
        }
        String parentDir = this.getParentDirPath(oracleHomePath);
        StringBuffer chdir = new StringBuffer("$ORACLE_HOME");
        chdir.append(File.separator);
        chdir.append(this.getChangeDirectory());

        String makeFileNoPath = this.getMakeFile();
        StringBuffer makeFileWithPath = new StringBuffer(chdir.toString());
        makeFileWithPath.append(File.separator);
        makeFileWithPath.append(makeFileNoPath);

        String target = this.getMakeTarget();
        StringBuffer buff = new StringBuffer(MAKE);
        buff.append(" -f ");
        buff.append(makeFileNoPath);
        buff.append(" ");
        buff.append(target);
        buff.append(" ");
        buff.append("ORACLE_HOME=");
        buff.append("$ORACLE_HOME");

        String[] bundledCommands = new String[3];
        bundledCommands[0] = buff.toString();
        bundledCommands[1] = chdir.toString();
        return bundledCommands;
    }
    

    public void
    runRemoteCommand(String oracleHomePath, 
                     boolean patchApply, 
                     String patchID,
                     String[] remoteNodes,
                     String localNode) throws RuntimeException {
    // Not Applicable to Make Action
    }
                            
    public String
    getRemoteCommand(String oracleHomePath, boolean patchApply) {
         return getRemoteCommand(oracleHomePath, patchApply, false);
    }

    public String
    getRemoteCommand(String oracleHomePath, boolean patchApply, boolean withEchoPostFix) {
        StringBuffer tmp = new StringBuffer("getRemoteCommand()");
        OLogger.debug(tmp);
        String[] bundledCmds = getLocalMakeCommand(oracleHomePath);
        String cmd = bundledCmds[0];
        String chDir = bundledCmds[1];
        StringBuffer buff = new StringBuffer("cd ");
        buff.append(chDir);
        buff.append("; ");
        buff.append(cmd);
        if (withEchoPostFix)
            buff.append(" || echo REMOTE_MAKE_FAILED::>&2");
        tmp = new StringBuffer("  getRemoteCommand() returns \"");
        tmp.append(buff.toString());
        tmp.append("\"");
        OLogger.debug(tmp);
        return buff.toString();
    }


    public String
    getRollbackScriptEntry(String oracleHomePath, String cookedPatchID)
        throws NullPointerException {

        OLogger.debug(new StringBuffer("MakeAction::getRollbackScriptEntry() begins"));
        StringBuffer rollbackStr = new StringBuffer("\n");
        StringBuffer buff = new StringBuffer(oracleHomePath);
        buff.append(File.separator);
        buff.append(this.getChangeDirectory());
        String changeDir = buff.toString();

        buff.append(File.separator);
        buff.append(this.getMakeFile());
        String makeFile = buff.toString();

        String          target = this.makeTarget;
        String          cmd = null;
        boolean         ok = true;
        String          msg = "";

        String cmds[] ={cmd};

        if(OPatchEnv.isWindows()){
            cmd = "cmd /C type " + makeFile;
            rollbackStr.append(cmd);
            rollbackStr.append("\n");
        }else{

            buff = new StringBuffer("make -f ");
            buff.append(makeFile);
            buff.append(" ");
            buff.append(target);
            buff.append(" ");
            buff.append("ORACLE_HOME=");
            buff.append(oracleHomePath);
            cmd = buff.toString();
            rollbackStr.append(cmd);
            rollbackStr.append("\n");
        }
        rollbackStr.append("\n");

        OLogger.debug(new StringBuffer("MakeAction::getRollbackScriptEntry() done"));
        return rollbackStr.toString();
    }

    public void
    printStdout(SystemCall.ExecReturn ret) {

        String cmd = ret.getCommand();
        int retCode = ret.getReturnCode();
        String stdoutMsg = ret.getNormalMessage();
        String stderrMsg = ret.getErrorMessage();

        StringBuffer tmp =
            new StringBuffer("\nMake result:\n");
        tmp.append("  Command: ");
        tmp.append(cmd);
        tmp.append("\n");
        tmp.append("  Returned code: ");
        tmp.append(retCode);
        tmp.append("\n");
        tmp.append("  Stdout output:\n");
        tmp.append(stdoutMsg);
        tmp.append("\n");
        tmp.append("  Stderr output:\n");
        tmp.append(stderrMsg);
        tmp.append("\n");
        OLogger.verbose("MakeAction",tmp);
    }
    

    /**equals()
     * 1. What to compare?
     *  1.1. makefile
     *  1.2. target
     *  1.3. changeDirectory: needs to be the same
     *  Note: we don't care too much about who is the parent of the file
     */
    public boolean
    equals(Object o) {
        if (o instanceof MakeAction) {
            String myMakeFile = this.getMakeFile();
            String myPath = this.getChangeDirectory();
            String myTarget = this.getMakeTarget();
            MakeAction ma = (MakeAction) o;
            String itMakeFile = ma.getMakeFile();
            String itPath = ma.getChangeDirectory();
            String itTarget = ma.getMakeTarget();
            if ((myMakeFile.equals(itMakeFile)) &&
                (myPath.equals(itPath))         &&
                (myTarget.equals(itTarget))) {
                return true;
            }
        }

        /* if not an instance of MakeAction or the member info differs
         */
        return false;
    } // end equals(Object)

    /**
     * The hash code implementation based on the class information
     * Note: The lengths of the makeFile, makeTarget and changeDirectory
     *       fields are used for computing the hashcode.
     */
    public int
    hashCode() {
        int result = 17;
        result = 37 * result + makeFile.length();
        result = 37 * result + makeTarget.length();
        result = 37 * result + changeDirectory.length();
        return result;
    } // end hashCode()
    
    public String
    getActionName() {
        return "MakeAction";
    }

    public String
    getActionDesc(){
        return "Build the binaries for the given target.";
    }

    public String
    getApplyDescription(String oracleHomePath) {
         return "Build the binaries for the given target.";
    }
    
   public String
    getChildPath(){
        return "";
    }

    public static void
    main(String[] args) {
        String oracleHomePath   = "C:\\oracle\\product\\10.1.0\\Db_1";
        String patchLocation    = "C:\\OPatch\\0118482";

        String changeDir = "tmp";
        String makeFile = "ins_rdbms.mk";
        String makeTarget = "ioracle";

        if (!OPatchEnv.isWindows()) {
            oracleHomePath = "/private/user_local/10g_home1";
            patchLocation= "/private/user/OPatch/Code/OPatch/0118482";
            
            changeDir = "rdbms/lib";
            makeFile = "ins_rdbms.mk";
            makeTarget = "ioracle";

        }
        int lineNumber = 0;

        try {
            MakeAction ma = new MakeAction(null, changeDir,makeFile,makeTarget,lineNumber);
            // Turns on OLogger debug output through OPatchACL's reflective call, so the checks in
            // applicable() are visible on the console.
            OPatchACL.invokeOLogger(ma,"setDebug",new Object[] { Boolean.valueOf(true) });
            String[] bundledCmds = ma.getLocalMakeCommand(oracleHomePath);
            String makeCmd = bundledCmds[0];
            String runDir = bundledCmds[1];
            System.out.println("Make Command: \"" + makeCmd + "\" under \"" +
                               runDir + "\"");

            boolean applicable = ma.applicable(oracleHomePath,patchLocation);
            if (applicable) {
                ma.apply(oracleHomePath, patchLocation);
            }
        } catch (Exception e) {
            System.out.println("ERROR: " + e.getMessage());
        }
    }// end method main
} // end class MakeAction

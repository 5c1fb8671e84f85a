/*
 * Patch action that puts one file from the patch into a jar under a home directory, where the jar
 * may sit inside other archives named in jarName and separated by ':'. Most methods first parse
 * jarName, jarPath and className into three parallel arrays: the archive names, their paths inside
 * the enclosing archive, and absolute extraction directories. Source, destination, backup and
 * rollback paths are then built from these arrays. Apply, backup for rollback, rollback and verify
 * group every action on the same root jar through the shared static JarActionTree and pass the
 * group to JarActionHelper. The checks applicable and rollbackable store a reason that the
 * matching get...Desc method returns later, so the check has to run first.
 */
package oracle.opatch;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import oracle.opatch.opatchactions.OrderedPatchAction;
import oracle.opatch.opatchlogger.OLogger;
import oracle.opatch.opatchprereq.ConflictHandler;
import oracle.opatch.wrappers.WrapperFactory;

/**
 * Each check, restore, propagation and conflict method parses the path fields again before use, so
 * the list fields always reflect the latest home path passed in.
 */
public class JarAction 
    extends OrderedPatchAction
    implements Restorable, 
               RemoteShellPropagate,
               ConflictDetectable,
               Verifiable
{
    /**
     * May hold several archive names, outermost first, such as "a.ear:b.war"; isMultiLevel and the
     * parser both split it on ':'.
     */
    private String jarName;         // name of the Jar file which contains the JarPath
    /**
     * Relative to the home directory and filtered once in the constructor; getParentDirPath joins
     * it to the home, and the tree lookups prefix it with a separator.
     */
    private String jarPath;         // path to the directory containing the Jar
    /**
     * Relative path that must contain each name from jarName in order, since the parser searches
     * for them one after another; the part after the last name is the file inside the innermost
     * archive.
     */
    private String className;       // path of the file to be inserted includes the full path

    /**
     * Written only by applicable when it returns false, and read by getApplicableDesc.
     */
    private String nonApplicableDesc;
    /**
     * Written only by rollbackable when it returns false, and read by getRollbackableDesc.
     */
    private String nonRollbackableDesc;
    /**
     * Holds the joined failure reasons from the two-argument backupForRollback, or whatever
     * setBackupForRollbackDesc was given.
     */
    private String backupForRollbackFailureDesc;

    /**
     * Per-action failure text, read from each action found in a failure map returned by
     * JarActionHelper when apply, rollback and backup build their exception messages.
     */
    private String errorMsg;

    /**
     * When true, applicable, rollbackable, apply, rollback and both backup methods ignore the home
     * path argument and use OPatchEnv.getOracleHome() in its place.
     */
    private boolean opatchBinary = false;
    /**
     * Selects the storage naming that rollbackable checks: the per-class _pre_ / _opatch_new_
     * files instead of the rollback directory.
     */
    private boolean builtFrom101 = false;
    /**
     * When set, apply and rollback skip this action and only log that it was already handled with
     * its group.
     */
    private boolean isAlreadyPatched = false;
    /**
     * Also skips apply and rollback, like isAlreadyPatched; the group run through the shared tree
     * covers such an action.
     */
    private boolean isDuplicate = false;
    private boolean isTriedToBackUp = false;
    private boolean backupZip = false;

    /**
     * These three arrays are assigned only by a successful parse, and each is one entry longer
     * than the number of nested archives. The last entry describes the file inside the innermost
     * archive. A failed parse leaves the arrays from the previous successful parse in place, or
     * null if there was none.
     */
    private String[] jarList;       // list containing jar file name and path to be used to create various commands
    private String[] jarPathList;   // list containing jar paths to be used to create various commands
    private String[] jarAbsPathList;// list containing jar absolute path without the jar file name

    /**
     * All three names are required, and any null one ends construction with a NullPointerException
     * before any field is set.
     */
    public JarAction(PatchComponent pc, String jarName, String jarPath, String className, int lineNumber)
                  throws NullPointerException, Exception
    {
        super( pc, lineNumber );

        if ( jarName == null || jarPath == null || className == null )
        {
            // The message collects one clause for each null argument, so an action with two null
            // names reports both.
            String errMsg = "The jar action is null";
           
            if (jarName == null) {
                errMsg = errMsg + "The jar name is null";
            }
            if (jarPath == null) {
                errMsg = errMsg + "The file path is null";
            }
            if (className == null) {
                errMsg = errMsg + "The file name is null";
            }

            NullPointerException ne = 
                new NullPointerException( errMsg ); 
            throw ne;
        }

        try
        {
            this.jarName     = jarName;
            // jarPath is filtered and className is turned into the platform's separator form here,
            // so every later path comparison and index search works on those stored forms.
            this.jarPath     = PatchObjectUtil.filterString(jarPath);
            this.className    = PatchObjectUtil.getPlatformDependentPath(className);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    public String getJarName()
    {
        return this.jarName;
    }

    public void setOPatchBinary(boolean value) {
        this.opatchBinary = value;
    }

    public boolean isOPatchBinary() {
        return opatchBinary;
    }

    public void setDuplicate(boolean value)
    {
        this.isDuplicate = value;
    }

    public boolean isDuplicate()
    {
        return isDuplicate;
    }

    public boolean isBackupZip() {
        return backupZip;
    }

    public void setBackupZip(boolean backupZip) {
        this.backupZip = backupZip;
    }

    public String getJarPath()
    {
        return this.jarPath;
    }

    public String getClassName()
    {
        return this.className;
    }

    /**
     * True for nested archives, such as "a.ear:b.war"; false for a single name such as "a.jar".
     */
    public boolean isMultiLevel()
    {
        return jarName.indexOf(":") != -1;
    }

    protected boolean isBuiltFrom101Home()
    {
        return builtFrom101;
    }

    public void setBuiltFrom101Home(boolean value)
    {
        this.builtFrom101 = value;
    }

    protected void setAlreadyPatched( boolean value )
    {
        this.isAlreadyPatched = value;
    }

    protected boolean isAlreadyPatched()
    {
        return isAlreadyPatched;
    }

    protected void setTriedToBackUp(boolean value)
    {
        this.isTriedToBackUp = true; // the flag is always switched on, whatever the argument
    }

    protected boolean isTriedToBackUp()
    {
        return isTriedToBackUp;
    }

    protected String getErrorMsg()
    {
        return errorMsg;
    }

    protected void setErrorMsg(String errorMsg)
    {
        this.errorMsg = errorMsg;
    }

    /**
     * Returns "" until a parse has succeeded, so callers that add it to a path before parsing get
     * the bare directory.
     */
    protected String getRootJarName()
    {
        if(jarList!=null && jarList[0] != null)
        	return jarList[0];
        else
        	return "";
    }
    
    /**
     * Never reports a new file, because the target is always an entry inside an existing archive.
     */
    @Override
    public boolean isNewFile(String oracleHomePath, String cookedPatchID, boolean beforeApply)
    {
        return false;
    }

    /**
    * Parses the jarName, className and jarPath into
    * jarList, jarPathList and jarAbsPathList.
    *
    * jarName holds the nested jars separated by ':'; each nested jar is
    * looked up inside className to split it into the path in front of the
    * jar and the remaining path. The last entry of the lists holds the
    * file inside the innermost jar.
    */
    private boolean initializeJarListJarPathList(
        String oracleHomePath, 
        String           jarName, 
        String           jarPath, 
        String           className)
    {
        // Worked example with separator "/", home "/oh", jarPath "lib", jarName "a.ear:b.war" and
        // className "lib/a.ear/web/b.war/com/X.class": the result is jarList [a.ear, b.war,
        // X.class] and jarPathList [/oh/lib, /web, /com]. jarAbsPathList starts with "/oh/lib" and
        // adds each later path to the one before it.
        StringBuffer buff = new StringBuffer("JarAction::processJarActionPaths()");
        OLogger.debug(buff);

        // split(":") on a name without a colon gives a single entry, so a plain jar goes through
        // the same loop once.
        String []tempJarList     = jarName.split(":");
        String []tempPathList    = new String[tempJarList.length] ; 
        String []tempAbsPathList = new String[tempJarList.length];       
        StringBuffer tmpB        = null;

        if ((tempJarList == null) || (tempJarList.length == 0 ))
        {
            buff = new StringBuffer("JarAction::processJarActionPaths(): tempJarList is NULL or zero, return false");
            OLogger.debug(buff);
            return false;
        }

        if (tempJarList.length > 0 )
        {
            // The first slot holds the absolute directory of the outermost archive, home joined
            // with jarPath. In the example this is "/oh/lib".
            tempPathList[0]     = getParentDirPath(oracleHomePath);
            tempAbsPathList[0]  = getParentDirPath(oracleHomePath); 
            String tmpClass         = className;
 
            // Each pass consumes className up to and including the current archive name, so the
            // next name is searched only in what follows it.
            for (int i = 0; i < tempJarList.length ; i++ )
            {
                tmpB    = new StringBuffer(tempJarList[i]);
                // indexOf finds the first occurrence, so a directory whose name contains the
                // archive name earlier in the path is matched instead; a name that is not found
                // fails the whole parse.
                int lindex = tmpClass.indexOf(tmpB.toString());

                if ((lindex != -1) && (!tmpClass.equals("")))
                {
                    String[] tmpPath = {tmpClass.substring(0,lindex), tmpClass.substring(lindex + tmpB.toString().length())};

                    // A trailing separator is dropped from the prefix, so "lib/" becomes "lib" and
                    // a lone "/" becomes "".
                    if (tmpPath[0].endsWith(File.separator))
                    {
                        if (tmpPath[0].length() > 1)
                        {
                            tmpPath[0] = tmpPath[0].substring(0,tmpPath[0].length() - 1);
                        }else{
                            tmpPath[0] = "";
                        }
                    }

                    if (tmpPath.length > 1 )
                    {
                        // set the tmpClass
                        if ( i == 0 )
                        {
                            // For the outermost archive the prefix (here "lib") is dropped,
                            // because slot 0 already holds the absolute directory from
                            // getParentDirPath. Only the remainder "/web/b.war/com/X.class" is
                            // kept for the next pass.
                            tmpClass     = tmpPath[1];
                        }else{
                            // For a nested archive the prefix is its path inside the enclosing
                            // archive ("/web" for b.war), and the absolute path adds it to the
                            // enclosing archive's absolute path.
                            tempPathList[i] = tmpPath[0];
                            StringBuffer ap = new StringBuffer(tempAbsPathList[i-1]);
                            ap.append(File.separator);
                            ap.append(tempPathList[i]);
                            tempAbsPathList[i] = ap.toString();
                        
                            tmpClass     = tmpPath[1];
                        }                          
                    }else{
                        buff = new StringBuffer("JarAction::processJarActionPaths(): tmpPath length is <= 1, return false");
                        OLogger.debug(buff);
                        return false;
                    }                    
                }else{
                    buff = new StringBuffer("JarAction::processJarActionPaths(): Can't find substring \"");
                    buff.append(tmpB.toString())
                        .append("\" inside \"")
                        .append(tmpClass)
                        .append("\"")
                        .append(" or className is blank string. ");
                    OLogger.debug(buff);
                    return false;
                }
            }// end of for loop

            // One extra slot is added to hold the file inside the innermost archive.
            jarList        = new String[tempJarList.length + 1];
            jarPathList    = new String[tempJarList.length + 1];
            jarAbsPathList = new String[tempJarList.length + 1];

            for (int i = 0 ;i < tempJarList.length ; i++)
            {
                jarList[i]        = tempJarList[i];
                jarPathList[i]    = tempPathList[i];
                jarAbsPathList[i] = tempAbsPathList[i];
            }

            // The leftover "/com/X.class" is split at its last separator into name "X.class" and
            // path "/com". A leftover without a separator gives an empty path.
            int lindex = tmpClass.lastIndexOf(File.separator);
            jarList[tempJarList.length]     = tmpClass.substring(lindex + 1);
            if (lindex >= 0)
            {
               jarPathList[tempJarList.length] = tmpClass.substring(0,lindex);
            }else{
               jarPathList[tempJarList.length] = "";
            }

            // The separator and inner path are added only when the inner path is non-empty, so a
            // file at the archive root keeps the innermost archive's absolute path unchanged.
            StringBuffer ap = new StringBuffer(jarAbsPathList[tempJarList.length-1]);
            if (!jarPathList[tempJarList.length].equals(""))
            {
                ap.append(File.separator);
                ap.append(jarPathList[tempJarList.length]);
            }
            jarAbsPathList[tempJarList.length] = ap.toString();

            buff = new StringBuffer("JarAction::processJarActionPaths(): return true for successful parsing Jar path");
            OLogger.debug(buff);
            return true;
        }else{
            buff = new StringBuffer("JarAction::processJarActionPaths(): tempJarList is <= zero, return false");
            OLogger.debug(buff);
            return false;
        }
    }

    @Override
    public String getChildPath()
    {
        // className is split on the last archive name, which split reads as a regular expression,
        // and the last piece is returned. In the example, splitting on "b.war" gives
        // "/com/X.class". The lists are not used, so this works before any parse.
        String[] tempJarList    = jarName.split(":");
        String[] tempChildClass = className.split(tempJarList[tempJarList.length-1]);     

	    String childPath        = tempChildClass[tempChildClass.length-1];	

	    return childPath;
    }

    /**
     * Builds the outer jar path, then one ":"-separated segment for each nested archive. The
     * example gives "/oh/lib/a.ear:/web/b.war", and a single-level jar gives just "/oh/lib/a.ear".
     * getParentFilePath parses again, so the lists here come from the same home path.
     */
    public String getCompleteFileListPath(String oracleHomePath)
    {
        if (!initializeJarListJarPathList(oracleHomePath, this.jarName, this.jarPath, this.className))
        {
            StringBuffer buff = new StringBuffer("ProcessJarActionPaths() returned false");               
            OLogger.debug(buff);
            return "";
        }        

        StringBuffer buff = new StringBuffer(getParentFilePath(oracleHomePath));

        // The loop stops before the last slot, so the file inside the innermost archive is never
        // part of this path.
        for (int i = 1; i < jarList.length - 1; i ++)
        {
            buff.append(":");
            if (!jarPathList[i].equals("") && ! jarPathList[i].startsWith(File.separator)) 
            {
                buff.append(File.separator);
            }

            buff.append(jarPathList[i]);

            // A separator goes between path and name unless the name already starts with one or
            // the path already ends with one. An empty path always gets one.
            if (!jarList[i].startsWith(File.separator) && 
                 (jarPathList[i].equals("") || !jarPathList[i].endsWith(File.separator)))
            {
                buff.append(File.separator);
            }

            buff.append(jarList[i]);
        }

        OLogger.debug(new StringBuffer("JarAction::getCompleteFileListPath() returns :" + buff.toString()));
        return buff.toString();
    }

    /**
     * A failed parse is only logged, so the result then uses the root name from an earlier
     * successful parse, or "" if none exists.
     */
    @Override
    public String getParentFilePath(String oracleHomePath)
    {
        if (!initializeJarListJarPathList(oracleHomePath, this.jarName, this.jarPath, this.className))
        {
            StringBuffer buff = new StringBuffer("ProcessJarActionPaths() returned false");                
            OLogger.debug(buff);
        }
        StringBuffer buff = new StringBuffer(getParentDirPath(oracleHomePath));
        buff.append(File.separator);
        buff.append(getRootJarName());

        return buff.toString();
    }

    /**
     * Joins the home and jarPath with one separator, unless jarPath already starts with one. "/oh"
     * and "lib" give "/oh/lib"; a null or empty home gives "/lib". A home that ends with a separator
     * loses it first, so "/oh/" gives "/oh/lib" too.
     */
    public String getParentDirPath(String oracleHomePath)
    {
        StringBuffer tmpB = new StringBuffer();

        if (oracleHomePath == null)
        {
            oracleHomePath ="";
        }

        if (oracleHomePath.equals("") || !oracleHomePath.endsWith(File.separator))
        {
            tmpB.append(oracleHomePath);
        }
		
        if (oracleHomePath.endsWith(File.separator))            
        {
            tmpB.append(oracleHomePath.substring(0,oracleHomePath.length() - 1));
        }
        
        if (!jarPath.startsWith(File.separator))
        {
            tmpB.append(File.separator);
            tmpB.append(jarPath);
        }else{
            tmpB.append(jarPath);
        }
        
        return tmpB.toString();
    }

    /**
     * Returns one pair per action: the path inside the innermost archive, and the ':'-joined
     * archive chain from getCompleteFileListPath.
     */
    @Override
    public ArrayList getFilesTouched(String oracleHomePath)
    {
        String [] entry = new String[2]; // 0 -> child path, 1 -> complete file list path
		
        entry[0] = getChildPath();
		entry[1] = getCompleteFileListPath(oracleHomePath);
     
        ArrayList files = new ArrayList();
        files.add(entry);
        return files;
    }


    /**
     * Drops the first character of the child path, normally its leading separator, and on Windows
     * turns backslashes into '/'. For example "/com/X.class" becomes "com/X.class", the entry name
     * form used inside a jar.
     */
    public String getClassPath()
    {
        String temp = getChildPath();
        if (temp != null)
        {
            temp = temp.substring(1);

            if (File.separator.equals("\\"))
            {
                temp = temp.replace(File.separatorChar, '/');
            }

            return temp;
        }else{
            return "";
        }      
    }
 
    /**
     * The patch keeps the new file under "files" at the same relative path as className. Patch
     * "/p" gives "/p/files/lib/a.ear/web/b.war/com/X.class"; a null patch path starts the result
     * with a separator.
     */
    public String getSourceFile(String patchPath)
    {
        if (patchPath == null) patchPath = File.separator;

        StringBuffer buff = new StringBuffer(patchPath);
        buff.append(File.separator);
        buff.append("files");
        buff.append(File.separator);
        buff.append(this.className);
 
        return buff.toString();
    }

    /**
     * Returns the size of the source file in the patch, or 0 if it is missing.
     */
    @Override
    public long getSpaceNeeded( String patchLocation) {
        Path f = WrapperFactory.getNioServiceWrapper().getPath(getSourceFile(patchLocation));
        // An empty patch location also gives 0, even when the built path happens to exist relative
        // to the working directory.
        if (!Files.exists(f) || patchLocation.isEmpty())
            return 0;
        try{
            return Files.size(f);
        } catch (IOException e) {
            OLogger.debug("Cannot get file size. " + f.toAbsolutePath().toString());
            return 0;
        }
    }

    /**
     * getParentFilePath is called here with the literal "%ORACLE_HOME%" home, so printing an
     * action reparses it and leaves the list fields built from that placeholder until the next
     * parse.
     */
    @Override
    public String toString()
    {
        StringBuffer buff = new StringBuffer();
        buff.append("[JarAction: jarName=\"").append(this.jarName)
            .append("\", path=\"").append(this.jarPath)
            .append("\", className=\"").append(this.className)
            .append("\", lineNumber=\"").append(this.lineNumber)            
            .append("\", parentPath=\"").append(getParentFilePath("%ORACLE_HOME%"))
            .append("\", childPath=\"").append(getChildPath())
            .append("\", classPath=").append(getClassPath())
            .append("\", jarList=\"");

        if (jarList == null)
        {
            buff.append("NULL jarList");
        }else{
            for (int i=0; i < jarList.length; i++)
            {
                buff.append("'").append(jarList[i]).append("', ");
            }
        }

        buff.append("\", jarAbsPathList=\"");
        if (jarAbsPathList == null)
        {
            buff.append("NULL jarAbsPathList");
        }else{
            for (int i=0; i < jarAbsPathList.length; i++)
            {
                buff.append("'").append(jarAbsPathList[i]).append("', ");
            }
        }
        
        buff.append("\", jarPathList=\"");
        if (jarPathList == null)
        {
            buff.append("NULL jarPathList");
        }else{
            for (int i=0; i < jarPathList.length; i++)
            {
                buff.append("'").append(jarPathList[i]).append("', ");
            }
        }  
 
        buff.append("\", sourcePath=\"").append(getSourceFile("%patch_path%"));
 
        buff.append("\" opatchBinary=\"")
            .append(opatchBinary);
        buff.append("\" rawJarAction=\" ")
            .append(getRawActionEntry())
            .append("\"]");
        return buff.toString();
    }

    /**
     * Checks that the whole root jar can be copied into the backup directory. A failed parse, an
     * unreadable source or a directory source returns false; otherwise the backup's parent
     * directory is created if needed and must be writable.
     */
    @Override
    public boolean restorable(
            String oracleHomePath,
            String cookedPatchID)
    {
        StringBuffer buff = new StringBuffer("JarAction::restorable()");
        OLogger.debug(buff);

        buff = new StringBuffer("  Action details: jarName = \"");
        buff.append(this.jarName);
        buff.append("\", jarPath = \"");
        buff.append(this.jarPath);
        buff.append("\", className = \"");
        buff.append(this.className);
        buff.append("\"");
        OLogger.debug(buff);

        if (!initializeJarListJarPathList(oracleHomePath, this.jarName, this.jarPath, this.className))
        {
            buff = new StringBuffer("JarAction::restorable(): jarName = \"");
            buff.append(this.jarName);
            buff.append("\", jarPath = \"");
            buff.append(this.jarPath);
            buff.append("\", className = \"");
            buff.append(this.className);
            buff.append("\", return false.");
            OLogger.debug(buff);
            return false;
        }

        // The source is the live outermost archive, home/jarPath/jarList[0], such as
        // "/oh/lib/a.ear".
        StringBuffer path = new StringBuffer(getParentDirPath(oracleHomePath));
        path.append(File.separator);
        path.append(jarList[0]);        
        String src = path.toString();

        // The destination is built from the raw jarName, so a multi-level name keeps its
        // ':'-joined form in this path.
        path = new StringBuffer(OPatchEnv.getBackupDirectoryPath(oracleHomePath, cookedPatchID));
        path.append(File.separator)
            .append(this.jarPath)
            .append(File.separator)
            .append(this.jarName);
        String dst = path.toString();

        Path srcFile = WrapperFactory.getNioServiceWrapper().getPath(src);
        Path dstFile = WrapperFactory.getNioServiceWrapper().getPath(dst);

        // a missing source is accepted, an unreadable one or a directory is not
        if ((!Files.exists(srcFile) || Files.isReadable(srcFile)) && !Files.isDirectory(srcFile)) 
        {
            Path parentFile = dstFile.getParent();

            if (!Files.exists(parentFile))
            {
                try {
                    Files.createDirectories(parentFile);
                } catch (IOException e) {
                    OLogger.debug(e.getMessage());
                }
            }           
            if (Files.exists(parentFile) && Files.isWritable(parentFile))
            {
                return true;
            }else{
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Copies the live root jar to backup/jarPath/jarList[0]. Both a failed parse and a missing or
     * unreadable source throw, so restore cannot later find a partial backup from this call.
     */
    @Override
    public void backupForRestore(
            String oracleHomePath,
            String cookedPatchID)
            throws RuntimeException
    {
        StringBuffer buff = new StringBuffer("JarAction::backupForRestore()");
        OLogger.debug(buff);

        buff = new StringBuffer("JarAction::backupForRestore(): ");
        buff.append("jarName=\"").append(this.jarName)
            .append("\", jarPath=\"").append(this.jarPath)
            .append("\", className=\"").append(this.className)
            .append("\"");
        OLogger.debug(buff);

        if (!initializeJarListJarPathList(oracleHomePath, this.jarName, this.jarPath, this.className))
        {
            buff = new StringBuffer("JarAction::backupForRestore(): ");
            buff.append("Cannot parse the Jar path, jarName=\"").append(this.jarName)
                .append("\", jarPath=\"").append(this.jarPath)
                .append("\", className=\"").append(this.className)
                .append("\"");
            OLogger.debug(buff);

            throw new RuntimeException(buff.toString());
        }

        StringBuffer path = new StringBuffer(getParentDirPath(oracleHomePath));
        path.append(File.separator)
            .append(jarList[0]);
        String src = path.toString();

        path = new StringBuffer(OPatchEnv.getBackupDirectoryPath(oracleHomePath, cookedPatchID));
        path.append(File.separator)
                .append(this.jarPath)
                .append(File.separator)
                .append(jarList[0]);
        String dst = path.toString();

        Path srcFile = WrapperFactory.getNioServiceWrapper().getPath(src);
        Path dstFile = WrapperFactory.getNioServiceWrapper().getPath(dst);
        // copy the src File to dstFile
        if (!Files.exists(srcFile) || !Files.isReadable(srcFile)) {
            buff = new StringBuffer("JarAction::backupForRestore(): source file \"");
            buff.append(src)
                    .append("\" not exist, do not back up");
            OLogger.debug(buff);
            throw new RuntimeException(buff.toString());
        } else {
            try {
                buff = new StringBuffer("JarAction::backupForRestore(): copy file from \"");
                buff.append(src).append("\" to \"").append(dst).append("\"");
                OLogger.debug(buff);
                SystemCall.backupFile(srcFile, dstFile);
            } catch (RuntimeException e) {
                throw e;
            }
        }
    }

    /**
     * Copies the root jar back from the backup directory of sessionID into the home. A failed
     * parse returns quietly, a missing backup copies nothing, and a copy failure is only logged as
     * warning OUI-67004.
     */
    @Override
    public void restore(
            String oracleHomePath,
            String sessionID,
            boolean apply,
            boolean rollback,
            String cookedPatchID)
            throws RuntimeException
    {
        // restore the Jar

        if (!initializeJarListJarPathList(oracleHomePath, this.jarName, this.jarPath, this.className))
        {
            return;
        }

        // The backup path matches the one backupForRestore writes: jarPath then the root name,
        // under the backup directory.
        StringBuffer buff = new StringBuffer(OPatchEnv.getBackupDirectoryPath(oracleHomePath, sessionID));
        buff.append(File.separator)
            .append(this.jarPath)
            .append(File.separator)
            .append(getRootJarName());
        String absJarName = buff.toString();

        buff = new StringBuffer(getParentDirPath(oracleHomePath));
        buff.append(File.separator)
            .append(getRootJarName());
        String origJarName = buff.toString();

        Path srcFile = WrapperFactory.getNioServiceWrapper().getPath(absJarName);
        Path dstFile = WrapperFactory.getNioServiceWrapper().getPath(origJarName);
        // copy the backup file to origJarName
        try {
            // A missing or unreadable backup leaves the live jar as it is, without any message.
            if (Files.exists(srcFile) && Files.isReadable(srcFile)) {
                SystemCall.backupFile(srcFile, dstFile);
            }
        } catch (RuntimeException e) {
            OLogger.warn("OUI-67004",new Object[]{
                    dstFile.toString(), srcFile.toString(), e.getMessage()
            });
        }
    }

    /**
     * Returns the path of the root jar that is backed up for restore.
     */
    @Override
    public String getBackupForRestoreDesc(
            String oracleHomePath,
            String cookedPatchID)
    {
        // Names the live root jar that backupForRestore copies. On a failed parse the debug text
        // is returned in its place.
        StringBuffer buff = new StringBuffer();

        if (!initializeJarListJarPathList(oracleHomePath, this.jarName, this.jarPath, this.className))
        {
            buff = new StringBuffer("JarAction::getBackupForRestoreDesc: jarName = \"");

            buff.append(this.jarName)
                .append("\", jarPath = \"")
                .append(this.jarPath)
                .append("\", className = \"")
                .append(this.className)
                .append("\", return false.");
            OLogger.debug(buff);
            return buff.toString();
        }

        buff.append(getParentDirPath(oracleHomePath))
            .append(File.separator)
            .append(jarList[0]);

        return buff.toString();
    }

    /**
     * Returns true only when the saved copy and the live root jar pass the checks below, and
     * records the reason in nonRollbackableDesc before each false return that has one. A failed
     * parse returns false without a reason.
     */
    @Override
    public boolean rollbackable(
        String oracleHomePath, 
        String cookedPatchID)
    {
        if (this.isOPatchBinary())
        {
            // if this is being called from opatch, simply
            // override the oracleHomePath
            oracleHomePath = OPatchEnv.getOracleHome();
        }

        StringBuffer buff = new StringBuffer("JarAction::rollbackable()");
        OLogger.debug(buff);

        buff = new StringBuffer("  Action details: jarName = \"");

        if (jarName != null)
        {
            buff.append(this.jarName);
        }
          
        buff.append("\", jarPath = \"");

        if (jarPath != null)
        {
            buff.append(this.jarPath);
        }
        
        buff.append("\", className = \"");

        if (className != null)
        {
            buff.append(this.className);
        }
        
        buff.append("\"");
        OLogger.debug(buff);

        if (!initializeJarListJarPathList(oracleHomePath, this.jarName, this.jarPath, this.className))
        {
            buff = new StringBuffer("JarAction::rollbackable(): jarName = \"");
            buff.append(this.jarName);
            buff.append("\", jarPath = \"");
            buff.append(this.jarPath);
            buff.append("\", className = \"");
            buff.append(this.className);
            buff.append("\", return false.");
            OLogger.debug(buff);
            return false;
        }

        // Homes built from the older layout keep the saved class beside the jar path in
        // .patch_storage, named <class>_<jarName>_pre_<id>, with _opatch_new_ in place of _pre_ as
        // the alternative.
        if (isBuiltFrom101Home())
        {
            // the _pre_ file is located at
            // <ORACLE_HOME>/.patch_storage/<cookedPatchID>/<jarPath>/<class>_<jarName>_pre_<cookedPatchID>
            String pathJarName = jarPath + File.separator + jarName;
            // className must start with jarPath, a separator and jarName, because their combined
            // length is cut off to get the class part. A shorter className throws
            // StringIndexOutOfBoundsException.
            String justClassName = className.substring(pathJarName.length());

            StringBuffer path = new StringBuffer(oracleHomePath);
            path.append(File.separator).append(".patch_storage").append(File.separator).append(cookedPatchID)
                .append(File.separator).append(jarPath).append(File.separator)
                .append(justClassName).append("_").append(jarName);
            String preFileName = path.toString() + "_pre_" + cookedPatchID;
            Path preF = WrapperFactory.getNioServiceWrapper().getPath(preFileName);

            if (!Files.exists(preF))
            {
                // if _pre_ isn't there, we look for a _opatch_new_ file
                String newFileName = path.toString() + "_opatch_new_" + cookedPatchID;
                Path newF = WrapperFactory.getNioServiceWrapper().getPath(newFileName);

                if (!Files.exists(newF))
                {
                    buff = new StringBuffer("Jar Action: Source file \"");
                    buff.append(preF.toAbsolutePath().toString());
                    buff.append("\" does not exists.");
                    nonRollbackableDesc = buff.toString();

                    return false;
                }
            } else {
                // _pre_ exists, check whether it is readable
                // and whether it is a directory
                if (!Files.isReadable(preF))
                {
                    buff = new StringBuffer("Jar Action: Source file \"");
                    buff.append(preF.toAbsolutePath().toString());
                    buff.append("\" is not readable.");
                    nonRollbackableDesc = buff.toString();

                    return false;
                }else if (Files.isDirectory(preF))
                {
                    buff = new StringBuffer("Jar Action: Source file \"");
                    buff.append(preF.toAbsolutePath().toString());
                    buff.append("\" is a directory.");
                    nonRollbackableDesc = buff.toString();

                    return false;
                }
            }

            // either the _pre_ file or the _opatch_new_ file exists
            return true;
        }

        // The later layout needs the patch storage directory for this patch. When
        // checkPatchStorageExist rejects it, the reason names its absolute path.
        String psCookedPatchIDPath = OPatchEnv.getPatchStorageDirectoryPath(oracleHomePath, cookedPatchID);

        boolean isPSExist = checkPatchStorageExist(psCookedPatchIDPath);

        if ( !isPSExist )
        {
            buff = new StringBuffer("Jar Action: Directory \"");

            buff.append(WrapperFactory.getNioServiceWrapper().getPath(psCookedPatchIDPath).toAbsolutePath().toString())
                .append("\" does not exists or is not readable. ");

            nonRollbackableDesc = buff.toString(); 
            return false;
        }

        buff = new StringBuffer("JarAction::rollbackble() : calling OPatchEnv.getRollbackDirectoryPath()");
        OLogger.debug(buff);

        // The saved file is expected at rollback directory/className, the same relative path as in
        // the home.
        StringBuffer path = new StringBuffer(OPatchEnv.getRollbackDirectoryPath(oracleHomePath, cookedPatchID));
        path.append(File.separator);
        path.append(className);

        buff = new StringBuffer("JarAction::rollbackable() : path = \"");
        buff.append(path);
        buff.append("\"");
        OLogger.debug(buff);

        String src = path.toString();

        String parentPath = getParentDirPath(oracleHomePath);

        buff = new StringBuffer("JarAction::rollbackable() : parentPath = \"");
        buff.append(parentPath);
        buff.append("\"");
        OLogger.debug(buff);

        path = new StringBuffer(parentPath);
        path.append(File.separator);
        path.append(jarList[0]);

        buff = new StringBuffer("JarAction::rollbackable() : parentPath changes to \"");
        buff.append(parentPath);
        buff.append("\"");
        OLogger.debug(buff);

        String dst = path.toString();

        Path srcFile = WrapperFactory.getNioServiceWrapper().getPath(src);
        Path dstFile = WrapperFactory.getNioServiceWrapper().getPath(dst);

        // check on destination
        if ( !Files.exists(dstFile) || !Files.isReadable(dstFile)) {
            buff = new StringBuffer("Jar Action: Destination file \"");
            buff.append(dst);
            buff.append("\", does not exist or is not readable.");

            nonRollbackableDesc = buff.toString();
            return false;
        }else{
            // check the dst file on whether it is a directory?
            if(Files.exists(dstFile) && Files.isDirectory(dstFile))
            {
                buff = new StringBuffer("Jar Action: Destination file \"");
                buff.append(dstFile.toAbsolutePath().toString());
                buff.append("\" is a directory.");

                nonRollbackableDesc = buff.toString();
                return false;
            }
        }

        // check on source entry, a missing source is accepted
        if ( Files.exists(srcFile) && !Files.isReadable(srcFile))
        {
            buff = new StringBuffer("Jar Action: Source file \"");
            buff.append(src);
            buff.append("\", does not exist or is not readable.");

            nonRollbackableDesc = buff.toString();
            return false;
        }else{
            // check the src file on whether it is a directory?
            boolean isDirectory = Files.isDirectory(srcFile);
            if(isDirectory)
            {
                buff = new StringBuffer("Jar Action: Source file \"");
                buff.append(srcFile.toAbsolutePath().toString());
                buff.append("\" is a directory.");

                nonRollbackableDesc = buff.toString();
                return false;
            }

            // make sure the directory is there
            Path parentFile = srcFile.getParent();

            if (!Files.exists(parentFile))
            {
                try {
                    Files.createDirectories(parentFile);
                } catch (IOException e) {
                    OLogger.debug(e.getMessage());
                }
            }

            // check on read permission
            if (Files.exists(parentFile) && Files.isReadable(parentFile)) {
                buff = new StringBuffer("JarAction::rollbackable() return true");
                OLogger.debug(buff);
                return true;
            } else {
                buff = new StringBuffer("Jar Action: Cannot mkdirs on \"");
                try {
                    buff.append(parentFile.toAbsolutePath().normalize().toString());
                } catch (Exception e) {
                }
                buff.append("\".");

                nonRollbackableDesc = buff.toString();
                return false;
            }
        }
    }

    /**
     * Produces shell lines that rebuild the jar from the backup: extract each nested archive level
     * by level, copy the saved file over the extracted one, then update the archives from the
     * innermost outward. A failed parse returns just "\n".
     */
    @Override
    public String getRollbackScriptEntry(
        String oracleHomePath, 
        String cookedPatchID)
        throws NullPointerException
    {
        StringBuffer buff = new StringBuffer("JarAction::getRollbackScriptEntry()");
        OLogger.debug(buff);

        buff = new StringBuffer("JarAction::getRollbackScriptEntry(): ");
        buff.append("jarName=\"").append(this.jarName)
            .append("\", jarPath=\"").append(this.jarPath)
            .append("\", className=\"").append(this.className)
            .append("\"");
        OLogger.debug(buff);

        StringBuffer rollbackStr = new StringBuffer("\n");

        if (!initializeJarListJarPathList(oracleHomePath, this.jarName, this.jarPath, this.className))
        {
            buff = new StringBuffer("JarAction::getRollbackScriptEntry(): ");
            buff.append("Cannot parse the Jar path, jarName=\"").append(this.jarName)
                .append("\", jarPath=\"").append(this.jarPath)
                .append("\", className=\"").append(this.className)
                .append("\"");
            OLogger.debug(buff);

            return rollbackStr.toString();
        }

        boolean isWindow = OPatchEnv.isWindows();

        StringBuffer jarCommand = null;

        String[] systemCommand  = null; 
        Path dstClassFile      = null;

        // extract the nested jars, copy the backup file in place
        // and update the jars back from the innermost one

        StringBuffer path = new StringBuffer(OPatchEnv.getRollbackDirectoryPath(oracleHomePath, cookedPatchID));
        path.append(File.separator);
        path.append(className);
        String src = path.toString();


        // The destination is the live root jar; it is only logged here, because the commands
        // address every level through jarAbsPathList.
        path = new StringBuffer(getParentDirPath(oracleHomePath));
        path.append(File.separator);
        path.append(jarList[0]);

        String dst = path.toString();

        Path srcFile = WrapperFactory.getNioServiceWrapper().getPath(src);

        StringBuffer tmp = new StringBuffer("JarAction::getRollbackScriptEntry() extract file \"");
        tmp.append(src)
            .append("\" to jar file ")
            .append(dst)
            .append("\"");
        OLogger.debug(tmp);

        systemCommand = new String[2];

        try
        {
            // Pass i runs in directory jarAbsPathList[i] and extracts entry i+1 from archive i. In
            // the example, pass 0 gives "cd /oh/lib", then the extract prefix with "/oh/lib/a.ear
            // /web/b.war".
            for (int i = 0; i < jarList.length - 1; i++)
            {
                jarCommand = new StringBuffer(OPatchEnv.getJarCommand_ExtractOption());

                if (!jarAbsPathList[i].equals(""))
                {
                    jarCommand      
                        .append(jarAbsPathList[i])
                        .append(File.separator);    
                }

                jarCommand.append(jarList[i])
                          .append(" ");

                if (!jarPathList[i+1].equals(""))
                {
                    jarCommand      
                        .append(jarPathList[i+1])
                        .append(File.separator);  
                }  

                jarCommand.append(jarList[i+1]);

                systemCommand[0] = jarCommand.toString();
                String runDir    = jarAbsPathList[i];

                rollbackStr.append("cd ")
                           .append(runDir)
                           .append("\n")
                           .append(systemCommand[0])
                           .append("\n");
            }

            // The extracted target sits at the innermost absolute path plus the file name, and the
            // saved copy is written over it.
            StringBuffer tmpJarPath = new StringBuffer(jarAbsPathList[jarList.length-1]);
            tmpJarPath.append(File.separator)
                      .append(jarList[jarList.length-1]);

            dstClassFile            = WrapperFactory.getNioServiceWrapper().getPath(tmpJarPath.toString());

            // On Unix the leading backslash makes the shell skip any alias for cp, and -f
            // overwrites the file; on Windows copy /Y does the same without asking.
            if (isWindow)
            {
                rollbackStr.append("copy /Y ");
            }else{    
                rollbackStr.append("\\cp -f ");
            }

            rollbackStr.append(srcFile.toString())
                       .append(" ")
                       .append(dstClassFile.toString());

            // Updates run from the innermost archive outward, because an inner archive must hold
            // the new file before it is added back to its parent. For the example: X.class into
            // b.war, then b.war into a.ear, each with -C pointing at the parent's directory.
            for (int i = jarList.length-1; i > 0; i--)
            {
                jarCommand = new StringBuffer(OPatchEnv.getJarCommand_UpdateOption());

                if (!jarAbsPathList[i-1].equals(""))
                {
                    jarCommand      
                        .append(jarAbsPathList[i-1])
                        .append(File.separator);       
                }

                jarCommand.append(jarList[i-1])
                          .append(" -C ")
                          .append(jarAbsPathList[i-1])
                          .append(" ");   

                if (!jarPathList[i].equals(""))
                {
                    jarCommand      
                        .append(jarPathList[i])
                        .append(File.separator);   
                }             

                jarCommand.append(jarList[i]);

                systemCommand[0] = jarCommand.toString();

                String runDir = jarAbsPathList[i-1];
                rollbackStr.append("\n")
                           .append("cd ")
                           .append(runDir)
                           .append("\n")
                           .append(systemCommand[0]);
            } 
        }catch(Exception e)
        {
        } 
        OLogger.debug(new StringBuffer("JarAction::getRollbackScriptEntry() done"));
        return rollbackStr.toString();
    }

    protected String [] getJarList() 
    {
        return this.jarList;
    }

    protected String [] getJarPathList()
    {
        return this.jarPathList;
    }

    /**
     * determine if it is applicable or not
     * @param oracleHomePath the oracle home path
     * @param patchLocation the patch location
     */
    @Override
    public boolean applicable(
        String oracleHomePath,
        String patchLocation) {

        // Returns true only when the patch file exists, is readable and non-empty, and the live
        // root jar exists and OPatchSessionHelper.CanWrite accepts it. Each false return first
        // stores its reason in nonApplicableDesc.
        if (this.isOPatchBinary())
        {
            // if this is being called from opatch, simply
            // override the oracleHomePath
           
           oracleHomePath = OPatchEnv.getOracleHome();
        }

        StringBuffer buff = new StringBuffer("JarAction::applicable() ");
        OLogger.debug(buff);

        buff = new StringBuffer("  class name = \"");
        buff.append(this.className)
            .append("\"");
        OLogger.debug(buff);

        // parse the jar paths, return false if that fails
        if (!initializeJarListJarPathList(oracleHomePath, this.jarName, this.jarPath, this.className))
        {
            buff = new StringBuffer("  processJarActionPaths() returns false");
            OLogger.debug(buff);

            buff = new StringBuffer("Jar action could not be processed, hence the action is not applicable.");
            nonApplicableDesc = buff.toString();

            return false;
        }

        // The source is the file under the patch's files directory, and the destination is the
        // outermost live archive.
        String src = getSourceFile(patchLocation);

        StringBuffer tmpB = new StringBuffer(getParentDirPath(oracleHomePath));
        tmpB.append(File.separator);
        tmpB.append(jarList[0]);

        String dst = tmpB.toString();

        buff = new StringBuffer("  Action details: src = \"");
        buff.append(src);
        buff.append("\", dst = \"");
        buff.append(dst);
        buff.append("\"");
        OLogger.debug(buff);

        Path srcFile = WrapperFactory.getNioServiceWrapper().getPath(src);
        Path dstFile = WrapperFactory.getNioServiceWrapper().getPath(dst);

        buff = new StringBuffer("  checking on source ");
        buff.append(src);
        OLogger.debug(buff);
        // check on source
        if (Files.exists(srcFile) && Files.isReadable(srcFile)) {
            // A size that cannot be read stays 0, so an IO error is treated like an empty file and
            // rejected.
            long srcFileSize =0;
            try {
                srcFileSize = Files.size(srcFile);
            } catch (IOException e) {
                OLogger.debug(e.getMessage());
            }
            if (srcFileSize <= 0L) {
                buff = new StringBuffer("Jar Action: Source File \"");
                buff.append(src)
                        .append("\" is a zero-byte file");

                nonApplicableDesc = buff.toString();

                return false;
            }
        } else {
            buff = new StringBuffer("Jar Action: Source File \"");
            buff.append(src);
            buff.append("\" does not exists or is not readable");

            nonApplicableDesc = buff.toString();

            return false;
        }

        // Only the outermost archive is checked; nested archives are not opened here.
        buff = new StringBuffer("  checking on destination ");
        buff.append(dst);
        OLogger.debug(buff);
        // now check on destination
        if(!Files.exists(dstFile) || !OPatchSessionHelper.CanWrite(oracleHomePath, dstFile) )
        {
            buff = new StringBuffer("Jar Action: Destination File \"");
            buff.append(dst);
            buff.append("\" does not exists or is not writeable");

            nonApplicableDesc = buff.toString();

            return false;
        }

        return true;
    } 

    /**
     * Helper method to dump the content of the jar
     */
    public static void dumpJarEntry(JarFile f)
    {
        if (f != null)
        {
            StringBuffer buff = new StringBuffer("JarFile \"");
            buff.append(f.getName());
            buff.append("\":");

            OLogger.printlnOnLog(
                OLogger.INFO, buff.toString());

            // Entries that are not JarEntry objects are skipped without logging.
            Enumeration entries = f.entries();  

            while (entries.hasMoreElements())
            {
                Object obj = entries.nextElement();

                if (obj instanceof JarEntry)
                { 
                    JarEntry je = (JarEntry) obj;
                    String name = je.getName();

                    buff = new StringBuffer(" \"");
                    buff.append(name);
                    buff.append("\"");

                    OLogger.printlnOnLog(
                        OLogger.INFO, buff.toString());
                }
            }
        }
    }

    /**
     * Prefixes the recorded reason to message OUI-67153, which gets the owning component,
     * home/jarPath/jarName and the child path. It is meant to be read after applicable has
     * returned false.
     */
    @Override
    public String getApplicableDesc(
        String oracleHomePath,
        String owningComp)
    {
        StringBuffer dst = new StringBuffer(oracleHomePath);
        dst.append(File.separator);
        dst.append(getJarPath());
        dst.append(File.separator);
        dst.append(getJarName());

        String src = getChildPath();

        String desc = nonApplicableDesc + "\n" +
                OLogger.getString("OUI-67153",
                        new Object[]{
                                owningComp,
                                dst,
                                src
                        });
        return desc;
    }

    /**
     * Same layout as getApplicableDesc, with the reason rollbackable recorded.
     */
    @Override
    public String getRollbackableDesc(
        String oracleHomePath,
        String owningComp)
    {
        StringBuffer dst = new StringBuffer(oracleHomePath);
        dst.append(File.separator);
        dst.append(getJarPath());
        dst.append(File.separator);
        dst.append(getJarName());

        String src = getChildPath();

        String desc = nonRollbackableDesc + "\n" +
                OLogger.getString("OUI-67153",
                        new Object[]{
                                owningComp,
                                dst,
                                src
                        });
        return desc;
    }

    /**
     * Returns null until the two-argument backupForRollback fails or a caller sets it.
     */
    @Override
    public String getBackupForRollbackDesc(String oracleHomePath)
    {
        return backupForRollbackFailureDesc;
    }

    public void setBackupForRollbackDesc(String msg)
    {
        backupForRollbackFailureDesc = msg;
    }

    /**
     * Only the outermost jar is propagated, because it contains every nested change.
     */
    @Override
    public String getFilePathToPropagate(String oracleHomePath)
    throws RuntimeException
    {
        return getParentFilePath(oracleHomePath);
    }

    /**
     * Detectable exactly when the paths parse, since the conflict lists come from the parsed
     * arrays.
     */
    @Override
    public boolean conflictDetectable(String oracleHomePath)
    {
        StringBuffer buff =
            new StringBuffer("JarAction::conflictDetectable()  ");

        boolean initialized =
            initializeJarListJarPathList(oracleHomePath, this.jarName, this.jarPath, this.className);

        buff.append(initialized);
        OLogger.debug(buff);

        return initialized;
    }

    /**
     * filesTouched() returns each jarPathList[] entry joined with its jarList[] name.
     * 
     */
    @Override
    public String[] filesTouched(String oracleHomePath) throws RuntimeException
    {
        // Joins each path with its name, so the example gives "/oh/lib/a.ear", "/web/b.war" and
        // "/com/X.class". A failed parse gives an empty array.
        String [] filesList = new String[0];

        // parse the jar paths, return an empty list if that fails
        if (!initializeJarListJarPathList(oracleHomePath, this.jarName, this.jarPath, this.className))
        {
            return filesList;
        }

        if (jarPathList.length > 0)
        { 
            filesList = new String[jarPathList.length];

            for (int i = 0; i < jarPathList.length; i++)
            { 
                StringBuffer tmpS = new StringBuffer(jarPathList[i]);
                tmpS.append(File.separator);
                tmpS.append(jarList[i]);

                filesList[i] = tmpS.toString();
            }
        }

        return filesList;
    }

    /**
     * Delegates to the shared conflict check, which uses this action's touched files.
     */
    @Override
    public String checkConflict(
        String oracleHomePath,
        OneOffEntry[] oneoffs)
        throws RuntimeException
    {
        return ConflictHandler.checkCommonConflict(oracleHomePath, oneoffs, this);
    }

    /**
     * Two actions are equal when jar name, jar path and class name all match exactly. The line
     * number and flags are ignored, so duplicate lines in one patch compare equal.
     */
    @Override
    public boolean equals(Object o)
    {
        if (o instanceof JarAction)
        {
            String myName  = this.getJarName();
            String myPath  = this.getJarPath();
            String myClass = this.getClassName();

            JarAction   ja = (JarAction)o;
            String  itName = ja.getJarName();
            String  itPath = ja.getJarPath();
            String itClass = ja.getClassName();

            if (myName.equals(itName) &&
                myPath.equals(itPath) &&
                myClass.equals(itClass))
            { 
                return true;
            }
        }

        return false;
    }

    /**
     * Uses only the three lengths, so equal actions always hash the same. Lengths 5, 20 and 3 give
     * 634, then 23478, then 868689; different names with the same lengths collide and are
     * separated only by equals.
     */
    @Override
    public int hashCode()
    {
        int result = 17;

        result = 37*result + this.jarName.length();
        result = 37*result + this.className.length();
        result = 37*result + this.jarPath.length();
        return result;
    }

    @Override
    public String getActionName()
    {
        return "JarAction";
    }

    @Override
    public String getActionDesc()
    {
        return "Jar a file into jar/ear/war.";
    }

    @Override
    public String getApplyDescription(String oracleHomePath)
    {
        return "Jar the given class file into the jar inside ORACLE_HOME.";
    }

    @Override
    public String getRollbackDescription(String oracleHomePath)
    {
        return "Jar the backup file into the jar inside ORACLE_HOME.";
    }

    /**
     * Returns number of files touched for backup for rollback
     * 
     * @return no. of files touched for backup for rollback
     */
    @Override
    public int getBackupForRollbackFileNumber(String oracleHomePath, String cookedPatchID) throws RuntimeException   {
        return 1;   // one class file only
    }

    /**
     * Applies all jar actions that share this action's root jar in one
     * consolidated run. The new files are taken from the patch location.
     **/
    @Override
    public void apply(String oracleHomePath, String patchLocation)
        throws RuntimeException 
    {
        // Applies in one run every action that shares this action's root jar and path, so other
        // actions of the group later only log and return. Failures from the helper are turned into
        // one exception.
        if (this.isOPatchBinary())
        {
            oracleHomePath = OPatchEnv.getOracleHome();
        }

        StringBuilder msg1 = new StringBuilder();
        msg1.append(getParentFilePath(oracleHomePath));
        OLogger.onlyLogInfo("OUI-67048", new Object[]{msg1.toString(), this.getClassName()});

        // isAppliedOK is inherited, and it has to hold together with both skip flags being clear.
        if (!this.isDuplicate && !this.isAlreadyPatched && this.isAppliedOK())
        {
            OLogger.printlnOnLogAndVerbose("Going to patch Jar Action(s) in a consolidated mode.");  

            StringBuffer dst = new StringBuffer(oracleHomePath);
            dst.append(File.separator);
            dst.append(getJarPath());
            dst.append(File.separator);
            dst.append(getRootJarName());

            OLogger.printlnOnLogAndVerbose("Jar Path -> " + dst.toString());

            String curJarPath = getJarPath();

            // The tree node paths start with a separator, so jarPath is normalised the same way
            // before the comparison.
            if (!curJarPath.startsWith(File.separator))
            {
                curJarPath = File.separator + curJarPath;
            }

            // This probe node carries only level 0, the root jar and the path, and is used with
            // equals to find the matching top-level node.
            JarActionTree.TreeNode curNode = new JarActionTree.TreeNode(0, getRootJarName(), curJarPath, null); 

            // An empty root means no caller built the tree for the whole patch. This action then
            // builds it from itself alone, and later clears it so that the next action starts
            // fresh.
            boolean calledDirectly = JarActionTree.getRoot().isLeaf(); 

            // let us add the jar action now if it hasn't been added yet
            if (calledDirectly)
            {
                JarActionTree.addJarActionNodes(oracleHomePath, this, JarActionTree.getRoot());
            }

            ArrayList childs = JarActionTree.getRoot().getChilds();

            ArrayList myList = new ArrayList();

            // Only the first top-level node with the same root jar and path is collected, and the
            // loop stops there. The collected list is logged; JarActionHelper.apply performs the
            // patching.
            for (int i = 0; i < childs.size(); i++)
            {
                JarActionTree.TreeNode topLevelNode = (JarActionTree.TreeNode)childs.get(i);

                if (topLevelNode.equals(curNode))
                {
                    MultiJarUtil.getAllLeavesForNode(topLevelNode, myList, MultiJarUtil.JarOperation.APPLY, false, "");
                    break; // break the top level for loop
                }
            }

            OLogger.printlnOnLogAndVerbose("--- Clubbed Actions for this Jar Path to patch NOW -> ");

            for (int i = 0; i < myList.size(); i++)
            {
                JarAction ja = (JarAction)myList.get(i);
                OLogger.justlog(OLogger.INFO, ja.getChildPath());
            }

            OLogger.logTime(new StringBuffer("Apply starts for the clubbed jars at --> "));
            HashMap failedMap = JarActionHelper.apply(oracleHomePath, patchLocation, this);
            OLogger.logTime(new StringBuffer("Apply ends for the clubbed jars at --> "));

            OLogger.printlnOnLog("");

            // A tree prepared by the caller is left in place for the other actions in the same
            // run.
            if (calledDirectly)
            {
                // cleanup for prev top level jar action paths
                JarActionTree.getRoot().setChilds(null);
            }

            // The map links each failed class name to its action, and each failure adds message
            // OUI-67203 with the patch file, the root jar and the action's error text.
            Iterator keys = failedMap.keySet().iterator();
            StringBuffer msg = new StringBuffer();
            while (keys.hasNext())
            {
                String className = keys.next().toString();
                JarAction ja = (JarAction)failedMap.get(className);

                msg.append(OLogger.getString("OUI-67203",
                        new Object[]{
                                ja.getSourceFile(patchLocation),
                                dst.toString(),
                                ja.getErrorMsg()
                        }) + "\n");
            }
            if (!(msg.length()<=0)) throw new RuntimeException(msg.toString());
        } else {
            OLogger.printlnOnLogAndVerbose("This jar action is already considered as part of clubbed actions.");
        }
    }

    /**
     * Returns the failure map from JarActionHelper instead of throwing, and an empty map when the
     * patch cannot be rolled back. Unlike apply it does not build the tree, so the caller must
     * fill JarActionTree first.
     */
    public HashMap backupForRollback(String oracleHomePath, String cookedPatchID, PatchObject po)
            throws RuntimeException {
        // The check reads getPatchObject(), not the po argument.
        if (getPatchObject().isNotRollBackable()) {
            StringBuffer buff = new StringBuffer("JarAction::backupForRollback() not done because the patch is not rollbackable");
            OLogger.debug(buff);
            return new HashMap();
        } else {
            if (this.isOPatchBinary()) {
                oracleHomePath = OPatchEnv.getOracleHome();
            }
            OLogger.printlnOnLogAndVerbose("Going to backup for rollback Jar Action(s) in a consolidated mode.");
            StringBuffer dst = new StringBuffer(oracleHomePath);
            dst.append(File.separator);
            dst.append(getJarPath());
            dst.append(File.separator);
            dst.append(getRootJarName());

            OLogger.printlnOnLogAndVerbose("Jar Path -> " + dst.toString());

            String curJarPath = getJarPath();

            if (!curJarPath.startsWith(File.separator)) {
                curJarPath = File.separator + curJarPath;
            }

            JarActionTree.TreeNode curNode = new JarActionTree.TreeNode(0, getRootJarName(), curJarPath, null);

            // As in apply, only the first top-level node with the same root jar and path is
            // collected and logged before the helper runs.
            ArrayList childs = JarActionTree.getRoot().getChilds();
            ArrayList myList = new ArrayList();

            for (int i = 0; i < childs.size(); i++) {
                JarActionTree.TreeNode topLevelNode = (JarActionTree.TreeNode) childs.get(i);
                if (topLevelNode.equals(curNode)) {
                    MultiJarUtil.getAllLeavesForNode(topLevelNode, myList, MultiJarUtil.JarOperation.BACKUPFORROLLBACK, false, "");
                    break; // break the top level for loop
                }
            }

            OLogger.printlnOnLogAndVerbose("--- Clubbed Actions for this Jar Path to backup for rollback NOW -> ");

            for (int i = 0; i < myList.size(); i++) {
                JarAction ja = (JarAction) myList.get(i);
                OLogger.justlog(OLogger.INFO, ja.getChildPath());
            }

            OLogger.logTime(new StringBuffer("Backup For Rollback starts for the clubbed jars at --> "));
            HashMap failedMap = JarActionHelper.backupForRollBack(oracleHomePath, cookedPatchID, this);
            OLogger.logTime(new StringBuffer("Backup For Rollback ends for the clubbed jars at ---> "));

            OLogger.printlnOnLog("");
            return failedMap;
        }
    }

    /**
     * Backs up the jar files touched by this action for a later rollback. Failures throw.
     *
     * @param oracleHomePath the oracle home path
     * @param cookedPatchID the cooked patch id
     */
    @Override
    public void backupForRollback(String oracleHomePath, String cookedPatchID)
            throws RuntimeException {
        // Builds the tree if it is empty, runs the group backup, then clears the tree whether or
        // not this call built it. Any failure is stored for getBackupForRollbackDesc and thrown.
        if (this.isOPatchBinary()) {
            // if this is being called from opatch, simply
            // override the oracleHomePath
            oracleHomePath = OPatchEnv.getOracleHome();
        }
        // let us add the jar action now if it hasn't been added yet
        if (JarActionTree.getRoot().isLeaf()) {
            JarActionTree.addJarActionNodes(oracleHomePath, this, JarActionTree.getRoot());
        }
        HashMap failedMap = backupForRollback(oracleHomePath, cookedPatchID, new PatchObject());

        // Cleared even when a caller built the tree, so later calls rebuild it from one action.
        JarActionTree.getRoot().setChilds(null);

        // Each failed action adds its reason, and all of them go into a single exception that
        // getBackupForRollbackDesc returns too.
        StringBuffer msg = new StringBuffer();
        for (Object ja : failedMap.values()) {
            msg.append(((JarAction) ja).getErrorMsg()).append("\n");
        }
        if (msg.length() > 0) {
            setBackupForRollbackDesc(msg.toString());
            throw new RuntimeException(msg.toString());
        }
    }

    /**
     * Rollback from the instruction given.
     *
     * @param oracleHomePath the oracle home path
     * @param cookedPatchID the cooked patch id
     */
    @Override
    public void rollback(String oracleHomePath, String cookedPatchID)
            throws RuntimeException {
        // Reverses apply for the whole group on this root jar, using the saved files in the
        // rollback directory. It uses the same tree handling, building only when empty and
        // clearing only what it built.
        if (this.isOPatchBinary()) {
            // if this is being called from opatch, simply
            // override the oracleHomePath
            oracleHomePath = OPatchEnv.getOracleHome();
        }
        StringBuilder tmpB = new StringBuilder("JarAction::rollback()");
        tmpB.append(" executes Jar line ").append(this.getLineNumber());
       
        OLogger.debug(tmpB.toString());
        // isRollbackOK is inherited; both skip flags must be clear too, as in apply.
        if (!this.isDuplicate() && !this.isAlreadyPatched() && this.isRollbackOK()) {
            StringBuffer dst = new StringBuffer(oracleHomePath);
            dst.append(File.separator);
            dst.append(getJarPath());
            dst.append(File.separator);
            dst.append(getRootJarName());

            OLogger.printlnOnLogAndVerbose("Jar Path -> " + dst.toString());

            String curJarPath = getJarPath();

            if (!curJarPath.startsWith(File.separator)) {
                curJarPath = File.separator + curJarPath;
            }

            JarActionTree.TreeNode curNode = new JarActionTree.TreeNode(0, getRootJarName(), curJarPath, null);

            boolean calledDirectly = JarActionTree.getRoot().isLeaf();
            // let us add the jar action now if it hasn't been added yet
            if (calledDirectly) {
                JarActionTree.addJarActionNodes(oracleHomePath, this, JarActionTree.getRoot());
            }

            ArrayList childs = JarActionTree.getRoot().getChilds();

            ArrayList myList = new ArrayList();

            for (int i = 0; i < childs.size(); i++) {
                JarActionTree.TreeNode topLevelNode = (JarActionTree.TreeNode) childs.get(i);
                if (topLevelNode.equals(curNode)) {
                    MultiJarUtil.getAllLeavesForNode(topLevelNode, myList, MultiJarUtil.JarOperation.ROLLBACK, false, "");
                    break; // break the top level for loop
                }
            }

            OLogger.printlnOnLogAndVerbose("--- Clubbed Actions for this Jar Path to patch NOW -> ");

            for (int i = 0; i < myList.size(); i++) {
                JarAction ja = (JarAction)myList.get(i);

                OLogger.justlog(OLogger.INFO, ja.getChildPath());
            }

            OPatchEnv.getPatchStorageDirectoryPath(oracleHomePath, cookedPatchID);

            OLogger.logTime(new StringBuffer("Rollback starts for the clubbed jars at --> "));

            // The saved file path is rollback directory/className, logged together with the root
            // jar under OUI-67048.
            StringBuffer fileToRollbackFrom = new StringBuffer(OPatchEnv.getRollbackDirectoryPath(oracleHomePath, cookedPatchID));
            fileToRollbackFrom.append(File.separator);
            fileToRollbackFrom.append(this.getClassName());

            OLogger.onlyLogInfo("OUI-67048", new Object[]{this.getParentFilePath(oracleHomePath),
                    fileToRollbackFrom.toString()});

            HashMap failedMap = JarActionHelper.rollback(oracleHomePath, cookedPatchID, this);
            OLogger.logTime(new StringBuffer("Rollback ends for the clubbed jars at --> "));

            OLogger.printlnOnLog("");

            if (calledDirectly) {
                // cleanup for prev top level jar action paths
                JarActionTree.getRoot().setChilds(null);
            }

            // Each failure gives message OUI-67202 with that action's own saved file, the root jar
            // and its error text, and all of them are thrown together.
            Iterator keys = failedMap.keySet().iterator();
            StringBuffer msg = new StringBuffer();
            while (keys.hasNext()) {
                String className = keys.next().toString();
                JarAction ja = (JarAction) failedMap.get(className);

                fileToRollbackFrom = new StringBuffer(OPatchEnv.getRollbackDirectoryPath(oracleHomePath, cookedPatchID));
                fileToRollbackFrom.append(File.separator);
                fileToRollbackFrom.append(ja.getClassName());
                msg.append(OLogger.getString("OUI-67202",
                        new Object[]{
                                fileToRollbackFrom.toString(),
                                dst.toString(),
                                ja.getErrorMsg()
                        }) + "\n");
            }
            if (!(msg.length() <= 0)) throw new RuntimeException(msg.toString());

        } else {
            // Skipped actions still log their saved file under OUI-67048, so the log lists every
            // action of the group.
            StringBuffer fileToRollbackFrom = new StringBuffer(OPatchEnv.getRollbackDirectoryPath(oracleHomePath, cookedPatchID));
            fileToRollbackFrom.append(File.separator);
            fileToRollbackFrom.append(this.getClassName());

            OLogger.onlyLogInfo("OUI-67048",
                    new Object[]{this.getParentFilePath(oracleHomePath),
                            fileToRollbackFrom.toString()});

            OLogger.printlnOnLogAndVerbose("This jar action is already considered as part of clubbed actions.");
        }
    }

    /**
     * Builds the tree if it is empty, asks JarActionHelper to check the patched files, and always
     * clears the tree. It returns true only when the failure map is empty.
     */
    @Override
    public boolean verify(String oracleHomePath, String patchLocation) throws IOException {

        if (JarActionTree.getRoot().isLeaf()) {JarActionTree.addJarActionNodes(oracleHomePath, this, JarActionTree.getRoot());}

        HashMap failed = JarActionHelper.verify(oracleHomePath, patchLocation);

        JarActionTree.getRoot().setChilds(null);

        if (failed.size()>0) return false;
        else return true;
    }

}

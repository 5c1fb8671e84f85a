/*
 * Decides whether the patches' jar and copy targets require runtime libraries in an Oracle home to
 * be regenerated, backs up the affected libraries, runs the regeneration, and can restore from the
 * backup. getFilesList and getuRLibFiles both fill the shared fileNameSet from each PatchObject's
 * RLib jar and copy actions. The resulting file list goes to NextGenPatching, which reports the
 * regeneration state and rewrites the libraries. regenerate runs the check, then the backup, then
 * the regeneration, so the backup is attempted before any library is rewritten. restoreLibraries
 * is static and works only from OPatchEnv's backup directory, while getuRLibFiles asks
 * LibraryGeneratorImpl for the library sources of the collected files.
 */
package oracle.opatch;

import com.oracle.cie.gdr.external.LibraryGenerator;
import com.oracle.cie.gdr.external.impl.LibraryGeneratorImpl;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import oracle.opatch.opatchlogger.OLogger;
import oracle.opatch.wrappers.WrapperFactory;
import oracle.sysman.nextgen.LibraryRegenerationState;
import oracle.sysman.nextgen.NextGenPatching;
import oracle.sysman.nextgen.NextGenPatchingException;
import oracle.sysman.nextgen.NextGenPatchingFactory;

/**
 * Holds the patches to scan and the home path; one instance keeps adding file names to fileNameSet
 * on every call that collects them.
 */
public class RegenerateLib
{
    PatchObject[] patchObjects;
    String oracleHomePath;
    /**
     * File paths built from jar and copy actions; a HashSet, so a file named by several actions or
     * patches is checked once. It is never cleared, so later calls add to what earlier calls
     * collected.
     */
    Set<String> fileNameSet;

    /*------------------------Constructor Region---------------------------*/
    public RegenerateLib(PatchObject patchObject, String oracleHomePath) {
        // Wraps the single patch in a one-element array so the same loops serve both constructors.
        this.patchObjects = new PatchObject[1];
        patchObjects[0] = patchObject;
        this.patchObjects = this.patchObjects;
        this.oracleHomePath = oracleHomePath;
        fileNameSet = new HashSet<String>();
    }

    public RegenerateLib(PatchObject[] patchObjects, String oracleHomePath) {
        this.patchObjects = patchObjects;
        this.oracleHomePath = oracleHomePath;
        fileNameSet = new HashSet<String>();
    }

    /*------------------------Regeneration Region--------------------------*/
    public void regenerate() {
        OLogger.debug("RegenerateLib::regenerate()");

        // Fill the fileNameSet
        List<File> fileList = getFilesList();

        // Construct the target oracleHomePath to be Path
        java.nio.file.Path oracleHome =
                WrapperFactory.getNioServiceWrapper().getPath(
                                                            oracleHomePath);

        // Check if any runtime library files need to be regenerated.
        boolean isRegenerationNeeded = false;
        NextGenPatching nextgenPatching = null;
        LibraryRegenerationState libraryRegenerationState = null;
        try {
        	// Gets the NextGenPatching for the home and asks it which libraries the listed files
        	// affect; the returned state is kept for the backup and logging steps below.
        	nextgenPatching = NextGenPatchingFactory
                    .getNextGenPatching(oracleHome.toFile());

        	libraryRegenerationState = nextgenPatching.checkRegenerateLibraries(fileList);
            isRegenerationNeeded = libraryRegenerationState.isRegenerationNeeded();
            if (isRegenerationNeeded) {
                // Sets the OPatchEnv flag before any backup or regeneration starts, so it stays
                // set even if a later step throws.
                OPatchEnv.setRegenerationNeeded();
            }
        } catch(NextGenPatchingException ngpEx) {
            RuntimeException re = new RuntimeException(
                    "Check if library regeneration is needed with error message: " +
                    ngpEx.getMessage(), ngpEx);
            re.setStackTrace(ngpEx.getStackTrace());
            throw re;
        } catch(Throwable t) {
            OLogger.println("Library regeneration check has failed. OPatch needs to restore the system.");
            RuntimeException re = new RuntimeException(
                    "(Throwable) Check if library regeneration is needed with error message: " +
                    t.getMessage(), t);
            re.setStackTrace(t.getStackTrace());
            throw re;
        }

        // Check if regeneration is needed
        if (!isRegenerationNeeded) {
            OLogger.onlyLogInfo("OUI-68017");
        }
        else {
            // Regeneration is needed
            OLogger.onlyLogInfo("OUI-68018");

            // libraryRegenerationState is non-null here because any failure in the check has
            // already thrown.
            Set<File> librariesToRegenerate = libraryRegenerationState.getLibrariesToRegenerate();
            try
            {
            	// A null set, or a backup directory that cannot be created, makes the backup
            	// return without copying. An unexpected throw from it aborts the whole
            	// regeneration.
            	backUpLibrariesForRestore(librariesToRegenerate);
            }
            catch(Throwable t) {
                RuntimeException re =
                    new RuntimeException("Backup libraries to be regenerated " +
                                         "failed with error message \"" +
                                         t.getMessage() + "\"", t);
                re.setStackTrace(t.getStackTrace());
                throw re;
            }

            //List the libraries to be regenerated
            if(librariesToRegenerate != null) {
                for(File file : librariesToRegenerate) {
                    OLogger.onlyLogInfo("OUI-68019", new Object[] { file.getAbsolutePath()});
                }
            }

            try {
                //Regenerate libraries
            	nextgenPatching.regenerateLibraries(oracleHome.toFile(), fileList);
            } catch(NextGenPatchingException ngpEx) {
                OPatchEnv.setRLibSuccess(false);
                RuntimeException re = new RuntimeException(ngpEx.getMessage(),  ngpEx);
                re.setStackTrace(ngpEx.getStackTrace());
                throw re;
            }
        }
    }

    /**
     * Runs only the check step of regenerate, with no OPatchEnv flag, backup or logging, and
     * NextGenPatchingException reaches the caller unwrapped. Like regenerate, it adds to
     * fileNameSet first.
     */
    public boolean isRegenerationNeeded() throws NextGenPatchingException {
        boolean isRegenerationNeeded = false;
        // Fill the fileNameSet
        List<File> fileList = getFilesList();

        NextGenPatching nextgenPatching = NextGenPatchingFactory
                .getNextGenPatching(new File(oracleHomePath));

        LibraryRegenerationState libraryRegenerationState = nextgenPatching
                .checkRegenerateLibraries(fileList);

        isRegenerationNeeded = libraryRegenerationState.isRegenerationNeeded();
        return isRegenerationNeeded;
    }


    /*
     * Builds a list of file names from the jars and files in a patch
     */
    private List<File> getFilesList()
    {
        // Adds the jar and copy targets of every patch; the set collapses duplicates across
        // patches.
        for (PatchObject po : patchObjects)
        {
            addJarActionList(po.getAllJarActionForRLib());
            addCopyActionList(po.getAllCopyActionForRLib());
        }

        StringBuffer ts = new StringBuffer("Files proceed for library regeneration checking are ");
        OLogger.logTime(ts);

        // List of file paths
        List<File> fileList = new ArrayList<File>();
        // Converts each collected name to a File through the NIO wrapper. The order follows
        // HashSet iteration, not the order in which the actions were read.
        for (String fileName : fileNameSet) {
        	fileList.add(WrapperFactory.getNioServiceWrapper()
        	        .getPath(fileName).toFile());
            ts = new StringBuffer();
            ts.append(fileName);
            ts.append(" is added at ");
            OLogger.logTime(ts);
        }

        return fileList;
    }

    /**
     * Consumes the iterator and skips entries that are not JarAction. The name is the path, a
     * separator and the jar name, cut at the first ':'; for path /oh/lib and name a.jar:x the
     * entry is /oh/lib/a.jar.
     */
    private void addJarActionList(ListIterator jarActions)
     {
         while (jarActions.hasNext())
         {
             Object p = jarActions.next();
             if (p instanceof JarAction)
             {
                 JarAction jarAct = (JarAction) p;
                 StringBuffer dst = new StringBuffer();
                 dst.append(jarAct.getJarPath());
                 dst.append(File.separator);
                 dst.append(jarAct.getJarName());
                 // keep only the part before the first ':'
                 String[] splitNames = dst.toString().split(":");
                 fileNameSet.add(splitNames[0]);
             }
         }
     }

     /**
      * Same pattern for CopyAction: the entry is the copy path, a separator and the copy name,
      * stored without any ':' trimming.
      */
     private void addCopyActionList(ListIterator copyActions)
     {
         while (copyActions.hasNext())
         {
             Object p = copyActions.next();
             if (p instanceof CopyAction)
             {
                 CopyAction cpAct = (CopyAction) p;
                 String fileName = cpAct.getCopyPath() + File.separator
                                   + cpAct.getCopyName();
                 fileNameSet.add(fileName);
             }
         }
     }
     /**
      * Mirrors each library under the backup directory at its path relative to the home, so each
      * absolute path must start with oracleHomePath. With home /u01/oh, backup /bk and file
      * /u01/oh/lib/libx.so, the copy goes to /bk/lib/libx.so.
      */
     private void backUpLibrariesForRestore(Set<File> files)
     {
         if (files == null ||!setupLibraryStorage())
             return ;
         // copy the files from <oh>/ into the library backup directory
         String loc = OPatchEnv.getRLibBackupDir();
         for (File f : files) {
        	 StringBuilder dst = new StringBuilder(loc);
        	 // we need to remove the oracle_home path.
        	 dst.append(f.getAbsolutePath().substring(
        			 oracleHomePath.length()));
        	 java.nio.file.Path dstFile = WrapperFactory.getNioServiceWrapper()
        			 .getPath(dst.toString());
        	 // Missing parent directories are created per file; a failure is only logged, and the
        	 // copy below is still attempted.
        	 if (!Files.exists(dstFile.getParent())) {
        		 try {
        			 Files.createDirectories(dstFile.getParent());
        		 } catch(IOException e) {
        			 OLogger.debug(e.getMessage());
        		 }
        	 }
        	 try {
                 // ignore any errors while copying the files since this is
        		 // just a backup.
        		 SystemCall.copyFile(
        				 WrapperFactory.getNioServiceWrapper().getPath(
           						 f.getAbsolutePath()), dstFile);
        	 } catch(Exception e) {
        		 OLogger.debug(e.getMessage());
        	 }
         }
     }
     /**
      * Returns true when the backup directory already exists or is created. On IOException it
      * warns under OUI-67124 and returns false, which makes the caller skip the whole backup.
      */
     private boolean setupLibraryStorage()
     {
         String loc = OPatchEnv.getRLibBackupDir();
         java.nio.file.Path f = WrapperFactory.getNioServiceWrapper().getPath(
        		 loc);
         StringBuffer buff = new StringBuffer("Try to mkdir on \"");
         buff.append(f);
         buff.append("\"");
         OLogger.debug(buff);
         if (Files.exists(f))
        	 return true;
         try {
        	 Files.createDirectories(f);
         }
         catch (IOException e)
         {
        	 buff = new StringBuffer(
                     "Unable to setup backup location for library restore at ");
        	 buff.append(loc);
        	 buff.append("\".");
        	 buff.append("\nOPatch will skip backing up libraries.");
        	 OLogger.warn("OUI-67124", new Object[] {buff.toString()});
        	 return false;
         }
         return true;
     }
     public static void restoreLibraries(String oracleHomePath,
                                         String cookedPatchID)
     {
         java.nio.file.Path src = WrapperFactory.getNioServiceWrapper().getPath(
				 OPatchEnv.getRLibBackupDir());
    	 // With no backup directory, restore only logs OUI-67209 and returns, so calling it when
    	 // no backup was made changes nothing.
    	 if (!Files.exists(src))
    		 {
    		 OLogger.info("OUI-67209");
             return ;
    		 }
         // Copies the whole backup tree back over the home. A false result from
         // SystemCall.copyRecurse leads to deleteRecurse on the backup area for the cooked patch
         // ID; a true result logs OUI-67209 and throws.
         if (!SystemCall.copyRecurse(src,
        		 WrapperFactory.getNioServiceWrapper().getPath(
        				 oracleHomePath), true, false))
         {
             SystemCall.deleteRecurse(oracleHomePath, cookedPatchID, src, true);
        	 }
         else
         {
             OLogger.info("OUI-67209");
             throw new RuntimeException("Restore: Copying of regenerated " +
                                        "libraries from backup area failed");
         }
     }

    /*
    * We need the absolute file paths to all the files that require library regeneration
    * in order to compute the dependencies. This method will give an output like that
    * generated by GDR patching
    */
    public Map<java.nio.file.Path, String> getuRLibFiles(boolean isSnowballPatching)
    {
        OLogger.debug("RegenerateLib::getuRLibFiles()");
        // Snowball patching collects copy actions alone; otherwise jar actions are added too.
        // fileNameSet also keeps entries from any earlier call on this instance.
        for (PatchObject po : patchObjects)
        {
            if (!isSnowballPatching)
            {
                addJarActionList(po.getAllJarActionForRLib());
            }
            addCopyActionList(po.getAllCopyActionForRLib());
        }
        StringBuffer ts = new StringBuffer("Files proceed for library regeneration checking are ");
        OLogger.logTime(ts);

        // Names go into a HashSet of Paths, so two names that resolve to equal Paths count once.
        Set<java.nio.file.Path> fileSet = new HashSet<java.nio.file.Path>();
        for (String fileName : fileNameSet)
        {
            java.nio.file.Path filePath = WrapperFactory.getNioServiceWrapper().getPath(
                    fileName);
            fileSet.add(filePath);
        }

        // Construct the target oracleHomePath to be Path
        java.nio.file.Path oracleHome = WrapperFactory.getNioServiceWrapper().getPath(oracleHomePath);
        OLogger.onlyLogInfo("OUI-68018");
        Map<java.nio.file.Path, String> copy = new HashMap<java.nio.file.Path, String>();
        LibraryGenerator libGen;
        try
        {
            // LibraryGeneratorImpl maps each library to its set of source files. The map is
            // flattened so each source path becomes a key whose value is its own string form, and
            // the library keys are dropped; a source listed under two libraries appears once.
            libGen = new LibraryGeneratorImpl(oracleHome);
            Map<java.nio.file.Path, Set<java.nio.file.Path>> rLibFiles = libGen.queryLibrarySource(fileSet);
            for (Map.Entry<java.nio.file.Path, Set<java.nio.file.Path>> entry : rLibFiles.entrySet())
            {
                Set<java.nio.file.Path> files = entry.getValue();
                for (java.nio.file.Path file : files)
                {
                    String value = file.toString();
                    copy.put(file, value);
                }
            }
        }

        catch (Exception e)
        {
            RuntimeException re = new RuntimeException(e.getMessage(), e);
            re.setStackTrace(e.getStackTrace());
            throw re;
        }
        return copy;
    }
}

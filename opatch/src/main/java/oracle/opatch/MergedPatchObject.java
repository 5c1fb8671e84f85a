/*
 * Combines several patch objects into one session-level patch object. Each merge call adds a
 * patch's executables, platforms, components and actions to instance lists. After the first merge,
 * actions equal to ones already held are dropped, and per-patch rolling, shutdown and SQL-migrate
 * flags are recorded for the query methods to fold into one answer. The typed accessors and
 * getAllActions expose the merged lists; backupForRestore uses the action count and backs up files
 * before the session runs, and restoreOH copies that backup back and replays restore steps.
 * Session and triggered patch objects sit in static lists that every constructor clears, so only
 * merges since the newest instance was built reach backup and restore.
 */
package oracle.opatch;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import oracle.glcm.opatch.common.api.Result;
import oracle.opatch.cup.CUPPatchComponent;
import oracle.opatch.ipm.IIPMReadServices;
import oracle.opatch.ipm.IPMUtil;
import oracle.opatch.opatchactions.DeleteAction;
import oracle.opatch.opatchactions.StringSubsAction;
import oracle.opatch.opatchactions.sqlprocAction;
import oracle.opatch.opatchlogger.OLogger;
import oracle.opatch.opatchutil.OPatchUtilHelper;
import oracle.opatch.wrappers.WrapperFactory;

public class MergedPatchObject extends PatchObject {
	
	/**
	 * Key for this session's backup, restore and storage locations: either the session name, a
	 * file separator and a timestamp, or an id passed in by the caller. getPatchID returns it too.
	 */
	private final String cookedPatchID;
	public final String sessionName;   // apply, rollback, ...
	
	/**
	 * Patch objects merged for this session and patch objects merged
	 * as triggered ones; both are used for restore.
	 */
	private static ArrayList sessionPatchObjects  = new ArrayList();
	/**
	 * Both lists are static, so they are shared by every instance. Each constructor clears them,
	 * and setTriggeredPatchObjects can swap in a new triggered list.
	 */
	private static ArrayList triggeredPatchObjects = new ArrayList();
	
	/**
	 * Overwritten on every merge call, so it holds the value of the most recently merged patch
	 * rather than a combination of all of them.
	 */
	private boolean isMiniPatchset = false;
	
	/**
	 * One Boolean per successful merge call, appended in merge order after the patch id.
	 * isRolling, isShutdown and isSqlMigrate scan these lists to combine the flags.
	 */
	ArrayList isRollingList = new ArrayList();
	ArrayList isShutdownList = new ArrayList();
	ArrayList isSqlMigrateList = new ArrayList();
	ArrayList patchIDs = new ArrayList();
	
	/**
	 * Platforms are appended without any duplicate check, so a platform named by two merged
	 * patches appears twice.
	 */
	ArrayList addedPlatformList = new ArrayList();
	/**
	 * One list per action type, in insertion order. The first merge fills them directly and later
	 * merges go through mergePatchActions, which skips equal actions. getAllActions and the typed
	 * accessors read them in this order.
	 */
	ArrayList addedCopyActions = new ArrayList();
	ArrayList addedJarActions = new ArrayList();
	ArrayList addedArchiveActions = new ArrayList();
	ArrayList addedMakeActions = new ArrayList();
	ArrayList addedStringSubsActions = new ArrayList();
	ArrayList addedComponents = new ArrayList();
	ArrayList addedDeleteActions = new ArrayList();
	ArrayList addedPluginActions = new ArrayList();
	ArrayList addedExternalPluginActions = new ArrayList();
	
	/**
	 * A TreeSet keeps executables unique and sorted in natural string order, which is the order
	 * getExecutables returns.
	 */
	TreeSet addedExecutables = new TreeSet();
	
	/**
	 * Clears the shared static lists, so building a second instance discards the patch objects
	 * merged into the first. The id combines session name and timestamp, for example "apply" + "/"
	 * + timestamp on a system whose separator is "/".
	 */
	public MergedPatchObject(String sessionName) {
	    
		this.sessionName = sessionName;
		
		sessionPatchObjects.clear();
		triggeredPatchObjects.clear();
		
		String invokeTime = OLogger.getFormatTimeStamp();
		
		cookedPatchID = sessionName + File.separator + invokeTime;
	}
	
	/**
	 * Same as the other constructor, but the cooked id is taken exactly as given, so backup and
	 * restore paths follow whatever id the caller passes.
	 */
	public MergedPatchObject(String sessionName, String cookedID) {
		
		this.sessionName = sessionName;
		
		sessionPatchObjects.clear();
		triggeredPatchObjects.clear();
		
		cookedPatchID = cookedID;
	}
	
	/**
	 * Copies platforms in merge order, duplicates included; any entry that is not a Platform
	 * leaves a null slot at its index.
	 */
	public Platform[] getPlatforms() {

		int size = addedPlatformList.size();
		Platform[] ps = new Platform[size];
		for (int i = 0; i < size; i++) {
			Object obj = addedPlatformList.get(i);
			if (obj instanceof Platform) {
				Platform p = (Platform)obj;
				ps[i] = p;
			}
		}
		
		return ps;
	}

	/**
	 * A non-String entry becomes an empty string, so the array length always equals the number of
	 * recorded ids.
	 */
	public String[] getPatchIDs() {

		int size = patchIDs.size();
		String[] ret = new String[size];
		for (int i = 0; i < size; i++) {
			Object obj = patchIDs.get(i);
			if (obj instanceof String) {
				ret[i] = (String)obj;
			}
			else {
				ret[i] = "";
			}
		}
		
		return ret;
	}

	public String getCookedPatchID() {
		return cookedPatchID;
	}
	
	/**
	 * Returns the cooked session id, not the id of any merged patch, so callers that treat this as
	 * a PatchObject see the session key.
	 */
	public String getPatchID() {
		return cookedPatchID;	
	}
	
	/**
	 * The order is inventory, then components, then the id and the object list. If any step
	 * throws, the exception is rethrown and the later steps and flag lists are skipped.
	 * Executables or platforms added before the failure stay in place.
	 */
	public void merge(String oracleHomePath, PatchObject p, boolean session) 
		throws RuntimeException {
		
		try {
			boolean firstMerge = false;
			// Decided before this call adds its id, so only the first call that reaches the add
			// takes the no-deduplication path in mergePatchComponent.
			if (patchIDs.size() == 0) {
				firstMerge = true;
			}
			
			// Read from the patch inventory before any merging, so a patch whose inventory call
			// throws records nothing.
			isMiniPatchset = p.getPatchInventory().isMiniPatchSet();
			
			mergePatchInventory(oracleHomePath, p);
			
			mergePatchComponent(p, firstMerge);
			
			// Reached only when both merges finished, keeping patchIDs and the object lists
			// aligned with the patches that merged fully.
			patchIDs.add(p.getPatchID());
			// Session objects drive restore and backup for the apply side; triggered objects are
			// what backupForRestore analyzes for rollback and what restoreOH restores only on
			// apply.
			if (session) {
				sessionPatchObjects.add(p);
			}
			else {
				triggeredPatchObjects.add(p);
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		
		// Flags are boxed and appended after the try block, so each list gets exactly one entry
		// per successful merge.
		boolean isRolling = p.isRolling();
		Boolean isR = isRolling;
		isRollingList.add(isR);
		
		boolean isShutdown = p.isShutdown();
		Boolean isS = isShutdown;
		isShutdownList.add(isS);
		
		boolean isSqlMigrate = p.isSqlMigrate();
		Boolean isM = isSqlMigrate;
		isSqlMigrateList.add(isM);
	}
	
	/**
	 * Collects each patch's executables for the given home into the sorted set and appends its
	 * platforms. Platforms are not deduplicated.
	 */
	protected void mergePatchInventory(String oracleHomePath, PatchObject p) 
		throws RuntimeException {
		
        String[] executables = p.getExecutables(oracleHomePath);
        for (int i = 0; i < executables.length; i++) {
	        String exe = executables[i];   
			// The null check matters: a TreeSet using natural ordering throws NullPointerException
			// when asked to add null. The contains test only avoids a repeated add.
			if (exe != null && !addedExecutables.contains(exe)) {
				addedExecutables.add(exe);			
			}
		}
		
		Platform[] platforms = p.getPlatforms();
		for (int i = 0; i < platforms.length; i++) {
			Platform eachPlat = platforms[i];
			addedPlatformList.add(eachPlat);
		}
	}
	
	/**
	 * Adds each action from the list to the matching added-action list unless an equal action is
	 * already there. Duplicates are found by a linear scan with equals, so the cost grows with the
	 * number of actions already added. Each element is sorted by its own type, so one list may
	 * feed several added lists; a plugin action goes to the external plugin actions when external
	 * is true, else to the plugin actions.
	 */
	protected void mergePatchActions(LinkedList list) throws RuntimeException {
		// Delegates with external false, so a fallback-type action lands in addedPluginActions
		// rather than the external list.
		mergePatchActions(list, false);
	}

	/**
	 * The list must not be null, because its size is read at once. Only the final fallback branch
	 * uses the external flag; every other type goes to its own list whatever the flag says.
	 */
	protected void mergePatchActions(LinkedList list, boolean external) throws RuntimeException {

		StringBuffer buff = new StringBuffer("MergedPatchObject::mergePatchActions()");
		
		for (int i = 0; i < list.size(); i++) {
			
			Object pa = list.get(i);
			boolean found = false;
		
			// The instanceof tests run in a fixed order and the first match wins, so an object
			// matching more than one test is filed under the earliest type.
			if (pa instanceof CopyAction) {
				
				CopyAction itCa = (CopyAction) pa;
				
				// Stops at the first equal element, using the stored action's equals. For example,
				// with three stored copy actions and a match at the second, the third is never
				// compared.
				for (int j = 0; j < addedCopyActions.size() && !found; j++) {
					CopyAction myCa = (CopyAction) addedCopyActions.get(j);
					found = myCa.equals(itCa);
				}
				
				if (!found) {
					buff = new StringBuffer("  add CopyAction for ");
					buff.append(itCa.getCopyName());
					OLogger.printlnOnLog(buff.toString());

					addedCopyActions.add(itCa);				
				}
			}
			else if (pa instanceof JarAction) { 

				JarAction itJa = (JarAction) pa;
				
				for (int j = 0; j < addedJarActions.size() && !found; j++) {
					JarAction myJa = (JarAction) addedJarActions.get(j);
					found = myJa.equals(itJa);
				}
				
				if (!found) {
					buff = new StringBuffer("  add JarAction for ");
					buff.append(itJa.getJarName());
					OLogger.printlnOnLog(buff.toString());

					addedJarActions.add(itJa);				
				}				
			} 
			else if (pa instanceof ArchiveAction) { 

				ArchiveAction itAa = (ArchiveAction) pa;
				
				for (int j = 0; j < addedArchiveActions.size() && !found; j++) {
					ArchiveAction myAa = (ArchiveAction) addedArchiveActions.get(j);
					found = myAa.equals(itAa);
				}
				
				if (!found) {
					buff = new StringBuffer("  add ArchiveAction for ");
					buff.append(itAa.getArchiveName());
					OLogger.printlnOnLog(buff.toString());					
					addedArchiveActions.add(itAa);				
				}				
			}
			else if (pa instanceof MakeAction) { 

				MakeAction itMa = (MakeAction) pa;
				
				for (int j = 0; j < addedMakeActions.size() && !found; j++) {
					MakeAction myMa = (MakeAction) addedMakeActions.get(j);
					found = myMa.equals(itMa);
				}
				
				if (!found) {
					buff = new StringBuffer("  add MakeAction for ");
					buff.append(itMa.getMakeTarget());
					OLogger.printlnOnLog(buff.toString());

					addedMakeActions.add(itMa);				
				}				
			}
			else if (pa instanceof StringSubsAction) { 

				StringSubsAction itSsa = (StringSubsAction) pa;
				
				for (int j = 0; j < addedStringSubsActions.size() && !found; j++) {
					StringSubsAction mySsa = (StringSubsAction) addedStringSubsActions.get(j);
					found = mySsa.equals(itSsa);
				}
				
				if (!found) {
					buff = new StringBuffer("  add StringSubsActions for ");
					buff.append(itSsa.getConfigPath());
					OLogger.printlnOnLog(buff.toString());

					addedStringSubsActions.add(itSsa);				
				}				
			}	
			else if (pa instanceof DeleteAction) {

				DeleteAction itDa = (DeleteAction)pa;
				
				for (int j = 0; j < addedDeleteActions.size() && !found; j++) {
					DeleteAction myDa = (DeleteAction) addedDeleteActions.get(j);
					found = myDa.equals(itDa);
				}
				
				if (!found) {
					buff = new StringBuffer("  add DeleteAction for ");
					buff.append(itDa.getSourceFile());
					OLogger.printlnOnLog(buff.toString());

					addedDeleteActions.add(itDa);				
				}				
			}
			else {
				// Any element that is none of the six named types is cast to PatchAction and
				// treated as a plugin action. A non-PatchAction element therefore throws
				// ClassCastException.
				PatchAction ppa = (PatchAction)pa;
				// The external flag chooses both the list searched for duplicates and the list
				// appended to, so a plugin action is compared only against others of the same
				// kind.
				ArrayList addedPlugins = external ? addedExternalPluginActions : addedPluginActions;
				for (int j = 0; j < addedPlugins.size() && !found; j++){
					PatchAction myPa = (PatchAction) addedPlugins.get(j);
					found = myPa.equals(ppa);
				}
				
				if (!found) {
					buff = new StringBuffer(external ? "  add external PluginAction for " : "  add PluginAction for ");
					buff.append(ppa.getActionName());
					OLogger.printlnOnLog(buff.toString());
					addedPlugins.add(ppa);
				}				
			}
		}
		
		buff = new StringBuffer("MergedPatchObject::mergePatchActions() done.");
		OLogger.debug(buff);
	}
	
	/**
	 * Builds a new component that keeps myPc's name and version. It is required if either input
	 * is. For example, optional plus required gives required, and two optional inputs stay
	 * optional.
	 */
	private PatchComponent mergeComponents(PatchComponent myPc, PatchComponent itPc) {
		
		boolean reqd = true;
		if (myPc.isRequired() || itPc.isRequired()) {
			reqd = true;
		}
		else {
			reqd = false;
		}
		
		PatchComponent mergedPC = new PatchComponent(myPc.getName(), myPc.getVersion(), reqd);

		// Each action list is a fresh LinkedList of myPc's actions followed by itPc's, with no
		// duplicate check. For example, copy lists [a] and [a, b] give [a, a, b]. Only the flat
		// added lists are deduplicated.
		mergedPC.copyList = new LinkedList(myPc.getCopyList());
		mergedPC.copyList.addAll(itPc.getCopyList());

		mergedPC.archiveList = new LinkedList( myPc.getArchiveList());
		mergedPC.archiveList.addAll(itPc.getArchiveList());

		mergedPC.jarList = new LinkedList(myPc.getJarList());
		mergedPC.jarList.addAll(itPc.getJarList());

		mergedPC.makeList = new LinkedList(myPc.getMakeList());
		mergedPC.makeList.addAll(itPc.getMakeList());

		mergedPC.stringSubsList = new LinkedList(myPc.getStringSubsList());
		mergedPC.stringSubsList.addAll(itPc.getStringSubsList());

		mergedPC.deleteList = new LinkedList(myPc.getDeleteList());
		mergedPC.deleteList.addAll(itPc.getDeleteList());
	
		mergedPC.pluginList = new LinkedList(myPc.getPluginList());
		mergedPC.pluginList.addAll(itPc.getPluginList());

		mergedPC.externalPluginList = new LinkedList(myPc.getExternalPluginList());
		mergedPC.externalPluginList.addAll(itPc.getExternalPluginList());

		return mergedPC;
	}
	
	/**
	 * The first merge copies components and actions straight in. Later merges match components by
	 * name and version, replace matches with a merged component, and feed each incoming
	 * component's actions through the duplicate-skipping mergePatchActions.
	 */
	protected void mergePatchComponent(PatchObject p, boolean firstMerge) 
		throws RuntimeException {
	
		StringBuffer buff = new StringBuffer("MergedPatchObject::mergePatchComponent()");
		OLogger.debug(buff);

		PatchComponent[] pcs = p.getPatchComponents();
		
		// No duplicate checks happen on this path, even between two components of the same patch.
		// Entries of the wrong type in a list are skipped by the instanceof filter.
		if (firstMerge) {
			
			buff = new StringBuffer("  first merge: just add components/actions.");
			OLogger.debug(buff);
			
			for (int i = 0; i < pcs.length; i++) {
			
				PatchComponent pc = pcs[i];

				buff = new StringBuffer("Add component ");
				buff.append(pc.getName());
				buff.append(", ");
				buff.append(pc.getVersion());
				OLogger.log(OLogger.FINE, buff.toString());

				// The component object itself is stored, not a copy.
				addedComponents.add(pc);

				LinkedList list = pc.getCopyList();
				
				// Each list is null-checked here, unlike the later-merge path, which hands the
				// lists to mergePatchActions.
				if (list != null) {
					for (int j = 0; j < list.size(); j++) {
						Object obj = list.get(j);
						if (obj instanceof CopyAction) {

							CopyAction ca = (CopyAction)obj;

							buff = new StringBuffer("  add CopyAction for ");
							buff.append(ca.getCopyName());
							OLogger.log(OLogger.FINE, buff.toString());

							addedCopyActions.add(ca);
						}
					}
				}

				list = pc.getJarList();

				if (list != null) {
					for (int j = 0; j < list.size(); j++) {
						Object obj = list.get(j);
						if (obj instanceof JarAction) {

							JarAction ja = (JarAction)obj;

							buff = new StringBuffer("  add JarAction for ");
							buff.append(ja.getJarName());
							OLogger.log(OLogger.FINE, buff.toString());
							
							addedJarActions.add(ja);
						}
					}
				}

				list = pc.getArchiveList();
				
				if (list != null) {

					for (int j = 0; j < list.size(); j++) {

						Object obj = list.get(j);

						if (obj instanceof ArchiveAction) {

							ArchiveAction aa = (ArchiveAction)obj;

							buff = new StringBuffer("  add ArchiveAction for ");
							buff.append(aa.getArchiveName());
							OLogger.log(OLogger.FINE, buff.toString());

							addedArchiveActions.add(aa);
						}
					}
				}
				
				list = pc.getMakeList();
				
				if (list != null) {

					for (int j = 0; j < list.size(); j++) {

						Object obj = list.get(j);

						if (obj instanceof MakeAction) {
							MakeAction ma = (MakeAction)obj;

							buff = new StringBuffer("  add MakeAction for ");
							buff.append(ma.getMakeTarget());
							OLogger.log(OLogger.FINE, buff.toString());
							addedMakeActions.add(ma);
						}
					}
				}
				
				list = pc.getStringSubsList();

				if (list != null) {

					for (int j = 0; j < list.size(); j++) {

						Object obj = list.get(j);

						if (obj instanceof StringSubsAction) {
							StringSubsAction ssa = (StringSubsAction)obj;

							buff = new StringBuffer("  add StringSubsAction for ");
							buff.append(ssa.getConfigPath());
							OLogger.log(OLogger.FINE, buff.toString());
							addedStringSubsActions.add(ssa);
						}
					}
				}
				
				list = pc.getDeleteList();

				if (list != null) {

					for (int j = 0; j < list.size(); j++) {
						Object obj = list.get(j);

						if (obj instanceof DeleteAction) {
							DeleteAction da = (DeleteAction)obj;

							buff = new StringBuffer("  add DeleteAction for ");
							buff.append(da.getSourceFile());
							OLogger.log(OLogger.FINE, buff.toString());
							addedDeleteActions.add(da);
						}
					}
				}

				list = pc.getPluginList();

				if (list != null) {

					for (int j = 0; j < list.size(); j++) {
						Object obj = list.get(j);

						if (obj instanceof PatchAction) {
							PatchAction pa = (PatchAction)obj;

							buff = new StringBuffer(" add PluginAction for ");
							buff.append(pa.getActionName());
							OLogger.log(OLogger.FINE, buff.toString());
							addedPluginActions.add(pa);
						}
					}
				}

				// External plugin actions go to their own list, although the log text is the same
				// as for ordinary plugin actions.
				list = pc.getExternalPluginList();

				if (list != null) {
					for (int j = 0; j < list.size(); j++) {
						Object obj = list.get(j);

						if (obj instanceof PatchAction) {
							PatchAction pa = (PatchAction)obj;

							buff = new StringBuffer(" add PluginAction for ");
							buff.append(pa.getActionName());
							OLogger.log(OLogger.FINE, buff.toString());
							addedExternalPluginActions.add(pa);
						}
					}
				}

			}
			
			// done for first merge
			return;
		}

		// Declared outside the loop, so myPc keeps the last component inspected even when nothing
		// matched. The merge branch runs only when found is true.
		PatchComponent myPc = null;
		PatchComponent itPc = null;

		for (int i = 0; i < pcs.length; i++) {

			itPc = pcs[i];
			boolean found = false;
			boolean upgrade = false;

			// Searches the accumulated components for one with the same name and version, stopping
			// at the first match. For example, an incoming required "compA, 1.0" against a stored
			// optional "compA, 1.0" sets found and upgrade.
			for (int j = 0; j < addedComponents.size() && !found; j++) {

				Object o = addedComponents.get(j);
				
				if (o instanceof PatchComponent) {

					myPc = (PatchComponent)o;
					
					String myPcName = myPc.getName();
					String myPcVersion = myPc.getVersion();
					
					String itPcName = itPc.getName();
					String itPcVersion = itPc.getVersion();
					
					if (myPcName.equals(itPcName) && myPcVersion.equals(itPcVersion))
					{
						found = true;

						// upgrade only decides whether the upgrade is logged; mergeComponents
						// computes the required flag from both inputs anyway.
						if (!myPc.isRequired() && itPc.isRequired()) {
							upgrade = true;
						}
					}
				}
			}
			
			if (!found) {

				buff = new StringBuffer("MergedPatchObject: component not found, just add it.");
				OLogger.debug(buff);

				buff = new StringBuffer("Add component ");
				buff.append(itPc.getName());
				buff.append(", ");
				buff.append(itPc.getVersion());
				OLogger.log(OLogger.FINE, buff.toString());

				addedComponents.add(itPc);
		    }
			else if (myPc != null && found) {

				buff = new StringBuffer("MergedPatchObject: component found as Optional. ");
				buff.append("Merge all non-dup. actions.");
				OLogger.debug(buff);
				
				if (upgrade) {

					buff = new StringBuffer("Upgrade component ");
					buff.append(myPc.getName());
					buff.append(", ");
					buff.append(myPc.getVersion());
					buff.append(" from 'Optional' to 'Required'.");
					OLogger.log(OLogger.FINE, buff.toString());

				}
				
				addedComponents.remove(myPc);
				PatchComponent mergedPC = mergeComponents(myPc, itPc);
				addedComponents.add(mergedPC);
			}

			// carry its actions around too
			
			LinkedList cList = itPc.getCopyList();
			LinkedList jList = itPc.getJarList();
			LinkedList aList = itPc.getArchiveList();
			LinkedList mList = itPc.getMakeList();
			LinkedList sList = itPc.getStringSubsList();
			LinkedList dList = itPc.getDeleteList();
			LinkedList pList = itPc.getPluginList();
			LinkedList epList = itPc.getExternalPluginList();

			mergePatchActions(cList);
			mergePatchActions(jList);
			mergePatchActions(aList);
			mergePatchActions(mList);
			mergePatchActions(sList);
			mergePatchActions(dList);
			mergePatchActions(pList);
			// The external plugin list is merged with the flag set, so its actions are compared
			// with and added to the external list only.
			mergePatchActions(epList, true);
		}

  		buff = new StringBuffer("MergedPatchObject::mergePatchComponent() done.");
		OLogger.debug(buff);

		return;
	}
	
	/**
	 * True as soon as any merged patch reports shutdown. For example, flags [false, true, false]
	 * return true at the second entry. No merges gives false.
	 */
	public boolean isShutdown() {

		StringBuffer buff = new StringBuffer("MergedPatchObject::isShutdown()");
		OLogger.debug(buff);

		boolean shutdown = false;
		
		for (int i = 0; i < isShutdownList.size(); i++) {
			
			Object obj = isShutdownList.get(i);
			if (obj instanceof Boolean) {
				
				Boolean b = (Boolean)obj;
				if (b.booleanValue()) {					
					shutdown = true;					
					break;
				}
			}				
		}
		
		buff = new StringBuffer(" return ");
		buff.append(shutdown);		
		OLogger.debug(buff);
		
		return shutdown;
	}
	
	/**
	 * Always returns an empty string, which promptForShutdown passes along.
	 */
	public String getShutdownMsg() {
	
		String shutdownMsg = "";
		
		return shutdownMsg;
	}
	
	/**
	 * Rolling only if every merged patch object is rolling.
	 */
	public boolean isRolling() {

		StringBuffer buff = new StringBuffer("MergedPatchObject::isRolling()");
		OLogger.debug(buff);

		// Starts true, so with no merges the answer is rolling. The first false flag returns at
		// once; for example, [true, false] returns false at the second entry.
		boolean rolling = true;
		
		for (int i = 0; i < isRollingList.size(); i++) {
			
			Object obj = isRollingList.get(i);
			
			if (obj instanceof Boolean) {	
				
				Boolean b = (Boolean)obj;
				
				if (!b.booleanValue()) {
				    buff = new StringBuffer(" return false");
					OLogger.debug(buff);
					return false;					
				}
			}
		}

		buff = new StringBuffer(" return ");
		buff.append(rolling);
		
		return rolling;
	}
	
	/**
	 * Any single true flag returns true immediately; an empty list or all-false flags return
	 * false.
	 */
	public boolean isSqlMigrate() {
		
		StringBuffer buff = new StringBuffer("MergedPatchObject::isSqlMigrate()");
		OLogger.debug(buff);
		
		boolean sqlMigrate = false;
		
		for (int i = 0; i < isSqlMigrateList.size(); i++) {
			
			Object obj = isSqlMigrateList.get(i);
			if (obj instanceof Boolean) {				
				Boolean b = (Boolean)obj;			
				if (b.booleanValue()) {
					
				    buff = new StringBuffer(" return true");
					OLogger.debug(buff);
					
					return true;					
				}
			}			
		}

		buff = new StringBuffer(" return ");
		buff.append(sqlMigrate);
		
		return sqlMigrate;
	}
	
    /**
     * The path is ignored because the executables were already gathered per patch, using the home
     * path given at merge time.
     */
    public String[] getExecutables(String oracleHomePath) {	           

		return getExecutables();
	}

	/**
	 * The array is sized from the set and filled in iteration order, so it comes out sorted and
	 * without duplicates.
	 */
	public String[] getExecutables() {	           
        
		int size = addedExecutables.size();

        String[] executables = new String[size];

        Iterator iter = addedExecutables.iterator();

		int i = 0;

        while (iter.hasNext()) {
	        
			Object obj = iter.next();

			if (obj instanceof String) {
				
				executables[i] = (String)obj;
			}
			else {

				executables[i] = "";
			}

			i++;
        }
		
        return executables;
   }
	
	/**
	 * Returns required and optional components together, in list order. Components rebuilt by a
	 * later merge therefore come after those never matched.
	 */
	private PatchComponent[] getAllPatchComponents() {
		
		PatchComponent[] tmp = new PatchComponent[addedComponents.size()];
		
		for (int i = 0; i < tmp.length; i++) {

			Object obj = addedComponents.get(i);

			if (obj instanceof PatchComponent) {

				PatchComponent a = (PatchComponent)obj;
				tmp[i] = a;
			}
		}
		return tmp;
	}
	
	/**
	 * Copies the list into a typed array, so changing the array does not change the merged list. A
	 * non-matching entry would leave a null slot.
	 */
	public CopyAction[] getAllCopyActions() {

		CopyAction[] tmp = new CopyAction[addedCopyActions.size()];

		for (int i = 0; i < tmp.length; i++) {

			Object obj = addedCopyActions.get(i);

			if (obj instanceof CopyAction) {

				CopyAction a = (CopyAction)obj;
				tmp[i] = a;
			}
		}
        
		return tmp;
	}
	
	/**
	 * Same copying scheme as getAllCopyActions, applied to the merged jar actions.
	 */
	public JarAction[] getAllJarActions() {
		
		JarAction[] tmp = new JarAction[addedJarActions.size()];

		for (int i = 0; i < tmp.length; i++) {
			
			Object obj = addedJarActions.get(i);
			
			if (obj instanceof JarAction) {
				
				JarAction a = (JarAction)obj;
				tmp[i] = a;
			}
		}
		
		return tmp;
	}
	
	/**
	 * Same copying scheme, applied to the merged archive actions.
	 */
	public ArchiveAction[] getAllArchiveActions() {
		
		ArchiveAction[] tmp = new ArchiveAction[addedArchiveActions.size()];
		
		for (int i = 0; i < tmp.length; i++) {
			
			Object obj = addedArchiveActions.get(i);
			
			if (obj instanceof ArchiveAction) {
				
				ArchiveAction a = (ArchiveAction)obj;
				tmp[i] = a;
			}
		}
        
		return tmp;
	}
	
	/**
	 * Same copying scheme, applied to the merged make actions.
	 */
	public MakeAction[] getAllMakeActions() {
		
		MakeAction[] tmp = new MakeAction[addedMakeActions.size()];
		
		for (int i = 0; i < tmp.length; i++) {
			
			Object obj = addedMakeActions.get(i);
			
			if (obj instanceof MakeAction) {
				
				MakeAction a = (MakeAction)obj;
				tmp[i] = a;
			}
		}
        
		return tmp;
	}	

	/**
	 * Same copying scheme, applied to the merged string substitution actions.
	 */
	public StringSubsAction[] getAllStringSubsActions() {
		
		StringSubsAction[] tmp = new StringSubsAction[addedStringSubsActions.size()];
		
		for (int i = 0; i < tmp.length; i++) {
			
			Object obj = addedStringSubsActions.get(i);
			
			if (obj instanceof StringSubsAction) {
				
				StringSubsAction a = (StringSubsAction)obj;
				tmp[i] = a;
			}
		}
        
		return tmp;
	}	
	
	/**
	 * Same copying scheme, applied to the merged delete actions.
	 */
	public DeleteAction[] getAllDeleteActions() {
		
		DeleteAction[] tmp = new DeleteAction[addedDeleteActions.size()];
		
		for (int i = 0; i < tmp.length; i++) {
			
			Object obj = addedDeleteActions.get(i);
			
			if (obj instanceof DeleteAction) {
				
				DeleteAction a = (DeleteAction)obj;
				tmp[i] = a;
			}
		}
        
		return tmp;
	}	
	
	/**
	 * Same copying scheme, applied to the merged plugin actions but not the external ones.
	 */
	public PatchAction[] getAllThePluginActions() {
		
		PatchAction[] tmp = new PatchAction[addedPluginActions.size()];

		for (int i = 0; i < tmp.length; i++) {
			
			Object obj = addedPluginActions.get(i);
			
			if (obj instanceof PatchAction) {
			
				PatchAction a = (PatchAction)obj;
				tmp[i] = a;
			}
		}
		
		return tmp;
	}
	
	/**
	 * Same copying scheme, applied only to actions merged as external plugin actions.
	 */
	public PatchAction[] getAllTheExternalPluginActions() {
		
		PatchAction[] tmp = new PatchAction[addedExternalPluginActions.size()];

		for (int i = 0; i < tmp.length; i++) {
			
			Object obj = addedExternalPluginActions.get(i);
			
			if (obj instanceof PatchAction) {
			
				PatchAction a = (PatchAction)obj;
				tmp[i] = a;
			}
		}
		
		return tmp;
	}
	
	/**
	 * Sizes one array from all eight lists, then fills it in a fixed type order: copy, jar,
	 * archive, make, delete, plugin, external plugin, string substitution. For example, 2 copy, 1
	 * make and 3 plugin actions give indices 0-1 copy, 2 make and 3-5 plugin. A skipped
	 * non-PatchAction entry would leave trailing nulls.
	 */
	public PatchAction[] getAllActions() throws NullPointerException {
		
		StringBuffer buff = new StringBuffer("MergedPatchObject::getAllActions()");
		OLogger.debug(buff);

		int size = addedCopyActions.size() + addedJarActions.size()
			+ addedArchiveActions.size() + addedMakeActions.size() 
	        	+ addedExternalPluginActions.size() + addedPluginActions.size()
		        + addedDeleteActions.size() + addedStringSubsActions.size();
		
		buff = new StringBuffer(" returns ");
		buff.append(size);
		buff.append(" actions.");
		OLogger.debug(buff);
		
		PatchAction[] pas = new PatchAction[size];
		
		// CopyAction
		size = addedCopyActions.size();
		// index runs across all eight loops, so each type's actions follow directly after the
		// previous type's.
		int index = 0;
		
		for (int i = 0; i < size; i++) {
			
			Object obj = addedCopyActions.get(i);
			if (obj instanceof PatchAction) {
				
				PatchAction pa = (PatchAction)obj;
				pas[index++] = pa;
			}
		}
		
		// JarAction
		size = addedJarActions.size();
		for (int i = 0; i < size; i++) {
			
			Object obj = addedJarActions.get(i);
			
			if (obj instanceof PatchAction) {				
				PatchAction pa = (PatchAction)obj;
				pas[index++] = pa;
			}
		}
		
		// Archive Action
		size = addedArchiveActions.size();
		for (int i = 0; i < size; i++) {

			Object obj = addedArchiveActions.get(i);

			if (obj instanceof PatchAction) {				
				PatchAction pa = (PatchAction)obj;
				pas[index++] = pa;
			}
		}
		
		// Make Action
		size = addedMakeActions.size();
		for (int i = 0; i < size; i++) {

			Object obj = addedMakeActions.get(i);

			if (obj instanceof PatchAction) {				
				PatchAction pa = (PatchAction)obj;
				pas[index++] = pa;
			}
		}

		// DeleteAction
		size = addedDeleteActions.size();
		for (int i = 0; i < size; i++) {

			Object obj = addedDeleteActions.get(i);

			if (obj instanceof PatchAction) {				
				PatchAction pa = (PatchAction)obj;
				pas[index++] = pa;
			}
		}
		
		// PluginAction
		size = addedPluginActions.size();
		for (int i = 0; i < size; i++) {
			Object obj = addedPluginActions.get(i);
			if (obj instanceof PatchAction) {				
				PatchAction pa = (PatchAction)obj;
				pas[index++] = pa;
			}
		}
		
		// external plugin actions
		size = addedExternalPluginActions.size();
		
		for (int i = 0; i < size; i++) {
			
			Object obj = addedExternalPluginActions.get(i);
			
			if (obj instanceof PatchAction) {				
				PatchAction pa = (PatchAction)obj;
				pas[index++] = pa;
			}
		}
				
		// string subs
		size = addedStringSubsActions.size();
		for (int i = 0; i < size; i++) {

			Object obj = addedStringSubsActions.get(i);

			if (obj instanceof PatchAction) {				
				PatchAction pa = (PatchAction)obj;
				pas[index++] = pa;
			}
		}
        
		return pas;
	}	
	
	/**
	 * Keeps only components whose required flag is false, preserving their order in
	 * addedComponents.
	 */
	public PatchComponent[] getOptionalPatchComponents() {
		
		PatchComponent[] allPCs = getAllPatchComponents();

		ArrayList list = new ArrayList();

		for (int i = 0; i < allPCs.length; i++) {
			
			PatchComponent pc = allPCs[i];
			
			if (!pc.isRequired()) {
				list.add(pc);
			}
		}
		
		PatchComponent[] optList = new PatchComponent[list.size()];
		
		for (int i = 0; i < list.size(); i++) {
			
			PatchComponent pc = (PatchComponent) list.get(i);
			
			optList[i] = pc;	
		}
		
		return optList;
	}
	
	/**
	 * Passing null skips removing applied patches' metadata from the inventory.
	 */
	public boolean restoreOH(String oracleHomePath) {
	    return restoreOH(oracleHomePath, null);
	}

	/**
	 * The order is: regenerate libraries, drop applied metadata, copy the backup back, restore
	 * inventories, then plugin and new-copy restores. On non-Windows, patchgen and make follow,
	 * then delayed plugin restores and a database shutdown. Any throwable is logged and turns into
	 * false.
	 */
	public boolean restoreOH(String oracleHomePath, OneOffEntry[] patchesToApply) {
		
		// In reporting mode nothing is touched and success is reported.
		if (OPatchEnv.isReport())
		{
			OLogger.printlnOnLog("Reporting mode, skip restoring oh.");
			return true;
		}
		
		try {
	
			StringBuffer buff = new StringBuffer("\nRestoring \"");
			buff.append(oracleHomePath);
			buff.append("\" to the state prior to running ");
			buff.append(sessionName);
			buff.append("...");

			OLogger.println(buff.toString());
			
			boolean apply = false;
            boolean rollback = false;
			// Names are compared exactly, and only the apply and rollback names, plus their
			// N-session counterparts, are supported.
			if (sessionName.equals("apply") || 
                sessionName.equals(OPatchEnv.getNApplySessionName())) {
				apply = true;
			}
            else if (sessionName.equals("rollback") ||
                     sessionName.equals(OPatchEnv.getNRollbackSessionName()))
            {
                rollback = true;
            }
			else {
				buff = new StringBuffer("Restore is supported for apply and rollback sessions only.");
                buff.append("\nGiven session is \"" + sessionName + "\" an unsupported session.");
				OLogger.debug(buff);
				// Thrown inside the try, so the catch below turns it into a logged error and a
				// false result rather than letting it escape.
				throw new RuntimeException(buff.toString());
			}
			
			if (OPatchEnv.isRegenerationNeeded()) {
				RegenerateLib.restoreLibraries(oracleHomePath, cookedPatchID);
			}
		
            if(patchesToApply != null)
            {
                removeAppliedPatchesMetadataFromInventory(oracleHomePath, patchesToApply);
            }
            
			// A false result here returns before inventories or actions are restored, and without
			// the error message logged by the catch.
			if (!restoreSystemAndInventory(oracleHomePath, cookedPatchID)) {
				return false;
			}
			
			// These are the static lists, so they hold every object merged since the latest
			// constructor call, not only this instance's.
			ArrayList pObjs = getSessionPatchObjects();
			ArrayList tPObjs = getTriggeredPatchObjects();
			PatchObject[] ap = new PatchObject[pObjs.size()];
			pObjs.toArray(ap);
			PatchObject[] rb = new PatchObject[tPObjs.size()];
			tPObjs.toArray(rb);
			CUPPatchComponent.restore(ap);
			CUPPatchComponent.restore(rb);			
			OPatchSession.restorePatchesInventory(oracleHomePath, ap, rb, apply);

			boolean delayed = false;

			if (pObjs == null || pObjs.size() == 0) {			
				RuntimeException re = new RuntimeException("There are no patch objects to restore.");
				throw re;
			}
			
			// First pass with delayed false: plugin restore for every session object, plus removal
			// of newly copied files when applying.
			for (int i = 0; i < pObjs.size(); i++) {
				
				OPatchSession.restorePluginActions(oracleHomePath, cookedPatchID, (PatchObject)pObjs.get(i), 
                    apply, rollback, delayed);
				if (apply) {
					OPatchSession.restoreNewCopyActions(oracleHomePath, cookedPatchID, (PatchObject)pObjs.get(i));
				}
			}
			
			// Triggered objects are restored only for apply sessions, and their plugin restore
			// always gets both apply and rollback set to true.
			if (tPObjs == null || tPObjs.size() == 0 || !apply ) {
			}
			else {
				for (int i = 0; i < tPObjs.size(); i++) {
					
					OPatchSession.restorePluginActions(oracleHomePath, cookedPatchID, (PatchObject)tPObjs.get(i), 
                        true, true, delayed);
					if (apply) {
						OPatchSession.restoreNewCopyActions(oracleHomePath, cookedPatchID, (PatchObject)tPObjs.get(i));
					}
				}
			}			

			// Relinking happens only off Windows. Nolink mode logs OUI-67217 and skips both
			// patchgen and make.
			if (!OPatchEnv.isWindows()) {
				
					OLogger.info("OUI-67111");

				if (OPatchEnv.isNolink())
				{
					OLogger.info("OUI-67217");
				}
				else
				{
					OPatchSession.restorePatchgen(oracleHomePath);
					OPatchSession.restoreMake(oracleHomePath, cookedPatchID);
				}
			}

			// Second pass with delayed true, after relinking, so plugin restore steps marked as
			// delayed run against the relinked home.
			delayed = true;
			if (pObjs == null || pObjs.size() == 0) {			
				RuntimeException re = new RuntimeException("There are no patch objects to restore.");
				throw re;
			}
			
			for (int i = 0; i < pObjs.size(); i++) {
				
				OPatchSession.restorePluginActions(oracleHomePath, cookedPatchID, (PatchObject)pObjs.get(i), 
                    apply, rollback, delayed);
			}
			
			if (tPObjs == null || tPObjs.size() == 0 || !apply ) {
			}
			else {
				for (int i = 0; i < tPObjs.size(); i++) {
					OPatchSession.restorePluginActions(oracleHomePath, cookedPatchID, (PatchObject)tPObjs.get(i), 
                    true, true, delayed);
					
				}
			}			
			
			SQLUtilities.shutdownAllDB(oracleHomePath);
			
			OLogger.info("OUI-67037");
		}		
        catch (Throwable t) {
			OLogger.error("OUI-67115", new Object[] { oracleHomePath });
			
			return false;
		}

		return true;
	}
    
    /**
     * For each entry, deletes its oneoffs directory if it exists. A deletion failure is printed
     * and the loop moves on to the next patch.
     */
    public void removeAppliedPatchesMetadataFromInventory(String oracleHomePath, OneOffEntry[] patchesApplied)
    {
        for(OneOffEntry patchToRemove : patchesApplied)
        {
            String oneoffsToBeRemoved = IPMUtil.getOneoffsLocation(oracleHomePath, patchToRemove.getTripletID());
            Path oneoffsToBeRemovedFile = WrapperFactory.getNioServiceWrapper().getPath(oneoffsToBeRemoved);
            if(Files.exists(oneoffsToBeRemovedFile))
            {
                try
                {
                    SystemCall.deleteRecurse(oneoffsToBeRemovedFile, true);
                }
                catch(RuntimeException e)
                {
                    OLogger.println("OPatch failed to remove metadata of oneoffs for patch "+ patchToRemove.getPatchID());
                    
                }
            }
        }
    }
	
	/**
	 * Runs only when OUI or system writes are allowed; otherwise it returns true without copying.
	 * The backup tree is copied over the home, then the recorded interim inventory file replaces
	 * the current one.
	 */
	public boolean restoreSystemAndInventory(String oracleHomePath, String cookedPatchID) {
		String backupLoc = OPatchUtilHelper.getBackupLoc(oracleHomePath, cookedPatchID);

		OLogger.log(OLogger.FINE, "\nRestoring files...");

		if (Rules.OUIWrite_continue() || Rules.SystemWrite_continue()) {

			OLogger.printlnOnLog("Restoring files: copy recurse from " + backupLoc + " to " + oracleHomePath);
			// A true result from copyRecurseForRestore is handled as the failure case: OUI-67214
			// is logged and false returned.
			if (SystemCall.copyRecurseForRestore(WrapperFactory.getNioServiceWrapper().getPath(backupLoc), WrapperFactory.getNioServiceWrapper().getPath(oracleHomePath), true, false)) {
		
					OLogger.info("OUI-67214");

				return false;
			}
			
			String rInterim = OPatchEnv.getRecordInventoryFileLoc(oracleHomePath);
			Path interimInv = WrapperFactory.getNioServiceWrapper().getPath(rInterim);
			
			String sInterim = OPatchEnv.getInterimInventoryFileLoc(oracleHomePath);
			Path restoreInv = WrapperFactory.getNioServiceWrapper().getPath(sInterim);	

			// A missing recorded inventory file is only logged and the restore still counts as
			// successful; a failed copy returns false.
			if (Files.exists(interimInv)) {

				try {
					SystemCall.copyFile(interimInv, restoreInv);
				}
				catch (RuntimeException e) {

						OLogger.info("OUI-67214");
					
					OLogger.printStackTrace(e);
				
					return false;
				}
			}
			else {
				OLogger.log(OLogger.INFO, "Unable to get \"" + rInterim + "\" for restore.");
			}
		}

		return true;		
	}
	
	/**
	 * Returns the static list itself, so changes made through it are seen by every instance.
	 */
	public ArrayList getSessionPatchObjects() {
		return sessionPatchObjects;
	}

	public static ArrayList getTriggeredPatchObjects() {

		return triggeredPatchObjects;
	}

	/**
	 * Replaces the shared list with a copy of the argument; the next constructor call clears that
	 * copy.
	 */
	public static void setTriggeredPatchObjects(List pObjs) {
		
		triggeredPatchObjects = new ArrayList(pObjs);
	}

	public PatchComponent[] getRequiredPatchComponents() {
		
		PatchComponent[] allPCs = getAllPatchComponents();
		
		ArrayList list = new ArrayList();
		
		for (int i = 0; i < allPCs.length; i++) {
			
			PatchComponent pc = allPCs[i];
			
			if (pc.isRequired()) {
				
				list.add(pc);
			}
		}
		
		PatchComponent[] reqList = new PatchComponent[list.size()];
		
		for (int i = 0; i < list.size(); i++) {
			
			PatchComponent pc = (PatchComponent)list.get(i);
			
			reqList[i] = pc;
		}
		
		return reqList;
	}
	
    public void backupForRestore(String oracleHomePath, IIPMReadServices readServices) 
	throws RuntimeException
    {
        // Passing null for both lists takes the whole-oneoffs-directory branch below.
        backupForRestore(oracleHomePath, readServices, null, null);
    }
    
    /**
     * @param oracleHomePath 
     * @throws RuntimeException
     */
    public void backupForRestore(String oracleHomePath, IIPMReadServices readServices, String[] patchesToApply, String[] patchesToRollback)
	throws RuntimeException 
    {
        
	    // Three phases: back up the inventory when OUI writes are allowed; create the restore file
	    // when either write rule allows; back up files touched by processable components when
	    // system writes are allowed.
	    StringBuffer buff = new StringBuffer("MergedPatchObject::backupForRestore() on ");
	    buff.append(oracleHomePath);
	    buff.append(" for ");
	    buff.append(sessionName);  
	    OLogger.debug(buff);

	    if (Rules.OUIWrite_continue()) {

		    String backupLoc = OPatchUtilHelper.getBackupLoc(oracleHomePath, this.cookedPatchID);
		    String contentsXMLSrc = IPMUtil.getCompsXMLLocation(oracleHomePath);
		    String contentsXMLDst = IPMUtil.getCompsXMLLocation(backupLoc);
		
            // With no apply list, the whole oneoffs directory is backed up. With a rollback list,
            // only each listed patch's directory is backed up. With an apply list but no rollback
            // list, no oneoffs backup happens.
            if(patchesToApply == null)
            {
             	// Backup InventoryHome/oneoffs directory.
            	String oneOffsSrc = IPMUtil.getOneoffsLocation(oracleHomePath);
            	String oneOffsDst = IPMUtil.getOneoffsLocation(backupLoc);

            	buff = new StringBuffer("Back up patch inventory from \"");
            	buff.append(oneOffsSrc);
            	buff.append("\" to \"");
		        buff.append(oneOffsDst);
		        buff.append("\".");
		        OLogger.log(OLogger.FINE, buff.toString());

		        Path srcFile = WrapperFactory.getNioServiceWrapper().getPath(oneOffsSrc);
            	Path dstFile = WrapperFactory.getNioServiceWrapper().getPath(oneOffsDst);
                
				if (Files.exists(srcFile)) {
                
                    try {
                	    if (!Files.exists(dstFile)) {
                		    buff = new StringBuffer("Creating directory \"");
                		    buff.append(dstFile.toString());
                		    buff.append("\"");
                		    OLogger.log(OLogger.FINE, buff.toString());
                		    try {
                            	// Failing to create the target directory is only logged;
                            	// backupRecurse still runs and reports its own failure.
                            	Files.createDirectories(dstFile);
                            } catch (IOException e) {
                            	OLogger.debug(e.getMessage());
                            }
                	    }
				        boolean debug = true;
                	    SystemCall.backupRecurse(srcFile, dstFile, debug);
                	    
				    } catch (RuntimeException e) {		
                    
                	    OLogger.error("OUI-67083", new Object[] { sessionName, oneOffsSrc });

                	    buff = new StringBuffer(OLogger.getString("OUI-67083", new Object[] { sessionName, oneOffsSrc }));
					
                	    // The user is asked whether to go on, defaulting to no; declining rethrows
                	    // the original exception and ends the backup.
                	    boolean ignoreBackupError = OPatchEnv.proceedWithOperationDefaultNo(buff);
                
                	    if (!ignoreBackupError) {
                            throw e;
                	    }
                    }
			    }
            }
            else if(patchesToRollback != null)
            {
                for(String patchToBackup : patchesToRollback)
                {
                    String oneOffsSrc = IPMUtil.getOneoffsLocation(oracleHomePath, patchToBackup);
                    String oneOffsDst = IPMUtil.getOneoffsLocation(backupLoc, patchToBackup);
                    
                    buff = new StringBuffer("Back up patch inventory from \"");
                    buff.append(oneOffsSrc);
                    buff.append("\" to \"");
                    buff.append(oneOffsDst);
                    buff.append("\".");
                    OLogger.log(OLogger.FINE, buff.toString());

                    Path srcFile = WrapperFactory.getNioServiceWrapper().getPath(oneOffsSrc);
                    Path dstFile = WrapperFactory.getNioServiceWrapper().getPath(oneOffsDst);
                    
                    if (Files.exists(srcFile))
                    {
                	try
                	{
                	    if (!Files.exists(dstFile))
                	    {
                		buff = new StringBuffer("Creating directory \"");
                		buff.append(dstFile.toString());
                		buff.append("\"");
                		OLogger.log(OLogger.FINE, buff.toString());
                		try
                		{
                		    Files.createDirectories(dstFile);
                                }
                		catch(IOException e)
                		{
                		    OLogger.debug(e.getMessage());
                		}
                	    }
                	    boolean debug = true;
                	    SystemCall.backupRecurse(srcFile, dstFile, debug);
                	}
                	catch (RuntimeException e)
                	{		
                	    OLogger.error("OUI-67083", new Object[] { sessionName, oneOffsSrc });
                	    
                	    buff = new StringBuffer(OLogger.getString("OUI-67083", new Object[] { sessionName, oneOffsSrc }));
                		
                	    boolean ignoreBackupError = OPatchEnv.proceedWithOperationDefaultNo(buff);
                	    
                	    if (!ignoreBackupError)
                	    {
                		throw e;
                	    }
                	}
                    }
                }
            }

            // The component inventory XML is backed up in every branch, as long as OUI writes are
            // allowed and the source exists.
            Path srcFile = WrapperFactory.getNioServiceWrapper().getPath(contentsXMLSrc);
            Path dstFile = WrapperFactory.getNioServiceWrapper().getPath(contentsXMLDst);
            
            buff = new StringBuffer("Back up Oracle Home Inventory from \"");
            buff.append(contentsXMLSrc);
            buff.append("\" to \"");
            buff.append(contentsXMLDst);
            buff.append("\".");
            OLogger.log(OLogger.FINE, buff.toString());
            
            if (Files.exists(srcFile)) {

                try {
            	    SystemCall.backupFile(srcFile, dstFile);
                }
                catch (RuntimeException e) {
				
                    OLogger.error("OUI-67083", new Object[] { sessionName, contentsXMLSrc });
	
            	    buff = new StringBuffer(OLogger.getString("OUI-67083", 
            		    new Object[] { sessionName, contentsXMLSrc }));
				    
                    boolean ignoreBackupError = OPatchEnv.proceedWithOperationDefaultNo(buff);
            	
                    if (!ignoreBackupError) {
                        throw e;
                    }
                }
            }		
	    }

		if (Rules.OUIWrite_continue() || Rules.SystemWrite_continue()) {
			String restoreLoc = OPatchUtilHelper.getRestoreLoc(oracleHomePath, cookedPatchID);

	        buff = new StringBuffer("Create restore file \"");
			buff.append(restoreLoc);
			buff.append("\".");
			OLogger.log(OLogger.FINE, buff.toString());

			Path fRestore = WrapperFactory.getNioServiceWrapper().getPath(restoreLoc);
			
	        // The restore location must already exist; if it does not, a RuntimeException stops
	        // the backup before any action is backed up.
	        if (!Files.exists(fRestore)) {
			  	
				buff = new StringBuffer("Not able to create restore file for ");
				buff.append(sessionName);
				buff.append(".  File not exist: \"");
				buff.append(restoreLoc);
				buff.append("\".");
		        RuntimeException re = new RuntimeException(buff.toString());
		        
               	throw re;
			}

		    try {
		    	// patchesToApply is passed through, so the restore file reflects which patches
		    	// this session applies.
		    	OPatchEnv.createRestoreFile(oracleHomePath, cookedPatchID, patchesToApply);
		    }
	        catch (IOException e) {
		
				// The IOException is wrapped in an unchecked exception that keeps the original
				// stack trace.
				RuntimeException re = new RuntimeException(e.getMessage());
		        re.setStackTrace(e.getStackTrace());
		        
				throw re;
			}
		}
		
		// Backup Patch Actions
		
		// Get all patch actions
		PatchAction[] pas = getAllActions();
		// The count comes from getAllActions and is used only to decide whether to warn that the
		// backup may take a while. The set that is actually backed up is built below from the
		// component analysis.
		int nActions = pas.length;
		
		if (Rules.shouldWarnAboutBackupForRestoreDelay(nActions)) {
			OLogger.onlyLogInfo("OUI-67117", new Object[] { sessionName });	
		}
		
		if (Rules.SystemWrite_continue()){
		    
		    Set<PatchComponent> componentsToBackup = new HashSet<>();
		    
		    // A substring match, so any session name containing "ollback" counts as rollback,
		    // whether its first letter is upper or lower case.
		    boolean rollback = sessionName.contains("ollback");
		    
		    Map<String, PatchAction> actionsToBackUp = new HashMap<>();
		    
		    // Rollback analyzes the triggered objects and every other session analyzes the session
		    // objects. Only components whose check result says to process them contribute actions.
		    Map<PatchObject, Map<PatchComponent, PatchComponentCheckResult>> analyzeResult = readServices.analyzePatchComponents(rollback ? triggeredPatchObjects : sessionPatchObjects, rollback);
		    for (Map.Entry<PatchObject, Map<PatchComponent, PatchComponentCheckResult>> eachPatchObject : analyzeResult.entrySet()) 
		    {
			Map<PatchComponent, PatchComponentCheckResult> eachPc = eachPatchObject.getValue();
			for (Map.Entry<PatchComponent, PatchComponentCheckResult> iter : eachPc.entrySet()) 
			{
			    PatchComponent pc = iter.getKey();
			    Result pcCheckResult = iter.getValue().getResult();
			    if(pcCheckResult.isProcessComponent())
			    {
				componentsToBackup.add(pc);
				for (PatchAction pa : pc.getAllActions()) {
				    // MakeAction, sqlprocAction, StringSubsAction aren't considered for backup
				    if (pa instanceof MakeAction || pa instanceof sqlprocAction || pa instanceof StringSubsAction)
					continue;
				    // Actions are keyed by the value getParentFilePath returns, so two actions
				    // sharing that value keep only the one put last. Each key is backed up once.
				    actionsToBackUp.put(pa.getParentFilePath(oracleHomePath), pa);
				}
			    }
			}
		    }
		    buff = new StringBuffer("Back-up Patch Actions");
		    OLogger.debug(buff);
		    
		    // Only Restorable actions whose restorable check passes are backed up. The HashMap
		    // sets no fixed order among them.
		    for (PatchAction pa : actionsToBackUp.values()) {
			if (pa instanceof Restorable) {				
			    Restorable ra = (Restorable)pa;
			    buff = new StringBuffer(ra.getBackupForRestoreDesc(oracleHomePath, cookedPatchID));
			    OLogger.debug(buff);			
			    if(ra.restorable(oracleHomePath, cookedPatchID)) {
				try {
				    ra.backupForRestore(oracleHomePath, cookedPatchID);
				}
				catch (RuntimeException e) {
				    throw e;
				}
			    }
			}
		    }
		}
    }
	
	/**
	 * Lists patch ids, raw entries for copy, jar, archive, make and string substitution actions,
	 * and executables. Every item ends in ", " and every label starts with ", ", so separators
	 * double where sections meet.
	 */
	public String toString() {
		
		String[] patchIDs = getPatchIDs();
		
		CopyAction[] cas = getAllCopyActions();
		JarAction[] jas = getAllJarActions();
		ArchiveAction[] aas = getAllArchiveActions();
		MakeAction[] mas = getAllMakeActions();
		StringSubsAction[] ssas = getAllStringSubsActions();

		String oracleHomePath = StringResource.getLiteralOracleHome();
		
		// The literal home string makes no difference, because this class's getExecutables ignores
		// its argument.
		String[] exes = getExecutables(oracleHomePath);
		
		StringBuffer buff = new StringBuffer("[MergedPatchObject: IDs: ");
		
		for (int i = 0; i < patchIDs.length; i++) {
			String id = patchIDs[i];
			buff.append(id);
			buff.append(", ");
		}

	    buff.append(", CopyAction: ");
		
		for (int i = 0; i < cas.length; i++) {
			
			CopyAction ca = cas[i];	
			String entry = ca.getRawActionEntry();
			buff.append(entry);
			buff.append(", ");
		}
	
	    buff.append(", JarAction: ");
		
		for (int i = 0; i < jas.length; i++) {
			
			JarAction ja = jas[i];	
			String entry = ja.getRawActionEntry();
			buff.append(entry);
			buff.append(", ");
		}
		
	    buff.append(", ArchiveAction: ");
		
		for (int i = 0; i < aas.length; i++) {
			
			ArchiveAction aa = aas[i];	
			String entry = aa.getRawActionEntry();
			buff.append(entry);
			buff.append(", ");
		}
		
	    buff.append(", MakeAction: ");
		
		for (int i = 0; i < mas.length; i++) {
			
			MakeAction ma = mas[i];	
			String entry = ma.getRawActionEntry();
			buff.append(entry);
			buff.append(", ");
		}
		
	    buff.append(", StringSubsAction: ");
		
		for (int i = 0; i < ssas.length; i++) {
			
			StringSubsAction ssa = ssas[i];	
			String entry = ssa.getRawActionEntry();
			buff.append(entry);
			buff.append(", ");
		}
		
		buff.append(", Fuser list: ");

		for (int i = 0; i < exes.length; i++) {
			
			String exe = exes[i];
			
			buff.append(exe);
			buff.append(", ");
		}
		
		return buff.toString();
	}

      /**
      * @return true if any of the session or triggered patch objects
      * forces all-node mode
      */
     public boolean forceAllNodeMode() {
          
          StringBuffer buff = new StringBuffer("MergedPatchObject::forceAllNodeMode()");
          OLogger.debug(buff);
          
          // Both lists are scanned to the end without stopping early, so forceAllNodeMode is
          // called on every session and triggered object.
          boolean allNodeMode = false;
          
          for (int i = 0; i < sessionPatchObjects.size(); i++) {
          
               PatchObject pObj = (PatchObject)sessionPatchObjects.get(i);
               if (pObj.forceAllNodeMode()) {
                    allNodeMode = true;
               }
          }
          
          for (int i = 0; i < triggeredPatchObjects.size(); i++) {
          
               PatchObject pObj = (PatchObject)triggeredPatchObjects.get(i);
               if (pObj.forceAllNodeMode()) {
                    allNodeMode = true;
               }
          }
          
          buff = new StringBuffer(" return ");
          buff.append(allNodeMode);
          
          return allNodeMode;
     }
     
	/**
	 * Writes the consolidated make entries to make.txt in the session storage directory, then runs
	 * make. An IOException while writing only logs a warning, so make still runs.
	 */
	public void invokeConsolidatedMake(String oracleHomePath, PatchObject[] patchObjects) 
		throws Error 
		{
	    
	    StringBuffer buff = new StringBuffer(sessionName);
	    buff.append(": re-link Oracle binaries.");

	    OLogger.debug(buff);
	    
		String fileName = "make.txt"; // placed in session storage directory
	
		String locToPlaceFile = OPatchUtilHelper.getUtilSessionPatchStorageLocation(oracleHomePath, cookedPatchID);			
		
		// The make actions are chosen by OPatchSessionHelper from the given patch objects, not
		// from this object's merged make list.
		MakeAction[] makes = OPatchSessionHelper.getIncludedMakeActions(oracleHomePath, patchObjects);

		try {
		    buff = new StringBuffer("Write the consolidated make actions" + " in " 
			    + "make.txt" + "\n");
		    OLogger.debug(buff);
		    writeMakeEntry(oracleHomePath, locToPlaceFile, fileName, makes);
		} catch (IOException e) {
		    buff = new StringBuffer("MergedPatchObject cannot create and" +
			    " write " + "make.txt" + "." + 
			    "  " + "The list of make actions for manual step cannot" +
			    " be created.");

			OLogger.warn("OUI-67124", new Object[] {buff.toString()});
		}

		OPatchSession.runMake(sessionName, oracleHomePath, patchObjects);

	}
	
	/**
	 * Delegates library regeneration for the given patch objects to OPatchSessionHelper.
	 */
	public void invokeConsolidatedRLib(String oracleHomePath, PatchObject[] patchObjects) {

		OPatchSessionHelper.runLibraryRegeneration(patchObjects, oracleHomePath);
		
		return;
	}
	
	/**
	 * Delegates the startup prompt, passing the home path and read services unchanged.
	 */
	public void promptForStartup(String oracleHomePath, IIPMReadServices readServices) {
		OPatchUtilHelper.promptForStartup(oracleHomePath, readServices);
		return;
	}	
		
	/**
	 * Rolling and shutdown come from the merged flags, so one non-rolling patch makes the session
	 * non-rolling and one shutdown patch makes it require shutdown.
	 */
	public RacProcessor.MinDowntimeNodeSelection promptForShutdown(String oracleHomePath, IIPMReadServices readServices) 
			throws ExitOPatchException, RuntimeException {

		try {
			boolean rolling = isRolling();
			boolean shutdown = isShutdown();
				
			return OPatchUtilHelper.promptForShutdown(oracleHomePath, readServices, sessionName, rolling, shutdown, getShutdownMsg());			
		}
		catch (ExitOPatchException e) {
			throw e;			
		}
		catch (RuntimeException e) {
			throw e;
		}
	}

	/**
	 * Appends the make entries to make.txt.
	 *
	 * @param oracleHomePath the path of the Oracle home.
	 */
	private void writeMakeEntry(String oracleHomePath, String locToPlaceFile, String fileName, 
			MakeAction[] makes) 
			throws IOException {		

		// On Windows nothing is written, and a null array is logged and ignored.
		if (OPatchEnv.isWindows()) {
			return;
		}

		if (makes == null) {
			OLogger.debug(new StringBuffer("MergedPatchObject::writeMakeEntry() - makes array is null"));
			return;
		}

		StringBuffer buff = new StringBuffer("writeMakeEntry() to \"");
		buff.append(locToPlaceFile);
		buff.append("\" as \"");
		buff.append(fileName);
		OLogger.debug(buff);

		StringBuffer fileLoc = new StringBuffer(locToPlaceFile);	        
		fileLoc.append(File.separator);
		fileLoc.append(fileName);

		Path fMake = WrapperFactory.getNioServiceWrapper().getPath(fileLoc.toString());
		BufferedWriter fMakeWriter = null;

		try {
		    // The file must already exist. A missing file raises a RuntimeException rather than an
		    // IOException, so it passes through invokeConsolidatedMake's IOException handler.
		    if (!(Files.exists(fMake)))
		    {
			buff = new StringBuffer("The file  \"");
			buff.append(fileLoc.toString());
			buff.append("\" didn't exist.  It should have been created prior ");
			buff.append("to this patching phrase.");
		
			RuntimeException re = new RuntimeException(buff.toString());
			throw re;
		    }

		    // APPEND keeps earlier content, so repeated calls add lines after what is already
		    // there.
		    fMakeWriter =Files.newBufferedWriter(fMake, Charset.forName("UTF-8"), StandardOpenOption.APPEND);
		}
		catch (IOException e) {
			throw e;
		}

		for (int i = 0; i < makes.length; i++) {

			MakeAction ma = (MakeAction)makes[i];

			// Null entries in the array are skipped.
			if (ma != null) {
				
				buff = new StringBuffer("MergedPatchObject::generateMakeFile() in \"");
				buff.append(fileLoc.toString());
				buff.append("\"");
				OLogger.debug(buff);
				
				// Element 0 is the make command and element 1 the directory to change into.
				String[] makeCmdAndDir = ma.getLocalMakeCommandEntryForMakeTxt(oracleHomePath);

				String makeCmd = makeCmdAndDir[0];
				String chDir = makeCmdAndDir[1];				
			
				// Each line has the form "cd <dir>;<cmd>". For example, directory /home/lib and
				// command "make -f x.mk t" give "cd /home/lib;make -f x.mk t".
				StringBuffer makeEntry = new StringBuffer("cd");
				makeEntry.append(" ");
				makeEntry.append(chDir);
				makeEntry.append(";");
				makeEntry.append(makeCmd);
				makeEntry.append("\n");
								
				try {
					buff = new StringBuffer(" writing the following entry to make.txt: \"");
					buff.append(makeEntry.toString());
					buff.append("\"");
					OLogger.debug(buff);
					
					fMakeWriter.write(makeEntry.toString());			
					// Flushed after every entry, so lines written before a later failure are
					// already in the file.
					fMakeWriter.flush();	
				}
				catch (IOException e) {
					// On a write failure the writer is closed before the exception is rethrown.
					fMakeWriter.close();
					throw e;
				}				
			}
		}

		try {
			fMakeWriter.close();
		}
		catch (IOException e) {
			throw e;
		}
	}
}

/*
 * Loads and saves the task definitions that MethodTable serves. There is one public static HashMap
 * per task group, and each maps an Integer method key to the MethodDef array for that task, kept
 * in document order. The static initializer creates the maps and then calls loadTaskDefinitions,
 * which reads the XML file named by a system property. Each map is filled from the taskgroup
 * element whose id equals that map's ProcNameConst name. serializeToFile goes the other way and
 * writes every map as taskgroup, task and method elements, so a file it writes can be loaded
 * again. Failures are logged or printed and are never thrown to the caller.
 */
package com.hs.gw.service.taskmanager.consts;

import com.hs.frmwk.xml.dom.Element;
import com.hs.frmwk.xml.dom.ElementImpl;
import com.hs.frmwk.xml.dom.Parser;
import com.hs.frmwk.xml.dom.ParserImpl;
import com.hs.frmwk.xml.dom.Serializer;
import com.hs.frmwk.xml.dom.SerializerImpl;
import com.hs.frmwk.xml.dom.util.XPathUtil;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.service.taskmanager.bizproc.MethodDef;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class MethodTableMap implements ApprConst, MethodConst, ProcNameConst
{

    static Logger logger = Logger.getLogger(MethodTableMap.class);

    /**
     * The property key is this class's fully qualified name followed by .taskDefPath. It must be
     * set before the class is first used, because the static block reads it at class
     * initialization.
     */
    public	static	final	String	TASK_DEF_PATH_KEY		= MethodTableMap.class.getName() + ".taskDefPath";

	// Each table maps a method key to the ordered MethodDef array of that task.
	public static HashMap procDraftTable;
	public static HashMap procApprovalTable;
	public static HashMap procAgreeTable;
	public static HashMap procModifyLineTable;
	public static HashMap procExamTable;
	public static HashMap procCurMethodTable;
	public static HashMap procNextMethodTable;
	public static HashMap procRejectMethodTable;
	public static HashMap procCancelSignerMethodTable;
	public static HashMap procCancelDrafterMethodTable;
	public static HashMap procAgreeMethodTable;
	public static HashMap procModifyLineMethodTable;
	public static HashMap procCompleteMethodTable;
	/**
	 * These field names must match the ProcNameConst strings exactly, because MethodTable finds a
	 * map by reflecting on the field with the proc type's name.
	 */
	public static HashMap procCheckCancelConditionMethodTable;

	/**
	 * The maps are created before loading, so each one exists, empty, even when the file is
	 * missing or cannot be parsed, and lookups find an empty map instead of null.
	 */
	static
	{
		procDraftTable                      =   new HashMap();
		procApprovalTable                   =   new HashMap();
		procAgreeTable                      =   new HashMap();
		procModifyLineTable                 =   new HashMap();
		procExamTable                       =   new HashMap();
		procCurMethodTable                  =   new HashMap();
		procNextMethodTable                 =   new HashMap();
		procRejectMethodTable               =   new HashMap();
		procCancelSignerMethodTable         =   new HashMap();
		procCancelDrafterMethodTable        =   new HashMap();
		procAgreeMethodTable                =   new HashMap();
		procModifyLineMethodTable           =   new HashMap();
		procCompleteMethodTable             =   new HashMap();
		procCheckCancelConditionMethodTable =   new HashMap();

	    loadTaskDefinitions();
	}
	
	/**
	 * Load all known task definitions from a xml file and load them
	 * into the maps.
	 */
	public static void loadTaskDefinitions() {
		// A missing property, or a path that is not an existing regular file, logs a fatal message
		// and returns with every table unchanged.
		String path = System.getProperty(TASK_DEF_PATH_KEY);
		if (null!=path) {
			File file = new File(path);
			if (file.exists() && file.isFile()) {
				FileReader fr = null;
				BufferedReader br = null;
				try {
					fr = new FileReader(file);
					br = new BufferedReader(fr);
					Parser parser = new ParserImpl();
					parser.parse(br);
					Element root = parser.getDocumentElement();
					// Each call fills only its own map, so the order of these calls does not
					// matter. A group that is absent from the file leaves its map empty.
					addTasksToTable(root, DRAFTCTRL_PROCDRAFT, procDraftTable);
					addTasksToTable(root, APPRCTRL_PROCAPPR, procApprovalTable);
					addTasksToTable(root, APPRCTRL_PROCAGREE, procAgreeTable);
					addTasksToTable(root, APPRCTRL_PROCMODIFYLINE, procModifyLineTable);
					addTasksToTable(root, EXAMCTRL_PROCEXAM, procExamTable);
					addTasksToTable(root, APPRLINE_PROCCURRSIGNER, procCurMethodTable);
					addTasksToTable(root, APPRLINE_PROCNEXTSIGNER, procNextMethodTable);
					addTasksToTable(root, APPRLINE_PROCREJECT, procRejectMethodTable);
					addTasksToTable(root, APPRLINE_PROCCANCELSIGNER, procCancelSignerMethodTable);
					addTasksToTable(root, APPRLINE_PROCCANCELDRAFTER, procCancelDrafterMethodTable);
					addTasksToTable(root, APPRLINE_PROCAGREE, procAgreeMethodTable);
					addTasksToTable(root, APPRLINE_PROCMODIFYLINE, procModifyLineMethodTable);
					addTasksToTable(root, COMPLETE_PROCCOMPLETE, procCompleteMethodTable);
					addTasksToTable(root, CHECK_CANCEL, procCheckCancelConditionMethodTable);
				} catch (Exception e) {
					logger.fatal("Cannot parse task definition file: "+file, e);
				} finally {
					// Errors while closing are ignored so that they cannot mask the outcome of the
					// load.
					if (null!=br) {
						try {
							br.close();
						} catch (Exception ce) {
						}
					}
					if (null!=fr) {
						try {
							fr.close();
						} catch (Exception ce) {
						}
					}
				}
			} else {
				logger.fatal("Cannot find the task definition file path!");
			}
		} else {
			logger.fatal("Cannot find the task definition file path!");
		}
	}
	
	/**
	 * Add all task definitions from the group groupName to the given table map.
	 * @param root The root element of the document.
	 * @param groupName The name of the task group.
	 * @param table The table to add the task definitions to.
	 */
    private static void addTasksToTable(Element root, String groupName, Map table) {
        try {
            // Clearing first makes a reload replace the old entries. If an exception stops the
            // loop partway, the entries already added stay, the rest of this group is lost, and
            // the other groups still load.
            table.clear();
            // The group name is placed into the XPath as a literal. For example, the draft table
            // selects taskgroup[@id='procDraftTable'].
            Element taskGroup = XPathUtil.selectSingleElement(root, "taskgroup[@id='"+groupName+"']");
            if (null!=taskGroup) {
                int childCount = taskGroup.getChildCount();
                // Every child of the group is taken as a task, and every child of a task as a
                // method; element names are not checked.
                for (int i=0; i<childCount; i++) {
                    Element task = taskGroup.childAt(i);
                    // A repeated task id replaces the earlier entry, because HashMap.put
                    // overwrites it.
                    Integer key = new Integer(task.getIntAttribute("id"));
                    int methodCount = task.getChildCount();
                    MethodDef[] value = new MethodDef[methodCount];
                    for (int j=0; j<methodCount; j++) {
                        Element method = task.childAt(j);
                        // invokeLater is true only for the exact text true. A method whose
                        // invokeLater is TRUE, or has no invokeLater attribute, becomes a
                        // MethodDef that is not late invoking.
                        value[j] = new MethodDef(method.getAttribute("name"), "true".equals(method.getAttribute("invokeLater")));
                    }
                    table.put(key, value);
                }
            }
        } catch(Exception e) {
            logger.error("Error during addTasksToTable.", e);
        }
    }
    
    /**
     * Generates &lt;task&gt; elements from the table definitions
     * and adds them into the group-element.
     * @param group The group element to add the task elements to.
     * @param table The table containing the task definitions.
     */
    private static void addTaskElementsToGroup(Element group, Map table) {
        // Tasks are written in HashMap iteration order, not sorted by key, so the task order in
        // the written file can differ from the order it was loaded in. Method order within a task
        // is kept.
        Iterator it = table.keySet().iterator();
        while (it.hasNext()) {
            Object key = it.next();
            Integer intKey = (Integer)key;
            MethodDef[] value = (MethodDef[])table.get(key);
            Element task = new ElementImpl("task");
            task.setAttribute("id", intKey.intValue());
            
            // A null array writes a task with no method children, and that task loads back as an
            // empty array.
            int valueLen = (null==value ? 0 : value.length);
            for (int i=0; i<valueLen; i++) {
                Element method = new ElementImpl("method");
                String methodName = value[i].getName();
                boolean invokeLater = value[i].isLateInvoking();
                
                method.setAttribute("name", methodName);
                method.setAttribute("invokeLater", (invokeLater?"true":"false"));
                task.addChild(method);
            }
            group.addChild(task);
        }
    }
    
    /**
     * Generates a &lt;taskgroup&gt; element from the given table
     * map and adds it into the root element.
     * @param root The root to add the group element to.
     * @param groupId The id of the taskgroup.
     * @param table The table of task definitions to use.
     */
    private static void addGroupElementToRoot(Element root, String groupId, Map table) {
        Element group = new ElementImpl("taskgroup");
        group.setAttribute("id", groupId);
        addTaskElementsToGroup(group, table);
        root.addChild(group);
    }
    
    /**
     * Serialize all task definitions into the given file. 
     * @param file The file to write the task definitions to.
     */
    public static void serializeToFile(File file) {
        HashMap map = null;
        FileWriter fw = null;
        BufferedWriter bw = null;
        try {
            // The loader never checks the root's name; it selects taskgroup elements below the
            // root by id.
            Element root = new ElementImpl("taskgroups");
            addGroupElementToRoot(root, DRAFTCTRL_PROCDRAFT, procDraftTable);
            addGroupElementToRoot(root, APPRCTRL_PROCAPPR, procApprovalTable);
            addGroupElementToRoot(root, APPRCTRL_PROCAGREE, procAgreeTable);
            addGroupElementToRoot(root, APPRCTRL_PROCMODIFYLINE, procModifyLineTable);
            addGroupElementToRoot(root, EXAMCTRL_PROCEXAM, procExamTable);
            addGroupElementToRoot(root, APPRLINE_PROCCURRSIGNER, procCurMethodTable);
            addGroupElementToRoot(root, APPRLINE_PROCNEXTSIGNER, procNextMethodTable);
            addGroupElementToRoot(root, APPRLINE_PROCREJECT, procRejectMethodTable);
            addGroupElementToRoot(root, APPRLINE_PROCCANCELSIGNER, procCancelSignerMethodTable);
            addGroupElementToRoot(root, APPRLINE_PROCCANCELDRAFTER, procCancelDrafterMethodTable);
            addGroupElementToRoot(root, APPRLINE_PROCAGREE, procAgreeMethodTable);
            addGroupElementToRoot(root, APPRLINE_PROCMODIFYLINE, procModifyLineMethodTable);
            addGroupElementToRoot(root, COMPLETE_PROCCOMPLETE, procCompleteMethodTable);
            addGroupElementToRoot(root, CHECK_CANCEL, procCheckCancelConditionMethodTable);
            
            // The file is opened only after the whole tree is built, so an error while building
            // leaves an existing file untouched. An error during serialization can leave the file
            // partly written.
            fw = new FileWriter(file);
            bw = new BufferedWriter(fw);
            Serializer ser = new SerializerImpl();
            ser.serialize(bw, root);
        } catch(Exception e) {
            // Failures go to standard error instead of the logger, and the caller gets no sign of
            // them.
            e.printStackTrace();
        } finally {
            if (null!=bw) {
                try {
                    bw.close();
                } catch (Exception ce) {
                }
            }
            if (null!=fw) {
                try {
                    fw.close();
                } catch (Exception ce) {
                }
            }
        }
    }
}

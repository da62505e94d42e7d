/*
 * Binary tree node that is either an operator or a condition, defaulting to a condition, with left
 * and right children; hasChild is true when either child is set.
 */
package com.hs.gw.service.xml.hox.util;

class RelationNode {
	public int nNodeType = RelationNode.NODETYPE_CONDITION;
	public int nOperator;
	public int nConditionIndex;
	public boolean bRelation = false;
	public RelationNode left = null;
	public RelationNode right = null;
	public static int NODETYPE_OPERATOR = 1;
	public static int NODETYPE_CONDITION = 2;
	
	public RelationNode() {
		
	}

	public boolean hasChild() {
		return (null != left) || (null != right);
	}
}

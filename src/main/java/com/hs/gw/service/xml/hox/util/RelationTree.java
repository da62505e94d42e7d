/*
 * Declares a tree over RelationNode values, holding a root reference and a buildTree entry point
 * that takes a relation string.
 */
package com.hs.gw.service.xml.hox.util;

import java.util.ArrayList;

public class RelationTree {
	private RelationNode root;
	
	public RelationTree() {
		
	}

	public boolean buildTree(String szRelation) {
		ArrayList tokens = new ArrayList();
		int nLength = szRelation.length();
		for(int i=0; i<nLength; i++ ) {
		}
		return false;
	}
}

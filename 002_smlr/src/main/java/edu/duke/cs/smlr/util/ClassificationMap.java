package edu.duke.cs.smlr.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

/**
 * Numbers the original class labels 1..M in their sorted order. Labels that are all numbers sort
 * as numbers and are keyed by Double; otherwise every label is keyed by its text.
 */
public class ClassificationMap {

	private boolean numeric = true;
	private HashMap oldToNew = new HashMap();
	private HashMap newToOld = new HashMap();

	/**
	 * @param labels the class label of each example, as written in the data file
	 */
	public ClassificationMap(Collection labels) {
		for (Iterator it = labels.iterator(); it.hasNext();) {
			try {
				Double.parseDouble((String) it.next());
			} catch (NumberFormatException e) {
				numeric = false;
			}
		}
		HashMap text = new HashMap();
		for (Iterator it = labels.iterator(); it.hasNext();) {
			String label = (String) it.next();
			if (!text.containsKey(key(label))) text.put(key(label), label);
		}
		int i = 1;
		for (Iterator it = new TreeSet(text.keySet()).iterator(); it.hasNext(); i++) {
			Object key = it.next();
			Double number = new Double(i);
			oldToNew.put(key, number);
			newToOld.put(number, text.get(key));
		}
	}

	private Object key(String label) {
		return numeric ? (Object) Double.valueOf(label) : label;
	}

	/**
	 * @return the class number of a label as written in a data file, or null for a label this map
	 *         does not hold
	 */
	public Double getNewClassification(String label) {
		try {
			return (Double) oldToNew.get(key(label));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public Map getOldToNew() {
		return oldToNew;
	}

	public Object getOriginalClassification(Double number) {
		return newToOld.get(number);
	}

	public int getTotalClasses() {
		return oldToNew.size();
	}
}

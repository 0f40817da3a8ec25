/*
 * Pairs a parent and child category by id and name. Equality and hashing both rely on toString,
 * which joins only the two names, so ids are ignored. Two records with the same names match even
 * if their ids differ. Renaming a record after using it as a hash key changes its hash.
 */
package com.brivaza.seller.model.quickrelease;

public class CategoryRecord {
	
	private int parentId;
	private int childId;
	private String parentName;
	private String childName;
	
	public CategoryRecord(int parentId, int childId, String parentName, String childName) {
		super();
		this.parentId = parentId;
		this.childId = childId;
		this.parentName = parentName;
		this.childName = childName;
	}
	
	@Override
	public boolean equals(Object o) {
		if(this == o) return true;
		if(o == null) return false;
		if(getClass() != o.getClass()) return false;
		// For example, parentName "A" and childName "B" compare as "A-B". Two records with both
		// names null both become "null-null" and are equal.
		return ((CategoryRecord)o).toString().equals(this.toString());
	}
	
	public int getChildId() {
		return childId;
	}
	public String getChildName() {
		return childName;
	}
	public int getParentId() {
		return parentId;
	}
	public String getParentName() {
		return parentName;
	}
	
	@Override
	public int hashCode() {
		// Derived from the same string as equals, so equal records always share a hash code.
		return toString().hashCode() * 31;
	}
	public void setChildId(int childId) {
		this.childId = childId;
	}
	public void setChildName(String childName) {
		this.childName = childName;
	}
	public void setParentId(int parentId) {
		this.parentId = parentId;
	}
	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	@Override
	public String toString() {
		return parentName + "-" + childName;
	}

	
}

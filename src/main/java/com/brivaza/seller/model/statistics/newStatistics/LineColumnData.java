/*
 * Serializable pair of string lists for the X and Y chart data, with a public clone method.
 */
package com.brivaza.seller.model.statistics.newStatistics;

import java.io.Serializable;
import java.util.ArrayList;

public class LineColumnData implements Serializable, Cloneable {
	
	private ArrayList<String> Xdata;   //数据X
	private ArrayList<String> Ydata;  //数据Y
	
	public ArrayList<String> getXdata() {
		return Xdata;
	}
	public ArrayList<String> getYdata() {
		return Ydata;
	}
	
	public void setXdata(ArrayList<String> xdata) {
		Xdata = xdata;
	}
	public void setYdata(ArrayList<String> ydata) {
		Ydata = ydata;
	}
	@Override
	public LineColumnData clone() {
		LineColumnData o = null;
        try {
        	// super.clone makes a shallow copy, so the clone shares the same two ArrayList
        	// instances; a change made to a list through one object shows in the other.
        	o = (LineColumnData) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so Object.clone does not throw here; if it did, this
            // method would return null.
            e.printStackTrace();
        }
		return o;
		
	}
	
}

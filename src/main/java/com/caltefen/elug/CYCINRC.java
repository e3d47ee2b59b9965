package com.caltefen.elug;

/**
 * This class holds a cycle and increment pair.
 * It contains ints for the cycle and inrc values.  There are constructors
 * that allow the user to pass in the values for the cycle and 
 * inrc.
 * x = Cyc*cyinc+inrc
 * Examples include:
 * incrn plus cycln structure
 * sclp plus cycsp structure
 * sclr plus cycsr structure
 * clsn plus cyc5n structure
 * clsp plus cyc5p structure
 */
public class CYCINRC {
	public int cyc;
	public int inrc;
	
	public CYCINRC(int c, int i) {
		cyc = c;
		inrc = i;
	}
	
	/**
	 * Both fields start at -1, so a pair built this way can be told apart from one given real
	 * values.
	 */
	public CYCINRC() {
		cyc = -1;
		inrc = -1;
	}
	
	@Override
	public String toString() {
		return ("Cycle=" + String.valueOf(cyc) + " Increments=" + String.valueOf(inrc));		
	}
}

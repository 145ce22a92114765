/*
 * Holds a test as per-parameter int values, read whole as an array and written one slot at a time.
 */
package com.fc.testObject;

public interface TestCase {
	public int[] getData();
	public void set(int index, int value);
}

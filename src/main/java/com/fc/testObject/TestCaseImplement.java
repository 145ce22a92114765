/*
 * Keeps a test's values in one int array that getData hands out directly, so callers see every
 * later set.
 */
package com.fc.testObject;

public class TestCaseImplement implements TestCase {
	private int[] data;
public TestCaseImplement(int n){
	data = new int[n];
}
public TestCaseImplement(int[] data){
	// Keeps the caller's array itself, so set calls change that array too.
	this.data = data;
}
public int[] getData(){
	return data;
}
public void set(int index, int value){
	data[index] = value;
}
}

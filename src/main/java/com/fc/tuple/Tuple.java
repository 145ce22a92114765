/*
 * Represents a set of parameter positions over one test and enumerates its subsets of a given size
 * in ascending lexicographic order. Each child is a new Tuple sharing the same test object, so
 * values later set on that test are what every child reads.
 */
package com.fc.tuple;

import com.fc.testObject.TestCase;

import java.util.ArrayList;
import java.util.List;

public class Tuple {
	public TestCase testCase;
	public int[] paramIndex;//ascending; the values are read from testCase
public Tuple(int degree,TestCase testCase){
	this.testCase = testCase;
	paramIndex = new int[degree];
	for(int i = 0;i<degree;i++){
		paramIndex[i] = i;
	}
}
public void setParamIndex(int[] indexes){
	paramIndex = indexes;
}
public List<Tuple> getChildTuplesByDegree(int d){
	List<Tuple> result = new ArrayList<>();
	addChildTuples(result, new int[d], 0, 0);
	return result;
}
private void addChildTuples(List<Tuple> result,int[] child,int filled,int from){
	// Size 0 yields one empty tuple, and a size above paramIndex.length yields none.
	if(filled == child.length){
		Tuple tuple = new Tuple(0, testCase);
		tuple.setParamIndex(child.clone());
		result.add(tuple);
		return;
	}
	// The bound leaves room for the slots still to fill: 9 positions, d=3 and filled=0 allow i up
	// to 6.
	for(int i = from;i<=paramIndex.length-child.length+filled;i++){
		child[filled] = paramIndex[i];
		addChildTuples(result, child, filled+1, i+1);
	}
}
}

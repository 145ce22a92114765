/*
 * Maps a tuple's parameters and their current values in its test to that tuple's slot in the
 * coverage mark array.
 */
package com.fc.tuple;

import interaction.DataCenter;

import java.util.Arrays;

public class DealTupleOfIndex {
	public DataCenter dataCenter;
public DealTupleOfIndex(DataCenter dataCenter){
	this.dataCenter = dataCenter;
}
public int getIndexOfTuple(Tuple tuple){
	int index = 0;
	for(int i : tuple.paramIndex){
		// Mixed-radix number with the first parameter most significant: sizes 3,3 and values 1,2
		// give (0*3+1)*3+2=5, added to the parameter set's start offset below.
		index = index*dataCenter.param[i]+tuple.testCase.getData()[i];
	}
	return dataCenter.firstIndex.get(Arrays.toString(tuple.paramIndex))+index;
}
}

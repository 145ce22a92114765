/*
 * Checks the tuple totals 425 and 3383 for nine parameters of sizes {3,3,3,3,3,3,4,5,4}, then that
 * getIndexOfTuple maps the 3-way tuples one-to-one onto 0..3382.
 */
package com.fc.tuple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fc.testObject.TestCaseImplement;

import interaction.DataCenter;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class DealTupleOfIndexTest {
	@Test
	public void everyTupleHasItsOwnIndex(){
		int[] param = {3,3,3,3,3,3,4,5,4};
		assertEquals(425, new DataCenter(param, 2).coveringArrayNum);
		DataCenter dataCenter = new DataCenter(param, 3);
		assertEquals(3383, dataCenter.coveringArrayNum);
		DealTupleOfIndex DOI = new DealTupleOfIndex(dataCenter);
		Set<Integer> indexes = new HashSet<>();
		TestCaseImplement test = new TestCaseImplement(9);
		for(Tuple tuple : new Tuple(9, test).getChildTuplesByDegree(3)){
			int[] p = tuple.paramIndex;
			for(int v = 0;v<param[p[0]]*param[p[1]]*param[p[2]];v++){
				// Decodes v in mixed radix with p[0] least significant, so each value combination
				// occurs once; the shared test makes the child tuple read these values.
				test.set(p[0], v%param[p[0]]);
				test.set(p[1], v/param[p[0]]%param[p[1]]);
				test.set(p[2], v/param[p[0]]/param[p[1]]);
				int index = DOI.getIndexOfTuple(tuple);
				assertTrue(index >= 0 && index < 3383);
				indexes.add(index);
			}
		}
		assertEquals(3383, indexes.size());
	}
}
